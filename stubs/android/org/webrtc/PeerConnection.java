// Stand-in for the WebRTC native media engine (org.webrtc, Android SDK): only the members this app calls, in plain Java.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Negotiates without media transport: offers and answers carry the local tracks, one host
 * candidate is gathered after the local description is set, and the connection reports CONNECTED
 * once both descriptions are in place. Callbacks arrive on one signaling thread, as in WebRTC.
 */
public class PeerConnection {
  public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }
  public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }
  public enum IceGatheringState { NEW, GATHERING, COMPLETE }
  public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }
  public enum TlsCertPolicy { TLS_CERT_POLICY_SECURE, TLS_CERT_POLICY_INSECURE_NO_CHECK }
  public enum TcpCandidatePolicy { ENABLED, DISABLED }
  public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }
  public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }
  public enum IceTransportsType { NONE, RELAY, NOHOST, ALL }
  public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }
  public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

  public static class IceServer {
    public final List<String> urls; public final String username; public final String password; public final TlsCertPolicy tlsCertPolicy;
    private IceServer(List<String> urls, String username, String password, TlsCertPolicy policy) { this.urls = urls; this.username = username; this.password = password; this.tlsCertPolicy = policy; }
    public static Builder builder(String uri) { return new Builder(Collections.singletonList(uri)); }
    public static Builder builder(List<String> urls) { return new Builder(urls); }
    public static class Builder {
      private final List<String> urls; private String username = ""; private String password = ""; private TlsCertPolicy policy = TlsCertPolicy.TLS_CERT_POLICY_SECURE;
      Builder(List<String> urls) { this.urls = urls; }
      public Builder setUsername(String username) { this.username = username; return this; }
      public Builder setPassword(String password) { this.password = password; return this; }
      public Builder setTlsCertPolicy(TlsCertPolicy policy) { this.policy = policy; return this; }
      public IceServer createIceServer() { return new IceServer(urls, username, password, policy); }
    }
  }

  public static class RTCConfiguration {
    public List<IceServer> iceServers;
    public IceTransportsType iceTransportsType = IceTransportsType.ALL;
    public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
    public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
    public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
    public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
    public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
    public boolean enableCpuOveruseDetection = true;
    public RTCConfiguration(List<IceServer> iceServers) { this.iceServers = iceServers; }
  }

  public interface Observer {
    void onSignalingChange(SignalingState newState);
    void onIceConnectionChange(IceConnectionState newState);
    default void onStandardizedIceConnectionChange(IceConnectionState newState) {}
    default void onConnectionChange(PeerConnectionState newState) {}
    void onIceConnectionReceivingChange(boolean receiving);
    void onIceGatheringChange(IceGatheringState newState);
    void onIceCandidate(IceCandidate candidate);
    default void onIceCandidateError(IceCandidateErrorEvent event) {}
    void onIceCandidatesRemoved(IceCandidate[] candidates);
    default void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {}
    void onAddStream(MediaStream stream);
    void onRemoveStream(MediaStream stream);
    void onDataChannel(DataChannel dataChannel);
    void onRenegotiationNeeded();
    default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {}
    default void onRemoveTrack(RtpReceiver receiver) {}
    default void onTrack(RtpTransceiver transceiver) {}
  }

  static final ExecutorService SIGNALING = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "signaling_thread"); t.setDaemon(true); return t; });

  private final RTCConfiguration config;
  private final Observer observer;
  private final List<MediaStream> localStreams = new ArrayList<>();
  private final List<DataChannel> dataChannels = new ArrayList<>();
  private SessionDescription local, remote;
  private IceConnectionState iceState = IceConnectionState.NEW;
  private PeerConnectionState state = PeerConnectionState.NEW;
  private int remoteCandidates;

  private static final List<PeerConnection> OPEN = new java.util.concurrent.CopyOnWriteArrayList<>();
  /**
   * Each connection joins OPEN, which WebRTC has no counterpart for, so dropTransport can reach
   * it; only dispose takes it out again.
   */
  PeerConnection(RTCConfiguration config, Observer observer) { this.config = config; this.observer = observer; OPEN.add(this); }

  /** What a media server tearing its rooms down does to the connected peers: ICE and the connection fail. */
  public static void dropTransport() {
    // A hook WebRTC lacks. Connections that are not CONNECTED stay as they are, and the failure is
    // reported on the signaling thread like every other callback here.
    for (PeerConnection pc : OPEN) SIGNALING.execute(() -> {
      if (pc.state != PeerConnectionState.CONNECTED) return;
      pc.iceState = IceConnectionState.FAILED;
      pc.observer.onIceConnectionChange(pc.iceState);
      pc.state = PeerConnectionState.FAILED;
      pc.observer.onConnectionChange(pc.state);
    });
  }

  public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
    // Never fails and ignores the constraints. The SDP is the fixed text from sdp(); WebRTC's
    // offer reflects the tracks and codecs actually negotiated.
    SIGNALING.execute(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp())));
  }

  public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
    SIGNALING.execute(() -> {
      if (remote == null || remote.type != SessionDescription.Type.OFFER) sdpObserver.onCreateFailure("CreateAnswer can only be called with a remote offer");
      else sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp()));
    });
  }

  public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
    SIGNALING.execute(() -> {
      local = sdp;
      sdpObserver.onSetSuccess();
      observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
      observer.onIceGatheringChange(IceGatheringState.GATHERING);
      // Gives a single loopback host candidate, with a port between 49152 and 65535 taken from
      // hashCode. The configured ICE servers are never used, where WebRTC gathers real interfaces
      // and servers.
      observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 " + (49152 + (hashCode() & 0x3fff)) + " typ host"));
      observer.onIceGatheringChange(IceGatheringState.COMPLETE);
      connectIfNegotiated();
    });
  }

  public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
    SIGNALING.execute(() -> {
      if (sdp == null || sdp.description == null) { sdpObserver.onSetFailure("SessionDescription is NULL"); return; }
      remote = sdp;
      sdpObserver.onSetSuccess();
      observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
      if (sdp.type == SessionDescription.Type.OFFER) {
        // The SDP is not parsed, so every remote offer yields one audio and one video track,
        // whatever it describes.
        MediaStream stream = new MediaStream(UUID.randomUUID().toString());
        stream.addTrack(new AudioTrack(stream.getId() + "a0"));
        stream.addTrack(new VideoTrack(stream.getId() + "v0"));
        observer.onAddTrack(new RtpReceiver(), new MediaStream[] { stream });
      }
      connectIfNegotiated();
    });
  }

  private void connectIfNegotiated() {
    // Goes from CHECKING to CONNECTED at once when both descriptions are set; no connectivity
    // checks run, and added remote candidates are only counted.
    if (local == null || remote == null || state == PeerConnectionState.CONNECTED || state == PeerConnectionState.CLOSED) return;
    iceState = IceConnectionState.CHECKING;
    observer.onIceConnectionChange(iceState);
    iceState = IceConnectionState.CONNECTED;
    observer.onIceConnectionChange(iceState);
    state = PeerConnectionState.CONNECTED;
    observer.onConnectionChange(state);
    for (DataChannel channel : dataChannels) channel.setState(DataChannel.State.OPEN);
  }

  private String sdp() {
    boolean sending = false;
    for (MediaStream s : localStreams) sending |= !s.audioTracks.isEmpty() || !s.videoTracks.isEmpty();
    String direction = sending ? "sendrecv" : "recvonly";
    return "v=0\r\no=- " + Math.abs(hashCode()) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
        + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:0\r\na=" + direction + "\r\na=rtpmap:111 opus/48000/2\r\n"
        + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:1\r\na=" + direction + "\r\na=rtpmap:96 VP8/90000\r\n"
        + (dataChannels.isEmpty() ? "" : "m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\na=mid:2\r\n");
  }

  public boolean addIceCandidate(IceCandidate candidate) { if (candidate == null) return false; remoteCandidates++; return true; }
  public boolean addStream(MediaStream stream) { if (stream == null) throw new IllegalStateException("MediaStream is null"); return localStreams.add(stream); }
  public void removeStream(MediaStream stream) { localStreams.remove(stream); }

  public DataChannel createDataChannel(String label, DataChannel.Init init) {
    DataChannel channel = new DataChannel(label);
    dataChannels.add(channel);
    if (state == PeerConnectionState.CONNECTED) channel.setState(DataChannel.State.OPEN);
    return channel;
  }

  public IceConnectionState iceConnectionState() { return iceState; }
  public PeerConnectionState connectionState() { return state; }

  public void getStats(RTCStatsCollectorCallback callback) {
    // Reports one peer-connection entry with two counters, timestamped in microseconds, where
    // WebRTC reports transport, codec and RTP statistics.
    long now = System.currentTimeMillis() * 1000;
    java.util.Map<String, RTCStats> stats = new java.util.HashMap<>();
    java.util.Map<String, Object> members = new java.util.HashMap<>();
    members.put("dataChannelsOpened", dataChannels.size());
    members.put("remoteCandidates", remoteCandidates);
    stats.put("P", new RTCStats(now, "peer-connection", "P", members));
    SIGNALING.execute(() -> callback.onStatsDelivered(new RTCStatsReport(now, stats)));
  }

  public void stopRtcEventLog() {}

  public void close() {
    SIGNALING.execute(() -> {
      if (state == PeerConnectionState.CLOSED) return;
      for (DataChannel channel : dataChannels) channel.setState(DataChannel.State.CLOSED);
      iceState = IceConnectionState.CLOSED;
      observer.onIceConnectionChange(iceState);
      state = PeerConnectionState.CLOSED;
      observer.onConnectionChange(state);
    });
  }

  /**
   * Changes nothing and always returns true; stopRtcEventLog above also does nothing.
   */
  public boolean setBitrate(Integer min, Integer current, Integer max) { return true; }
  public void dispose() { localStreams.clear(); dataChannels.clear(); OPEN.remove(this); }
}
