/*
 * Creates injectable instances, using the replacement class from the registered InjectorConfig if
 * there is one, and otherwise the requested type.
 */
package com.volcengine.effectone.injector

import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.InnerEffectOneConfigList

object InjectorProvider {

    const val TAG : String = "InjectorProvider"

    inline fun <reified T : IInjector> newInstance(vararg initargs: Any?): T {
        var processor : InjectorConfig? =
            InnerEffectOneConfigList.configMap[InjectorConfig::class.java] as? InjectorConfig
        var clazz: Class<out IInjector?> = T::class.java
        processor?.getInjector<T>().let { c ->
            c?.run {
                clazz = this
                LogKit.d(TAG, "${T::class.java.toString()} is replaced by $clazz")
            }
        }
        try{
            // Uses the first declared constructor with the given arguments; any failure, such as a
            // wrong argument count, is rethrown as IllegalArgumentException.
            return  clazz.declaredConstructors[0].newInstance(*initargs) as T
        }catch (t: Throwable){
            throw IllegalArgumentException("$TAG: new instance of $clazz fail", t);
        }
    }
}
