/*
 * Holds a snackbar's message, optional action label, duration and click handler.
 */
package de.gartania.share.base.utility

data class SnackButtonBarData(
    val message: String,
    val actionButtonName: String? = null,
    val duration: Int? = null,
    val onClick: () -> Unit = {},
)
