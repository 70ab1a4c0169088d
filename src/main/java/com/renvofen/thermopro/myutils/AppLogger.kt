/*
 * Wraps android.util.Log behind one object, with a method per priority and several short aliases
 * that forward to them. It keeps no state, so any call can be made from anywhere in any order.
 */
package com.renvofen.thermopro.myutils

import android.util.Log

/**
 * The app's log front: every call goes to Logcat under the given tag.
 */
object AppLogger {

    /**
     * Returns the object itself, so AppLogger.instance and AppLogger are the same logger.
     */
    val instance get() = this

    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    /**
     * Logcat cuts a line at about 4000 characters, so a longer message is written in pieces.
     */
    fun logLong(tag: String, msg: String) {
        var i = 0
        while (i < msg.length) {
            // Each piece is at most 3000 characters. A 7000-character message is logged as 0–2999,
            // 3000–5999 and 6000–6999, with minOf capping the last end. An empty message logs
            // nothing.
            Log.d(tag, msg.substring(i, minOf(msg.length, i + 3000)))
            i += 3000
        }
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun verbose(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    /**
     * These aliases only forward: logInfo and i go to info, logDebug and d go to debug, and e goes
     * to error.
     */
    fun logInfo(tag: String, msg: String) = info(tag, msg)

    fun logDebug(tag: String, msg: String) = debug(tag, msg)

    fun d(tag: String, msg: String) = debug(tag, msg)

    fun i(tag: String, msg: String) = info(tag, msg)

    fun e(tag: String, msg: String) = error(tag, msg)
}
