/*
 * Collects shared top-level helpers and extension functions: URL assembly, toast placement and dp
 * conversion, call throttling, UTC and local date formatting, resource lookups, uri inspection,
 * conversions between file, document, case-document and message entities, name formatting, bold
 * key/value spans, a certificate-based trust manager, and intent and notification setup. The
 * functions keep no shared mutable state apart from the closure state inside each function that
 * throttle returns. Many of them read ShareApp.context, so they depend on that context being
 * available when called.
 */
package de.gartania.share.base.utility

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Typeface
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Patterns
import android.util.Size
import android.util.TypedValue
import android.view.Gravity
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import de.gartania.share.base.R
import de.gartania.share.base.core.ShareApp
import de.gartania.share.base.data.room.entity.CaseDocumentEntity
import de.gartania.share.base.data.room.entity.ContentType
import de.gartania.share.base.data.room.entity.DocumentEntity
import de.gartania.share.base.data.room.entity.ExtensionEntity
import de.gartania.share.base.data.room.entity.MessageEntity
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.fileManagement.FileEntity
import de.gartania.share.base.fileManagement.FileManager

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Day, month, four-digit year, then 24-hour hours and minutes; getFormattedDateTime(ZonedDateTime)
 * uses it.
 */
const val DATE_TIME_PATTERN = "dd-MM-yyyy HH:mm"
const val SHARE_WILDCARD_CERT = ""

/**
 * A platform that already matches Patterns.WEB_URL is used unchanged. Otherwise the trimmed
 * platform is passed to String.format with baseUrl as the template, so baseUrl needs a format
 * placeholder for it. For example, platform " demo " with baseUrl "%s.host" gives "demo.host".
 */
fun completeURL(platform: String, baseUrl: String): String {
    return if (Patterns.WEB_URL.matcher(platform).matches()) {
        platform
    } else {
        String.format(
            baseUrl,
            platform.trim()
        )
    }.let {
        if (it.contains("https://")) {
            it
        } else {
            "https://$it"
        }
    }
}

/**
 * In portrait the toast is moved only when individual is true, and in landscape it is always
 * moved. Any other orientation leaves the gravity unchanged. A null toast is ignored, but the
 * orientation is still read.
 */
fun setPosition(toast: Toast?, context: Context, individual: Boolean = false) {
    val currentOrientation = context.resources.configuration.orientation
    if (currentOrientation == Configuration.ORIENTATION_PORTRAIT && individual) {
        toast?.setGravity(
            Gravity.BOTTOM,
            0,
            75f.toDP(context)
        )
    } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        toast?.setGravity(
            Gravity.BOTTOM,
            0,
            25f.toDP(context)
        )
    }
}

/**
 * Converts this many dp into pixels using the given context's display metrics, truncating toward
 * zero; at density 2.0, 75f becomes 150.
 */
fun Float.toDP(context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this, context.resources.displayMetrics
    ).toInt()
}

/**
 * Same conversion as toDP, but it uses the system Resources' display metrics, so it needs no
 * context.
 */
fun Float.toPx(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this, Resources.getSystem().displayMetrics
    ).toInt()
}

/**
 * Returns a function that calls [destinationFunction] with the latest parameter
 * after [intervalMs], at most once per running interval.
 */
fun <T> throttle(
    intervalMs: Long,
    coroutineScope: CoroutineScope,
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    // Captured by the returned lambda, so each function returned by throttle keeps its own job and
    // latest parameter across calls.
    var throttleJob: Job? = null
    var latestParam: T
    return { param: T ->
        latestParam = param
        // True when no job has started yet (null != false) or the last one has completed. Calls
        // made while a job is waiting only overwrite latestParam. With 300 ms, calls at 0, 100 and
        // 250 ms lead to one call near 300 ms with the third parameter. A call at 400 ms starts a
        // new wait that fires near 700 ms.
        if (throttleJob?.isCompleted != false) {
            throttleJob = coroutineScope.launch {
                delay(intervalMs)
                // Reads latestParam when the delay ends, not when the job is launched, so the
                // newest parameter is the one delivered.
                destinationFunction(latestParam)
            }
        }
    }
}

