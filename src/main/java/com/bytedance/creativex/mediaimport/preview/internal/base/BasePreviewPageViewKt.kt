/*
 * Shared easing points read when building the preview animation configuration.
 */
@file:JvmName("BasePreviewPageViewKt")

package com.bytedance.creativex.mediaimport.preview.internal.base

import android.graphics.PointF

var previewBezierParam = Pair<PointF, PointF>(PointF(0.445f, 0.05f), PointF(0.55f, 0.95f))
