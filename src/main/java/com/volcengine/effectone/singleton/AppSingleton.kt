package com.volcengine.effectone.singleton

import android.annotation.SuppressLint
import android.app.Application

/**
 * AppSingleton is used as a singleton instance for application.
 */
@SuppressLint("StaticFieldLeak")
object AppSingleton {
    @Volatile
    lateinit var instance: Application

    /**
     * Call before reading instance; reading it first throws UninitializedPropertyAccessException.
     */
    fun bindInstance(app: Application) {
        instance = app
    }
}
