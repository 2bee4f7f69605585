/*
 * Config entry mapping a requested injectable type to a replacement class, read by
 * InjectorProvider when it creates instances.
 */
package com.volcengine.effectone.injector

import com.volcengine.effectone.data.IEffectOneConfig

open class InjectorConfig : IEffectOneConfig {

    val hookMap:MutableMap<Class<out IInjector>, Class<out IInjector>> = mutableMapOf()

    inline fun <reified T:IInjector> getInjector(): Class<out IInjector>?{
        return hookMap[T::class.java]
    }

    inline fun <reified T:IInjector> hook(clazz : Class<out T>){
        hookMap[T::class.java] = clazz
    }

}
