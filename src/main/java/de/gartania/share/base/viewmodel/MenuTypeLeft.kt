/*
 * Two left menu states: empty, or the in-call menu.
 */
package de.gartania.share.base.viewmodel

/**
 * The content of the left side menu.
 */
enum class MenuTypeLeft {
    None,
    Call
}
