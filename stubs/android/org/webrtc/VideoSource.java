// Stand-in for the WebRTC native media engine (org.webrtc, Android SDK): only the members this app calls, in plain Java.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands frames from a capturer to every video track made from it. */
public class VideoSource {
  final List<VideoTrack> tracks = new CopyOnWriteArrayList<>();
  private int width, height, fps;
  private final CapturerObserver observer = new CapturerObserver() {
    @Override public void onCapturerStarted(boolean success) {}
    @Override public void onCapturerStopped() {}
    @Override public void onFrameCaptured(VideoFrame frame) { for (VideoTrack t : tracks) t.deliver(frame); }
  };
  public CapturerObserver getCapturerObserver() { return observer; }
  /**
   * Only stored; frames pass on unscaled, where the real source adapts them.
   */
  public void adaptOutputFormat(int width, int height, int fps) { this.width = width; this.height = height; this.fps = fps; }
  public void dispose() { tracks.clear(); }
}
