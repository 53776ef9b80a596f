/*
 * A single right menu state, with no content.
 */
package de.gartania.share.base.viewmodel

/**
 * The content of the right side menu.
 */
enum class MenuTypeRight {
    None
}
