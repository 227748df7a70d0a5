package app.contracts

import app.cancel.order.ResponseSupport
import com.velrevo.domain.models.ZendeskUploadFileModel
import io.reactivex.Observable as k_2
import zendesk.support.CreateRequest
import java.io.File

/**
 * Contract for Zendesk tickets and file uploads; the ticket result goes to the callback.
 */
interface SupportTicketService {
    /** Crea un ticket en Zendesk. */
    fun createZendeskRequest(
        request: CreateRequest,
        callback: ResponseSupport
    )

    /** Sube un archivo a Zendesk. */
    fun uploadZendeskAttachment(
        file: File,
    ): k_2<ZendeskUploadFileModel>

}
