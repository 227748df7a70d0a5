/*
 * Supplies the context and config-map provider that FlagValueCache reads on refresh.
 */
package app.codec;

import android.content.Context;

public abstract class PhenotypeContext {
    public abstract Provider<ConfigResult<NestedMap>> getConfigSupplier();
    public abstract Context getContext();
}
