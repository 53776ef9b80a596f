package de.gartania.share.base.stop

import org.webrtc.MediaStream
import org.webrtc.VideoTrack

/** The stream's first video track, or null for an audio-only stream. */
fun MediaStream.asVideoTrack(): VideoTrack? = videoTracks.firstOrNull()
