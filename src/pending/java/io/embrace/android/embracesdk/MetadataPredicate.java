/*
 * Stateless Predicate over strings that delegates to MetadataUtils.isAcceptedValue, with one
 * shared INSTANCE and combinators from PredicateCombinators.
 */
package io.embrace.android.embracesdk;

import java9.util.function.Predicate;

import functions.PredicateCombinators;

public final class MetadataPredicate
    implements Predicate {

    public static final MetadataPredicate INSTANCE = new MetadataPredicate();

    public MetadataPredicate() {
        super();
    }

    @Override
    public Predicate and(Predicate arg) {
        return PredicateCombinators.and(this, arg);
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
        // A non-String argument fails the cast with ClassCastException.
        return MetadataUtils.isAcceptedValue((String) arg);
    }
}
