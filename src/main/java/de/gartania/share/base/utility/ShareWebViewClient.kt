/*
 * Runs onFinishCallback before the default handling whenever a page finishes, and sends every
 * requested navigation to an external ACTION_VIEW activity.
 */
package de.gartania.share.base.utility

import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class ShareWebViewClient(
    val context: Context,
    val onFinishCallback: () -> Unit = {},
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        onFinishCallback()
        super.onPageFinished(view, url)
    }

    // Links are opened outside the web view.
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        context.startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = request.url
        })
        // Returning true stops the web view itself from loading the URL.
        return true
    }
}
