package de.gartania.share.base.annotation.core.shader

/** A GLSL program's sources; [textured] tells whether it samples a texture or draws a flat colour. */
class Shader(val vertexSource: String, val fragmentSource: String, val textured: Boolean)
