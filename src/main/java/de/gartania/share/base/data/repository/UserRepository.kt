/*
 * Serves paged lookups of users, call participants and teams, plus single-user and QR-token
 * lookups, by forwarding each request to a Koin-injected UserService and returning its result
 * unchanged. Several list methods take a retry flag. When it is clear, the first exception is
 * rethrown. When it is set, a failed service call is caught and another service call is made in
 * its place. Apart from the lazily resolved service reference, nothing is kept between calls, so
 * the methods can be called in any order.
 */
package de.gartania.share.base.data.repository

import de.gartania.share.base.data.model.Page
import de.gartania.share.base.data.room.entity.QRTokenEntity
import de.gartania.share.base.data.room.entity.TeamsEntity
import de.gartania.share.base.data.room.entity.UserEntity
import de.gartania.share.base.data.service.UserService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserRepository : KoinComponent {

    /**
     * Koin resolves this lazily on first access, so a UserService definition must be registered
     * before any method here runs.
     */
    val userService by inject<UserService>()

    suspend fun getPossibleCallParticipants(callId: Int, page: Int, pageSize: Int): Page<UserEntity>  {
        return userService.getPossibleCallParticipants(callId, page, pageSize)
    }

    /**
     * query is nullable and is handed to the service as is; this class does no filtering of its
     * own.
     */
    suspend fun getPossibleCallParticipantsFiltered(callId: Int,query: String?, page: Int, pageSize: Int): Page<UserEntity>  {
        return userService.getFilteredPossibleCallParticipants(callId, query, page, pageSize)
    }

    // On failure, retries once with the same arguments if retry is set
    suspend fun getUsers(page: Int, pageSize: Int, retry: Boolean): Page<UserEntity> {
        try {
            return userService.getUsers(page, pageSize)
        } catch (e: Exception) {
            if(!retry) throw e
        }
        // Reached only after a caught failure with retry set; a single further attempt follows
        // immediately, and its failure is thrown to the caller.
        return getUsers(page, pageSize, false)
    }

    suspend fun getExternalUsers(page: Int, pageSize: Int, retry: Boolean): Page<UserEntity> {
        try {
            return userService.getExternalUsers(page, pageSize)
        } catch (e: Exception) {
            // With retry clear, the exception propagates unchanged; otherwise execution continues
            // past the catch to the call below.
            if(!retry) throw e
        }
        return getUsers(page, pageSize, retry)
    }

    suspend fun getInternalUsers(page: Int, pageSize: Int, retry: Boolean): Page<UserEntity> {
        try {
            return userService.getInternalUsers(page, pageSize)
        } catch (e: Exception) {
            if(!retry) throw e
        }
        return getUsers(page, pageSize, retry)
    }

    suspend fun getFilteredUsers(page: Int, pageSize: Int, retry: Boolean, searchQuery: String?): Page<UserEntity> {
        try {
            return userService.getFilteredUsers(searchQuery, page, pageSize)
        } catch (e: Exception) {
            if(!retry) throw e
        }
        return getUsers(page, pageSize, retry)
    }

    suspend fun getFilteredInternalUsers(page: Int, pageSize: Int, retry: Boolean, searchQuery: String?): Page<UserEntity> {
        return try {
            userService.getFilteredInternalUsers(searchQuery, page, pageSize)
        } catch (e: Exception) {
            if(!retry) throw e
            // Repeats the same filtered call once with retry cleared, so a second failure is
            // thrown instead of recursing again.
            getFilteredInternalUsers(page, pageSize, false, searchQuery)
        }
    }

    suspend fun getFilteredExternalUsers(page: Int, pageSize: Int, retry: Boolean, searchQuery: String?): Page<UserEntity> {
        return try {
            userService.getFilteredExternalUsers(searchQuery, page, pageSize)
        } catch (e: Exception) {
            if(!retry) throw e
            getFilteredUsers(page, pageSize, retry, searchQuery)
        }
    }

    /**
     * The two overloads take a String or an Int id, and each forwards it unchanged to the matching
     * UserService call.
     */
    suspend fun getUser(userId: String): UserEntity {
        return userService.getUser(userId)
    }

    suspend fun getUser(userId: Int): UserEntity {
        return userService.getUser(userId)
    }

    suspend fun getQRToken(): QRTokenEntity {
        return userService.getQRToken()
    }

    suspend fun getFilteredParticipant(query: String?, excludeContentTypeObjectId: Int, page: Int, pageSize: Int): Page<UserEntity> {
        // Zero selects the call without an exclusion id: 0 calls getAllFilteredParticipants(query,
        // page, pageSize), while 7 passes 7 to getFilteredParticipants.
        return if (excludeContentTypeObjectId != 0) {
            userService.getFilteredParticipants(query, excludeContentTypeObjectId, page, pageSize)
        } else {
            userService.getAllFilteredParticipants(query, page, pageSize)
        }
    }

    suspend fun getFilteredTeams(query: String?, page: Int, pageSize: Int): Page<TeamsEntity> {
        return userService.getAllFilteredTeams(query, page, pageSize)
    }

}
