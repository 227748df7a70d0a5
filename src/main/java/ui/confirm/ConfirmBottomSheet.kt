/*
 * Confirmation bottom sheet: callers set the description, button texts and onConfirm before it
 * shows, onCreateView binds the required views, and onViewCreated fills the texts and subscribes
 * to both buttons' clicks. The action button runs onConfirm and dismisses; the cancel button only
 * dismisses. Subscriptions go into a lazily created CompositeDisposable that onDestroyView clears
 * together with the binding.
 */
package ui.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.FooterButtonBinding
import app.json.ErrorConsumer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.velrevo.R
import com.jakewharton.rxbinding3.view.clicks
import androidx.viewbinding.ViewBindings as o_2
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.internal.functions.Functions as a_2

class ConfirmBottomSheet : BottomSheetDialogFragment() {

    var description: String = ""
    var actionText = ""
    var cancelText = ""
    /**
     * Null means the action button just dismisses the sheet.
     */
    var onConfirm: (() -> Unit)? = null
    private val presenterLazy = lazy { b_2() }
    private val presenter by presenterLazy
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FooterButtonBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflatedView = inflater.inflate(R.layout.bs_confirm_notification_layout, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btnAction
        // Each lookup runs only if the previous view was found; the first missing one leaves its
        // id in missingId.
        val primaryButton = o_2.findChildViewById(inflatedView, R.id.btnAction) as AppCompatButton?
        if (primaryButton != null) {
            missingId = R.id.btnCancel
            val secondaryButton = o_2.findChildViewById(inflatedView, R.id.btnCancel) as MaterialButton?
            if (secondaryButton != null) {
                missingId = R.id.guidelineCenter
                val centerGuideline = o_2.findChildViewById(inflatedView, R.id.guidelineCenter) as Guideline?
                if (centerGuideline != null) {
                    missingId = R.id.tvDescription
                    val label = o_2.findChildViewById(inflatedView, R.id.tvDescription) as AppCompatTextView?
                    if (label != null) {
                        missingId = R.id.txvTitle
                        val title = o_2.findChildViewById(inflatedView, R.id.txvTitle) as AppCompatTextView?
                        if (title != null) {
                            binding = FooterButtonBinding(
                                    inflatedView as ConstraintLayout,
                                    primaryButton,
                                    secondaryButton,
                                    centerGuideline,
                                    label,
                                    title
                            )
                            return inflatedView
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails, e.g. a missing btnCancel reports that resource's name.
        val resourceName = inflatedView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // clear, unlike dispose, keeps the container usable for the next view this fragment
        // creates.
        presenter.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Never null here because onCreateView either set the binding or threw.
        val binding = this.binding!!
        // The title view is bound but gets no text here.
        binding.label.text = description
        binding.primaryButton.text = actionText
        binding.secondaryButton.text = cancelText

        // throttleFirst passes the first click and drops others within 500 ms, so a double tap
        // cannot run onConfirm twice; errors go to ErrorConsumer, and completion and subscription
        // are ignored.
        presenter.add(
                binding.primaryButton.clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(ConfirmAcceptHandler(this), ErrorConsumer, a_2.EMPTY_ACTION, a_2.emptyConsumer())
        )
        presenter.add(
                binding.secondaryButton.clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(ConfirmCancelHandler(this), ErrorConsumer, a_2.EMPTY_ACTION, a_2.emptyConsumer())
        )
    }
}
