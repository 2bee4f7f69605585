/*
 * Shares one tag constant at package level, exposed to Java through LogUtilKt.
 */
@file:JvmName("LogUtilKt")

package com.ss.android.ugc.cut_log

const val TAG = "LogUtil"
