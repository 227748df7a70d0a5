/*
 * Error screen whose message and main button label come from string resource ids in the arguments,
 * falling back to a generic network error and a retry label. The host supplies onRetry and
 * onCancel, and the close icon goes back through the activity. Both callbacks are cleared on
 * detach, so the fragment keeps no reference to the host's lambdas after that.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.velrevo.R
import views.setUpAppBar

class ErrorResponseFragment : Fragment() {
    var onRetry: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.layout_error_response,
            container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        onRetry = null
        onCancel = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppBarLayout>(R.id.tbErrorResponse)!!.setUpAppBar()
        requireView().findViewById<AppCompatImageView>(R.id.imvCloseScreenError)!!
            .setOnClickListener { activity?.onBackPressed() }
        // With no arguments the generic network error is shown; a bundle without the key shows it
        // as well.
        requireView().findViewById<AppCompatTextView>(R.id.txvMessageSomethingIsWong)!!
            .setText(
                getString(
                    arguments?.getInt("errorDescription", R.string.error_network_message_something_is_wrong)
                        ?: R.string.error_network_message_something_is_wrong
                )
            )
        // The button's current label decides whether it retries or runs the alternative action
        requireView().findViewById<AppCompatButton>(R.id.btnRetry)!!.setOnClickListener {
            val btnRetry = requireView().findViewById<Button>(R.id.btnRetry)!!
            // For example, with textButton set to another string the label differs from btn_retry
            // and a tap calls onCancel; without textButton the label is btn_retry and a tap calls
            // onRetry.
            if (btnRetry.text == getString(R.string.btn_retry)) {
                onRetry?.invoke()
            } else {
                onCancel?.invoke()
            }
        }
        // The label is set after the listener is attached, but the listener reads the text only at
        // click time, so the comparison sees this value.
        requireView().findViewById<AppCompatButton>(R.id.btnRetry)!!.text =
            getString(arguments?.getInt("textButton", R.string.btn_retry) ?: R.string.btn_retry)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
