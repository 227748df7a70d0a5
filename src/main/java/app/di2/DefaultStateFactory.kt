/*
 * Creates a new HourAdapter each time create is called, with no dependencies.
 */
package app.di2

import org.koin.core.scope.Scope as Scope2
import app.adapters.HourAdapter

class DefaultStateFactory : Factory<HourAdapter> {
    override fun Scope2.create() = HourAdapter()
}
