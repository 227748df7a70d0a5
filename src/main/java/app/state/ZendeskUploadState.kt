/*
 * File upload states; Uploaded and Toggled are plain classes, so two instances compare by
 * identity, not by contents.
 */
package app.state

import com.velrevo.domain.models.ZendeskUploadFileModel

sealed class ZendeskUploadState {
    object Cleared: ZendeskUploadState()
    object Started: ZendeskUploadState()
    class Uploaded(
        val response: List<ZendeskUploadFileModel>
    ): ZendeskUploadState()

    class Toggled(
        val enabled: Boolean
    ): ZendeskUploadState()

    object Reset: ZendeskUploadState()
}
