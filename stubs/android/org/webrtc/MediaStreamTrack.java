// Stand-in for the WebRTC native media engine (org.webrtc, Android SDK): only the members this app calls, in plain Java.
package org.webrtc;

public class MediaStreamTrack {
  private final String id; private boolean enabled = true;
  protected MediaStreamTrack(String id) { this.id = id; }
  public String id() { return id; }
  public boolean enabled() { return enabled; }
  public boolean setEnabled(boolean enable) { enabled = enable; return true; }
  /**
   * Frees nothing; WebRTC's frees the native track.
   */
  public void dispose() {}
}