/**
 * Formats the given epoch milliseconds, which default to now, in the device time zone. The default
 * pattern uses an underscore and seconds.
 */
@SuppressLint("SimpleDateFormat")
fun getDateTimeStampString(
    dateTime: Long = Calendar.getInstance().timeInMillis,
    pattern: String = "dd-MM-yyyy_HH:mm:ss"
): String =
    SimpleDateFormat(pattern).apply { timeZone = TimeZone.getDefault() }.format(dateTime)


/**
 * Produces day.month.year, comma, then 24-hour time.
 */
fun getFormattedDateTimeForChat(dateStr: String?) =
    getFormattedDate(dateStr, "", "dd.MM.yyyy, HH:mm")

fun getFormattedDateTime(dateStr: String?) =
    getFormattedDate(dateStr, "", "")

/**
 * The output puts a two-digit-year date and the time on two lines, separated by a newline.
 */
fun getFormattedDate(dateStr: String?) =
    getFormattedDate(dateStr, "","dd/MM/yy\nHH:mm")

@SuppressLint("SimpleDateFormat")
fun getFormattedDate(dateStr: String?, formatterPattern: String, formatterResultPattern: String): String {
    // The server's times are UTC; the result shows them in the local time zone, with the daylight
    // saving time of that date
    val formatter = SimpleDateFormat(formatterPattern).apply { timeZone = TimeZone.getTimeZone("UTC") }
    // Has no explicit time zone, so it formats in the device default zone, which turns the UTC
    // instant into local time.
    val formatterResult = SimpleDateFormat(formatterResultPattern)
    // Null or empty input returns "" without parsing. Unparseable text makes
    // SimpleDateFormat.parse throw ParseException instead of returning null.
    return if (!dateStr.isNullOrEmpty()) {
        formatterResult.format(formatter.parse(dateStr)!!)
    } else ""
}

/**
 * withZone moves the instant into the system zone before formatting, so 12:00Z prints as 14:00 on
 * a device at UTC+2.
 */
fun getFormattedDateTime(dateTime: ZonedDateTime): String {
    val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern(DATE_TIME_PATTERN).withZone(ZoneId.systemDefault())
    return formatter.format(dateTime)
}

/**
 * Current local wall-clock time with no offset or zone suffix, so the string alone does not say
 * which zone it is in.
 */
fun getISODateTime(): String {
    val timeZone = TimeZone.getDefault()
    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    df.timeZone = timeZone
    return df.format(Calendar.getInstance().time)
}

/**
 * Shifts the value into the system default zone first, then formats it with the default locale.
 */
fun getFormattedTimeAtLocalTimeZone(zonedDateTime: ZonedDateTime) =
    zonedDateTime.format(
        DateTimeFormatter.ofPattern("", Locale.getDefault()).withZone(ZoneId.systemDefault())
    )

/**
 * Returns "" if either end is null; otherwise returns both ends in local time, joined by " - ".
 */
fun getFormattedTimeSpan(initialDateTime: ZonedDateTime?, finalDateTime: ZonedDateTime?) =
    if (initialDateTime != null && finalDateTime != null) {
        getFormattedTimeAtLocalTimeZone(initialDateTime) + " - " + getFormattedTimeAtLocalTimeZone(finalDateTime)
    } else ""

fun ZonedDateTime.nextHalfHour(): ZonedDateTime {
    // An exact half hour moves forward a full 30 minutes: 10:10 becomes 10:30, and 10:30 becomes
    // 11:00. Seconds and nanoseconds are kept, so 10:10:45 becomes 10:30:45.
    val minutesTillNextHalfHour = 30 - minute % 30
    return this.plusMinutes(minutesTillNextHalfHour.toLong())
}

/**
 * The minutes and seconds are each taken modulo 60, so every field wraps: 3,725,000 ms gives 1
 * hour, 2 minutes and 5 seconds. Durations under one hour use the two-field branch.
 */
