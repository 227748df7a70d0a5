/*
 * Shows a bottom sheet with a generic error image, title and message. The buttons depend on
 * whether `onRetryClick` is set when `onCreate` runs. With it set, there is a retry button that
 * runs the callback and then dismisses, plus a cancel button that only dismisses. Without it,
 * there is one acknowledge button that dismisses, and the outlined button is hidden once the view
 * exists.
 */
package app.dialogs3

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.bottomsheet.ImageFullButtonsBottomSheet
import com.google.android.material.button.MaterialButton
import com.velrevo.R
import app.ui.util.gone

class ErrorSheetFragment : ImageFullButtonsBottomSheet() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Must be assigned before `onCreate`, because the button setup is chosen there. It is reset to
     * null in `onDestroy`.
     */
    var onRetryClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_error_response)
        title = getString(R.string.error_network_title_something_is_wrong)
        description = getString(R.string.error_network_message_something_is_wrong)
        if (onRetryClick != null) {
            primaryText = getString(R.string.btn_retry)
            secondaryText = getString(R.string.btn_cancel)
            onPrimaryClick = {
                onRetryClick?.invoke()
                dismiss()
            }
            onSecondaryClick = {
                dismiss()
            }
        } else {
            primaryText = getString(R.string.btn_understand)
            onPrimaryClick = {
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Matches the one-button setup chosen in `onCreate` when there is no retry callback.
        if(onRetryClick == null) view.findViewById<MaterialButton>(R.id.btnOutlinedFullImageButtonsSheet)!!.gone()
    }

    override fun onDestroy() {
        super.onDestroy()
        onRetryClick = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
