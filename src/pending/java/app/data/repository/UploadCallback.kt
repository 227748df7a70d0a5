package app.data.repository

import com.velrevo.domain.models.ZendeskUploadFileModel
import zendesk.support.UploadResponse

/**
 * Forwards the result of an attachment upload via Zendesk SDK to the emitter.
 */
class UploadCallback(private val emitter: ks.l_2<ZendeskUploadFileModel>) : bs.f_2<UploadResponse>() {
        override fun onError(errorResponse: bs.a_2?) {
            // The SDK error details are dropped; only a fixed message is emitted.
            emitter.a(Throwable("Error uploading the file"))
        }

        override fun onSuccess(response: UploadResponse?) {
            // A null response or a missing field yields empty strings instead of failing.
            emitter.e(ZendeskUploadFileModel(response?.attachment?.fileName ?: "", response?.token ?: ""))
        }
    }
