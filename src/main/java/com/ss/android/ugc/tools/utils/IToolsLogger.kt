package com.ss.android.ugc.tools.utils

/**
 * The logger the host hands to the tools.
 */
interface IToolsLogger
