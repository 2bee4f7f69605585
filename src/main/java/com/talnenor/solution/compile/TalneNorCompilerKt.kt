package com.talnenor.solution.compile

/**
 * File-private log tag with the same value TalneNorCompiler logs under.
 */
private const val TAG = "TalneNorCompiler"
