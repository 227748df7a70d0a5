package app.di2

import home.StoreListAdapter
import iu.ParametersHolder
import lu.Scope2

/**
 * Each resolution creates a new store list adapter.
 */
internal class StoreListAdapterFactory: Function2<Scope2, ParametersHolder, StoreListAdapter> {
    override fun invoke(scope: Scope2, parameters: ParametersHolder): StoreListAdapter {
        return StoreListAdapter()
    }

    companion object {
        @JvmField
        val instance = StoreListAdapterFactory()
    }
}
