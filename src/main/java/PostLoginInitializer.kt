/*
 * After-login setup in a single call: it only constructs a ShareNotificationChannelManager from
 * the given context and keeps no reference to it.
 */
import android.content.Context
import de.gartania.share.mobile.notification.ShareNotificationChannelManager

/**
 * Runs after a successful login: creates the app's notification channel groups and channels, so
 * the push notifications that can arrive from now on have them.
 */
object PostLoginInitializer {
    fun initialize(context: Context) {
        ShareNotificationChannelManager(context)
    }
}
