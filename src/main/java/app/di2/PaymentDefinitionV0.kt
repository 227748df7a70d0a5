/*
 * Creates MailSupportUseCase for Koin from the scope's UserSession and SupportTicketService,
 * passed in that positional order, ignoring any injected parameters.
 */
package app.di2

import app.data.contracts.UserSession
import app.contracts.SupportTicketService
import app.usecases.MailSupportUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentDefinitionV0 : Function2<Scope, ParametersHolder, MailSupportUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): MailSupportUseCase {
        return MailSupportUseCase(scope.get<UserSession>(), scope.get<SupportTicketService>())
    }
}
