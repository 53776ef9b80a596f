/*
 * Checks a remote version record against the app's own version code and, on request, updates the
 * app through a store link or by downloading and installing an APK. setup must run first: it
 * stores the context, binds updateFile to the database row with FILE_ID and starts checkForUpdate.
 * checkForUpdate fills currentVersionEntity on a background coroutine and signals the UI through
 * mandatoryUpdate or upToDate events. update then reads currentVersionEntity and the session's
 * device type to pick a path. The APK path writes a file row, starts FileDownloadService and
 * installs the file once a download-complete broadcast arrives.
 */
package de.gartania.share.base.viewmodel

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.gartania.share.base.R
import de.gartania.share.base.core.Either
import de.gartania.share.base.core.Event
import de.gartania.share.base.core.SessionManager
import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.data.room.entity.VersionEntity
import de.gartania.share.base.fileManagement.FileDownloadService
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.usecases.GetVersionFromAPIUseCase
import de.gartania.share.base.usecases.updater.CreateAPKInstallIntent
import de.gartania.share.base.utility.getBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.io.File

class UpdateViewModel : ViewModel(), KoinComponent {

    val shareDatabase by inject<ShareDatabase>()
    val getVersionFromAPIUseCase by inject<GetVersionFromAPIUseCase>()
    val sessionManager by inject<SessionManager>()
    val createAPKInstallIntent by inject<CreateAPKInstallIntent>()

    /**
     * Holds the last record fetched by checkForUpdate and stays null until a fetch succeeds; while
     * null, update treats the server's code as 0 and does nothing.
     */
    var currentVersionEntity: VersionEntity? = null
    /**
     * Set only by setup; update checks isInitialized, but downloadUpdateApk, installApk and
     * openPlayStoreLink assume it is already set.
     */
    private lateinit var context: Context

    /**
     * Assigned in setup, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var updateFile: LiveData<FileEntity?>
    val upToDate = MutableLiveData<Event<Boolean>>()

    /**
     * Posts true when the server's minimum version code exceeds appVersion, and false when an
     * update exists but is optional.
     */
    var mandatoryUpdate: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /**
     * Compared against both server version codes; an update counts as available only when the
     * server's current code is strictly greater.
     */
    var appVersion = 497

    /**
     * Carries short status strings for the download path, posted both before the download starts
     * and from the broadcast receiver.
     */
    val quickUpdateNotification = MutableLiveData<Event<String>>()

    /**
     * Every update download reuses the fixed FILE_ID, and only the url comes from the version
     * record, which may be null.
     */
    private fun createFileEntity(url: String?) = FileEntity(
        FILE_ID,
        "update",
        FileEntity.Status.WAITING_FOR_DOWNLOAD,
        0,
        0,
        null,
        null,
        null,
        null,
        null,
        arrayOf(-1, -1),
        arrayOf(-1, -1, -1),
        null,
        null,
        url,
        null,
        null,
        "apk",
        null,
        null,
        ContentType.UNKNOWN,
        FileEntity.ShowNotification.FILE_SIZE,
        false
    )

    private fun downloadUpdateApk() {
        val fileEntity = createFileEntity(currentVersionEntity?.url)

        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val file = File(dir, "update.apk")

        // An earlier update.apk is removed so that the install step after the broadcast finds only
        // the newly downloaded file.
        if (file.exists()) {
            file.delete()
        }

        //register a broadcast receiver that listens for when the Update has finished downloading
        val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(ctxt: Context, intent: Intent) {
                Timber.d("Update was Downloaded Successfully")
                quickUpdateNotification.postValue(
                    Event("DOWNLOAD SUCCESSFUL"))
                // installApk checks for the file again, so a broadcast that arrives while the file
                // is absent does nothing.
                installApk(file)
            }
        }

