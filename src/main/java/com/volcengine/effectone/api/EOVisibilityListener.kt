/*
 * Callback pair for reacting when a dialog is shown and dismissed.
 */
package com.volcengine.effectone.api

interface EOVisibilityListener {

    fun onDialogShow()

    fun onDialogDismiss()
}
