/*
 * Gives TextView, ImageView and View short helpers for enabled look and visibility. The TextView
 * and ImageView versions change only text color or image alpha and leave isEnabled as it is.
 */
@file:JvmName("ViewExtKtKt")

package com.talnenor.ui.utils

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

fun TextView.enable() {
  setTextColor(Color.WHITE)
}

fun TextView.disable() {
  setTextColor(Color.GRAY)
}

fun ImageView.enable() {
  imageAlpha = 255
}

fun ImageView.disable() {
  imageAlpha = 100
}

fun View.show() {
  visibility = View.VISIBLE
}

fun View.hide() {
  visibility = View.INVISIBLE
}

fun View.gone() {
  visibility = View.GONE
}

fun View.disable() {
  isEnabled = false
}

fun View.enable() {
  isEnabled = true
}

var View.visible: Boolean
  get() = visibility == View.VISIBLE
  set(value) {
    // Setting false uses GONE, unlike hide, which uses INVISIBLE; the getter counts INVISIBLE as
    // not visible.
    visibility = if (value) View.VISIBLE else View.GONE
  }
