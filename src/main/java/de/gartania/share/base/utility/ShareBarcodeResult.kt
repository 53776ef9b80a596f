/*
 * Classifies a scanned barcode by trying the checks in a fixed order: a three-line login text, a
 * WiFi payload, a product link, then any text as a workflow code. Each getter parses the scan
 * again on every call.
 */
package de.gartania.share.base.utility

import com.journeyapps.barcodescanner.BarcodeResult

import com.google.zxing.client.result.ParsedResultType
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.WifiParsedResult

class ShareBarcodeResult(private val barcodeResult: BarcodeResult) {
    /**
     * Order decides ties: a text with exactly three lines counts as a login before the WiFi,
     * product or workflow checks are tried.
     */
    val shareBarcodeType : ShareBarcodeType? = when {
        getLoginInfo() != null -> ShareBarcodeType.LOGIN
        getWifiParsedResult() != null -> ShareBarcodeType.WIFI
        getProductCode() != null -> ShareBarcodeType.PRODUCT
        getWorkflowCode() != null -> ShareBarcodeType.WORKFLOW
        else -> null
    }

    fun getLoginInfo(): LoginInfo? =
        barcodeResult.text.split("\n".toRegex()).dropLastWhile{ it.isEmpty() }.toTypedArray().let {list ->
            if (list.size == 3) LoginInfo(list[0], list[1], list[2]) else null
        }

    fun getProductCode(): String? = barcodeResult.text.let { text ->
        if (text.contains("/qr/?p=")) text.substring(text.indexOf("/qr/?p=") + 7) else null
    }

    fun getWifiParsedResult(): WifiParsedResult? = ResultParser.parseResult(barcodeResult.result)
        .let { parsedResult ->
            if (parsedResult.type == ParsedResultType.WIFI) parsedResult as WifiParsedResult
            else null
        }

    fun getWorkflowCode(): String? = barcodeResult.text


    enum class ShareBarcodeType {
        LOGIN, PRODUCT, WIFI, WORKFLOW, NONE
    }

    data class LoginInfo(
        val username : String,
        val password : String,
        val platform : String
    ){
        fun isSameLoginInfo(loginInfo: LoginInfo) : Boolean {
            return loginInfo.username == username && loginInfo.password == password && loginInfo.platform == platform
        }
    }
}