        context.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        quickUpdateNotification.postValue(Event("DOWNLOADING PLEASE WAIT"))
        //launch coroutine
        this.viewModelScope.launch(Dispatchers.IO) {
            // The row is inserted before the service starts, which also makes it visible to the
            // updateFile query.
            shareDatabase.fileDao().insert(fileEntity)
            val downloadServiceIntent = Intent(context, FileDownloadService::class.java)
            val bundle = Bundle()
            bundle.putSerializable("FILE", fileEntity)
            // The service receives the entity under the FILE key and the task name under TASK.
            bundle.putString("TASK", "ACTION_DOWNLOAD_APK")
            downloadServiceIntent.putExtras(bundle)
            context.startService(downloadServiceIntent)
        }
    }

    private fun installApk(file: File) {
        if (file.exists()) {
            // Both a failure to build the intent and a failure to start it are only logged.
            when (val intentResult = createAPKInstallIntent(context, file)) {
                is Either.Success -> {
                    try {
                        context.startActivity(intentResult.data)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                is Either.Error -> {
                    Timber.e(intentResult.exception)
                }
            }
        }
    }

    private fun openPlayStoreLink() {
        //Open Google Play Store Link
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(currentVersionEntity?.appstorelink)
            ).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        )
    }

    fun checkForUpdate(checkForUptodate: Boolean = false) {
        this.viewModelScope.launch(Dispatchers.IO) {
            val isBaiduEnabled = getBoolean(R.bool.isBaiduEnabled)
            val deviceType = sessionManager.deviceType

            when (val result = getVersionFromAPIUseCase(isBaiduEnabled, deviceType)) {
                is Either.Success -> {
                    currentVersionEntity = result.data

                    // Missing codes count as 0. With appVersion 497: current 500 and min 490 posts
                    // false, current 500 and min 498 posts true, and current 497 counts as up to
                    // date.
                    if ((currentVersionEntity?.androidCurrentVersionCode
                            ?: 0) > appVersion
                    ) {
                        //Update is there
                        Timber.d("There is an Update available CurrentVersion = $appVersion UpdateVersion = ${currentVersionEntity?.androidCurrentVersionCode}")
                        if ((currentVersionEntity?.androidMinVersionCode ?: 0) > appVersion) {
                            Timber.d("Forcing Update due to minVersionCode = ${currentVersionEntity?.androidMinVersionCode}")
                            mandatoryUpdate.postValue(Event(true))
                        } else {
                            mandatoryUpdate.postValue(Event(false))
                        }
                    } else {
                        Timber.d("App is up to date.")
                        // upToDate is posted only when the caller asks for it, so the automatic
                        // check from setup stays silent when no update exists.
                        if (checkForUptodate) {
                            upToDate.postValue(Event(true))
                        }
                    }
                }
                is Either.Error -> {
                    // On a failed fetch currentVersionEntity keeps its previous value and no event
                    // is posted.
                    Timber.e(result.exception)
                }
            }
        }
    }

    fun setup(applicationContext: Context, deviceType: DeviceType, owner: LifecycleOwner) {
        context = applicationContext

        updateFile = shareDatabase.fileDao().getLiveFileById(FILE_ID)

        // The observer only logs, but it keeps updateFile active for the owner's lifetime.
        updateFile.observe(owner) {
            Timber.d("Some Update Here")
        }

        this.checkForUpdate()
    }

    /**
     * Does nothing until setup has run. Smartphones open the store link, smartglasses install an
     * existing update.apk or download one first, and other device types take no action.
     */
    fun update() {
        if (this::context.isInitialized) {
            if ((currentVersionEntity?.androidCurrentVersionCode ?: 0) > appVersion) {
                if (sessionManager.deviceType == DeviceType.ANDROID_SMARTPHONE) {
                    openPlayStoreLink()
                } else if (sessionManager.deviceType == DeviceType.ANDROID_SMARTGLASS) {
                    //check if apk already exists in the downloads folder
                    val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    val file = File(dir, "update.apk")

                    // An existing update.apk is installed as is, without downloading it again.
                    if (file.exists()) {
                        installApk(file)
                    } else {
                        //need to download the APK first
                        downloadUpdateApk()
                    }
                }
            } else {
                Timber.d("App is up to date.")
            }
        }
    }

    companion object {
        /**
         * Shared by the file row built in createFileEntity and the LiveData query in setup, so
         * both refer to the same row.
         */
        const val FILE_ID = 1
    }
}
