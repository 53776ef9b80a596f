// Stand-in for the WebRTC native media engine (org.webrtc, Android SDK): only the members this app calls, in plain Java.
package org.webrtc;

import java.nio.ByteBuffer;

/** A channel whose sent messages arrive at the channel it is paired with. */
public class DataChannel {
  public static class Init { public boolean ordered = true; public int maxRetransmitTimeMs = -1; public int maxRetransmits = -1; public String protocol = ""; public boolean negotiated; public int id = -1; }
  public static class Buffer {
    public final ByteBuffer data; public final boolean binary;
    public Buffer(ByteBuffer data, boolean binary) { this.data = data; this.binary = binary; }
  }
  public interface Observer { void onBufferedAmountChange(long previousAmount); void onStateChange(); void onMessage(Buffer buffer); }
  public enum State { CONNECTING, OPEN, CLOSING, CLOSED }
  private final String label; private Observer observer; private State state = State.CONNECTING; DataChannel peer;
  DataChannel(String label) { this.label = label; }
  public String label() { return label; }
  public State state() { return state; }
  void setState(State s) { state = s; if (observer != null) observer.onStateChange(); }
  public void registerObserver(Observer observer) { this.observer = observer; }
  public void unregisterObserver() { observer = null; }
  /**
   * Hands the message straight to the paired channel's observer, on the caller's thread, and fails
   * unless both ends are set up. WebRTC sends it over the connection's transport.
   */
  public boolean send(Buffer buffer) {
    if (state != State.OPEN || peer == null || peer.observer == null) return false;
    peer.observer.onMessage(new Buffer(buffer.data.duplicate(), buffer.binary));
    return true;
  }
  public void close() { setState(State.CLOSED); }
  public void dispose() { observer = null; }
}
