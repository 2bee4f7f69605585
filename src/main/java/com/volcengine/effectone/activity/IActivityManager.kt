package com.volcengine.effectone.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity as CompatActivity

interface IActivityManager {

    /**
     * 注册 activity
     * @param activity CompatActivity
     */
    fun registerActivity(
        activity: CompatActivity,
    )

    /**
     * 释放 activity
     * @param activity CompatActivity
     */
    fun releaseActivity(
        activity: CompatActivity,
    )

    /**
     * 关闭所有 activity
     */
    fun finishActivities(
        filter: ((activity: CompatActivity) -> Boolean)? = null,
        resultCode: Int? = null,
        result: Intent? = null,
    )


    /**
     * Looks up the registered instance of exactly this class, or null if none is registered.
     */
    fun <T : CompatActivity> getActivity(
        clazz: Class<T>,
    ): T?

}
