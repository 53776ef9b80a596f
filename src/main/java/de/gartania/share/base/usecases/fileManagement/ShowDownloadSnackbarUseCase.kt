/*
 * Sends download status texts as local broadcasts for a receiver to show in a snackbar. The action
 * tells whether to show a new message or to update the one shown, and EXTRA_MESSAGE carries the
 * localized text.
 */
package de.gartania.share.base.usecases.fileManagement

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import de.gartania.share.base.R
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.usecases.UseCase
import de.gartania.share.base.utility.getString
import org.koin.core.component.KoinComponent

class ShowDownloadSnackbarUseCase : UseCase, KoinComponent {

   /**
    * Receivers must register for these action names and read the text under EXTRA_MESSAGE.
    */
   companion object {
      const val ACTION_SHOW_SNACKBAR = "ACTION_SHOW_SNACKBAR"
      const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
      const val ACTION_UPDATE_SNACKBAR = "ACTION_UPDATE_SNACKBAR"
   }

   fun showDownloadedSnackBar() {
      val intent = Intent(ACTION_SHOW_SNACKBAR).apply {
         putExtra(EXTRA_MESSAGE, getString(R.string.download_complete))
      }
      LocalBroadcastManager.getInstance(ShareApp.context).sendBroadcast(intent)
   }

   fun showDownloadingSnackBar() {
      val intent = Intent(ACTION_SHOW_SNACKBAR).apply {
         putExtra(EXTRA_MESSAGE, getString(R.string.downloading_file_more_information))
      }
      LocalBroadcastManager.getInstance(ShareApp.context).sendBroadcast(intent)
   }

   /**
    * The file count is formatted into the string resource, so each call with a new count sends an
    * updated text under the update action.
    */
   fun updateDownloadingSnackBar(amountFiles: Int) {
      val intent = Intent(ACTION_UPDATE_SNACKBAR).apply {
         putExtra(EXTRA_MESSAGE, ShareApp.context.getString(R.string.downloading_files_more_information, amountFiles))
      }
      LocalBroadcastManager.getInstance(ShareApp.context).sendBroadcast(intent)
   }
}
