// Stand-in for the WebRTC native media engine (org.webrtc, Android SDK): only the members this app calls, in plain Java.
package org.webrtc;

public class SessionDescription {
  public enum Type { OFFER, PRANSWER, ANSWER, ROLLBACK;
    public String canonicalForm() { return name().toLowerCase(java.util.Locale.US); } }
  public final Type type; public final String description;
  public SessionDescription(Type type, String description) { this.type = type; this.description = description; }
}
