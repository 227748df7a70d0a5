/*
 * Error callback that prints a Throwable's stack trace; the companion holds one shared instance.
 */
package app.ui.address

class PrintStackTraceFunction2 : Function1<Throwable, Unit> {

    override fun invoke(value: Throwable): Unit = value.printStackTrace()

    companion object {
        val instance = PrintStackTraceFunction2()
    }
}
