package com.volcengine.effectone.data

/**
 * 配置接口
 */
interface IEffectOneConfig
