/*
 * Wraps one string for two uses. As a Predicate over compiled Patterns, kind 1 checks the string
 * through EmbraceConfigService.patternMatches and other kinds through LocalConfig.patternMatches.
 * As a CheckedSupplier, get hands the same string to ApiClient.supplyFromString whatever the kind.
 */
package io.embrace.android.embracesdk;

import io.embrace.android.embracesdk.utils.exceptions.function.CheckedSupplier;

import java.util.regex.Pattern;

import java9.util.function.Predicate;

import functions.PredicateCombinators;

public final class ConfigPatternPredicate
    implements CheckedSupplier,
    Predicate {

    // Selects which pattern check this instance forwards to.
    public final int kind;

    public final String value;

    /**
     * Both branches store the string unchanged, so kind only affects test.
     */
    public ConfigPatternPredicate(String value, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.value = value;
                break;
            default:
                this.value = value;
                break;
        }
    }

    @Override
    public Predicate and(Predicate arg) {
        return PredicateCombinators.and(this, arg);
    }

    @Override
    public final Object get() {
        return ApiClient.supplyFromString(value);
    }

    @Override
    public Predicate negate() {
        return PredicateCombinators.negate(this);
    }

    @Override
    public Predicate or(Predicate arg) {
        return PredicateCombinators.or(this, arg);
    }

    @Override
    public final boolean test(Object arg) {
        switch (kind) {
            case 1:
                return EmbraceConfigService.patternMatches(value,
                    (Pattern) arg);
            default:
                return LocalConfig.patternMatches(value, (Pattern) arg);
        }
    }
}
