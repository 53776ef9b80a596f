// Stand-in for the WebRTC native media engine (org.webrtc, Android SDK): only the members this app calls, in plain Java.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain View that keeps the size of the last frame it was handed. */
public class SurfaceViewRenderer extends View implements VideoSink {
  private boolean mirror; private float fpsReduction; private int frameWidth, frameHeight;
  public SurfaceViewRenderer(Context context) { super(context); }
  public SurfaceViewRenderer(Context context, AttributeSet attrs) { super(context, attrs); }
  /**
   * The events are ignored, so onFirstFrameRendered and onFrameResolutionChanged never fire here,
   * unlike in the real renderer.
   */
  public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {}
  public void release() {}
  public void setMirror(boolean mirror) { this.mirror = mirror; }
  public void setScalingType(RendererCommon.ScalingType scalingType) {}
  public void setScalingType(RendererCommon.ScalingType matchOrientation, RendererCommon.ScalingType mismatchOrientation) {}
  public void setEnableHardwareScaler(boolean enabled) {}
  public void setFpsReduction(float fps) { fpsReduction = fps; }
  public void setZOrderMediaOverlay(boolean isMediaOverlay) {}
  public void setZOrderOnTop(boolean onTop) {}
  public void clearImage() { frameWidth = 0; frameHeight = 0; postInvalidate(); }
  @Override public void onFrame(VideoFrame frame) { frameWidth = frame.getRotatedWidth(); frameHeight = frame.getRotatedHeight(); postInvalidate(); }
}
