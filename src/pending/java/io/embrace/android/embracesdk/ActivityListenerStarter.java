/*
 * Stateless Consumer that passes each ActivityListener it receives to
 * EmbraceActivityService.notifyListenerStarted; the shared INSTANCE can be reused because it holds
 * no state.
 */
package io.embrace.android.embracesdk;

import java9.util.function.Consumer;

import functions.ConsumerCombinators;

public final class ActivityListenerStarter
    implements Consumer {

    public static final ActivityListenerStarter INSTANCE = new ActivityListenerStarter();

    public ActivityListenerStarter() {
        super();
    }

    @Override
    public final void accept(Object arg) {
        EmbraceActivityService.notifyListenerStarted((ActivityListener) arg);
    }

    @Override
    public Consumer andThen(Consumer arg) {
        return ConsumerCombinators.andThen(this, arg);
    }
}
