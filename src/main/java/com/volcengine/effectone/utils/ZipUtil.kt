package com.volcengine.effectone.utils

/**
 * The zip helper EOUtils hands out; no caller unpacks through it yet.
 */
object ZipUtil
