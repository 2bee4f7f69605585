package com.bytedance.jedi.model.util

/**
 * Values by string key.
 */
interface IStore<T> {
    fun put(key: String, value: T)

    fun get(key: String): T?
}
