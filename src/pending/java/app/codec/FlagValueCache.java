/*
 * Caches one typed flag value per instance and recomputes it only when the shared generation
 * counter moves past the cached generation. A refresh reads the flag source for the store's URI
 * first, then a TaggedPair lookup by name, then the default. Finally, a present config map
 * overrides all of those. phenotypeContext must be set before any read, and subclasses supply
 * convert to turn raw values into T.
 */
package app.codec;

import android.net.Uri;
import android.util.Log;

import cache.SizedCache;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FlagValueCache<T> {

    public static volatile PhenotypeContext phenotypeContext;
    public static final Object lock = new Object();
    public static final AtomicInteger generation;
    public final FlagStore store;
    public final String name;
    public final T defaultValue;
    /**
     * Starts at -1, below the counter's initial 0, so the first getValue always loads.
     */
    public volatile int cachedGeneration = -1;
    public volatile T cachedValue;

    static {
        new AtomicReference<>();
        new SizedCache(3);
        generation = new AtomicInteger();
    }

    public FlagValueCache(FlagStore store, String name, Object defaultValue) {
        // Every instance therefore holds a non-null store.uri.
        if (store.uri == null) {
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        }
        this.store = store;
        this.name = name;
        this.defaultValue = (T) defaultValue;
    }

    public final String getName() {
        return name;
    }

    public final T getValue() {
        int correctGeneration = generation.get();
        if (cachedGeneration < correctGeneration) {
            // Double-checked locking: the second comparison stops threads that queued behind a
            // refresh from reloading the same generation.
            synchronized (this) {
                if (cachedGeneration < correctGeneration) {
                    final PhenotypeContext context = phenotypeContext;
                    if (context == null) {
                        throw new IllegalStateException("Must call PhenotypeFlag.init() first");
                    }
                    T value = null;

                    String bypassTs = TaggedPair.forContext(context.getContext()).getGservice("gms:phenotype:phenotype_flag:debug_bypass_phenotype");
                    // When the bypass setting matches the pattern, the flag source is skipped, and
                    // only the name lookup, the default and the config map apply.
                    if (bypassTs != null && CartTracker.ENABLED_PATTERN.matcher(bypassTs).matches()) {
                        // Level 3 is Log.DEBUG.
                        if (Log.isLoggable("PhenotypeFlag", 3)) {
                            String name = String.valueOf(getName());
                            Log.d("PhenotypeFlag", name.length() != 0 ? "Bypass reading Phenotype values for flag: ".concat(name) : new String("Bypass reading Phenotype values for flag: "));
                        }
                    } else {
                        FlagSource flags = null;
                        if (store.uri != null) {
                            if (CartProductPropertiesBuilder.isValidUri(context.getContext(), store.uri)) {
                                flags = GarreTroFragment.fromResolver(context.getContext().getContentResolver(), store.uri);
                            }
                        }
                        else {
                            flags = ContextFlagProvider.getInstance(context.getContext(), null);
                        }

                        if (flags != null) {
                            Object flagValue = flags.get(getName());
                            if (flagValue != null) {
                                // A null from convert counts as no value and falls through to the
                                // name lookup below.
                                value = convert(flagValue);
                            }
                        }
                    }
                    if (value == null) {
                        TaggedPair prefs = TaggedPair.forContext(context.getContext());
                        String flagValue = prefs.getGservice(this.name);
                        if (flagValue != null) {
                            value = this.convert(flagValue);
                        }
                        value = value == null ? this.defaultValue : value;
                    }
                    // A present config map overrides every earlier source. If it has no entry for
                    // this store's URI or for this name, the result becomes defaultValue, even
                    // when the flag source produced a value.
                    final ConfigResult<NestedMap> optional = context.getConfigSupplier().get();
                    if (optional.isPresent()) {
                        NestedMap holder = optional.getValue();
                        Uri uri = store.uri;
                        String pkg = "";

                        Objects.requireNonNull(holder);
                        String res = null;
                        if (uri != null) {
                            String uriString = uri.toString();
                            Map<String, String> resultsDb = holder.map.get(uriString);
                            if (resultsDb != null) {
                                String data = String.valueOf(this.name);
                                // The key is pkg followed by the name. With pkg empty the key
                                // equals the name, so a name "foo" looks up "foo".
                                res = resultsDb.get(data.length() != 0 ? pkg.concat(data) : new String(pkg));
                            }
                        }

                        if (res == null) {
                            value = this.defaultValue;
                        } else {
                            value = this.convert(res);
                        }
                    }
                    // The value is written before the generation, and both fields are volatile, so
                    // a reader whose fast path sees the new generation also sees this value.
                    cachedValue = value;
                    cachedGeneration = correctGeneration;
                }
            }
        }
        return cachedValue;
    }

    /**
     * getValue treats a null result as no value in the flag-source and name lookups, and moves on
     * to the next source.
     */
    public abstract T convert(Object data);
}
