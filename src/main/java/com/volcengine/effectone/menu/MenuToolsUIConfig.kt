/*
 * Configuration for the menu tools: the fold switch, the menu names and unfoldCount.
 */
package com.volcengine.effectone.menu

import com.volcengine.effectone.data.IEffectOneConfig

interface MenuToolsUIConfig : IEffectOneConfig {
    var foldEnabled: Boolean
    var menuList: List<String>
    var unfoldCount:Int
}
