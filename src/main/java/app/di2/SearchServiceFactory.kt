/*
 * Builds a FaqHelpCenterRepositoryImpl from scope lookups, RelationshipMapper's single-response
 * mapper and two mappers, FaqHelpCenterHomeMapperRef and FaqHelpOrderMapperRef, each fed from the
 * scope.
 */
package app.di2

import app.credits.RelationshipMapper
import app.data.helpcenter.FaqHelpCenterRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object SearchServiceFactory : Function2<Scope2, ParametersHolder, FaqHelpCenterRepositoryImpl> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): FaqHelpCenterRepositoryImpl {
        // The five arguments resolve in written order, so a missing definition for an earlier one
        // prevents the later lookups.
        return FaqHelpCenterRepositoryImpl(
            helpCenterZendeskApi = scope.get(),
            jsonMapper = scope.get(),
            mapJsonApi = RelationshipMapper.singleResponseMapper,
            faqHelpCenterHomeMapper = FaqHelpCenterHomeMapperRef(scope.get()),
            faqHelpCenterOrderMapper = FaqHelpOrderMapperRef(scope.get())
        )
    }
}
