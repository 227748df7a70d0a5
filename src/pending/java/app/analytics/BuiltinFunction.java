/*
 * Runs one interpreter built-in per opcode: list join, list shift, negation, method apply,
 * for-each loop, property assignment, multiplication, regex search, uppercasing and regex capture
 * extraction. Most cases check argument count and types with Preconditions.checkArgument, so a bad
 * call throws IllegalArgumentException. The capture case instead returns NULL for unusable input.
 * Several cases change the ListValue lists they are given, and the loop case calls
 * ExpressionEvaluator with the shared EvaluationContext.
 */
package app.analytics;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.gtm.EvaluationContext;

import util.StringBuilderUtil;
import util.StringFormat;
import util.ValueConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class BuiltinFunction extends BaseBuiltin {
    /**
     * Values 0 to 8 each have their own case; every other value, negatives included, falls through
     * to the regex capture default.
     */
    public final int opcode;

    public BuiltinFunction(int opcode) {
        super();
        this.opcode = opcode;
    }

    @Override
    public final Value evaluate(EvaluationContext evaluationContext, Value... arguments) {
        // Each opcode selects one built-in operation.
        switch (opcode) {
            // Joins list elements into a string. Example: a list holding elements that convert to
            // "a", then NULL, then "b", with no delimiter, gives "a,,b", because null or undefined
            // elements become empty strings.
            case 0:
                Objects.requireNonNull(arguments, "null reference");
                Preconditions.checkArgument((arguments.length == 1) || (arguments.length == 2));
                Preconditions.checkArgument(arguments[0] instanceof ListValue);
                List<Value> list = ((ListValue) arguments[0]).values;
                Value delimiterValue;
                if (arguments.length < 2) {
                    delimiterValue = SentinelValue.NULL;
                } else {
                    delimiterValue = arguments[1];
                }
                // A NULL delimiter argument is treated like a missing one and also yields the
                // comma.
                String delimiter = (delimiterValue == SentinelValue.NULL) ? "," : ValueConverter.asString(delimiterValue);
                ArrayList<String> arrayList = new ArrayList<>();
                for (Value value : list) {
                    if ((value == SentinelValue.UNDEFINED) || (value == SentinelValue.NULL)) {
                        arrayList.add("");
                    } else {
                        arrayList.add(ValueConverter.asString(value));
                    }
                }
                return new StringValue(TextUtils.join(delimiter, arrayList));

            // Removes and returns the first element, changing the caller's list in place; an empty
            // list yields NULL.
            case 1:
                Objects.requireNonNull(arguments, "null reference");
                Preconditions.checkArgument(arguments.length == 1);
                Preconditions.checkArgument(arguments[0] instanceof ListValue);
                Value nullValue = SentinelValue.NULL;
                List<Value> list2 = ((ListValue) arguments[0]).values;
                if (!list2.isEmpty()) {
                    return list2.remove(0);
                }
                return nullValue;

            // Negates the argument after numeric conversion.
            case 2:
                Preconditions.checkArgument(arguments.length == 1);
                return new NumberValue(ValueConverter.asNumber(arguments[0]) * -1);

            // Calls a named function on a receiver. The arguments are the receiver, the name as a
            // StringValue, and a ListValue of call arguments.
            case 3:
                Preconditions.checkArgument(arguments.length == 3);
                Preconditions.checkArgument(arguments[1] instanceof StringValue);
                Preconditions.checkArgument(arguments[2] instanceof ListValue);
                Value value2 = arguments[0];
                String functionName = ((StringValue) arguments[1]).value;
                List<Value> list3 = ((ListValue) arguments[2]).values;
                Value result;
                // An own property must hold a FunctionValue, which gets exactly the list elements
                // as its arguments; a property that is not a function throws
                // IllegalArgumentException.
                if (value2.has(functionName)) {
                    Value functionValue = value2.get(functionName);
                    if (functionValue instanceof FunctionValue) {
                        MacroFunction function = ((FunctionValue) functionValue).function;
                        Value[] av = new Value[list3.size()];
                        av = list3.toArray(av);
                        result = function.evaluate(evaluationContext, av);
                    } else {
                        throw new IllegalArgumentException(StringFormat.concat(
                            StringBuilderUtil.limit(functionName, 35),
                            "Apply TypeError: ",
                            functionName,
                            " is not a function"
                        ));
                    }
                } else if (value2.hasProperty(functionName)) {
                    // The receiver is passed as the first argument.
                    MacroFunction function = value2.getFunction(functionName);
                    // This inserts into the caller's own list, so the receiver is still at index 0
                    // of that ListValue after the call.
                    list3.add(0, value2);
                    Value[] av = new Value[list3.size()];
                    av = list3.toArray(av);
                    result = function.evaluate(evaluationContext, av);
                } else {
                    throw new IllegalArgumentException(StringFormat.concat(
                        StringBuilderUtil.limit(functionName, 40),
                        "Apply TypeError: object has no ",
                        functionName,
                        " property"
                    ));
                }
                return result;

            // For-each loop. The arguments are the loop variable name, the value to iterate, and a
            // ListValue of body statements that runs once per element.
            case 4:
                Objects.requireNonNull(arguments, "null reference");
                Preconditions.checkArgument(arguments.length == 3);
                Preconditions.checkArgument(arguments[0] instanceof StringValue);
                String loopVar = ((StringValue) arguments[0]).value;
                // The loop variable must already be defined in the context; each element is pushed
                // under that name before the body runs.
                Preconditions.checkArgument(evaluationContext.isDefined(loopVar));
                Value iterable = arguments[1];
                Objects.requireNonNull(iterable, "null reference");
                Value bodyExpr = arguments[2];
                Preconditions.checkArgument(bodyExpr instanceof ListValue);
                ArrayList<Value> loopBody = ((ListValue) bodyExpr).values;
                Iterator<Value> iter = iterable.iterator();
                while (iter.hasNext()) {
                    Value iterVal = iter.next();
                    evaluationContext.push(loopVar, iterVal);
                    SentinelValue res = ExpressionEvaluator.execute(evaluationContext, loopBody);
                    // BREAK ends the loop and is turned into NULL, so it stops here. Any other
                    // result with terminal set is returned unchanged, so it passes out to the
                    // caller.
                    if (res == SentinelValue.BREAK) {
                        return SentinelValue.NULL;
                    }
                    if (res.terminal) {
                        return res;
                    }
                }
                return SentinelValue.NULL;

            // Property assignment obj[key] = val. It returns val on every path that does not
            // throw, and a sentinel object, key or value fails the preconditions.
            case 5:
                Preconditions.checkArgument(arguments.length == 3);
                Value obj5 = arguments[0];
                Value key5 = arguments[1];
                Value val5 = arguments[2];
                Preconditions.checkArgument(obj5 != SentinelValue.UNDEFINED);
                Preconditions.checkArgument(obj5 != SentinelValue.NULL);
                Preconditions.checkArgument(!ExpressionEvaluator.isSentinel(obj5));
                Preconditions.checkArgument(!ExpressionEvaluator.isSentinel(key5));
                Preconditions.checkArgument(!ExpressionEvaluator.isSentinel(val5));
                if (!ExpressionEvaluator.isNullOrUndefined(obj5)) {
                    String keyStr = ValueConverter.asString(key5);
                    if (obj5 instanceof ConstantValue) {
                        ConstantValue cv = (ConstantValue) obj5;
                        // A write to a read-only ConstantValue is dropped without error, yet val
                        // is still returned.
                        if (!cv.readOnly) {
                            cv.set(keyStr, val5);
                        }
                    } else {
                        if (obj5 instanceof ListValue) {
                            ListValue lv = (ListValue) obj5;
                            // Setting "length" resizes the list and needs a finite whole number;
                            // 2.5 or NaN fails the check with IllegalArgumentException.
                            if ("length".equals(keyStr)) {
                                double len = ValueConverter.asNumber(val5);
                                Preconditions.checkArgument(!Double.isInfinite(len) && (len == Math.floor(len)));
                                lv.setLength((int) len);
                                return val5;
                            }
                            double idx = ValueConverter.asNumber(key5);
                            if (!Double.isInfinite(idx) && (idx >= 0.0)) {
                                int idxInt = (int) idx;
                                // Only a canonical index string writes an element. Key "2" becomes
                                // index 2 and matches, while "02" and "2.5" also truncate to 2 but
                                // differ from "2", so they fall through to a plain property set.
                                if (keyStr.equals(Integer.toString(idxInt))) {
                                    lv.setElement(idxInt, val5);
                                    return val5;
                                }
                            }
                        }
                        obj5.set(keyStr, val5);
                    }
                }
                return val5;

            // Multiplication with explicit infinity handling. Example: Infinity times 0 gives NaN,
            // and Infinity times -2 gives negative infinity.
            case 6:
                Preconditions.checkArgument(arguments.length == 2);
                double d1 = ValueConverter.asNumber(arguments[0]);
                double d2 = ValueConverter.asNumber(arguments[1]);
                if (!Double.isNaN(d1) && !Double.isNaN(d2)) {
                    if ((Double.isInfinite(d1) && (d2 == 0.0)) || ((d1 == 0.0) && Double.isInfinite(d2))) {
                        return new NumberValue(Double.NaN);
                    }
                    if (Double.isInfinite(d1) || Double.isInfinite(d2)) {
                        // Reached only when neither operand is zero, so the sign comes from XOR of
                        // the operand signs.
                        boolean d1Neg = Double.compare(d1, 0.0) < 0.0;
                        boolean d2Neg = Double.compare(d2, 0.0) < 0.0;
                        return new NumberValue((d1Neg ^ d2Neg) ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY);
                    }
                    return new NumberValue(d1 * d2);
                }
                return new NumberValue(Double.NaN);

            // Regex search that returns the start of the first match, or -1 when there is none.
            // Example: subject "abc" with pattern "b" gives 1, and with no pattern the empty regex
            // matches at 0. A PatternSyntaxException from an invalid pattern is not caught here.
            case 7:
                Preconditions.checkArgument((arguments.length == 1) || (arguments.length == 2));
                Preconditions.checkArgument(arguments[0] instanceof StringValue);
                String subject = ((StringValue) arguments[0]).value;
                String pattern = "";
                if (arguments.length >= 2) {
                    pattern = ValueConverter.asString(arguments[1]);
                }
                Matcher matcher = Pattern.compile(pattern).matcher(subject);
                if (matcher.find()) {
                    return new NumberValue(Double.valueOf(matcher.start()));
                }
                return new NumberValue(Double.valueOf(-1.0));

            case 8:
                Preconditions.checkArgument(arguments.length == 1);
                Preconditions.checkArgument(arguments[0] instanceof StringValue);
                String str = ((StringValue) arguments[0]).value;
                // Locale.ENGLISH keeps the result independent of the device locale, such as
                // Turkish dotted and dotless i rules.
                return new StringValue(str.toUpperCase(Locale.ENGLISH));

            default:
                // Regex match returning the requested capture group.
                Preconditions.checkArgument(arguments.length >= 2);
                // The arguments are the input, the regex, an optional case-insensitive flag and an
                // optional group index that defaults to 1. Example: input "id=42" with regex
                // "id=(\d+)" gives "42".
                Value result2 = SentinelValue.NULL;
                if ((arguments[0] == SentinelValue.NULL) || (arguments[1] == SentinelValue.NULL)) {
                    return SentinelValue.NULL;
                }
                String input = ValueConverter.asString(arguments[0]);
                String regex = ValueConverter.asString(arguments[1]);
                int flags = Pattern.UNICODE_CASE;
                // A NULL flag is ignored; otherwise the flag's truthiness decides
                // case-insensitivity.
                if ((arguments.length > 2) && (arguments[2] != SentinelValue.NULL) && ValueConverter.toBoolean(arguments[2])) {
                    flags = Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE;
                }
                int group = 1;
                if ((arguments.length > 3) && (arguments[3] != SentinelValue.NULL)) {
                    // A non-number, negative or infinite group index returns NULL. Fractions
                    // truncate, so 1.7 selects group 1, and NaN passes both checks and casts to 0,
                    // which is the whole match.
                    if (arguments[3] instanceof NumberValue) {
                        double d = ValueConverter.asDouble(arguments[3]);
                        if (Double.isInfinite(d) || (d < 0.0)) {
                            return SentinelValue.NULL;
                        }
                        group = (int) d;
                    } else {
                        return SentinelValue.NULL;
                    }
                }
                try {
                    Pattern pattern2 = Pattern.compile(regex, flags);
                    Matcher m = pattern2.matcher(input);
                    String matchStr = null;
                    // Checking groupCount first keeps group() from throwing for a group the
                    // pattern lacks. Such a request, no match, or a group that did not take part
                    // in the match all leave the result NULL.
                    if (m.find() && (m.groupCount() >= group)) {
                        matchStr = m.group(group);
                    }
                    if (matchStr != null) {
                        result2 = new StringValue(matchStr);
                    }
                } catch (PatternSyntaxException e) {
                    result2 = SentinelValue.NULL;
                }
                return result2;
        }
    }
}
