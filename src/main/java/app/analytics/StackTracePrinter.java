/*
 * Reports an exception by writing its full stack trace to the given print stream.
 */
package app.analytics;

import java.io.PrintStream;

public final class StackTracePrinter extends ExceptionReporter {

    @Override
    public final void printException(Throwable throwable, PrintStream stream) {
        throwable.printStackTrace(stream);
    }
}
