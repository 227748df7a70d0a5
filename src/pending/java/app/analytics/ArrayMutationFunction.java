/*
 * Implements a family of script builtins chosen by an integer code: list concatenation, pop, sort,
 * a greater-or-equal comparison, block execution, property lookup, string concatenation,
 * substring, a text transform, hashing, and a string-equality fallback. evaluateBuiltin switches
 * on the code fixed at construction, checks argument counts and types with Preconditions, and
 * converts values to strings or numbers through ValueConverter. Pop and sort change the passed
 * list in place, while concatenation builds a new one. Statement blocks and an explicit substring
 * end are evaluated through ExpressionEvaluator with the caller's evaluation context.
 */
package app.analytics;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.gtm.a0_2;
import com.google.android.gms.internal.gtm.s_2;
import conversion.HexCodec;
import conversion.ValueConverter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Holds no state besides operation, so one instance per code can serve any number of calls.
 */
public final class ArrayMutationFunction extends BaseBuiltin {
    /**
     * Codes 0 through 9 select a case; any other value falls through to the string-equality
     * comparison after the switch.
     */
    public final int operation;

    public ArrayMutationFunction(int operation) {
        this.operation = operation;
    }

    @Override
    public final Value evaluateBuiltin(a0_2 evaluationContext, Value... macroFunctionArguments) {
        // Shared loop index for cases 0 and 6.
        int i;
        switch (this.operation) {
            case 0:
                Objects.requireNonNull(macroFunctionArguments, "null reference");
                Preconditions.checkArgument(macroFunctionArguments.length > 0);
                Preconditions.checkArgument(macroFunctionArguments[0] instanceof ListValue);
                ListValue listValue2 = (ListValue) macroFunctionArguments[0];
                // Copies into a fresh list, so the first argument is left unchanged; for example,
                // ([1, 2], [3], 4) yields [1, 2, 3, 4].
                ArrayList arrayList = new ArrayList();
                Iterator it = listValue2.values.iterator();
                while (it.hasNext()) {
                    arrayList.add((Value) it.next());
                }
                // Later list arguments are flattened one level and other values are appended as
                // single elements, so a list nested inside a list stays nested.
                for (i = 1; i < macroFunctionArguments.length; i++) {
                    if (macroFunctionArguments[i] instanceof ListValue) {
                        Iterator it2 = ((ListValue) macroFunctionArguments[i]).values.iterator();
                        while (it2.hasNext()) {
                            arrayList.add((Value) it2.next());
                        }
                    } else {
                        arrayList.add(macroFunctionArguments[i]);
                    }
                }
                return new ListValue(arrayList);
            case 1:
                Objects.requireNonNull(macroFunctionArguments, "null reference");
                Preconditions.checkArgument(macroFunctionArguments.length == 1);
                Preconditions.checkArgument(macroFunctionArguments[0] instanceof ListValue);
                List<Value> list = ((ListValue) macroFunctionArguments[0]).values;
                // Removes from the argument's own list, so the caller sees it shrink; an empty
                // list gives UNDEFINED instead of throwing.
                return !list.isEmpty() ? list.remove(list.size() - 1) : SentinelValue.UNDEFINED;
            case 2:
                Objects.requireNonNull(macroFunctionArguments, "null reference");
                Preconditions.checkArgument(macroFunctionArguments.length == 1 || macroFunctionArguments.length == 2);
                Preconditions.checkArgument(macroFunctionArguments[0] instanceof ListValue);
                ListValue listValue3 = (ListValue) macroFunctionArguments[0];
                FunctionValue functionValue;
                if (macroFunctionArguments.length == 2) {
                    Preconditions.checkArgument(macroFunctionArguments[1] instanceof FunctionValue);
                    functionValue = (FunctionValue) macroFunctionArguments[1];
                } else {
                    // With no comparator argument, a default FunctionValue is built and handed to
                    // SortComparator.
                    functionValue = new FunctionValue(new EmptyOptions(null));
                }
                // Sorts the argument's list in place and returns that same argument, not a copy.
                Collections.sort(listValue3.values, new SortComparator(functionValue, evaluationContext));
                return macroFunctionArguments[0];
            case 3:
                Preconditions.checkArgument(macroFunctionArguments.length == 2);
                Value value = macroFunctionArguments[0];
                Value value2 = macroFunctionArguments[1];
                if (value instanceof ConstantValue ||
                        value instanceof ListValue ||
                        value instanceof FunctionValue) {
                    value = new StringValue(ValueConverter.asString(value));
                }
                if (value2 instanceof ConstantValue ||
                        value2 instanceof ListValue ||
                        value2 instanceof FunctionValue) {
                    value2 = new StringValue(ValueConverter.asString(value2));
                }
                // A comparison happens only when both sides are strings or both convert to non-NaN
                // numbers, and it yields a >= b as the negation of a < b. When one side is not a
                // string and either side converts to NaN, the result is false.
                if (!(!(value instanceof StringValue) || !(value2 instanceof StringValue)) ||
                        !Double.isNaN(ValueConverter.toNumber(value)) && !Double.isNaN(ValueConverter.toNumber(value2))) {
                    return new BoolValue(!ValueConverter.isLessThan(value, value2));
                }
                return new BoolValue(false);
            case 4:
                Preconditions.checkArgument(macroFunctionArguments.length != 1 ? false : true);
                Preconditions.checkArgument(macroFunctionArguments[0] instanceof ListValue);
                // Runs each statement of the block in order with the caller's context. BREAK,
                // CONTINUE or a sentinel carrying a return value stops the loop and is passed up
                // unchanged, so the enclosing construct can act on it.
                for (Value value3 : ((ListValue) macroFunctionArguments[0]).values) {
                    Value result = ExpressionEvaluator.evaluate(evaluationContext, value3);
                    if ((result instanceof SentinelValue) && ((result == SentinelValue.BREAK) ||
                            (result == SentinelValue.CONTINUE) || ((SentinelValue) result).hasReturnValue)) {
                        return result;
                    }
                }
                // A block that runs to the end without such a signal evaluates to UNDEFINED.
                return SentinelValue.UNDEFINED;
            case 5:
                // Property access: list index/length, string index/length, otherwise a named property
                Preconditions.checkArgument(macroFunctionArguments.length == 2);
                Value value4 = macroFunctionArguments[0];
                Value value5 = macroFunctionArguments[1];
                // The target must be a string or a non-primitive, and neither the target nor the
                // key may be null or undefined.
                Preconditions.checkArgument(value4 instanceof StringValue ||
                        !ExpressionEvaluator.isPrimitive(value4) ? true : false);
                Preconditions.checkArgument(!ExpressionEvaluator.isNullOrUndefined(value4));
                Preconditions.checkArgument(!ExpressionEvaluator.isNullOrUndefined(value5));
                String propertyName = ValueConverter.asString(value5);
                if (value4 instanceof ListValue) {
                    ListValue listValue4 = (ListValue) value4;
                    // The key "length" gives the size. Any other key counts as an index only when
                    // its number is whole and its string form equals Integer.toString of that
                    // number, which rules out text such as "02". An index whose element reads as
                    // UNDEFINED falls back to a named property lookup.
                    return "length".equals(propertyName) ? new NumberValue((double) listValue4.values.size()) :
                            (ValueConverter.toNumber(value5) != Math.floor(ValueConverter.toNumber(value5)) ||
                                    !propertyName.equals(Integer.toString((int) ValueConverter.toNumber(value5))))
                            || listValue4.get((int) ValueConverter.toNumber(value5)) == SentinelValue
                            .UNDEFINED ? value4.getProperty(propertyName) : listValue4.get((int) ValueConverter
                            .toNumber(value5));
                } else if (!(value4 instanceof StringValue)) {
                    return value4.getProperty(propertyName);
                } else {
                    StringValue stringValue = (StringValue) value4;
                    if ("length".equals(propertyName)) {
                        return new NumberValue((double) stringValue.value.length());
                    }
                    double index = ValueConverter.toNumber(value5);
                    // Strings follow the same index rule as lists but have no named properties
                    // here, so any other key, or an index outside 0..length-1, gives UNDEFINED.
                    if (index != Math.floor(index) || !propertyName.equals(Integer.toString((int) index))) {
                        return SentinelValue.UNDEFINED;
                    }
                    int charIndex = (int) index;
                    if (charIndex >= 0 && charIndex < stringValue.value.length()) {
                        // Returns a one-character string; for example, "abc" with key "1" gives
                        // "b".
                        return new StringValue(String.valueOf(stringValue.value.charAt(charIndex)));
                    }
                    return SentinelValue.UNDEFINED;
                }
            case 6:
                Preconditions.checkArgument(macroFunctionArguments.length > 0);
                Preconditions.checkArgument(macroFunctionArguments[0] instanceof StringValue);
                // The first argument must already be a string; the rest are converted with
                // asString and appended in order.
                StringBuilder sb = new StringBuilder(((StringValue) macroFunctionArguments[0]).value);
                for (i = 1; i < macroFunctionArguments.length; i++) {
                    sb.append(ValueConverter.asString(macroFunctionArguments[i]));
                }
                return new StringValue(sb.toString());
            case 7:
                Preconditions.checkArgument(macroFunctionArguments.length > 0 && macroFunctionArguments.length <= 3);
                Preconditions.checkArgument(macroFunctionArguments[0] instanceof StringValue);
                String str = ((StringValue) macroFunctionArguments[0]).value;
                // A missing start is converted from UNDEFINED by toInteger.
                int startIndex = (int) ValueConverter.toInteger(macroFunctionArguments.length < 2 ?
                        SentinelValue.UNDEFINED :
                        macroFunctionArguments[1]);
                int length = str.length();
                if (macroFunctionArguments.length == 3) {
                    // An explicit end is evaluated with the context before conversion, while
                    // UNDEFINED keeps the full length as the end.
                    length = (macroFunctionArguments[2] != SentinelValue.UNDEFINED) ?
                            (int) ValueConverter.toInteger
                            (ExpressionEvaluator.evaluate(evaluationContext, macroFunctionArguments[2])) : length;
                }
                int start = Math.min(Math.max(startIndex, 0), str.length());
                length = Math.min(Math.max(length, 0), str.length());
                // Both bounds are clamped to 0..length and swapped if reversed, so a negative
                // start acts as 0. For example, "hello" with 4 and 1 yields substring(1, 4) =
                // "ell".
                return new StringValue(str.substring(Math.min(start, length), Math.max(start, length)));
            case 8:
                Value value6;
                // The first argument, or UNDEFINED when none is given, is turned into a string and
                // passed with an empty second string to s_2.c; an UnsupportedEncodingException
                // becomes UNDEFINED rather than an error.
                if (macroFunctionArguments.length > 0) {
                    value6 = macroFunctionArguments[0];
                    Objects.requireNonNull(value6, "null reference");
                } else {
                    value6 = SentinelValue.UNDEFINED;
                }
                String text = ValueConverter.asString(value6);
                try {
                    return new StringValue(s_2.c(text, ""));
                } catch (UnsupportedEncodingException e) {
                    return SentinelValue.UNDEFINED;
                }
            case 9:
                Preconditions.checkArgument(macroFunctionArguments.length > 0);
                // An UNDEFINED input is not hashed and returns UNDEFINED.
                if (macroFunctionArguments[0] != SentinelValue.UNDEFINED) {
                    String input = ValueConverter.asString(macroFunctionArguments[0]);
                    // The algorithm defaults to MD5 and the input format to "text"; an explicit
                    // UNDEFINED in either slot also selects the default.
                    String algorithm = macroFunctionArguments.length > 1 &&
                            macroFunctionArguments[1] != SentinelValue.UNDEFINED
                            ? ValueConverter.asString(macroFunctionArguments[1]) : "MD5";
                    String inputFormat = macroFunctionArguments.length > 2 &&
                            macroFunctionArguments[2] != SentinelValue.UNDEFINED ?
                            ValueConverter.asString(macroFunctionArguments[2]) : "text";
                    byte[] bytes;
                    if ("text".equals(inputFormat)) {
                        // Text input is encoded with the platform default charset via getBytes().
                        bytes = input.getBytes();
                    } else {
                        if (!"base16".equals(inputFormat)) {
                            throw new RuntimeException(
                                    "Hash: Unknown input format: ".length() != 0 ?
                                            "Hash: Unknown input format: ".concat(String
                                                    .valueOf(inputFormat)) :
                                            new String("Hash: Unknown input format: "));
                        }
                        // "base16" input is decoded by HexCodec; any other format name raises a
                        // RuntimeException that names it.
                        bytes = HexCodec.decode(input);
                    }
                    try {
                        // The algorithm name goes straight to MessageDigest, so any name the
                        // installed providers know, such as "SHA-256", works. An unknown name is
                        // rethrown as a RuntimeException wrapping the NoSuchAlgorithmException.
                        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                        messageDigest.update(bytes);
                        // The digest bytes are returned as a string through HexCodec.encode.
                        return new StringValue(HexCodec.encode(messageDigest.digest()));
                    } catch (NoSuchAlgorithmException e) {
                        throw new RuntimeException(
                                "Hash: Unknown algorithm: ".length() != 0 ?
                                        "Hash: Unknown algorithm: ".concat(String.valueOf(algorithm)) :
                                        new String("Hash: Unknown algorithm: "), e);
                    }
                }
                return SentinelValue.UNDEFINED;
        }
        // Fallback for every other code: it needs exactly two arguments, which are equal exactly
        // when their asString forms are equal.
        Preconditions.checkArgument(macroFunctionArguments.length == 2);
        return new BoolValue(ValueConverter.asString
                (macroFunctionArguments[0]).equals(ValueConverter.asString(macroFunctionArguments[1]
                )));
    }
}
