/*
 * Changes orientation handling on Android 8.0 (API 26) for activities whose theme is translucent
 * or floating. Before super.onCreate, it uses reflection to reset the screen orientation held in
 * Activity.mActivityInfo to unspecified. On that version it also ignores every
 * setRequestedOrientation call for such themes. On other versions, both paths behave as in
 * AppCompatActivity.
 */
package com.talnenor.ui.cut

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {
  // 通过反射把 mActivityInfo 的屏幕方向重置为未指定
  private fun fixOrientation(activity: Activity) {
    val field = Activity::class.java.getDeclaredField("mActivityInfo")
    field.isAccessible = true
    val o = field.get(activity) as ActivityInfo
    o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    field.isAccessible = false
  }

  // 通过反射调用隐藏的 ActivityInfo.isTranslucentOrFloating
  private fun isTranslucentOrFloating(activity: Activity): Boolean {
    // Reads the hidden Window styleable array and passes the resulting styled attributes to the
    // hidden static check. The TypedArray is recycled in finally even if the call throws.
    val styleableRes = Class.forName("com.android.internal.R\$styleable").getField("Window").get(null) as IntArray
    val ta = activity.obtainStyledAttributes(styleableRes)
    val m = ActivityInfo::class.java.getMethod(
        "isTranslucentOrFloating",
        *arrayOf<Class<*>>(TypedArray::class.java)
    )
    m.isAccessible = true
    val isTranslucentOrFloating = try {
      m.invoke(null, ta) as Boolean
    } finally {
      ta.recycle()
    }
    m.isAccessible = false
    return isTranslucentOrFloating
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating(this)) {
      fixOrientation(this)
    }
    super.onCreate(savedInstanceState)
  }

  override fun setRequestedOrientation(requestedOrientation: Int) {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating(this)) {
    } else {
      super.setRequestedOrientation(requestedOrientation)
    }
  }
}
