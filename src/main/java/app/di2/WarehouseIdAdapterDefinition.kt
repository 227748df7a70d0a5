/*
 * Creates a WarehouseIdAdapter for Koin from the StoreConfigPrefs resolved in the scope with no
 * qualifier or parameters; p2 is ignored.
 */
package app.di2

import app.prefs.WarehouseIdAdapter
import app.prefs2.StoreConfigPrefs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object WarehouseIdAdapterDefinition : Function2<Scope2, ParametersHolder, WarehouseIdAdapter> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): WarehouseIdAdapter {
        return WarehouseIdAdapter(
            p1.get(StoreConfigPrefs::class, null, null)
        )
    }
}
