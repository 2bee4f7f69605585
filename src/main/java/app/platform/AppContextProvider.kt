/*
 * Returns the application Context by handing back the instance held in AppSingleton.
 */
package app.platform

import android.content.Context
import com.volcengine.effectone.singleton.AppSingleton

/**
 * 应用上下文提供者
 */
object AppContextProvider {
    
    /**
     * 获取应用上下文
     */
    fun getAppContext(): Context {
        return AppSingleton.instance
    }
}
