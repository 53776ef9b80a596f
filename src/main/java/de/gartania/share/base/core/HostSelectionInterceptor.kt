/*
 * Rewrites the host of every request to the host of a replaceable baseUrl and keeps the scheme,
 * port, path and query of the original URL. Hosts listed in whiteList pass through unchanged.
 * setBaseUrl swaps the target host at runtime, and the change applies to every request intercepted
 * afterwards.
 */
package de.gartania.share.base.core

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class HostSelectionInterceptor(var baseUrl : HttpUrl) : Interceptor {
    
    private val whiteList = arrayOf("login.microsoftonline.com")

    override fun intercept(chain: Interceptor.Chain): Response {
        
        val request = chain.request()
        val targetUrl = request.url

        val baseUrlWithNewRequestInfo = targetUrl.newBuilder()
                .host(if(whiteList.contains(targetUrl.host)) targetUrl.host else baseUrl.host)
                .build()

        val newRequestBuilder = request.newBuilder().url(baseUrlWithNewRequestInfo)

        return chain.proceed(newRequestBuilder.build())
    }

    fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl.toHttpUrlOrNull()!!
    }
}
