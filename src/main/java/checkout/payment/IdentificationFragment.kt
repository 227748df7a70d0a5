/*
 * Collects an identification number together with a document type chosen from a list loaded by
 * IdentificationViewModel. Each loaded list fills documentTypeAdapter, preselects its first entry
 * and enables the picker only when more than one type exists; PickerConsumer then opens the dialog
 * on clicks. On each text change the field reports the text, the inputValidator result, and the
 * selected type's code and id to onInputChanged. The host shows the outcome through
 * setValidationState. The binding is set only between onCreateView and onDestroyView, so the
 * binding!! calls throw outside that span.
 */
package checkout.payment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.presentation.models.config.DocumentType
import com.velrevo.databinding.FragmentIdentificationBinding as TextInputBinding
import app.dialogs4.SingleChoiceDialogFragment
import app.json.ErrorConsumer
import app.ui.helpers.setDrawableRight as setEndIcon
import app.ui.helpers.disableContextMenu as setInputBehavior
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.account3.IdentificationViewModel
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Identification number input with a selectable document type.
 */
class IdentificationFragment : Fragment() {
    private var binding: TextInputBinding? = null
    /**
     * Last list delivered by the view model; used to find the code of the selected type.
     */
    private var documentTypes: List<DocumentType>? = null
    private val viewModel: IdentificationViewModel by viewModel()
    /**
     * Holds the picker click subscriptions; cleared in onDestroyView so they end with the view.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    private val deleting = AtomicBoolean(false)
    /**
     * Public so PickerConsumer can show it in this fragment's child fragment manager.
     */
    val documentTypeAdapter = SingleChoiceDialogFragment<DocumentType>()

    /**
     * Validates the identification input; by default it must not be empty.
     */
    var inputValidator: CharSequence?.() -> Boolean = { this?.isNotEmpty() ?: false }
    /**
     * Called with the text, its validity, the selected type's code (empty when not found) and the
     * selected item's id.
     */
    var onInputChanged: ((CharSequence?, Boolean, String?, Long) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TextInputBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding!!.tieIdentification.run {
            setInputBehavior()
            addTextChangedListener(
                afterTextChanged = { _: Editable? -> },
                onTextChanged = { s: CharSequence?, _: Int, before: Int, _: Int ->

                    deleting.set(before != 0)

                    // clears the end icon while the user deletes invalid input
                    if (deleting.get() && !inputValidator(s)) {
                        binding!!.tieIdentification.setEndIcon(0)
                    }

                    documentTypeAdapter.selected?.let { item ->
                        // code of the selected document type, empty when it is not in the list
                        var code = ""
                        // Matches the selected item's string form against each type's document
                        // field.
                        documentTypes?.find { it.document == item.toString() }
                            ?.code?.let { code = it }
                        // Not reached when nothing is selected, such as before the list arrives or
                        // when it is empty.
                        onInputChanged?.invoke(s, inputValidator(s), code, item.id)
                    }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.documentTypes.observe(viewLifecycleOwner, Observer { personCodes ->
            documentTypes = personCodes
            documentTypeAdapter.setTitle(getString(R.string.general_select_option))
            documentTypeAdapter.setItems(personCodes)
            documentTypeAdapter.setOnSelected { item -> binding!!.txvSelectedIdentityDocument.text = item?.code }
            // Each new list resets the selection to its first entry; an empty list selects
            // nothing.
            personCodes.firstOrNull()?.let { documentTypeAdapter.selectById(it.id) }

            val pickerIcon = R.drawable.ic_back_picker
            binding!!.txvSelectedIdentityDocument.run {
                when {
                    documentTypeAdapter.getItemCount() > 1 -> {
                        // throttleFirst passes the first click and drops others within 500 ms, so
                        // quick repeated taps open the picker once.
                        disposables.add(
                            clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                                PickerConsumer(this@IdentificationFragment),
                                ErrorConsumer.instance,
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                            )
                        )
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, pickerIcon, 0)
                    }
                    else -> {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
            }
        })

        // The observer registered above receives the loaded list.
        viewModel.fetchDocumentTypes()

        // The activity must implement TextView.OnEditorActionListener or a RuntimeException is
        // thrown; with no activity nothing is attached.
        activity?.let { fragmentActivity ->
            when (fragmentActivity) {
                is TextView.OnEditorActionListener -> {
                    binding!!.tieIdentification.setOnEditorActionListener(fragmentActivity)
                }

                else -> throw RuntimeException("$fragmentActivity must implement ContinueListener")
            }
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy.
        binding = null
    }

    /**
     * Shows the validation state of the identification input.
     *
     * @param valid [Boolean] true if the input is valid.
     * @param errorMessageId [Int] The message shown when the input is not valid.
     */
    fun setValidationState(valid: Boolean, @StringRes errorMessageId: Int) {
        // Needs a live view, since binding is null after onDestroyView.
        with(binding!!) {
            when {
                valid.not() -> {
                    // Setting error shows the message on the layout; the valid branch turns it off
                    // with isErrorEnabled.
                    tilIdentification.error = getString(errorMessageId)
                    tieIdentification.setEndIcon(R.drawable.ic_warning)
                }
                else -> {
                    tilIdentification.isErrorEnabled = false
                    tieIdentification.setEndIcon(R.drawable.ic_check_success)
                }
            }
        }
    }

    companion object {
        const val NO_SELECTION = 0
    }
}
