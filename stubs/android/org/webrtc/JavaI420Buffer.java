// Stand-in for the WebRTC native media engine (org.webrtc, Android SDK): only the members this app calls, in plain Java.
package org.webrtc;

import java.nio.ByteBuffer;

/** Planar I420 frame held in Java byte buffers. */
public class JavaI420Buffer implements VideoFrame.I420Buffer {
  private final int width, height; private final ByteBuffer y, u, v;
  private JavaI420Buffer(int width, int height, ByteBuffer y, ByteBuffer u, ByteBuffer v) { this.width = width; this.height = height; this.y = y; this.u = u; this.v = v; }
  public static JavaI420Buffer allocate(int width, int height) {
    int cw = (width + 1) / 2, ch = (height + 1) / 2;
    return new JavaI420Buffer(width, height, ByteBuffer.allocate(width * height), ByteBuffer.allocate(cw * ch), ByteBuffer.allocate(cw * ch));
  }
  @Override public int getWidth() { return width; }
  @Override public int getHeight() { return height; }
  @Override public ByteBuffer getDataY() { return y.duplicate(); }
  @Override public ByteBuffer getDataU() { return u.duplicate(); }
  @Override public ByteBuffer getDataV() { return v.duplicate(); }
  @Override public int getStrideY() { return width; }
  @Override public int getStrideU() { return (width + 1) / 2; }
  @Override public int getStrideV() { return (width + 1) / 2; }
  @Override public VideoFrame.I420Buffer toI420() { return this; }
  /**
   * retain and release keep no count here; WebRTC's buffer counts them and frees its memory when
   * the count reaches zero.
   */
  @Override public void retain() {}
  @Override public void release() {}
}
