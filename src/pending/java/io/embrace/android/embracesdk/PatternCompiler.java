/*
 * Serves two unrelated roles from one class. As a Function it compiles each string into a regex
 * Pattern, and as a Predicate it tests a Map.Entry with PropertyUtils.isEntryAccepted. The
 * constructor stores nothing, so PATTERN_INSTANCE and ENTRY_INSTANCE behave the same, and the role
 * depends only on whether the caller uses apply or test.
 */
package io.embrace.android.embracesdk;

import java.util.Map;
import java.util.regex.Pattern;

import java9.util.function.Function;
import java9.util.function.Predicate;

import functions.FunctionCombinators;
import functions.PredicateCombinators;

public final class PatternCompiler
    implements Predicate,
    Function {

    public static final PatternCompiler PATTERN_INSTANCE = new PatternCompiler(
        0);

    public static final PatternCompiler ENTRY_INSTANCE = new PatternCompiler(1);

    public PatternCompiler(int kind) {
    }

    @Override
    public Predicate and(Predicate arg) {
        return PredicateCombinators.and(this, arg);
    }

    @Override
    public Function andThen(Function after) {
        return FunctionCombinators.andThen(this, after);
    }

    @Override
    public Object apply(Object arg) {
        // Pattern.compile throws PatternSyntaxException on invalid syntax and NullPointerException
        // on null.
        return Pattern.compile((String) arg);
    }

    @Override
    public Function compose(Function before) {
        return FunctionCombinators.compose(this, before);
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
    public boolean test(Object arg) {
        return PropertyUtils.isEntryAccepted((Map.Entry) arg);
    }
}
