package app.di2

import app.catalog.PriteNoMapper
import app.parameters.ParametersHolder
import app.scope.Scope2

internal object HelpCenterFactory : (Scope2, ParametersHolder) -> PriteNoMapper {
    /**
     * Despite the name, this produces a brand room mapper and ignores its arguments.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): PriteNoMapper {
        return PriteNoMapper()
    }
}
