/*
 * Implements a second family of script builtins chosen by an integer code: filter, reduce, a
 * negated comparison, identity, list construction, addition, lastIndexOf, upper-casing, and a text
 * transform as the default. evaluateBuiltin switches on the code, checks argument counts and types
 * with Preconditions, and converts values through ValueConverter. The list callbacks call the
 * supplied FunctionValue's function with the same evaluation context and pass the element, its
 * index and the list itself. They skip positions that hasElement reports as empty.
 */
package app.analytics;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.gtm.a0_2;
import com.google.android.gms.internal.gtm.t_2;
import conversion.ValueConverter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ArrayQueryFunction extends BaseBuiltin {
    /**
     * Codes 0 through 7 select a case; any other value runs the default branch.
     */
    public final int operation;

    public ArrayQueryFunction(int i) {
        this.operation = i;
    }

    @Override
    public final Value evaluateBuiltin(a0_2 evaluationContext, Value... macroFunctionArguments) {
        double fromIndex;
        Value accumulator;
        int i;
        switch (this.operation) {
            case 0:
                Objects.requireNonNull(macroFunctionArguments, "null reference");
                Preconditions.checkArgument(macroFunctionArguments.length == 2);
                Preconditions.checkArgument(macroFunctionArguments[0] instanceof ListValue);
                Preconditions.checkArgument(macroFunctionArguments[1] instanceof FunctionValue);
                ListValue listValue = (ListValue) macroFunctionArguments[0];
                FunctionValue functionValue2 = (FunctionValue) macroFunctionArguments[1];
                List<Value> list = listValue.values;
                // The size is captured before the predicate runs, so elements the callback appends
                // are not visited, and the second loop bound stops early if the callback shrinks
                // the list.
                int size = list.size();
                ArrayList arrayList = new ArrayList();
                for (int i2 = 0; i2 < size && i2 < listValue.values.size(); i2++) {
                    // Holes are skipped without calling the predicate; an element is kept when
                    // toBoolean judges the callback's result truthy.
                    if (listValue.hasElement(i2) &&
                            ValueConverter.toBoolean(functionValue2.function.evaluate(evaluationContext, list.get(i2),
                                    new NumberValue((double) i2), listValue))) {
                        arrayList.add(list.get(i2));
                    }
                }
                // Always a new list; the source list is not modified here.
                return new ListValue(arrayList);
            case 1:
                Objects.requireNonNull(macroFunctionArguments, "null reference");
                Preconditions.checkArgument(macroFunctionArguments.length == 2 || macroFunctionArguments.length == 3);
                Preconditions.checkArgument(macroFunctionArguments[0] instanceof ListValue);
                Preconditions.checkArgument(macroFunctionArguments[1] instanceof FunctionValue);
                ListValue listValue2 = (ListValue) macroFunctionArguments[0];
                FunctionValue functionValue3 = (FunctionValue) macroFunctionArguments[1];
                List<Value> list2 = listValue2.values;
                int size2 = list2.size();
                if (macroFunctionArguments.length != 3) {
                    // Without an initial value, start from the first present element
                    Preconditions.checkState(size2 > 0);
                    accumulator = listValue2.get(0);
                    int i3 = 0;
                    i = 1;
                    while (true) {
                        if (i3 < size2) {
                            if (listValue2.hasElement(i3)) {
                                Value value = listValue2.get(i3);
                                i = i3 + 1;
                                accumulator = value;
                                break;
                            }
                            i3++;
                        } else {
                            break;
                        }
                    }
                    // Fails when every position is a hole, since no starting value was found;
                    // otherwise i points just past the chosen element. For example, [1, 2, 3] with
                    // an adding callback starts from 1 and folds in 2 and 3 to give 6.
                    Preconditions.checkState(i3 < size2);
                } else {
                    accumulator = macroFunctionArguments[2];
                    // With an initial value, every present element from index 0 is folded in.
                    i = 0;
                }
                for (int i4 = i; i4 < size2 && i4 < listValue2.values.size(); i4++) {
                    if (listValue2.hasElement(i4)) {
                        // The callback receives the accumulator, element, index and list, and its
                        // result becomes the next accumulator.
                        accumulator = functionValue3.function.evaluate(evaluationContext, accumulator, list2.get(i4),
                                new NumberValue((double) i4), listValue2);
                    }
                }
                return accumulator;
            case 2:
                Preconditions.checkArgument(macroFunctionArguments.length == 2);
                return new BoolValue(!ValueConverter.compareValues(macroFunctionArguments[1],
                        macroFunctionArguments[0]));
            case 3:
                Preconditions.checkArgument(macroFunctionArguments.length == 1);
                // Returns its single argument unchanged.
                return macroFunctionArguments[0];
            case 4:
                ArrayList arrayList2 = new ArrayList();
                for (Value value2 : macroFunctionArguments) {
                    // Control-flow sentinels are rejected, while UNDEFINED and NULL are allowed as
                    // elements, so BREAK or CONTINUE cannot end up inside a list.
                    Preconditions.checkArgument((value2 instanceof SentinelValue) &&
                            (value2 != SentinelValue.UNDEFINED) &&
                            (value2 != SentinelValue.NULL) ? false : true);
                    arrayList2.add(value2);
                }
                return new ListValue(arrayList2);
            case 5:
                Preconditions.checkArgument(macroFunctionArguments.length == 2);
                Value value3 = macroFunctionArguments[0];
                Value value4 = macroFunctionArguments[1];
                // Among sentinels, only UNDEFINED and NULL may be added; any other sentinel raises
                // an IllegalArgumentException.
                if (((value3 instanceof SentinelValue) &&
                        (value3 != SentinelValue.UNDEFINED) &&
                        (value3 != SentinelValue.NULL)) ||
                        ((value4 instanceof SentinelValue) &&
                                (value4 != SentinelValue.UNDEFINED) &&
                                (value4 != SentinelValue.NULL))) {
                    throw new IllegalArgumentException("Illegal InternalType passed to Add.");
                }
                // Constants, lists and functions become strings first, so adding a list to a
                // number concatenates strings instead of summing.
                if (value3 instanceof ConstantValue ||
                        value3 instanceof ListValue ||
                        value3 instanceof FunctionValue) {
                    value3 = new StringValue(ValueConverter.asString(value3));
                }
                if (value4 instanceof ConstantValue ||
                        value4 instanceof ListValue ||
                        value4 instanceof FunctionValue) {
                    value4 = new StringValue(ValueConverter.asString(value4));
                }
                // If either side is then a string, both asString forms are joined left then right;
                // otherwise addNumbers performs numeric addition.
                if ((value3 instanceof StringValue) || (value4 instanceof StringValue)) {
                    String left = String.valueOf((String) ValueConverter.asString
                            (value3));
                    String right = String.valueOf((String) ValueConverter.asString
                            (value4));
                    return new StringValue(right.length() != 0 ?
                            left.concat(right) :
                            new String(left));
                }
                return new NumberValue(ValueConverter.addNumbers(value3, value4));
            case 6:
                Preconditions.checkArgument(macroFunctionArguments.length == 2 || macroFunctionArguments.length == 3);
                Preconditions.checkArgument(macroFunctionArguments[0] instanceof StringValue);
                String str = ((StringValue) macroFunctionArguments[0]).value;
                String searchString = ValueConverter.asString(macroFunctionArguments[1]);
                if (macroFunctionArguments.length == 3) {
                    double number = ValueConverter.toNumber(macroFunctionArguments[2]);
                    // A missing or NaN fromIndex means searching from the end; otherwise it is
                    // truncated to an integer.
                    fromIndex = !Double.isNaN(number) ? ValueConverter.toInteger(macroFunctionArguments[2]) :
                            Double.POSITIVE_INFINITY;
                } else {
                    fromIndex = Double.POSITIVE_INFINITY;
                }
                // The start is clamped to 0..length before lastIndexOf; for example, "abcabc" with
                // "c" and 3 finds index 2. No match returns -1 as a number.
                return new NumberValue((double) str.lastIndexOf(searchString,
                        (int) Math.min(Math.max(fromIndex,
                                0.0d),
                                str.length())));
            case 7:
                Preconditions.checkArgument(macroFunctionArguments.length == 1);
                Preconditions.checkArgument(macroFunctionArguments[0] instanceof StringValue);
                // toUpperCase() uses the default locale, so the result can depend on the device's
                // locale setting.
                return new StringValue(((StringValue) macroFunctionArguments[0])
                        .value.toUpperCase());
            default:
                Value value5;
                // The first argument, or UNDEFINED when none is given, is turned into a string and
                // passed to t_2.c with a fixed string of letters, digits and a few punctuation
                // marks; an UnsupportedEncodingException becomes UNDEFINED.
                if (macroFunctionArguments.length > 0) {
                    value5 = macroFunctionArguments[0];
                    Objects.requireNonNull(value5, "null reference");
                } else {
                    value5 = SentinelValue.UNDEFINED;
                }
                String text = ValueConverter.asString(value5);
                try {
                    return new StringValue(t_2.c(text,
                            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_.!~*'()"));
                } catch (UnsupportedEncodingException e) {
                    return SentinelValue.UNDEFINED;
                }
        }
    }
}
