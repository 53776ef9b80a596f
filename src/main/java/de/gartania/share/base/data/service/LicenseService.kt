/*
 * Loads license data bundled in the app's raw resources, with no network call. getJsonInString
 * reads the whole licenses file as UTF-8 text, and getLicenses parses that text with Gson into a
 * Page.
 */
package de.gartania.share.base.data.service

import android.content.Context
import de.gartania.share.base.R
import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.LicenseEntity
import de.gartania.share.base.data.room.entity.Licenses
import com.google.gson.Gson
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

class LicenseService {
    fun getJsonInString(context : Context) : String{

        var json = ""

        val iStream : InputStream = context.resources.openRawResource(R.raw.licenses)
        try {
            val size : Int = iStream.available()
            val buffer = ByteArray(size)
            iStream.read(buffer)
            iStream.close()
            val charset : Charset = Charsets.UTF_8
            json = String(buffer, charset)
        } catch (e : IOException) {
            e.printStackTrace()
        }
        return json
    }

    fun getLicenses(context : Context) : Page<LicenseEntity> {

        val gson = Gson()

        val inputKtx = getJsonInString(context)

        // When getJsonInString hits an IOException it returns an empty string, and Gson parses
        // that as null. So a read failure gives a Page with null and 0 here instead of throwing.
        val licenses = gson.fromJson(inputKtx, Licenses::class.java) ?: return Page(null, 0, null)
        
        return Page(licenses.licenses, 1, null)
    }
}
