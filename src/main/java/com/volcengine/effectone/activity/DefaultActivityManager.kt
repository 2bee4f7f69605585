/*
 * Tracks open activities by class so they can be looked up or finished together. Only one activity
 * per class is held: registering a second activity of the same class replaces the first.
 */
package com.volcengine.effectone.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import java.util.WeakHashMap

class DefaultActivityManager : IActivityManager {

    /**
     * WeakHashMap weakly holds the Class keys, not the activities; each activity is held strongly
     * until releaseActivity removes it.
     */
    private val activityMap by lazy {
        WeakHashMap<Class<out AppCompatActivity>, AppCompatActivity>()
    }

    override fun registerActivity(activity: AppCompatActivity) {

        activityMap[activity::class.java] = activity
    }

    override fun releaseActivity(activity: AppCompatActivity) {

        // Removal is by class, so releasing an older instance also drops a newer registered
        // activity of the same class.
        activityMap.remove(activity::class.java)
    }

    override fun finishActivities(
        filter: ((activity: AppCompatActivity) -> Boolean)?,
        resultCode: Int?,
        result: Intent?,
    ) {

        // filter copies the live activities into a new list, so the map itself is not iterated
        // while activities finish.
        activityMap
            .values
            .filter {
                // 过滤掉已经 destroy 的 activity
                !it.isFinishing && !it.isDestroyed
            }
            .forEach { activity ->

                if (filter?.invoke(activity) != false) {

                    // Without a resultCode, result is ignored and the activity keeps whatever
                    // result it already had.
                    if (resultCode != null) {

                        if (result != null) {

                            activity.setResult(
                                resultCode,
                                result,
                            )
                        } else {

                            activity.setResult(resultCode)
                        }
                    }
                    activity.finish()
                }
            }
    }

    override fun <T : AppCompatActivity> getActivity(
        clazz: Class<T>,
    ): T? = activityMap[clazz] as? T
}
