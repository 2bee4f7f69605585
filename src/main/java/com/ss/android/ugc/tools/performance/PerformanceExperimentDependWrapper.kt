/*
 * Holds the module's experiment switches. Until inject is called, every read gets the interface
 * defaults.
 */
package com.ss.android.ugc.tools.performance

object PerformanceExperimentDependWrapper {

    internal var depend: IPerformanceExperimentDepend = object : IPerformanceExperimentDepend {}

    fun inject(depend: IPerformanceExperimentDepend) {
        this.depend = depend
    }
}
