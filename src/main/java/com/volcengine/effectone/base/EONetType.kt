/*
 * Network connection states: none, mobile data, or Wi-Fi.
 */
package com.volcengine.effectone.base

enum class EONetType { TYPE_NONE, TYPE_MOBILE, TYPE_WIFI }
