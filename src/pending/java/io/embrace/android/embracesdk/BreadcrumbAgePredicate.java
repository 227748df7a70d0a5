/*
 * Filters Breadcrumb objects against a fixed cutoff by delegating to EmbraceBreadcrumbService:
 * kind 0 tests isWithinCutoff and every other kind tests isBeyondCutoff. The and, or and negate
 * combinators come from PredicateCombinators, so composed predicates keep the cutoff captured
 * here.
 */
package io.embrace.android.embracesdk;

import java9.util.function.Predicate;

import functions.PredicateCombinators;

public final class BreadcrumbAgePredicate implements Predicate {

    // Selects which cutoff check this instance forwards to.
    public final int kind;

    /**
     * Passed unchanged as the first argument to both service checks.
     */
    public final long cutoff;

    public BreadcrumbAgePredicate(long cutoff, int kind) {
        this.kind = kind;
        this.cutoff = cutoff;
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
        // A kind other than 0 selects the beyond-cutoff check rather than throwing.
        switch (kind) {
            case 0:
                return EmbraceBreadcrumbService.isWithinCutoff(cutoff,
                    (Breadcrumb) arg);
            default:
                return EmbraceBreadcrumbService.isBeyondCutoff(cutoff,
                    (Breadcrumb) arg);
        }
    }
}
