/*
 * Lists the two Android device kinds: smartphone and smart glasses.
 */
package de.gartania.share.base.viewmodel

/**
 * The kind of device the app runs on; picks the app entry of the backend's version check.
 */
enum class DeviceType {
    ANDROID_SMARTPHONE,
    ANDROID_SMARTGLASS
}
