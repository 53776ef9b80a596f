/*
 * Builds a readable device name from the Build manufacturer and model through a companion object;
 * the init block throws, so the class is never instantiated.
 */
package de.gartania.share.base.utility

import android.os.Build

class DeviceUtil private constructor() {
    init {
        throw UnsupportedOperationException("Instantiating Final Class")
    }

    companion object {

        val deviceName: String
            get() {
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                // If the model already contains the manufacturer (case-sensitive), the model is
                // used alone; otherwise manufacturer "acme" and model "X1" give "Acme X1".
                return if (model.contains(manufacturer)) capitalize(model) else capitalize(manufacturer) + " " + model
            }

        val manufacturer: String
            get() {
                return Build.MANUFACTURER
            }

        /**
         * Null or empty input gives an empty string; only the first character is upper-cased and
         * the rest is kept as it is.
         */
        private fun capitalize(s: String?): String {
            if (s == null || s.isEmpty()) {
                return ""
            }
            val first = s[0]
            return if (Character.isUpperCase(first)) {
                s
            } else {
                first.uppercaseChar().toString() + s.substring(1)
            }
        }
    }
}
