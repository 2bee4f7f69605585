package com.volcengine.effectone.singleton

import android.annotation.SuppressLint
import android.app.Application

/**
 * AppSingleton is used as a singleton instance for application.
 */
@SuppressLint("StaticFieldLeak")
object AppSingleton {
    @Volatile
    @get:JvmName("application")
    lateinit var instance: Application

    /** The same application as instance, for the callers that ask for it by this name. */
    fun getInstance(): Application = instance

    /**
     * Call before reading instance; reading it first throws UninitializedPropertyAccessException.
     */
    fun bindInstance(app: Application) {
        instance = app
    }
}
