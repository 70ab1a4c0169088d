/*
 * Clears AppContext's locale helper by passing null when the system locale changes, and ignores
 * other actions.
 */
package com.renvofen.thermopro.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.renvofen.thermopro.app.AppContext

class LocaleChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent throws here.
        if (intent!!.action == Intent.ACTION_LOCALE_CHANGED) {
            AppContext.getInstance().setLocalManageUtil(null) // 清除旧缓存

        }
    }
}