fun getMilliSecondsToTimerStr(milliSec: Long): String {
    val unit = TimeUnit.MILLISECONDS
    return if (unit.toHours(milliSec) > 0) {
        String.format(
            "",
            unit.toHours(milliSec),
            unit.toMinutes(milliSec) % TimeUnit.HOURS.toMinutes(1),
            unit.toSeconds(milliSec) % TimeUnit.MINUTES.toSeconds(1)
        )
    } else {
        String.format(
            "",
            unit.toMinutes(milliSec) % TimeUnit.HOURS.toMinutes(1),
            unit.toSeconds(milliSec) % TimeUnit.MINUTES.toSeconds(1)
        )
    }
}

/**
 * These lookups go through ShareApp.context, so they use the application's configuration rather
 * than that of any activity. The overloads below pass one or two format arguments to the string
 * resource.
 */
fun getBoolean(resId: Int) = ShareApp.context.resources.getBoolean(resId)
fun getString(resId: Int): String = ShareApp.context.getString(resId)
fun getString(resId: Int, parameter: String): String = ShareApp.context.getString(resId, parameter)
fun getString(resId: Int, firstParameter: String, secondParameter: String): String = ShareApp.context.getString(resId, firstParameter, secondParameter)

/**
 * removeSuffix drops at most one trailing slash: "host/" gives "host/share/api/".
 */
fun getAPIURL(platform: String) = "${platform.removeSuffix("/")}/share/api/"

@JvmName("apiUrlOf")
fun String.getAPIURL() = getAPIURL(this)

@JvmName("completeUrlOf")
fun String.completeURL(baseUrl: String) = completeURL(this, baseUrl)

/**
 * Any type not listed, such as TEXT or UNKNOWN, gets the unknown-document icon.
 */
fun getContentResIcon(contentType: ContentType) = when (contentType) {
    ContentType.RAW -> R.drawable.ic_document_default_white
    ContentType.PDF -> R.drawable.ic_document_pdf_white
    ContentType.IMAGE -> R.drawable.ic_document_image_white
    ContentType.VIDEO -> R.drawable.ic_document_video_white
    else -> R.drawable.ic_document_unknown_white
}

/**
 * Extension methods for Uri
 */
fun Uri?.getContentType(default: ContentType) = this?.let {
    // A null uri yields TEXT. The !! throws if the resolver reports no type. Checks run in order,
    // image then video then pdf, by substring: "application/pdf" gives PDF, and any unmatched type
    // gives the caller's default.
    val mime = ShareApp.context.contentResolver.getType(it)!!
    if (mime.contains("image")) {
        ContentType.IMAGE
    } else if (mime.contains("video")) {
        ContentType.VIDEO
    } else if (mime.contains("pdf")) {
        ContentType.PDF
    } else {
        default
    }
} ?: ContentType.TEXT

fun Uri?.getFileName(): String? =
    this?.let { uri ->
        ShareApp.context.contentResolver.query(uri, null, null, null, null)!!.let {
            val column = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            it.moveToFirst()
            it.getString(column)
                .also { _ ->
                    it.close()
                }
        }
    }

/**
 * Maps the path of a document tree uri to a storage path
 */
fun Uri?.getRealPath(): String {
    // A null uri gives "". A non-null uri's path must be non-null because of the !! below.
    if (this == null) return ""
    var result: String = path!!
    // Only document-tree paths are rewritten; any other path is returned as is.
    if (result.startsWith("/tree/")) {
        // Removes the six characters of "/tree/", leaving the document id.
        val docId = result.removeRange(0, 6)
        if (docId.startsWith("primary")) {
            // Removes "primary" (seven characters). Only when the rest still contains ':' is the
            // path mapped under /storage/emulated/0; otherwise the original path is returned.
            if (docId.removeRange(0, 7).contains(':')) {
                val fileName = docId.split(*charArrayOf()).last()
                return "/storage/emulated/0/$fileName"
            }
        } else if (docId.contains(':')) {
            // Ids on other volumes that contain ':' are rebuilt as "/<first part>/<last part>" of
            // the split id.
            val fileName = docId.split(*charArrayOf()).last()
            val idClearName = docId.split(*charArrayOf()).first()
            result = "/$idClearName/$fileName"
        }
    }

    return result
}

