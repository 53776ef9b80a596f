// Stand-in for the WebRTC native media engine (org.webrtc, Android SDK): only the members this app calls, in plain Java.
package org.webrtc;

import java.util.Map;

public class RTCStatsReport {
  private final long timestampUs; private final Map<String, RTCStats> statsMap;
  public RTCStatsReport(long timestampUs, Map<String, RTCStats> statsMap) { this.timestampUs = timestampUs; this.statsMap = statsMap; }
  public double getTimestampUs() { return timestampUs; }
  public Map<String, RTCStats> getStatsMap() { return statsMap; }
}
