/*
 * Carries one main stream's id, the optional participant it is by, its state, an optional url and
 * annotation urls; State pairs each entry with a string value.
 */
package de.gartania.share.base.stop

data class WSMainStreamConfig(val streamId: String, val byParticipantId: String?, val state: State, val url: String? = null, val annotationUrls: ArrayList<String>?) {
    enum class State(val value: String) {
        LIVE("live"),
        HD_FREEZE("hdfreeze");
        companion object {
            /**
             * Matching is case-sensitive: "hdfreeze" gives HD_FREEZE, and any string that matches
             * no value gives null.
             */
            fun get(s: String): State? {
                return values().firstOrNull { it.value == s }
            }
        }
    }
}
