/*
 * Shared helpers for the data and screen tests: they wait for the app's background database start,
 * run Room calls off the test thread, poll until background writes land, and build a connected
 * two-probe device. offMain is the base the others use: waitFor reads through it, so every value
 * it polls is read off the main thread.
 */
package com.renvofen.thermopro.data

import app.device.DeviceData
import kotlin.concurrent.thread

/**
 * AppContext.onCreate starts databaseInit on its own thread; tests wait for it before they use
 * the database, so both don't work on the same file at once.
 */
fun awaitDatabaseInit() {
    // Joins each thread named Thread-N whose stack is empty or holds AppContext frames, waiting up
    // to 10 s for each, so a thread that never ends costs a wait instead of hanging the test.
    Thread.getAllStackTraces()
        .filter { (thread, stack) ->
            thread.name.startsWith("Thread-") &&
                (stack.isEmpty() || stack.any { it.className.startsWith("com.renvofen.thermopro.app.AppContext") })
        }
        .keys.forEach { it.join(10_000) }
}

/** Runs block on a worker thread: Room refuses queries on the main (test) thread. */
fun <T> offMain(block: () -> T): T {
    var result: Result<T>? = null
    // join() makes the worker's write to result visible here, and runCatching carries the block's
    // exception back so getOrThrow rethrows it on the caller's thread.
    thread { result = runCatching(block) }.join()
    return result!!.getOrThrow()
}

/** Polls until check holds (background saves can't be joined); fails after 10 s. */
fun <T> waitFor(read: () -> T, check: (T) -> Boolean): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        val value = offMain(read)
        if (check(value)) return value
        if (System.currentTimeMillis() > end) throw AssertionError("still not as expected: $value")
        Thread.sleep(20)
    }
}

/** A connected two-probe device as the TP962R family reports it (type 3: two slots per probe). */
fun twoProbeDevice(id: String, temps: ArrayList<Double>) = DeviceData(
    deviceId = id, deviceName = "TP962R", isConnect = true, deviceType = 3, deviceProCount = 2,
    deviceTemps = temps, meatTempSetting = arrayListOf("63", "--", "71", "--"),
)
