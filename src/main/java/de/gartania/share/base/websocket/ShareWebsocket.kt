/*
 * Turns the websocket service's message channel into filtered flows: each listen function calls
 * observeWebsocketMessages, wraps the result with receiveAsFlow and keeps only matching messages.
 * The online-state flow also writes status changes to the local user table while filtering. With
 * receiveAsFlow, channel elements are split across collectors rather than copied, so two
 * collectors on one channel each see only part of it.
 */
package de.gartania.share.base.websocket

import de.gartania.share.base.data.room.ShareDatabase
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.viewmodel.WebSocketViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * This class is for receiving updates from the websocket. Add all your filtering here.
 */
class ShareWebsocket(var service: WebSocketViewModel.ShareWebsocketService): KoinComponent {
    /**
     * Resolved by Koin on first access, and only listenForUserOnlineState reads it.
     */
    val shareDataBase: ShareDatabase by inject()

    /**
     * Matched by string equality against message types; changing either value at runtime changes
     * what the online-state flow passes and writes.
     */
    var USER_ONLINE_MESSAGE = "userOnline"
    var USER_OFFLINE_MESSAGE = "userOffline"

    /**
     * Matches the same messages as listenForType, since equals and == compare strings by value; a
     * null type never matches.
     */
    fun listenFor(type: String): Flow<WebSocketMessage> =
        service.observeWebsocketMessages().receiveAsFlow().filter {
            it.type != null && it.type.equals(type)
        }

    fun listenForId(id: Long): Flow<WebSocketMessage> =
        service.observeWebsocketMessages().receiveAsFlow().filter {
            it.id != null && it.id == id
        }

    fun listenForType(type: String): Flow<WebSocketMessage> =
        service.observeWebsocketMessages().receiveAsFlow().filter {
            it.type != null && it.type == type
        }

    fun listenForTypes(types: List<String>): Flow<WebSocketMessage> =
        service.observeWebsocketMessages().receiveAsFlow().filter {
            it.type != null && types.contains(it.type)
        }

    /**
     * Logs each message type and lets every message through.
     */
    fun listenForAllStates(): Flow<WebSocketMessage> =
        service.observeWebsocketMessages().receiveAsFlow().filter {
            Timber.d(it.type)
            true
        }

    fun listenForUserOnlineState(): Flow<WebSocketMessage> =
        service.observeWebsocketMessages().receiveAsFlow().filter { webSocketMessage ->
            if (webSocketMessage.type == USER_ONLINE_MESSAGE || webSocketMessage.type.equals(USER_OFFLINE_MESSAGE)
            ) {
                // A message with no user id, or for a user not stored, still passes but changes
                // nothing.
                webSocketMessage.userId()?.let {
                    shareDataBase.userDao().getById(it.toInt())
                }?.let { userEntity ->
                    //Online State got turned on
                    if (webSocketMessage.type == USER_ONLINE_MESSAGE && userEntity.status == UserEntity.OnlineState.USEROFFLINE) {
                        // Writes only on a real transition: userOnline for a USEROFFLINE user
                        // updates it, while a repeated userOnline for an online user skips the
                        // update.
                        userEntity.status = UserEntity.OnlineState.USERONLINE
                        shareDataBase.userDao().update(userEntity)
                    } else if (webSocketMessage.type == USER_OFFLINE_MESSAGE && userEntity.status == UserEntity.OnlineState.USERONLINE) {
                        userEntity.status = UserEntity.OnlineState.USEROFFLINE
                        shareDataBase.userDao().update(userEntity)
                    }
                }
                true
            } else {
                false
            }
        }


    fun listenForFiltered(filter: (WebSocketMessage) -> Boolean): Flow<WebSocketMessage> =
        service.observeWebsocketMessages().receiveAsFlow().filter {
            filter(it)
        }
}
