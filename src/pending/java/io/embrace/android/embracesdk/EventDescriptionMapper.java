/*
 * Function with two shared instances. DESCRIPTION_INSTANCE (kind 0) maps an
 * EmbraceEventService.EventDescription through mapEventDescription, and ENTRY_INSTANCE (kind 1)
 * maps a Map.Entry through PropertyUtils.mapEntry. The andThen and compose methods build chains
 * through FunctionCombinators.
 */
package io.embrace.android.embracesdk;

import java.util.Map;

import java9.util.function.Function;

import functions.FunctionCombinators;

public final class EventDescriptionMapper
    implements Function {

    public static final EventDescriptionMapper DESCRIPTION_INSTANCE = new EventDescriptionMapper(
        0);

    public static final EventDescriptionMapper ENTRY_INSTANCE = new EventDescriptionMapper(1);

    // Selects which mapping this instance applies.
    public final int kind;

    public EventDescriptionMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Function andThen(Function arg) {
        return FunctionCombinators.andThen(this, arg);
    }

    @Override
    public final Object apply(Object arg) {
        // Any kind other than 0 expects a Map.Entry; an argument of the wrong type fails the cast.
        switch (kind) {
            case 0:
                return EmbraceEventService.mapEventDescription(
                    (EmbraceEventService.EventDescription) arg);
            default:
                return PropertyUtils.mapEntry((Map.Entry) arg);
        }
    }

    @Override
    public Function compose(Function arg) {
        return FunctionCombinators.compose(this, arg);
    }
}
