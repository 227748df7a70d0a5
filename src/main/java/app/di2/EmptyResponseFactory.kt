/*
 * Creates a new LoginMapper each time create is called, with no dependencies.
 */
package app.di2

import app.credits.LoginMapper
import org.koin.core.scope.Scope as Scope2

class EmptyResponseFactory : Factory<LoginMapper> {
    override fun Scope2.create(): LoginMapper = LoginMapper()
}
