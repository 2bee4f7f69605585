/*
 * A wrapper that lets absent values pass through RxJava. The shared None sentinel stands for
 * absence, and some() returns null for it.
 */
package com.bytedance.jedi.model.datasource

class Optional<T>(private val element: Any) {
  fun some(): T? = if (this == None) null else element as T

  companion object {
    val None: Optional<*> = Optional<Any>(Any())
  }
}

fun <T> T?.optional(): Optional<T> = if (this == null) Optional.None as Optional<T> else Optional<T>(this)
