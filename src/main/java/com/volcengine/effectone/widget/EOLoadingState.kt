package com.volcengine.effectone.widget

/** What a loading view shows: the spinner, or the network error with its retry text. */
enum class EOLoadingState { LOADING, NETWORK_ERROR }
