/*
 * Stateless Consumer that passes each MemoryCleanerListener it receives to
 * EmbraceMemoryCleanerService.notifyCleanerListener. The single INSTANCE can be shared because it
 * holds no state, and andThen chains through ConsumerCombinators.
 */
package io.embrace.android.embracesdk;

import java9.util.function.Consumer;

import functions.ConsumerCombinators;

public final class MemoryCleanerListenerRegistrar
    implements Consumer {

    public static final MemoryCleanerListenerRegistrar INSTANCE = new MemoryCleanerListenerRegistrar();

    public MemoryCleanerListenerRegistrar() {
        super();
    }

    @Override
    public final void accept(Object arg) {
        EmbraceMemoryCleanerService.notifyCleanerListener((MemoryCleanerListener) arg);
    }

    @Override
    public Consumer andThen(Consumer arg) {
        return ConsumerCombinators.andThen(this, arg);
    }
}
