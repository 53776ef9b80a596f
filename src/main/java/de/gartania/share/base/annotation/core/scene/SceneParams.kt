/*
 * Holds the one Camera whose projection Scene passes to every model.
 */
package de.gartania.share.base.annotation.core.scene

class SceneParams {
    val camera = Camera()
}
