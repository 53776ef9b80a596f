// Stand-in for the WebRTC native media engine (org.webrtc, Android SDK): only the members this app calls, in plain Java.
package org.webrtc;

public class SurfaceTextureHelper {
  private final String threadName;
  private SurfaceTextureHelper(String threadName) { this.threadName = threadName; }
  /**
   * Starts no thread here, unlike the real helper.
   */
  public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) { return new SurfaceTextureHelper(threadName); }
  public String getThreadName() { return threadName; }
  public void dispose() {}
}
