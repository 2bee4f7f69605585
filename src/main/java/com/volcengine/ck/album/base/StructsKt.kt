/*
 * Defines the key under which an album configuration is stored.
 */
@file:JvmName("StructsKt")

package com.volcengine.ck.album.base

const val ALBUM_CONFIG_KEY = "album_config_key"
