package de.gartania.share.base.websocket

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * Static holder for an OkHttpClient without WebSocket related settings
 * */
object shareWebSocketFactory {

    /**
     * Everything built from this builder gets a 30 second read timeout, and a socket that receives
     * no data for that long is closed.
     */
    var builder = OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS)
    /**
     * Built once when the object is first accessed, so later changes to builder do not affect
     * instance.
     */
    val instance = builder.build()

}
