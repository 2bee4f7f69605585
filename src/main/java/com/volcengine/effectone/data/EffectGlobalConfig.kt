package com.volcengine.effectone.data

/**
 * 全局配置
 */
class EffectGlobalConfig internal constructor() : IEffectOneConfig
