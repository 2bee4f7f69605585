/*
 * Supplies a panel's raw config JSON text, or null when none exists.
 */
package com.volcengine.effectone.resource.impl

interface LocalConfigsLoader {
    fun loadConfigs(panelKey: String, type: String): String?
}
