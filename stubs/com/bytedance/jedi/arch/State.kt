// Stand-in for the Jedi view-model framework's state type (a ByteDance library, not served): a view model's immutable state.
package com.bytedance.jedi.arch

interface State
