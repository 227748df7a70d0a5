/*
 * Koin definition function that returns a new FaqHelpCenterMapper on every call, ignoring the
 * scope and parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.help.mapping.FaqHelpCenterMapper

internal class FaqHelpCenterMapperFactory: Function2<Scope2, ParametersHolder, FaqHelpCenterMapper> {
    override fun invoke(scope: Scope2, parameters: ParametersHolder): FaqHelpCenterMapper {
        return FaqHelpCenterMapper()
    }

    /**
     * Single shared instance; the factory holds no state.
     */
    companion object {
        @JvmField
        val instance = FaqHelpCenterMapperFactory()
    }
}
