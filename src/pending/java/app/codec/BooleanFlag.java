/*
 * Converts a raw flag string to a Boolean: a TRUE_PATTERN match gives true, then a FALSE_PATTERN
 * match gives false, and anything else logs the flag name and value under the PhenotypeFlag tag
 * and returns null.
 */
package app.codec;

import android.util.Log;

public final class BooleanFlag extends FlagValueCache {
    public BooleanFlag(FlagSource source, String name, Boolean def) {
        super(source, name, def);
    }

    @Override
    public final Object convert(Object obj) {
        if (CartTracker.TRUE_PATTERN.matcher((CharSequence) obj).matches()) {
            return Boolean.valueOf(true);
        }
        if (CartTracker.FALSE_PATTERN.matcher((CharSequence) obj).matches()) {
            return Boolean.valueOf(false);
        }
        String name = getName();
        String str = (String) obj;
        // The capacity term 28 is the combined length of the two literals placed around the name.
        Log.e("PhenotypeFlag", text.StringAppender.append(new StringBuilder((String.valueOf(name).length() + 28) + str.length()), "Invalid boolean value for ", name, ": ", str));
        return null;
    }
}
