/*
 * Drives the reversal payment screen from upload states. Cleared shows loading; Started records a
 * result and closes the screen. Uploaded merges the uploaded files and submits the form; Toggled
 * and Reset reset loading and set whether the form is enabled. Null and any other state do
 * nothing.
 */
package app.helpcenter.listeners

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.json.hideKeyboardFromActivity
import app.state.ZendeskUploadState
import com.velrevo.presentation.views.activities.helpcenter.ReversalPaymentActivity
import uploads.mergeUploadedFiles as addUploadedFiles
import java.io.File
import loading.hideLoading
import loading.resetLoading
import loading.showLoading

class ReversalPaymentRefundStateObserver(private val activity: ReversalPaymentActivity) :
        Observer<ZendeskUploadState?>
{
    override fun onChanged(state: ZendeskUploadState?) {
        when (state) {
            is ZendeskUploadState.Cleared -> {
                activity.showLoading()
                activity.hideKeyboardFromActivity()
            }
            is ZendeskUploadState.Started -> {
                activity.hideLoading()
                // The result intent always carries the entered email, so the caller receives it
                // even without attachments.
                activity.trackEvent("refund_request_sent")
                val resultIntent = Intent()
                resultIntent.putExtra("email", activity.binding.tieReversalPaymentEmail.text.toString())
                if (activity.attachments.isNotEmpty()) {
                    // The extra is true only when none of the attachments is uploaded. It is
                    // omitted entirely when there are no attachments.
                    val error = activity.attachments.all { !it.isUploaded }
                    resultIntent.putExtra("ERROR_WHEN_UPLOAD_FILES", error)
                }
                activity.setResult(Activity.RESULT_OK, resultIntent)
                // Uses the internal cache when there is no external cache. The ImageCompressor
                // folder there is emptied before the activity finishes.
                val cacheDir: File? = activity.externalCacheDir ?: activity.cacheDir
                val root = File("${cacheDir?.absolutePath}/ImageCompressor")
                if (root.exists()) {
                    for (file in root.list()) {
                        File(root, file).delete()
                    }
                }
                activity.finish()
            }
            is ZendeskUploadState.Uploaded -> {
                // Merges the response into the attachments first, then submits through the same
                // method used when there are no attachments.
                addUploadedFiles(activity.attachments, state.response)
                activity.submitWithoutAttachments()
            }
            is ZendeskUploadState.Toggled -> {
                activity.resetLoading()
                activity.setFormEnabled(state.enabled)
            }
            is ZendeskUploadState.Reset -> {
                activity.resetLoading()
                activity.setFormEnabled(true)
            }
            else -> {}
        }
    }
}
