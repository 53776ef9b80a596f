// Stand-in for the WebRTC native media engine (org.webrtc, Android SDK): only the members this app calls, in plain Java.
package org.webrtc;

import android.content.Context;

/**
 * In this stub, initialize only sets a flag. The real initialize also loads the native library.
 */
public class PeerConnectionFactory {
  private static boolean initialized;

  public static class InitializationOptions {
    final Context context;
    private InitializationOptions(Context context) { this.context = context; }
    public static Builder builder(Context context) { return new Builder(context); }
    public static class Builder {
      private final Context context;
      Builder(Context context) { this.context = context; }
      public InitializationOptions createInitializationOptions() { return new InitializationOptions(context); }
    }
  }

  public static void initialize(InitializationOptions options) { initialized = true; }

  public static Builder builder() { return new Builder(); }

  public static class Builder {
    private VideoEncoderFactory encoderFactory; private VideoDecoderFactory decoderFactory;
    public Builder setVideoEncoderFactory(VideoEncoderFactory factory) { encoderFactory = factory; return this; }
    public Builder setVideoDecoderFactory(VideoDecoderFactory factory) { decoderFactory = factory; return this; }
    public PeerConnectionFactory createPeerConnectionFactory() {
      if (!initialized) throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
      return new PeerConnectionFactory();
    }
  }

  public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration config, PeerConnection.Observer observer) { return new PeerConnection(config, observer); }
  public MediaStream createLocalMediaStream(String label) { return new MediaStream(label); }
  public AudioSource createAudioSource(MediaConstraints constraints) { return new AudioSource(); }
  public AudioTrack createAudioTrack(String id, AudioSource source) { return new AudioTrack(id); }
  public VideoSource createVideoSource(boolean isScreencast) { return new VideoSource(); }
  public VideoTrack createVideoTrack(String id, VideoSource source) { VideoTrack track = new VideoTrack(id); source.tracks.add(track); return track; }
  /**
   * In this stub, dispose does nothing, so the factory stays usable. The real dispose frees the
   * native factory, and later calls throw IllegalStateException.
   */
  public void dispose() {}
  public void printInternalStackTraces(boolean printNativeStackTraces) {}
}
