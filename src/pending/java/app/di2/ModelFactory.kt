package app.di2

import app.driver.DriverModelMapper
import org.koin.core.scope.Scope

@Suppress("ClassName")
object ModelFactory : (Scope, iu.a_2) -> DriverModelMapper {
    /**
     * A fresh mapper per call. Scope and parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: iu.a_2) = DriverModelMapper()
}
