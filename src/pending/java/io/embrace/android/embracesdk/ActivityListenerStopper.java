/*
 * Stateless Consumer that passes each ActivityListener it receives to
 * EmbraceActivityService.notifyListenerStopped; the shared INSTANCE can be reused because it holds
 * no state.
 */
package io.embrace.android.embracesdk;

import java9.util.function.Consumer;

import functions.ConsumerCombinators;

public final class ActivityListenerStopper
    implements Consumer {

    public static final ActivityListenerStopper INSTANCE = new ActivityListenerStopper();

    public ActivityListenerStopper() {
        super();
    }

    @Override
    public final void accept(Object arg) {
        EmbraceActivityService.notifyListenerStopped((ActivityListener) arg);
    }

    @Override
    public Consumer andThen(Consumer arg) {
        return ConsumerCombinators.andThen(this, arg);
    }
}
