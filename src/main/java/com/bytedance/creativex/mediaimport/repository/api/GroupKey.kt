package com.bytedance.creativex.mediaimport.repository.api

/**
 * Identifies a group inside a category: the name shown and the id that orders and tells groups apart.
 */
data class GroupKey(val name: String, val id: String)
