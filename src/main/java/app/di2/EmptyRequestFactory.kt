/*
 * Creates a new PlaceAddressDomainMapper each time create is called, resolving nothing from the
 * scope.
 */
package app.di2

import app.credits.PlaceAddressDomainMapper
import org.koin.core.scope.Scope as Scope2

class EmptyRequestFactory : Factory<PlaceAddressDomainMapper> {
    override fun Scope2.create(): PlaceAddressDomainMapper = PlaceAddressDomainMapper()
}
