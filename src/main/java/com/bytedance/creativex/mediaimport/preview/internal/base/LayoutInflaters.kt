package com.bytedance.creativex.mediaimport.preview.internal.base

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * The inflater of the group's context, for inflating views that go into the group.
 */
fun ViewGroup.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)
