/*
 * Built-in operations for an expression evaluator, all in one class and selected by the opcode
 * given at construction: backward list search, list slicing, loose equality, negation, variable
 * assignment, switch, subtraction, substring, trim, conversion between text, hex and Base64,
 * containment and regex search. evaluate dispatches on opcode; 0 to 10 map to fixed cases and
 * every other value falls to the regex search. Arguments arrive as Value objects and are converted
 * through ValueConverter. Results come back wrapped in NumberValue, BoolValue, StringValue or
 * ListValue, or as control sentinels from the switch case. Only the assignment and switch cases
 * use the evaluation context.
 */
package app.analytics;

import android.util.Base64;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.gtm.a0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import util.HexCodec;
import util.ValueConverter;

public final class BuiltinFunction2 extends BaseBuiltin {
    /**
     * Fixed at construction; 0 to 10 pick a specific case and any other value picks the regex
     * search.
     */
    public final int opcode;

    public BuiltinFunction2(int param) {
        opcode = param;
    }

    @Override
    public final Value evaluate(a0_2 ev, Value... params) {
        // Assigned only by the default regex branch, because every numbered case returns directly.
        Value v2;
        switch (this.opcode) {
            // Searches a list backwards for an element strictly equal to the second argument
            // (UNDEFINED when omitted) and returns its index as a number, or -1. For [a, b, a]
            // searching a, the scan starts at 2 and returns 2; with a start of 1 it returns 0.
            case 0:
                {
                    Value v;
                    Objects.requireNonNull(params, "null reference");
                    Preconditions.a(params.length > 0 && params.length <= 3);
                    Preconditions.a(params[0] instanceof ListValue);
                    ListValue listVal = (ListValue) params[0];
                    if (params.length < 2) {
                        v = SentinelValue.UNDEFINED;
                    } else {
                        v = params[1];
                    }
                    List list = listVal.elements;
                    int len = list.size();
                    // Without a start argument the scan begins at the last index, and an empty
                    // list gives -1 here, so the loop exits at once.
                    int arg2Int = len - 1;
                    if (params.length == 3) {
                        int index1 = (int)ValueConverter.toInteger(params[2]);
                        // A negative start counts from the end: length 5 and -2 give 3. A start
                        // below minus the length stays negative and yields -1 without scanning,
                        // and a large positive one is capped at the last index.
                        if (index1 < 0) {
                            index1 = len - Math.abs(index1);
                        }
                        else {
                            index1 = Math.min(index1, arg2Int);
                        }
                        arg2Int = index1;
                    }
                    int ret = -1;
                    while (true) {
                        if (arg2Int >= 0) {
                            // Positions the list reports as absent are skipped rather than
                            // compared.
                            if (listVal.hasIndex(arg2Int)) {
                                if (ValueConverter.strictlyEquals(v, ((Value) list.get(arg2Int)))) {
                                    ret = arg2Int;
                                    break;
                                }
                                arg2Int--;
                            } else {
                                arg2Int--;
                            }
                        } else {
                            break;
                        }
                    }
                    return new NumberValue((double)ret);
                }
            // Copies the elements from a start index up to an optional end index into a new list.
            // Negative indices count back from the size and are floored at 0; positive ones are
            // capped at the size. For size 5, (-2) gives indices 3 and 4, and (1, -1) gives 1 to
            // 3.
            case 1:
                {
                    Objects.requireNonNull(params, "null reference");
                    Preconditions.a(params.length == 2 || params.length == 3);
                    Preconditions.a(params[0] instanceof ListValue);
                    ListValue list = (ListValue) params[0];
                    int index = (int)ValueConverter.toInteger(params[1]);
                    if (index < 0) {
                        index = Math.max(list.elements.size() + index, 0);
                    }
                    else {
                        index = Math.min(index, list.elements.size());
                    }
                    int max = list.elements.size();
                    if (params.length == 3) {
                        max = (int)ValueConverter.toInteger(params[2]);
                        if (max < 0) {
                            max = Math.max(list.elements.size() + max, 0);
                        }
                        else {
                            max = Math.min(max, list.elements.size());
                        }
                        // An end before the start is raised to the start, so the result is empty
                        // instead of subList throwing.
                        max = Math.max(index, max);
                    }
                    // The new ArrayList holds its own copy of the element references, so later
                    // changes to the source list do not alter the result.
                    return new ListValue(new ArrayList(list.elements.subList(index, max)));
                }
            // Loose equality as decided by ValueConverter.looselyEquals, wrapped as a boolean
            // value.
            case 2:
                Preconditions.a(params.length == 2);
                return new BoolValue(Boolean.valueOf(ValueConverter.looselyEquals(params[0], params[1])));
            // Logical negation of the argument's truthiness under ValueConverter.toBoolean.
            case 3:
                Preconditions.a(params.length == 1);
                return new BoolValue(Boolean.valueOf(!ValueConverter.toBoolean(params[0])));
            // Assigns the second argument to the variable named by the first, which must be a
            // string. The write through ev.h happens only when ev.b(name) is true; otherwise an
            // IllegalStateException naming the variable is thrown. The assigned value is returned,
            // so the assignment can be used as an expression.
            case 4:
                Preconditions.a(params.length == 2);
                Preconditions.a(params[0] instanceof StringValue);
                String name = ((StringValue) params[0]).value;
                if (ev.b(name)) {
                    ev.h(name, params[1]);
                    return params[1];
                } else {
                    String concat;
                    name = String.valueOf(name);
                    if (name.length() != 0) {
                        concat = "Attempting to assign to undefined variable ".concat(name);
                    } else {
                        concat = new String("Attempting to assign to undefined variable ");
                    }
                    throw new IllegalStateException(concat);
                }
            // Switch: the first argument is the subject, the second holds the case expressions and
            // the third the matching actions, with at most one extra action.
            case 5:
                {
                    Preconditions.a(params.length == 3);
                    Preconditions.a(params[1] instanceof ListValue);
                    Preconditions.a(params[2] instanceof ListValue);
                    Value v5 = params[0];
                    List conditionList = ((ListValue) params[1]).elements;
                    List actionList = ((ListValue) params[2]).elements;
                    Preconditions.a(actionList.size() <= conditionList.size() + 1);
                    // Once a case matches, the following cases fall through
                    boolean nextEval = false;
                    for (int matches = 0; matches < conditionList.size(); matches++) {
                        // Case expressions are evaluated one at a time in order, and once
                        // fall-through is on they are no longer evaluated because the ||
                        // short-circuits. For subject 2 with cases [1, 2] and actions [A, B, D],
                        // case 1 is evaluated and fails, then case 2 matches and B runs.
                        if (nextEval || ValueConverter.strictlyEquals(v5, ExpressionEvaluator.evaluate(ev, ((Value)conditionList.get(matches))))) {
                            Value action = ExpressionEvaluator.evaluate(ev, ((Value)actionList.get(matches)));
                            // CONTINUE and return sentinels propagate out of the switch, BREAK
                            // ends it with UNDEFINED, and any other result, sentinel or not, keeps
                            // falling through to the next action.
                            if (action instanceof SentinelValue) {
                                SentinelValue sentAction = (SentinelValue) action;
                                if (action == SentinelValue.CONTINUE || sentAction.isReturn) {
                                    return action;
                                }
                                if (action == SentinelValue.BREAK) {
                                    return SentinelValue.UNDEFINED;
                                }
                                nextEval = true;
                            } else {
                                nextEval = true;
                            }
                        }
                    }
                    // An extra action beyond the conditions is the default branch
                    if (conditionList.size() < actionList.size()) {
                        // The default runs whenever the loop finished without returning, including
                        // after a matched case that fell through without BREAK; in the example
                        // above D runs after B unless B broke. A BREAK here simply reaches the
                        // UNDEFINED return below.
                        Value action = ExpressionEvaluator.evaluate(ev, ((Value)actionList.get(actionList.size() - 1)));
                        if (action instanceof SentinelValue) {
                            SentinelValue sentAction = (SentinelValue) action;
                            if (action == SentinelValue.CONTINUE || sentAction.isReturn) {
                                return action;
                            }
                        }
                    }
                    return SentinelValue.UNDEFINED;
                }
            // Subtraction: the second argument's number is negated and passed to
            // ValueConverter.add with the first, so 7 and 3 become add(7, -3).
            case 6:
                Preconditions.a(params.length == 2);
                Value arg1 = params[1];
                NumberValue arg1Num = new NumberValue(ValueConverter.toNumber(arg1) * -1.0);
                return new NumberValue(ValueConverter.add(params[0], arg1Num));
            // Substring of the first argument between an optional start (default 0) and an
            // optional end (default the length, also when UNDEFINED is passed). Negative positions
            // count back from the length and are floored at 0; others are capped at the length.
            case 7:
                Preconditions.a(params.length > 0 && params.length <= 3);
                Preconditions.a(params[0] instanceof StringValue);
                String arg0Str = ((StringValue) params[0]).value;
                double d = 0.0;
                if (params.length < 2) {
                    d = 0.0;
                } else {
                    d = ValueConverter.toInteger(params[1]);
                }
                double arg2Num = (double)arg0Str.length();
                if (params.length == 3 && params[2] != SentinelValue.UNDEFINED) {
                    arg2Num = ValueConverter.toInteger(params[2]);
                }
                if (d < 0.0) {
                    d = Math.max(((double)arg0Str.length() + d), 0.0);
                }
                else {
                    d = Math.min(d, (double)arg0Str.length());
                }
                if (arg2Num < 0.0) {
                    arg2Num = Math.max(((double)arg0Str.length() + arg2Num), 0.0);
                }
                else {
                    arg2Num = Math.min(arg2Num, (double)arg0Str.length());
                }
                int substrStart = (int)d;
                // The end never falls below the start, so reversed bounds give an empty string
                // instead of being swapped: for "hello", (-3, 4) gives "ll" and (4, 2) gives "".
                int substrEnd = Math.max(0, (int)arg2Num - substrStart) + substrStart;
                return new StringValue(arg0Str.substring(substrStart, substrEnd));
            case 8:
                Preconditions.a(params.length == 1);
                Preconditions.a(params[0] instanceof StringValue);
                String arg0Str1 = ((StringValue) params[0]).value;
                // String.trim strips leading and trailing characters up to U+0020.
                return new StringValue(arg0Str1.trim());
            // Re-encodes the first argument: it is decoded from the input format (default text)
            // into bytes, then encoded in the output format (default base16). The optional fourth
            // argument drops Base64 padding, and the same flags apply to both decoding and
            // encoding.
            case 9:
                {
                    String text2;
                    String inputFmt;
                    String outputFmt;
                    byte[] bytes;
                    Preconditions.a(params.length > 0);
                    String text = ValueConverter.asString(params[0]);
                    if (params.length > 1) {
                        inputFmt = ValueConverter.asString(params[1]);
                    } else {
                        inputFmt = "text";
                    }
                    if (params.length > 2) {
                        outputFmt = ValueConverter.asString(params[2]);
                    } else {
                        outputFmt = "base16";
                    }
                    boolean noPadding = false;
                    if (params.length > 3) {
                        noPadding = ValueConverter.toBoolean(params[3]);
                    }
                    // Base64.NO_WRAP, plus Base64.NO_PADDING when requested; 8 is Base64.URL_SAFE
                    int base64Flags = noPadding ? 3 : 2;
                    try {
                        if ("text".equals(inputFmt)) {
                            // Text input is turned into bytes with the platform default charset.
                            bytes = text.getBytes();
                        } else if ("base16".equals(inputFmt)) {
                            bytes = HexCodec.decode(text);
                        } else if ("base64".equals(inputFmt)) {
                            bytes = Base64.decode(text, base64Flags);
                        } else if ("base64url".equals(inputFmt)) {
                            bytes = Base64.decode(text, base64Flags | 8);
                        } else {
                            String concat;
                            inputFmt = String.valueOf(inputFmt);
                            if (inputFmt.length() != 0) {
                                concat = "Encode: unknown input format: ".concat(inputFmt);
                            } else {
                                concat = new String("Encode: unknown input format: ");
                            }
                            // UnsupportedOperationException is not an IllegalArgumentException, so
                            // it escapes the catch below unchanged.
                            throw new UnsupportedOperationException(concat);
                        }
                    } catch (IllegalArgumentException e) {
                        // A decoding failure reported as IllegalArgumentException is rethrown as a
                        // RuntimeException naming the input format, not the offending text, and
                        // the original exception is not attached as its cause.
                        String concat;
                        inputFmt = String.valueOf(inputFmt);
                        if (inputFmt.length() != 0) {
                            concat = "Encode: invalid input:".concat(inputFmt);
                        } else {
                            concat = new String("Encode: invalid input:");
                        }
                        throw new RuntimeException(concat);
                    }
                    // Output accepts only base16, base64 and base64url; text is not an output
                    // format, so asking for it throws.
                    if ("base16".equals(outputFmt)) {
                        text2 = HexCodec.encode(bytes);
                    } else if ("base64".equals(outputFmt)) {
                        text2 = Base64.encodeToString(bytes, base64Flags);
                    } else if ("base64url".equals(outputFmt)) {
                        text2 = Base64.encodeToString(bytes, base64Flags | 8);
                    } else {
                        String concat;
                        outputFmt = String.valueOf(outputFmt);
                        if (outputFmt.length() != 0) {
                            concat = "Encode: unknown output format: ".concat(outputFmt);
                        } else {
                            concat = new String("Encode: unknown output format: ");
                        }
                        throw new RuntimeException(concat);
                    }
                    return new StringValue(text2);
                }
            case 10:
                Preconditions.a(params.length == 2);
                String text3 = ValueConverter.asString(params[0]);
                String arg1Str = ValueConverter.asString(params[1]);
                // Containment test on the string forms of both arguments, so an empty second
                // string always yields true.
                return new BoolValue(Boolean.valueOf(text3.contains(arg1Str)));
            // Any opcode other than 0 to 10 lands here: a regex search that reports whether the
            // pattern occurs anywhere in the subject, not whether it matches the whole subject.
            default:
                Preconditions.a(params.length == 2 || params.length == 3);
                String subject = ValueConverter.asString(params[0]);
                String pattern = ValueConverter.asString(params[1]);
                int flags = 0;
                if (params.length < 3) {
                    flags = 0;
                } else {
                    // Case-insensitivity is enabled only when the third argument's string form
                    // equals "true" ignoring case; any other value keeps matching case-sensitive.
                    flags = "true".equalsIgnoreCase(ValueConverter.asString(params[2])) ? 1 : 0;
                }
                // UNICODE_CASE, with CASE_INSENSITIVE when requested
                if (flags != 0) {
                    flags = 66;
                } else {
                    flags = 64;
                }
                try {
                    v2 = new BoolValue(Boolean.valueOf(Pattern.compile(pattern, flags).matcher(subject).find()));
                } catch (PatternSyntaxException e2) {
                    v2 = new BoolValue(Boolean.valueOf(false));
                }

        }
        return v2;
    }
}
