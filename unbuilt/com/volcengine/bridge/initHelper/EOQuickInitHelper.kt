package com.volcengine.bridge.initHelper

import android.graphics.Bitmap
import android.widget.ImageView

import com.volcengine.effectone.image.ImageOption

import d8.b_2

import f8.n_2

import m8.i_2
import m8.q
import m8.v_2

import v8.a_2
import v8.h_2

import z8.f_2

/**
 * Each stage applies its option only when the matching field is set. An unset field leaves the
 * options as they were.
 */
fun ImageOption.toGlideRequestOption(): h_2 {
    val options = (h_2()
            .let {
                if (skipDiskCached) {
                    it.d(n_2.b) as h_2
                } else it
            }.n(false) as h_2)
            .let {
                // Both dimensions must be non-zero. If either is 0, no size is applied at all.
                if (width != 0 && height != 0) {
                    it.g(width, height) as h_2
                } else it
            }.let {
                if (placeHolder != 0) {
                    it.h(placeHolder) as h_2
                } else it
            }.let {
                // Scale types other than these three add nothing.
                when (scaleType) {
                    ImageView.ScaleType.CENTER_CROP -> it.q(m8.n_2.d, m8.h_2())
                    ImageView.ScaleType.CENTER_INSIDE -> it.j(m8.n_2.c, i_2(), true)
                    ImageView.ScaleType.FIT_CENTER -> it.j(m8.n_2.b, v_2(), true)
                    else -> {
                        it
                    }
                }
            } as h_2
    // Only ARGB_8888 and RGB_565 set a decode preference, written under two option keys. Any other
    // config leaves it unset.
    return when (format) {
        Bitmap.Config.ARGB_8888 -> {
            val decodeFormat: b_2 = b_2.PREFER_ARGB_8888
            f_2.b(decodeFormat)
            val l: a_2 = options.l(q.f, decodeFormat)
            l.l(q8.h_2.a, decodeFormat) as h_2
        }

        Bitmap.Config.RGB_565 -> {
            val decodeFormat: b_2 = b_2.PREFER_RGB_565
            f_2.b(decodeFormat)
            val l: a_2 = options.l(q.f, decodeFormat)
            l.l(q8.h_2.a, decodeFormat) as h_2
        }

        else -> {
            options
        }
    }
}
