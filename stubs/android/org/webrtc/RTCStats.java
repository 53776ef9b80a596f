// Stand-in for the WebRTC native media engine (org.webrtc, Android SDK): only the members this app calls, in plain Java.
package org.webrtc;

import java.util.Map;

public class RTCStats {
  private final String id; private final String type; private final long timestampUs; private final Map<String, Object> members;
  public RTCStats(long timestampUs, String type, String id, Map<String, Object> members) {
    this.timestampUs = timestampUs; this.type = type; this.id = id; this.members = members;
  }
  public String getId() { return id; }
  public String getType() { return type; }
  public double getTimestampUs() { return timestampUs; }
  public Map<String, Object> getMembers() { return members; }
}
