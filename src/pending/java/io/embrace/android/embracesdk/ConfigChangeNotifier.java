/*
 * Captures a config from before and after a change. For each ConfigListener given to accept, it
 * passes both configs and the listener to EmbraceConfigService.notifyConfigListener, and every
 * listener notified through this instance gets the same pair.
 */
package io.embrace.android.embracesdk;

import java9.util.function.Consumer;

import functions.ConsumerCombinators;

public final class ConfigChangeNotifier
    implements Consumer {

    public final Config before;

    public final Config after;

    public ConfigChangeNotifier(Config before, Config after) {
        this.before = before;
        this.after = after;
    }

    @Override
    public final void accept(Object arg) {
        EmbraceConfigService.notifyConfigListener(before, after,
            (ConfigListener) arg);
    }

    @Override
    public Consumer andThen(Consumer arg) {
        return ConsumerCombinators.andThen(this, arg);
    }
}
