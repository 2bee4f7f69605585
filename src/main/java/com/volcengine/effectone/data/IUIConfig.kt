package com.volcengine.effectone.data

/**
 * UI 配置
 */
interface IUIConfig : IEffectOneConfig, IResourceTab {
}
