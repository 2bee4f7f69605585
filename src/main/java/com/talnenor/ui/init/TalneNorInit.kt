/*
 * Runs one-time startup for the algorithm solution. It installs the solution's logger, initializes
 * VEInit, and then looks for a license path. When one is found, it initializes TalneNorSolution
 * with an authority config built from that path and the online-license flag. An atomic flag is
 * claimed before any step runs, so the sequence runs at most once per process, even when a step
 * fails or the license path is missing.
 */
package com.talnenor.ui.init

import android.os.Environment
import android.util.Log
import android.widget.Toast
import com.talnenor.solution.AuthorityConfig
import com.talnenor.solution.TalneNorSolution
import com.talnenor.ui.R
import com.ss.android.ugc.cut_log.LogConfig
import com.ss.android.ugc.cut_log.LogIF
import com.ss.android.ugc.cut_log.LogWrapper
import com.volcengine.auth.api.EOAuthorizationInternal
import com.volcengine.auth.ve.VEInit
import com.volcengine.effectone.singleton.AppSingleton
import java.util.concurrent.atomic.AtomicBoolean

object TalneNorInit {

    const val TAG = "ITalneNorInit"

    private var isInitialized = AtomicBoolean(false)

    fun init() {
        // This fast path skips the compare-and-set once startup has already been claimed.
        if (isInitialized.get()) {
            return
        }
        // Only the caller that flips the flag from false to true runs the steps below. A
        // concurrent caller that loses the race returns at once, without waiting for startup to
        // finish.
        if (isInitialized.compareAndSet(false, true)) {
            initLogger()
            VEInit.init()
            val autoPath = EOAuthorizationInternal.getTalneNorLicensePath()
            // Without a license path, TalneNorSolution is never initialized. Only an error log and
            // a toast report it.
            if (autoPath != null) {
                TalneNorSolution.init(
                    AppSingleton.instance,
                    AuthorityConfig.Builder()
                        .licensePath(autoPath)
                        .onlineLicense(EOAuthorizationInternal.licenseLoadOnline())
                        .authorityListener(object : AuthorityConfig.AuthorityListener {
                            override fun onError(errorCode: Int, errorMsg: String) {
                                // Authority errors are only written to the debug log here, and
                                // init does not react to them.
                                Log.d(TAG, "onError $errorCode $errorMsg")
                            }
                        })
                        .build()
                )
            } else {
                Log.e(TAG, "init: TalneNorLicensePath is null")
                // The flag stays true after this, so a later init call will not retry.
                Toast.makeText(AppSingleton.instance, R.string.talnenor_auth_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 初始化算法库Logger对接类，算法库将日志输出到LocalLog和Logcat
     */
    private fun initLogger() {
        TalneNorSolution.setLogIf(LogWrapper().also {
            it.init(LogConfig.Builder()
                .logcatLevel(LogIF.LOG_LEVER.DEBUG)
                .localLevel(LogIF.LOG_LEVER.WARNING)
                .toLocal(true)
                .toLogcat(true)
                .showThreadInfo(true)
                .localPath(Environment.getExternalStorageDirectory().absolutePath)
                .build())
        })
    }
}
