/*
 * Abstract hook that writes a throwable's details to a given print stream.
 */
package app.analytics;

import java.io.PrintStream;

public abstract class ExceptionReporter {
    public abstract void printException(Throwable throwable, PrintStream printStream);
}
