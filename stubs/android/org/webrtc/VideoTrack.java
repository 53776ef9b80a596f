// Stand-in for the WebRTC native media engine (org.webrtc, Android SDK): only the members this app calls, in plain Java.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
  private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();
  public VideoTrack(String id) { super(id); }
  /**
   * Null is ignored here; the real addSink throws IllegalArgumentException.
   */
  public void addSink(VideoSink sink) { if (sink != null && !sinks.contains(sink)) sinks.add(sink); }
  public void removeSink(VideoSink sink) { sinks.remove(sink); }
  void deliver(VideoFrame frame) { if (enabled()) for (VideoSink s : sinks) s.onFrame(frame); }
}
