package app.data.repository

import app.cancel.order.ResponseSupport
import app.contracts.SupportTicketService
import app.helpcenter2.HelpCenterSession
import com.velrevo.domain.models.ZendeskUploadFileModel
import zendesk.support.CreateRequest
import zendesk.support.Request
import java.io.File

class ZendeskSupportRepository(private val zendeskManager: HelpCenterSession) :
    com.zendesk.service.ZendeskCallback<Request>(), SupportTicketService {

    /**
     * Set only by createZendeskRequest. If a callback arrives before the first such call, reading
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var responseSupport: ResponseSupport

    /**
     * Create a ticket with all information we need
     *
     * @param request information to create the ticket
     * @param responseSupport this listener runs when the ticket was created or stay with an error
     */
    override fun createZendeskRequest(request: CreateRequest, responseSupport: ResponseSupport) {
        // This instance is the callback for every ticket, so each call replaces the listener.
        // Results from an earlier ticket still in flight go to the latest listener.
        this.responseSupport = responseSupport
        // If either provider is null, no request is sent and the listener is never notified.
        zendeskManager.providerStore()?.requestProvider()?.createRequest(request, this)
    }

    /**
     * The attachment is uploaded to Zendesk via this method.
     *
     * @param image the file that will be uploaded
     * @return upload file data
     */
    override fun uploadZendeskAttachment(image: File): io.reactivex.Observable<ZendeskUploadFileModel> =
        io.reactivex.Observable.create(io.reactivex.ObservableOnSubscribe<ZendeskUploadFileModel> {
            // If either provider is null, the upload never starts and the emitter is never
            // signalled.
            zendeskManager.providerStore()?.uploadProvider()?.uploadAttachment(
                image.name,
                image,
                "image/jpg",
                UploadCallback(it)
            )
        })

    /**
     * This is the listener which runs when there was an error creating the ticket via Zendesk SDK.
     */
    override fun onError(errorResponse: com.zendesk.service.ErrorResponse?) {
        // An error only clears the loading state; no error message is shown.
        responseSupport.setSending(false)
    }

    /**
     * When the ticket was created successfully, this listener responds.
     */
    override fun onSuccess(result: Request?) {
        responseSupport.onSent()
    }
}
