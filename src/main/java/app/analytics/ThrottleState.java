/*
 * Holds a lock object, an interval field defaulting to 60 and a last-run time that starts at zero.
 */
package app.analytics;

public final class ThrottleState
{
    public final Object lock;
    public double intervalSeconds;
    public long lastRunTime;

    public ThrottleState()
    {
        lock = new Object();
        intervalSeconds = 60;
    }
}
