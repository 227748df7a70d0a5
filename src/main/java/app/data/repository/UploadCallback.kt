package app.data.repository

import com.velrevo.domain.models.ZendeskUploadFileModel
import zendesk.support.UploadResponse

/**
 * Forwards the result of an attachment upload via Zendesk SDK to the emitter.
 */
class UploadCallback(private val emitter: io.reactivex.ObservableEmitter<ZendeskUploadFileModel>) : com.zendesk.service.ZendeskCallback<UploadResponse>() {
        override fun onError(errorResponse: com.zendesk.service.ErrorResponse?) {
            // The SDK error details are dropped; only a fixed message is emitted.
            emitter.onError(Throwable("Error uploading the file"))
        }

        override fun onSuccess(response: UploadResponse?) {
            // A null response or a missing field yields empty strings instead of failing.
            emitter.onNext(ZendeskUploadFileModel(response?.attachment?.fileName ?: "", response?.token ?: ""))
        }
    }
