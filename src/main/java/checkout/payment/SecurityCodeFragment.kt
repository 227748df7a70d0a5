/*
 * Shows the card security code field and passes each change to textChangedCallback.
 * SecurityCodeObserver limits the field's length from the card type in the shared FilterViewModel.
 */
package checkout.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import com.velrevo.R
import app.ui.helpers.setDrawableRight as setEndIcon
import app.ui.helpers.disableContextMenu as setInputBehavior
import kotlinx.android.synthetic.main.fragment_code_security.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.account3.FilterViewModel
import java.util.concurrent.atomic.AtomicBoolean

class SecurityCodeFragment : Fragment() {
    /**
     * Invoked after every text change with the new text.
     */
    var textChangedCallback: ((CharSequence?) -> Unit)? = null
    /**
     * Shared with the activity, so a card type set elsewhere reaches this fragment.
     */
    private val viewModel: FilterViewModel by sharedViewModel()
    private val deleting = AtomicBoolean(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_code_security, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer sets a length limit of 4 for AMEX and 3 otherwise and re-applies it to the
        // current text.
        viewModel.cardType.observe(viewLifecycleOwner, SecurityCodeObserver(this))

        tieCodeSecurity.setInputBehavior()
        tieCodeSecurity.addTextChangedListener(
            onTextChanged = { s: CharSequence?, _: Int, before: Int, _: Int ->
                // characters were removed when `before` is not zero
                deleting.set(before != 0)

                when (deleting.get()) {
                    // Any edit that removes characters clears the end icon before the callback
                    // runs.
                    true -> tieCodeSecurity.setEndIcon(0)
                    else -> Unit
                }

                textChangedCallback?.invoke(s)
            }
        )

        // Requires the activity to implement TextView.OnEditorActionListener; otherwise a
        // RuntimeException is thrown.
        activity?.let { fragmentActivity ->
            when (fragmentActivity) {
                is TextView.OnEditorActionListener -> {
                    tieCodeSecurity.setOnEditorActionListener(fragmentActivity)
                }

                else -> throw RuntimeException("$fragmentActivity must implement ContinueListener")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
