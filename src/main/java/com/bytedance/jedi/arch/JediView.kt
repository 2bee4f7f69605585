/*
 * Declares a view contract that inherits IdentitySubscriber and must supply a Lifecycle.
 */
package com.bytedance.jedi.arch

import androidx.lifecycle.Lifecycle

interface JediView : IdentitySubscriber {

    /**
     * Redeclared as a non-null androidx Lifecycle that every implementer must provide.
     */
    override val lifecycle: Lifecycle
}
