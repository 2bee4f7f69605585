package com.bytedance.creativex.mediaimport.repository.api

/**
 * Identifies a folder: the name shown and the id that tells folders apart.
 */
data class FolderKey(val name: String, val id: String)
