/*
 * Base push-message service whose subclasses handle incoming Firebase messages. Each message is
 * wrapped in a ShareRemoteMessage and, once the own user has been loaded from the database, passed
 * with that user to onHandleMessage. The loading happens in a coroutine, so onMessageReceived
 * returns before the handler runs. A new token triggers push registration through the injected
 * AuthViewModel.
 */
package de.gartania.share.base.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import de.gartania.share.base.core.Either
import de.gartania.share.base.data.room.entity.SelfEntity
import de.gartania.share.base.usecases.DeleteUnreadChatMessageFromDBUseCase
import de.gartania.share.base.usecases.GetSelfFromDBUseCase
import de.gartania.share.base.usecases.GetUnreadChatMessageFromDBUseCase
import de.gartania.share.base.usecases.GetUnreadChatMessagesFromDBUseCase
import de.gartania.share.base.usecases.InsertUnreadChatMessageToDBUseCase
import de.gartania.share.base.viewmodel.AuthViewModel
import de.gartania.share.base.viewmodel.PushNotificationViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class ShareFireBaseService : FirebaseMessagingService(), KoinComponent {

  val authViewModel by inject<AuthViewModel>()
  val pushNotificationViewModel by inject<PushNotificationViewModel>()

  private val getSelfFromDBUseCase by inject<GetSelfFromDBUseCase>()

  val insertUnreadChatMessageToDBUseCase by inject<InsertUnreadChatMessageToDBUseCase>()
  val getUnreadChatMessagesFromDBUseCase by inject<GetUnreadChatMessagesFromDBUseCase>()
  val getUnreadChatMessageFromDBUseCase by inject<GetUnreadChatMessageFromDBUseCase>()
  val deleteUnreadChatMessageFromDBUseCase by inject<DeleteUnreadChatMessageFromDBUseCase>()


  // Hands the message on only when the own user is stored in the database
  private fun verifyRemoteMessage(remoteMessage: RemoteMessage, success: (self: SelfEntity, shareRemoteMessage: ShareRemoteMessage) -> Unit) {
    val shareRemoteMessage = ShareRemoteMessage(remoteMessage)
    // Runs in GlobalScope on the main thread, not tied to the service's lifecycle, so the subclass
    // handler is called there later.
    GlobalScope.launch(Dispatchers.Main) {
      // On Error the callback is not invoked and the message is dropped.
      when (val selfEntityEither = getSelfFromDBUseCase()) {
        is Either.Success -> {
          success(selfEntityEither.data!!, shareRemoteMessage)
        }
        is Either.Error -> {

        }
      }
    }
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    verifyRemoteMessage(remoteMessage, ::onHandleMessage)
    super.onMessageReceived(remoteMessage)
  }

  /**
   * Called on the main thread, and only for messages where the own user was found.
   */
  abstract fun onHandleMessage(self: SelfEntity, shareRemoteMessage: ShareRemoteMessage)

  override fun onNewToken(p0: String) {
    // The token argument is not used here; registration is redone through AuthViewModel.
    GlobalScope.launch(Dispatchers.Main) {
      authViewModel.registerPushNotifications()
    }
    super.onNewToken(p0)
  }
}
