/*
 * Callback contract with two no-argument methods, showView and hideView, that implementers supply.
 */
package com.volcengine.effectone.widget

interface MenuShowMoreStatusListener {
    fun showView()
    fun hideView()
}
