/*
 * Creates a new SessionService each time create is called, with no dependencies.
 */
package app.di2

import app.mapper.SessionService
import org.koin.core.scope.Scope as Scope2

class ProductFactory : Factory<SessionService> {
    override fun Scope2.create(): SessionService = SessionService()
}