/**
 * Builds a PendingIntent to view the public Downloads folder. It uses request code 0 and
 * getIntentFlags, so repeated calls update the same PendingIntent instead of creating new ones.
 */
fun getContentIntent(): PendingIntent {
    val folderPath = "content// ${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.toString()}"
    val selectedUri = Uri.parse(folderPath)

    val intentContentViewFolder = Intent(Intent.ACTION_VIEW)
    // The document-directory MIME type asks the receiving app to show the data as a folder.
    intentContentViewFolder.setDataAndType(selectedUri, "vnd.android.document/directory")

    return PendingIntent.getActivity(
        ShareApp.context,
        0,
        intentContentViewFolder,
        getIntentFlags()
    )
}

/**
 * Extension methods for FileEntity
 */
fun FileEntity.isOfficeFile() =
    name?.substringAfterLast(".", "")?.matches(Regex("")) == true

/**
 * Returns the text after the last dot, "" when there is no dot, and null for a null name:
 * "a.tar.gz" gives "gz".
 */
fun getExtension(fileName: String?) = fileName?.substringAfterLast('.', "")

@JvmName("extensionOf")
fun String.getExtension() = getExtension(this)

/**
 * Also turns every apostrophe into the numeric entity &#39;.
 */
fun getHTMLValidText(value: String, fontSize: Int) =
    value.replace("", "<p style=\"font-size:" + fontSize + "")
        .replace("", "<li style=\"font-size:" + fontSize + "")
        .replace("", "<u style=\"font-size:" + fontSize + "")
        .replace("'", "&#39;")

/**
 * Matches only when the entire string is an email address, not when one is merely contained in it.
 */
fun isEmailAddress(email: String) = Patterns.EMAIL_ADDRESS.matcher(email).matches()

/**
 * The result recomputes whenever either source emits, passing the current value of both. A source
 * that has not emitted yet is passed as null. MediatorLiveData observes its sources only while the
 * result itself is observed.
 */
fun <T, K, R> LiveData<T>.combineWith(liveData: LiveData<K>, block: (T?, K?) -> R): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(this) {
        result.value = block(this.value, liveData.value)
    }
    result.addSource(liveData) {
        result.value = block(this.value, liveData.value)
    }
    return result
}

/**
 * Returns a new bitmap rotated around the origin and filtered for smoothing. A 90-degree turn
 * swaps width and height. The source bitmap is not recycled.
 */
fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degrees)
    return Bitmap.createBitmap(
        bitmap,
        0,
        0,
        bitmap.width,
        bitmap.height,
        matrix,
        true
    )
}


/**
 * Loads every certificate from the stream into a fresh key store and returns that store's X509
 * trust manager. An empty stream throws IllegalArgumentException. A factory that does not yield
 * exactly one X509TrustManager throws IllegalStateException.
 */
@Throws(GeneralSecurityException::class)
fun trustManagerForCertificates(inputStream: InputStream): X509TrustManager {
    val certificateFactory: CertificateFactory = CertificateFactory.getInstance("")
    val certificates = certificateFactory.generateCertificates(inputStream)
    require(!certificates.isEmpty()) { "expected non-empty set of trusted certificates" }

    // Put the certificates a key store.
    val password = "".toCharArray() // Any password will work.
    val keyStore = newEmptyKeyStore(password)
    for ((index, certificate) in certificates.withIndex()) {
        // Aliases are the list positions "0", "1" and so on, so each certificate gets a unique
        // entry.
        val certificateAlias = index.toString()
        keyStore.setCertificateEntry(certificateAlias, certificate)
    }

    // Use it to build an X509 trust manager.
    val keyManagerFactory =
        KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
    keyManagerFactory.init(keyStore, password)
    val trustManagerFactory =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    trustManagerFactory.init(keyStore)
    val trustManagers = trustManagerFactory.trustManagers
    check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
        "Unexpected default trust managers:${trustManagers.contentToString()}"
    }

    return trustManagers[0] as X509TrustManager
}

/**
 * Loading with a null stream creates an empty store of the platform default type. An IOException
 * is rethrown as an AssertionError, which is an Error, so handlers catching Exception will not
 * catch it.
 */
