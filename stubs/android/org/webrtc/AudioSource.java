// Stand-in for the WebRTC native media engine (org.webrtc, Android SDK): only the members this app calls, in plain Java.
package org.webrtc;

public class AudioSource {
  /**
   * Frees nothing; WebRTC's frees the native audio source.
   */
  public void dispose() {}
}
