/*
 * Two stock shaders sharing one vertex stage, which places each vertex by uMVP and passes its
 * texture coordinate on.
 */
package de.gartania.share.base.annotation.core.shader

object Shaders {
    private const val VERTEX = """
        uniform mat4 uMVP;
        attribute vec4 aPosition;
        attribute vec2 aTexCoord;
        varying vec2 vTexCoord;
        void main() {
            gl_Position = uMVP * aPosition;
            vTexCoord = aTexCoord;
        }"""

    /**
     * Fills the quad with uColor, which Rectangle sets to opaque white.
     */
    val DEFAULT_COLOR_SHADER = Shader(
        VERTEX,
        """
        precision mediump float;
        uniform vec4 uColor;
        void main() { gl_FragColor = uColor; }""",
        false
    )

    /**
     * textured is true, so Rectangle binds the model's texture to unit 0 for uTexture.
     */
    val DEFAULT_TEXTURE_SHADER = Shader(
        VERTEX,
        """
        precision mediump float;
        uniform sampler2D uTexture;
        varying vec2 vTexCoord;
        void main() { gl_FragColor = texture2D(uTexture, vTexCoord); }""",
        true
    )
}
