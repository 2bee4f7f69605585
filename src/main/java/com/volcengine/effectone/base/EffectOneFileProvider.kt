/*
 * Empty FileProvider subclass; all of its behaviour comes from the androidx FileProvider it
 * extends.
 */
package com.volcengine.effectone.base

import androidx.core.content.FileProvider

class EffectOneFileProvider : FileProvider()
