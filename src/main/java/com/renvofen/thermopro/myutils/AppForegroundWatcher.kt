/*
 * Tracks whether the app as a whole is in the foreground or background by counting started
 * activities across the application. startWatching stores the listener and registers the lifecycle
 * callbacks. The count rises on each start and falls on each stop, so the listener hears only
 * about the 0→1 and 1→0 changes.
 */
package com.renvofen.thermopro.myutils

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AppForegroundWatcher {

    private var listener: ForegroundListener? = null

    interface ForegroundListener {
        /**
         * app切换到前台
         */
        fun onForeground()

        /**
         * app切换到后台
         */
        fun onBackground()
    }

    fun startWatching(application: Application, listener: ForegroundListener?) {
        this.listener = listener
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        private var activityCount = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            // When moving between screens, the new activity starts before the old one stops, so
            // the count goes 1→2→1 and never passes 0.
            activityCount++
            if (activityCount == 1) {
                listener?.onForeground()
            }
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            activityCount--
            if (activityCount == 0) {
                listener?.onBackground()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }
}
