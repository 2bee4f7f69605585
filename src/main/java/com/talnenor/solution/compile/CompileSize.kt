package com.talnenor.solution.compile

/**
 * Width and height pair returned by getExportVideoSize; 0 by 0 marks zero-sized input.
 */
data class CompileSize(val width: Int, val height: Int)
