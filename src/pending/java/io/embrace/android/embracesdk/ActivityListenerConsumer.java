/*
 * Turns an Activity or the activity service into a Consumer of ActivityListener, so code that
 * walks a set of listeners can hand each one to a static dispatch method on
 * EmbraceActivityService. The kind field picks the dispatch method, and accept casts target to the
 * matching type, so the constructor used and the kind passed must agree.
 */
package io.embrace.android.embracesdk;

import android.app.Activity;

import java9.util.function.Consumer;

import functions.ConsumerCombinators;

public final class ActivityListenerConsumer
    implements Consumer {

    // Selects which listener notification this instance forwards to.
    public final int kind;

    /**
     * Holds an Activity for kinds 0 and 1 and the EmbraceActivityService for any other kind.
     */
    public final Object target;

    /**
     * Pass 0 or 1 here; any other value reaches the default branch, which needs an
     * EmbraceActivityService target.
     */
    public ActivityListenerConsumer(Activity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ActivityListenerConsumer(EmbraceActivityService target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0:
                EmbraceActivityService.dispatchActivityToListener((Activity) target,
                    (ActivityListener) arg);
                break;
            case 1:
                EmbraceActivityService.dispatchActivityEventToListener((Activity) target,
                    (ActivityListener) arg);
                break;
            default:
                EmbraceActivityService.dispatchServiceToListener((EmbraceActivityService) target,
                    (ActivityListener) arg);
                break;
        }
    }

    @Override
    public Consumer andThen(Consumer arg) {
        return ConsumerCombinators.andThen(this, arg);
    }
}
