package app.usecases

import app.contracts.SupportTicketService
import app.data.contracts.UserSession

/**
 * Holds the user session and the support ticket service.
 */
class MailSupportUseCase(
        val userRepository: UserSession,
        val mailSupportRepository: SupportTicketService
)
