/*
 * Compiles GLES 2.0 shader stages, links them into a program and looks up uniform and attribute
 * locations. linkProgram calls compileShader for each stage, attaches both, links, then detaches
 * and deletes the stages so only the program handle is returned. Every failure throws
 * IllegalStateException through error(), carrying the driver's info log where there is one. GL
 * objects already created on the failing path are deleted before the throw. As with any GLES call,
 * these must run on a thread with a current GL context.
 */
package com.pridalia.stabilizer.gl

import android.opengl.GLES20

/**
 * GLES 2.0 shader stage builder.
 */
object ShaderUtil {

    /**
     * Returns a nonzero shader handle; on a failed compile it deletes the shader and throws with
     * both the info log and the full source text.
     */
    fun compileShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        if (shader == 0) {
            error("glCreateShader failed")
        }
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            val log = GLES20.glGetShaderInfoLog(shader)
            GLES20.glDeleteShader(shader)
            error("Shader compile failed: $log\n--- source ---\n$source")
        }
        return shader
    }

    fun linkProgram(vertexSource: String, fragmentSource: String): Int {
        val vs = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        // If the fragment stage fails, the already compiled vertex shader is deleted before
        // rethrowing, so no stage is left behind.
        val fs = try {
            compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        } catch (e: Throwable) {
            GLES20.glDeleteShader(vs)
            throw e
        }
        val program = GLES20.glCreateProgram()
        if (program == 0) {
            GLES20.glDeleteShader(vs)
            GLES20.glDeleteShader(fs)
            error("glCreateProgram failed")
        }
        GLES20.glAttachShader(program, vs)
        GLES20.glAttachShader(program, fs)
        GLES20.glLinkProgram(program)
        val status = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        // On link failure the program and both shaders are deleted before the throw.
        if (status[0] == 0) {
            val log = GLES20.glGetProgramInfoLog(program)
            GLES20.glDeleteProgram(program)
            GLES20.glDeleteShader(vs)
            GLES20.glDeleteShader(fs)
            error("Program link failed: $log")
        }
        // Shaders can be deleted after a successful link to free driver memory.
        GLES20.glDetachShader(program, vs)
        GLES20.glDetachShader(program, fs)
        GLES20.glDeleteShader(vs)
        GLES20.glDeleteShader(fs)
        return program
    }

    fun uniformLocation(program: Int, name: String): Int {
        // GL returns -1 for a name that is not an active uniform, including one the GLSL compiler
        // dropped as unused; this throws instead of handing back -1.
        val loc = GLES20.glGetUniformLocation(program, name)
        if (loc < 0) error("uniform '$name' not found")
        return loc
    }

    fun attribLocation(program: Int, name: String): Int {
        // Same rule as uniformLocation: -1 from GL becomes an exception.
        val loc = GLES20.glGetAttribLocation(program, name)
        if (loc < 0) error("attribute '$name' not found")
        return loc
    }
}
