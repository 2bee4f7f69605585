package com.talnenor.solution.player

/**
 * Top-level log tag, private to this file.
 */
private val TAG = "TalneNorPlayer"
