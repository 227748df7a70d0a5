package app.presentation2

object StackTraceLogger : os.d_2<Throwable> {
    override fun accept(o: Throwable) {
        // Only prints the trace; the error is not otherwise reported.
        o.printStackTrace()
    }
}
