/*
 * Resolves a MIME type for a Uri, using an empty string when none is known: content Uris ask the
 * app's ContentResolver, and any other Uri looks its extension up in MimeTypeMap.
 */
package de.gartania.share.base.usecases.fileManagement

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.usecases.UseCase
import org.koin.core.component.KoinComponent

class GetMimeTypeFromUriUseCase : UseCase, KoinComponent {
   operator fun invoke(uri: Uri, extension: String?): String {
      return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
         ShareApp.context.contentResolver.getType(uri) ?: ""
      } else {
         extension?.let {
            // substring(1) drops the leading character, so ".PDF" becomes "pdf"; an empty
            // extension string makes substring throw.
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
               it.substring(1).lowercase()
            )
         } ?: ""
      }
   }
}