@Throws(GeneralSecurityException::class)
fun newEmptyKeyStore(password: CharArray): KeyStore {
    return try {
        val keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        val inputStream: InputStream? = null // By convention, 'null' creates an empty key store.
        keyStore.load(inputStream, password)
        keyStore
    } catch (exception: IOException) {
        throw AssertionError(exception)
    }
}

/**
 * Checks the mime type of the file behind the uri
 */
fun verifyFileMimeType(uri: Uri): Boolean {
    // The !! throws if the uri yields no display name. The extension keeps its leading dot
    // ("report.PDF" gives ".PDF"). A name whose only dot is at index 0 is treated as having no
    // extension.
    val fileName = uri.getFileName()!!
    val extension = when {
        fileName.indexOf(".") > 0 -> fileName.substring(fileName.lastIndexOf("."))
        else -> null
    }
    // Content uris take the resolver's type. Other schemes look up the extension, minus the dot
    // and in lowercase, in MimeTypeMap. An unknown type in either case becomes "".
    val mimeType = when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> ShareApp.context.contentResolver.getType(uri) ?: ""
        else -> extension?.let {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1).lowercase(Locale.ROOT))
        } ?: ""
    }
    return FileManager.checkMimeType(
        ExtensionEntity(
            extension = extension ?: "",
            mimeTypes = arrayOf(mimeType)
        )
    )
}

/**
 * Shows the loaded amount first, then the total, each formatted by fileSizeToString.
 */
fun fileLoadingStateToString(fileBytesTotal: Long, fileBytesLoading: Long): String {
    return fileSizeToString(fileBytesLoading) + " / " + fileSizeToString(fileBytesTotal)
}

/**
 * Each step divides by 1024 and drops the remainder, and the largest non-zero unit wins. 1,572,864
 * bytes gives 1536 KB, then 1 MB, then 0 GB, so the megabyte branch prints "1" plus its label.
 * Anything under 1024 prints as "<n>bytes".
 */
fun fileSizeToString(fileSize: Long): String {
    val unit: Long = 1024
    val kiloBytes = fileSize / unit
    val megaBytes = kiloBytes / unit
    val gigaBytes = megaBytes / unit
    return if (gigaBytes > 0) {
        gigaBytes.toString() + ""
    } else if (megaBytes > 0) {
        megaBytes.toString() + ""
    } else if (kiloBytes > 0) {
        kiloBytes.toString() + ""
    } else {
        "${fileSize}bytes"
    }
}

/**
 * Extension methods for File
 */
@Throws(IOException::class)
fun File.createVideoThumbnail() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        /**
         * From API 29 on, the thumbnail is requested at 100 dp square in system pixels, with a
         * fresh signal that nothing cancels; this API throws IOException on failure. Older
         * versions use the path-based MINI_KIND call, which can return null instead.
         */
        ThumbnailUtils.createVideoThumbnail(
            this,
            Size(
                100f.toPx(),
                100f.toPx()
            ),
            CancellationSignal()
        )
    else
        @Suppress("DEPRECATION") ThumbnailUtils.createVideoThumbnail(
            absolutePath, MediaStore.Images.Thumbnails.MINI_KIND
        )

/**
 * The wrapped DocumentEntity gets createdByUserId but not caseDocumentId, so it keeps its own
 * default id.
 */
fun FileEntity.createCaseDocumentEntity(caseDocumentId: Int = -100000, createdByUserId: Int, parent: Int?) =
    CaseDocumentEntity(
        caseDocumentId,
        createDocumentEntity(createdByUserId = createdByUserId),
        contentType,
        caseId,
        parent,
        true
    )

/**
 * The !! throws if the file has no name. The file's own id is passed as the last argument.
 */
fun FileEntity.createDocumentEntity(documentId: Int = -100000, createdByUserId: Int? = null) =
    DocumentEntity(
        documentId,
        name!!,
        null,
        url,
        contentType,
        null,
        createdByUserId,
        false,
        arrayOf(),
        id
    )

