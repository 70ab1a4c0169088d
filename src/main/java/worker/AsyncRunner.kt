/*
 * Both executors are created once, with the object, and reused for every call.
 */
package worker

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs blocks off the calling thread. With serial set, blocks run one after another in the order
 * given (database writes keep their order); otherwise they may run side by side.
 */
object AsyncRunner {
    private val serialExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val poolExecutor: ExecutorService = Executors.newCachedThreadPool()

    /**
     * With serial true the block is queued on the one thread; with false, the cached pool starts a
     * new thread or reuses an idle one for it.
     */
    fun execute(serial: Boolean, block: () -> Unit) {
        (if (serial) serialExecutor else poolExecutor).execute(block)
    }
}
