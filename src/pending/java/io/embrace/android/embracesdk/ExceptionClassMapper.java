/*
 * Function with two shared instances. CLASS_INSTANCE maps a Class through
 * EmbraceExceptionService.mapExceptionClass, and KEY_INSTANCE takes the key out of a Map.Entry.
 * Chaining goes through FunctionCombinators.
 */
package io.embrace.android.embracesdk;

import java.util.Map;

import java9.util.function.Function;

import functions.FunctionCombinators;

public final class ExceptionClassMapper
    implements Function {

    public static final ExceptionClassMapper CLASS_INSTANCE = new ExceptionClassMapper(
        0);

    public static final ExceptionClassMapper KEY_INSTANCE = new ExceptionClassMapper(1);

    // Selects which mapping this instance applies.
    public final int kind;

    public ExceptionClassMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Function andThen(Function arg) {
        return FunctionCombinators.andThen(this, arg);
    }

    @Override
    public final Object apply(Object arg) {
        switch (kind) {
            case 0:
                return EmbraceExceptionService.mapExceptionClass((Class) arg);
            default:
                // The key is cast to String, so an entry with a non-String key throws
                // ClassCastException, while a null key returns null.
                return (String) ((Map.Entry) arg).getKey();
        }
    }

    @Override
    public Function compose(Function arg) {
        return FunctionCombinators.compose(this, arg);
    }
}
