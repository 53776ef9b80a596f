// Stand-in for the WebRTC native media engine (org.webrtc, Android SDK): only the members this app calls, in plain Java.
package org.webrtc;

public class EglBase {
  public interface Context {}
  private final Context context = new Context() {};
  /**
   * Creates no EGL context; WebRTC's does, and its release frees that context.
   */
  public static EglBase create() { return new EglBase(); }
  public Context getEglBaseContext() { return context; }
  public void release() {}
}
