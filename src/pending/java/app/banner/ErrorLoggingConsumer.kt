package app.banner

import kb.b_2
import os.d_2

/**
 * Reports stream errors through the same reporter as ThrowableLogger.
 */
object ErrorLoggingConsumer : d_2<Throwable> {

    override fun accept(it: Throwable) {
        b_2.a().b(it)
    }

}
