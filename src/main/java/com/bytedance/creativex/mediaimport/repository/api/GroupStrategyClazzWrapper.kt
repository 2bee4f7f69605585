package com.bytedance.creativex.mediaimport.repository.api

/**
 * The group strategy a category shows now, and every strategy its groups have been built for.
 */
class GroupStrategyClazzWrapper(
    var currentClazz: Class<out IGroupStrategy>,
    val clazzList: MutableList<Class<out IGroupStrategy>>
)
