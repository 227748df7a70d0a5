/*
 * Gives the support screen the signed-in user and forwards support requests and file attachments
 * to the Zendesk support service.
 */
package app.usecases

import app.contracts.SupportTicketService
import app.cancel.order.ResponseSupport
import app.data.contracts.UserSession
import com.velrevo.domain.models.user.User
import io.reactivex.Observable
import java.io.File
import zendesk.support.CreateRequest

class MailSupportUseCase(
        val userRepository: UserSession,
        val mailSupportRepository: SupportTicketService
) {
    fun getUser(): User = userRepository.getUserData()

    /**
     * The outcome is delivered through callback rather than a return value.
     */
    fun sendRequest(request: CreateRequest, callback: ResponseSupport) =
        mailSupportRepository.createZendeskRequest(request, callback)

    /**
     * map { it } only widens the element type to Any; each value passes through unchanged.
     */
    fun uploadFile(file: File): Observable<Any> = mailSupportRepository.uploadZendeskAttachment(file).map { it }
}
