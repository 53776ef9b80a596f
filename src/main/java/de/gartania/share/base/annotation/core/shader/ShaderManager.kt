/*
 * Links Shader sources into GL programs; add needs the GL thread with a current context, and until
 * a shader is added program() returns null, so Rectangle skips the models that use it.
 */
package de.gartania.share.base.annotation.core.shader

import android.opengl.GLES20

/** Compiles the shaders a scene uses (on the GL thread) and hands out their program ids. */
class ShaderManager {
    /**
     * Shader defines no equals, so entries are keyed by object identity.
     */
    private val programs = HashMap<Shader, Int>()

    fun add(shader: Shader) {
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, shader.vertexSource))
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, shader.fragmentSource))
        GLES20.glLinkProgram(program)
        programs[shader] = program
    }

    fun program(shader: Shader): Int? = programs[shader]

    private fun compile(type: Int, source: String): Int {
        val id = GLES20.glCreateShader(type)
        GLES20.glShaderSource(id, source)
        GLES20.glCompileShader(id)
        return id
    }
}
