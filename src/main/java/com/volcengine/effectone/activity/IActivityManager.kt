/*
 * Contract for registering, releasing, looking up and bulk-finishing activities;
 * EffectOneSdk.activityManager holds the instance in use, by default DefaultActivityManager.
 */
package com.volcengine.effectone.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

interface IActivityManager {

    /**
     * 注册 activity
     * @param activity AppCompatActivity
     */
    fun registerActivity(
        activity: AppCompatActivity,
    )

    /**
     * 释放 activity
     * @param activity AppCompatActivity
     */
    fun releaseActivity(
        activity: AppCompatActivity,
    )

    /**
     * 关闭所有 activity
     */
    fun finishActivities(
        filter: ((activity: AppCompatActivity) -> Boolean)? = null,
        resultCode: Int? = null,
        result: Intent? = null,
    )


    /**
     * Returns the activity registered under exactly this class, or null if none is.
     */
    fun <T : AppCompatActivity> getActivity(
        clazz: Class<T>,
    ): T?

}
