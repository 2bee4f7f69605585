package com.volcengine.ck.moment.base

/**
 * Tags with a meaning of their own: a required tag named NO_FILTER's tagName lets any recognized category in.
 */
enum class CKMomentTag(val tagName: String) {
    NO_FILTER("no_filter")
}
