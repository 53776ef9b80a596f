/*
 * Two push services, named in lower case as written.
 */
package de.gartania.share.base.data.room.entity

/**
 * Push service a device registers with.
 */
enum class Provider {
    fcm, baidu
}
