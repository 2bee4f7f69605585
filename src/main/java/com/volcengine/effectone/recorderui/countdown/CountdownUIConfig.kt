/*
 * Configuration entry for the countdown panel with name and id "COUNTDOWN", whose resource loader
 * starts null and can be set later.
 */
package com.volcengine.effectone.recorderui.countdown

import com.volcengine.effectone.api.AsyncResourceConfig
import com.volcengine.effectone.api.ResourceLoader
import com.volcengine.effectone.data.IUIConfig

class CountdownUIConfig : AsyncResourceConfig(), IUIConfig {

    override val name: String = "COUNTDOWN"

    override val id: String = "COUNTDOWN"

    override var resourceLoader: ResourceLoader? = null
}