/**
 * The new FileEntity has no id yet, starts as NOT_DOWNLOADED, and takes its content type from the
 * document type's value, falling back to UNKNOWN. Each call creates a new random UUID, so
 * converting the same document twice gives two different uuids.
 */
fun DocumentEntity.createFileEntity(productId: Int? = null, componentId: Int? = null, subComponentId: Int? = null) =
    FileEntity(
        id = null,
        name = name,
        caseId = null,
        status = FileEntity.Status.NOT_DOWNLOADED,
        contentType = this.type?.let { ContentType.get(it.value) } ?: ContentType.UNKNOWN,
        productId = productId,
        componentId = componentId,
        subcomponentId = subComponentId,
        documentId = id,
        extension = getExtension(name),
        url = attachment,
        uuid = UUID.randomUUID().toString()
    )

/**
 * Like the DocumentEntity conversion, but it reads from content, keeps the case id and stores the
 * given case file path.
 */
fun CaseDocumentEntity.createFileEntity(caseFilePath: String? = null) =
    FileEntity(
        id = null,
        name = content.name,
        caseId = caseId,
        status = FileEntity.Status.NOT_DOWNLOADED,
        contentType = content.type?.let { ContentType.get(it.value) } ?: ContentType.UNKNOWN,
        productId = null,
        documentId = content.id,
        caseFilePath = caseFilePath,
        extension = getExtension(content.name),
        url = content.attachment,
        uuid = UUID.randomUUID().toString()
    )

@JvmName("fileStatusMessageOf")
fun FileEntity?.getFileStatusMessage() = getFileStatusMessage(this)

/**
 * A null entity gives the empty string resource. This when is an expression without an else
 * branch, so adding a Status value will not compile until it gets a branch here. The two
 * in-progress states pass progress as the format argument.
 */
fun getFileStatusMessage(it: FileEntity?): String =
    if (it == null) {
        ShareApp.context.getString(R.string.empty)
    } else {
        when (it.status) {
            FileEntity.Status.NOT_DOWNLOADED -> ShareApp.context.getString(R.string.download_file)
            FileEntity.Status.WAITING_FOR_DOWNLOAD -> ShareApp.context.getString(R.string.waiting_for_download)
            FileEntity.Status.DOWNLOADING -> ShareApp.context.getString(R.string.downloading_file_percentage, it.progress)
            FileEntity.Status.DOWNLOADED -> ShareApp.context.getString(R.string.downloaded)

            FileEntity.Status.NOT_UPLOADED -> ShareApp.context.getString(R.string.upload_file)
            FileEntity.Status.WAITING_FOR_UPLOAD -> ShareApp.context.getString(R.string.waiting_for_upload)
            FileEntity.Status.UPLOADING -> ShareApp.context.getString(R.string.uploading_file_percentage, it.progress)
            FileEntity.Status.UPLOADED -> ShareApp.context.getString(R.string.uploaded)

            FileEntity.Status.IN_DATABASE -> ShareApp.context.getString(R.string.empty)
            FileEntity.Status.DOWNLOAD_FAILED -> ShareApp.context.getString(R.string.download_failed)
            FileEntity.Status.UPLOAD_FAILED -> ShareApp.context.getString(R.string.upload_failed)
        }
    }


/**
 * Extension methods for MessageEntity
 */
fun MessageEntity.createFileEntity() =
    FileEntity(
        id = null,
        name = fileName,
        caseId = null,
        status = FileEntity.Status.NOT_DOWNLOADED,
        contentType = contentType,
        productId = null,
        chatMessageId = arrayOf(chatGroupId, id),
        extension = getExtension(fileName!!),
        url = file,
        uuid = UUID.randomUUID().toString()
    )

/**
 * Extension methods for UserEntity
 */
fun UserEntity.getFormattedNameForPreCallPage() =
    if (!firstName.isNullOrBlank() && !lastName.isNullOrBlank()) {
        "$firstName $lastName"
    } else if (!firstName.isNullOrBlank()) {
        "$firstName"
    } else ""

/**
 * A full name needs both parts non-blank; a first name alone is returned by itself. A last name
 * alone, or no names, gives "".
 */
