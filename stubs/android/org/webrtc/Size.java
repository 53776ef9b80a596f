// Stand-in for the WebRTC native media engine (org.webrtc, Android SDK): only the members this app calls, in plain Java.
package org.webrtc;

public class Size {
  public int width; public int height;
  public Size(int width, int height) { this.width = width; this.height = height; }
}
