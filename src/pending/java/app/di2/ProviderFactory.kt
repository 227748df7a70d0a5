package app.di2

import coupon.mapping.ProviderImpl
import org.koin.core.scope.Scope

@Suppress("ClassName")
object ProviderFactory : (Scope, iu.a_2) -> ProviderImpl {
    /**
     * A fresh instance per call. Scope and parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: iu.a_2): ProviderImpl = ProviderImpl()
}