fun SelfEntity.getFormattedNameForPreCallPage() =
    if (!firstName.isNullOrBlank() && !lastName.isNullOrBlank()) {
        "$firstName $lastName"
    } else if (!firstName.isNullOrBlank()) {
        "$firstName"
    } else ""

/**
 * Both names must be non-null, because a null throws NullPointerException; an empty string means
 * that part is missing. When both are empty, the username is returned, and it may be null.
 */
fun getFormattedNameWithoutUsername(
    firstName: String?,
    lastName: String?,
    username: String?
) =
    if (firstName!!.isNotEmpty() && lastName!!.isNotEmpty()) {
        "$firstName $lastName"
    } else if (firstName.isNotEmpty()) {
        "$firstName"
    } else if (lastName!!.isNotEmpty()) {
        "$lastName"
    } else username

/**
 * Delegates unchanged, so the same non-null rules and the username fallback apply.
 */
fun getFormattedNameForVoiceCmd(
    firstName: String?,
    lastName: String?,
    username: String?
) = getFormattedNameWithoutUsername(
    firstName = firstName,
    lastName = lastName,
    username = username
)

/**
 * Returns "(username)" unless both names are empty. The lastName!! runs only when firstName is
 * empty, because && stops early.
 */
fun getFormattedNameForParenthesisPart(
    firstName: String?,
    lastName: String?,
    username: String?
) =
    if (firstName!!.isEmpty() && lastName!!.isEmpty()) "" else "($username)"

/**
 * Like getFormattedNameWithoutUsername, but it appends " (username)"; with both names empty, it
 * returns the bare username.
 */
fun formattedNameWithUsername(
    firstName: String?,
    lastName: String?,
    username: String?
) =
    if (firstName!!.isNotEmpty() && lastName!!.isNotEmpty()) {
        "$firstName $lastName ($username)"
    } else if (firstName.isNotEmpty()) {
        "$firstName ($username)"
    } else if (lastName!!.isNotEmpty()) {
        "$lastName ($username)"
    } else username

/**
 * Extension methods for SpannableStringBuilder
 */
fun SpannableStringBuilder.appendKeyValue(
    key: String?,
    value: String?
): SpannableStringBuilder {
    // A new span is made per call because setting one span object again moves it instead of
    // copying it.
    val keyStyleSpan = StyleSpan(Typeface.BOLD)

    this.apply {
        // The start is recorded before appending, so only the key and its ": " are bold. A null
        // key is appended as the text "null".
        val spanStartIndex = length
        append("$key: ")

        // INCLUSIVE_EXCLUSIVE makes text inserted at the span's start bold, while text appended
        // after its end, such as the value, stays normal.
        setSpan(
            keyStyleSpan,
            spanStartIndex,
            length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        append(value)
    }

    return this
}

/**
 * Extension methods for SpannableStringBuilder
 */
fun SpannableStringBuilder.appendKeyValueFormat(
    key: String?,
    value: String?
): SpannableStringBuilder {
    // Same as appendKeyValue, except the key is followed by a single space with no colon.
    val keyStyleSpan = StyleSpan(Typeface.BOLD)

    this.apply {
        val spanStartIndex = length
        append("$key ")

        setSpan(
            keyStyleSpan,
            spanStartIndex,
            length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        append(value)
    }

    return this
}

/**
 * Flags for pending intents
 */
fun getIntentFlags() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        /**
         * FLAG_IMMUTABLE exists only from API 23 on, so older versions get FLAG_UPDATE_CURRENT
         * alone.
         */
        PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
    else PendingIntent.FLAG_UPDATE_CURRENT

/**
 * Builder for progress notifications
 */
fun getProgressNotificationBuilder(
    channelId: String,
    title: String,
    contentText: String?,
    max: Int = 100,
    progress: Int = 0
): NotificationCompat.Builder =
    NotificationCompat.Builder(ShareApp.context, channelId)
        .setSmallIcon(R.drawable.icon_logo)
        .setContentTitle(title)
        .setContentText(contentText)
        .setProgress(max, progress, false)
        .setOnlyAlertOnce(true)
        .setOngoing(false)
