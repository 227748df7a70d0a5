/*
 * Interface with two independent boolean queries, isAvailable and isEnabled, for implementers to
 * answer.
 */
package app.codec;

public interface AvailabilityCheck {
        boolean isAvailable();

        boolean isEnabled();
}
