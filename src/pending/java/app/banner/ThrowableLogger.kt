package app.banner

import kb.b_2
import os.d_2

/**
 * Hands every stream error to the shared error reporter.
 */
object ThrowableLogger : d_2<Throwable> {

    override fun accept(e: Throwable) {
        b_2.a().b(e)
    }

}
