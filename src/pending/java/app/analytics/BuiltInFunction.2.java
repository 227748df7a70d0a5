/*
 * Carries out one built-in operation, fixed by the functionId given at construction. evaluate
 * switches on that id and reads its arguments as Value objects, converting them with
 * ValueConverter. It checks argument counts and types with Preconditions.checkArgument, which
 * throws IllegalArgumentException on a wrong count or type. Cases 0 to 2 work on a ListValue's
 * elements and can change that list in place, and case 8 can call back into a FunctionValue with
 * the caller's context. Most cases build a new Value, while cases 1 and 5 return an argument
 * object itself.
 */
package app.analytics;

import app.util.StringBuilderUtil;
import app.util.StringFormat;
import app.util.ValueConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Picks a built-in by functionId. Ids 0 to 9 have their own cases, and any other id runs the log
 * case.
 */
public final class BuiltInFunction extends BaseBuiltin {
    /**
     * Public and final, so the operation never changes for this object; it is read only by
     * evaluate's switch.
     */
    public final int functionId;

    public BuiltInFunction(int functionId) {
        this.functionId = functionId;
    }

    @Override
    public final Value evaluate(com.google.android.gms.internal.gtm.a0_2 context, Value... arguments) {
        switch (functionId) {
            case 0: // indexOf
                // A null argument array throws NullPointerException with the message "null
                // reference".
                Objects.requireNonNull(arguments, "null reference");
                // Takes one to three arguments: the list, the value to find and a start index; any
                // other count throws before the list is read.
                Preconditions.checkArgument(arguments.length > 0 && arguments.length <= 3);
                Preconditions.checkArgument(arguments[0] instanceof ListValue);
                ListValue listParam =
                        (ListValue) arguments[0];
                // Without a value to find, the search looks for UNDEFINED itself.
                Value valueToTest =
                        arguments.length < 2 ? SentinelValue.UNDEFINED : arguments[1];
                Value fromIndex =
                        arguments.length < 3 ? SentinelValue.UNDEFINED : arguments[2];
                List<Value> elements = listParam.elements;
                int startIndex = 0;
                int dimension = elements.size();
                // A negative fromIndex counts from the end. With size 5, -2 starts at 3 and -9
                // clamps to 0. A start at or past the size returns -1.
                if (!(fromIndex == SentinelValue.UNDEFINED)) {
                    startIndex =
                            (int) ValueConverter.toInteger(fromIndex);
                    if (startIndex < 0) {
                        startIndex =
                                Math.max(dimension - Math.abs(startIndex), 0);
                    }
                }
                // Stays -1 when nothing matches; a found index comes back as a double, so 3 is
                // returned as 3.0.
                int index = -1;
                // With size 5 and fromIndex 2, indices 2 to 4 are checked in order, and the first
                // match wins.
                for (int i = startIndex; i < dimension; i++) {
                    // hasElement lets the search skip holes in the list, so a hole never matches.
                    if (listParam.hasElement(i)
                            && ValueConverter.strictEquals(valueToTest, elements.get(i))) {
                        index = i;
                        break;
                    }
                }
                return new NumberValue((double) index);
            case 1: // reverse
                Objects.requireNonNull(arguments, "null reference");
                // Takes exactly one argument, which must be a list; its elements list is reversed
                // directly, so every holder of this ListValue sees the new order.
                Preconditions.checkArgument(arguments.length == 1);
                Preconditions.checkArgument(arguments[0] instanceof ListValue);
                // Reverses the list in place and returns the same list object, not a copy.
                Collections.reverse(
                        ((ListValue) arguments[0]).elements);
                return arguments[0];
            case 2: // unshift
                Objects.requireNonNull(arguments, "null reference");
                // Needs at least the list; with no further arguments nothing is prepended and the
                // current size is returned.
                Preconditions.checkArgument(arguments.length > 0);
                Preconditions.checkArgument(arguments[0] instanceof ListValue);
                ListValue listToExtend =
                        (ListValue) arguments[0];
                List<Value> valuesToPrepend =
                        new ArrayList<Value>();
                // Collects arguments 1 onward into a new list, so a single addAll call inserts
                // them together.
                for (int i = 1; i < arguments.length; i++) {
                    valuesToPrepend.add(arguments[i]);
                }
                // Prepends the values in argument order, so [c] with (a, b) becomes [a, b, c]. The
                // result is the new length.
                listToExtend.elements.addAll(0, valuesToPrepend);
                // Returned as a double: prepending two values to a three-element list gives 5.0.
                return new NumberValue((double) listToExtend.elements.size());
            // Returns true when right is not less than left. Lists, functions and constants are
            // compared as strings. If either side converts to NaN, and they are not both strings,
            // the result is false.
            case 3: // relational comparison
                // There is no null check on the array here; it takes exactly two operands, left
                // then right.
                Preconditions.checkArgument(arguments.length == 2);
                Value left =
                        arguments[0],
                        right =
                        arguments[1];
                // Each side is converted on its own, so a list compared with a number becomes its
                // string form set against that number.
                if (left instanceof ConstantValue
                        || left instanceof ListValue
                        || left instanceof FunctionValue) {
                    left = new StringValue(ValueConverter.stringify(left));
                }
                if (right instanceof ConstantValue
                        || right instanceof ListValue
                        || right instanceof FunctionValue) {
                    right = new StringValue(ValueConverter.stringify(right));
                }
                boolean res;
                // Two strings skip the NaN test and go straight to lessThan; otherwise both sides
                // must convert to numbers that are not NaN.
                if (left instanceof StringValue && right instanceof StringValue) {
                    res = true;
                } else {
                    res =
                            ! Double.isNaN(ValueConverter.toNumber(left))
                                    && ! Double.isNaN(ValueConverter.toNumber(right));
                }
                // With left 2 and right 3 this asks lessThan(3, 2), which is false, so the result
                // is true; left 3 and right 2 give false, and equal sides give true.
                if (res && !ValueConverter.lessThan(right, left)) {
                    return new BoolValue(true);
                } else {
                    return new BoolValue(false);
                }
            case 4: // typeof
                // Takes exactly one argument, which must not be a FunctionCall or a control value;
                // either of those throws.
                Preconditions.checkArgument(arguments.length == 1);
                Preconditions.checkArgument(!(arguments[0] instanceof FunctionCall));
                Preconditions.checkArgument(!ExpressionEvaluator.isControlValue(arguments[0]));
                String valueType;
                // Anything not matched here, lists included, reports "object".
                if (arguments[0] == SentinelValue.UNDEFINED) {
                    // Compared by reference, so only the UNDEFINED instance itself reports
                    // "undefined".
                    valueType = "undefined";
                } else if (arguments[0] instanceof BoolValue) {
                    valueType = "boolean";
                } else if (arguments[0] instanceof NumberValue) {
                    valueType = "number";
                } else if (arguments[0] instanceof StringValue) {
                    valueType = "string";
                } else if (arguments[0] instanceof FunctionValue) {
                    valueType = "function";
                } else {
                    valueType = "object";
                }
                return new StringValue(valueType);
            case 5: // returns the last argument
                // Needs at least one argument; for (1, 2, 3) the 3 object itself is returned.
                Preconditions.checkArgument(arguments.length > 0);
                // Evaluates to the last argument, as a comma sequence would.
                return arguments[arguments.length - 1];
            case 6: // wraps the optional first argument
                // Takes zero or one argument; with none, the new SentinelValue is built from
                // UNDEFINED.
                Preconditions.checkArgument(arguments.length <= 1);
                Value matcherResult =
                        arguments.length <= 0 ? SentinelValue.UNDEFINED : arguments[0];
                return new SentinelValue(matcherResult);
            case 7: // modulo
                Preconditions.checkArgument(arguments.length == 2);
                // Both operands go through toNumber before any check.
                double dividend = ValueConverter.toNumber(arguments[0]);
                double divisor = ValueConverter.toNumber(arguments[1]);
                Value hookRes;
                // A NaN input, an infinite dividend or a zero divisor gives NaN. A finite dividend
                // with an infinite divisor returns the dividend. Otherwise Java's remainder keeps
                // the dividend's sign: 7 % 3 = 1 and -7 % 3 = -1.
                if (Double.isNaN(dividend) || Double.isNaN(divisor)) {
                    hookRes = new NumberValue(Double.NaN);
                } else if (Double.isInfinite(dividend) || divisor == 0.0D) {
                    hookRes = new NumberValue(Double.NaN);
                } else if (!Double.isInfinite(dividend) && Double.isInfinite(divisor)) {
                    hookRes = new NumberValue(dividend);
                } else if (dividend == 0.0D && divisor != 0.0D && !Double.isInfinite(divisor)) {
                    hookRes = new NumberValue(dividend);
                } else {
                    // Fractions work too: 5.5 with 2 gives 1.5.
                    hookRes = new NumberValue(dividend % divisor);
                }
                return hookRes;
            case 8: // replace
                // Takes one to three arguments, the first a string; a first argument that is not a
                // string throws.
                Preconditions.checkArgument(arguments.length > 0 && arguments.length <= 3);
                Preconditions.checkArgument(arguments[0] instanceof StringValue);
                String srcString =
                        ((StringValue) arguments[0]).value;
                Value hResult;
                // With only the source there is nothing to find, so the same text comes back in a
                // new StringValue.
                if (arguments.length == 1) {
                    hResult = new StringValue(srcString);
                } else {
                    String findString =
                            ValueConverter.stringify(arguments[1]);
                    Value replacement =
                            arguments.length < 3 ? SentinelValue.UNDEFINED : arguments[2];
                    // Only the first occurrence is replaced, so "a-b-c" with "-" and "+" gives
                    // "a+b-c". A missing replacement is stringified from UNDEFINED.
                    int indexToReplace = srcString.indexOf(findString);
                    // When nothing is found the source is returned unchanged, and a function
                    // replacement is never called.
                    if (indexToReplace == -1) {
                        hResult = new StringValue(srcString);
                    } else {
                        if (replacement instanceof FunctionValue) {
                            FunctionValue functionReplacement =
                                    (FunctionValue) replacement;
                            // A function replacement receives (match, index, source string), and
                            // its result is stringified.
                            Value[] functionReplacementArgs =
                                    {new StringValue(findString), new NumberValue((double) indexToReplace), new StringValue(srcString)};
                            // Called only after a match is found, and at most once.
                            replacement =
                                    functionReplacement.function.call(context, functionReplacementArgs);
                        }
                        String replacementString =
                                ValueConverter.stringify(replacement);
                        // For "a-b-c" and "-", indexToReplace is 1, prefix is "a" and suffix is
                        // "b-c". An empty search string matches at 0, so the prefix is empty and
                        // the replacement goes in front.
                        String prefix = srcString;
                        prefix = prefix.substring(0, indexToReplace);
                        String suffix = srcString;
                        suffix = suffix.substring(indexToReplace + findString.length());
                        // StringFormat.concat receives the value of the nested lengthPlus calls,
                        // then the prefix, replacement and suffix in that order.
                        hResult =
                                new StringValue(
                                        StringFormat.concat(
                                                StringBuilderUtil.lengthPlus(suffix,
                                                        StringBuilderUtil.lengthPlus(replacementString, String.valueOf(prefix).length())),
                                                prefix, replacementString, suffix));
                    }
                }
                return hResult;
            case 9: // toString
                // Takes exactly one argument of any kind and returns its stringified form.
                Preconditions.checkArgument(arguments.length == 1);
                return new StringValue(ValueConverter.stringify(arguments[0]));
            default: // log
                // Takes exactly two arguments: a string level first, then a message of any kind.
                Preconditions.checkArgument(arguments.length == 2);
                Preconditions.checkArgument(arguments[0] instanceof StringValue);
                // The message is stringified before the level is checked, so stringify runs even
                // when the level is rejected.
                String debugMsg = ValueConverter.stringify(arguments[1]);
                String debugLevel =
                        ((StringValue) arguments[0]).value;
                // Only "e", "i", "v" and "w" are accepted. Any other level throws
                // IllegalArgumentException.
                switch (debugLevel) {
                    // Levels match case-sensitively, so "E" is rejected.
                    case "e":
                        Log2.error(debugMsg);
                        break;
                    case "i":
                        Log2.info(debugMsg);
                        break;
                    case "v":
                        Log2.verbose(debugMsg);
                        break;
                    case "w":
                        Log2.warn(debugMsg);
                        break;
                    default:
                        // An empty level yields the bare prefix "Invalid logging level: " with
                        // nothing after it.
                        String invalidLoggingMessage = String.valueOf(((StringValue) arguments[0]).value);
                        throw new IllegalArgumentException(
                                invalidLoggingMessage.length() != 0
                                        ? "Invalid logging level: ".concat(invalidLoggingMessage)
                                        : new String("Invalid logging level: "));
                }
                // Every accepted level returns UNDEFINED after logging.
                return SentinelValue.UNDEFINED;
        }
    }
}
