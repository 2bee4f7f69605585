/*
 * Looks up each named attribute and uniform of a program once through ShaderUtil, and keeps the
 * results in maps keyed by name.
 */
package com.pridalia.stabilizer.gl

/** Aggregated attribute / uniform locations for a shader program. */
class ProgramLocations(
    val program: Int,
    private val attribMap: Map<String, Int>,
    private val uniformMap: Map<String, Int>
) {
    /**
     * getValue throws NoSuchElementException for any name not passed to build; duplicate names
     * keep a single entry.
     */
    fun attrib(name: String): Int = attribMap.getValue(name)
    fun uniform(name: String): Int = uniformMap.getValue(name)

    companion object {
        fun build(program: Int, attribNames: List<String>, uniformNames: List<String>): ProgramLocations {
            val attribs = attribNames.associateWith { ShaderUtil.attribLocation(program, it) }
            val uniforms = uniformNames.associateWith { ShaderUtil.uniformLocation(program, it) }
            return ProgramLocations(program, attribs, uniforms)
        }
    }
}
