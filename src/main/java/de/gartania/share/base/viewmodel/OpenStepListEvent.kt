package de.gartania.share.base.viewmodel

/**
 * Request to open or close the workflow step list; READY once handled.
 */
enum class OpenStepListEvent {
    READY,
    OPEN,
    CLOSE
}
