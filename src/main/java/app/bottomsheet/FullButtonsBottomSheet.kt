/*
 * Provides a reusable bottom sheet with a title, a description and two buttons. Callers set the
 * texts and click callbacks as public properties before the sheet is shown. onCreateView inflates
 * the layout and builds a SheetBinding by hand, and it fails fast if any of the four child views
 * is missing. onViewCreated then binds each text, hiding any view whose text is null. It also
 * subscribes to throttled clicks, which reach primaryAction or secondaryAction through handler
 * objects. The binding exists only from onCreateView to onDestroyView, and the subscriptions live
 * in a lazily built CompositeDisposable that is cleared on detach.
 */
package app.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SheetBinding
import app.json.ErrorConsumer
import views.ViewVisibility
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.jakewharton.rxbinding3.view.clicks
import androidx.viewbinding.ViewBindings as o_2
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.internal.functions.Functions as a_2
import java.util.concurrent.TimeUnit

open class FullButtonsBottomSheet : BottomSheetDialogFragment() {

    /**
     * These texts are read once, in onViewCreated, so they must be set before the view is created.
     * A null text hides its view.
     */
    var title: String? = null
    var description: CharSequence? = null
    var primaryText: String? = null
    var secondaryText: String? = null
    /**
     * The handlers read these actions at click time, so they can be set after the view exists. A
     * null action makes that click do nothing.
     */
    var primaryAction: (() -> Unit)? = null
    var secondaryAction: (() -> Unit)? = null

    /**
     * Non-null only between onCreateView and onDestroyView, and the !! uses here throw outside
     * that window.
     */
    var binding: SheetBinding? = null
    private val disposablesLazy = lazy { b_2() }

    /**
     * Shows the view with the given text, or hides it when the text is null.
     */
    private fun bindText(view: TextView, sequence: CharSequence?) {
        if (sequence != null) {
            view.text = sequence
            ViewVisibility.show(view)
        } else {
            ViewVisibility.hide(view)
        }
    }

    /**
     * Throws if called before onCreateView or after onDestroyView. When called after
     * onViewCreated, it overrides the visibility that bindText set from secondaryText.
     */
    fun hideOutlinedButton() {
        val sheetBinding = binding!!
        ViewVisibility.hide(sheetBinding.btnOutlinedFullButtonsSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        val rootView = inflater.inflate(
            R.layout.bottom_sheet_general_full_buttons,
            container,
            /* attachToRoot = */ false
        )
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // mismatch fails as soon as the view is created.
        val btnContainedFullButtonsSheet = o_2.findChildViewById(rootView, R.id.btnContainedFullButtonsSheet) as AppCompatButton?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnContainedFullButtonsSheet))
        val btnOutlinedFullButtonsSheet = o_2.findChildViewById(rootView, R.id.btnOutlinedFullButtonsSheet) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnOutlinedFullButtonsSheet))
        val txvDescriptionFullButtonsSheet = o_2.findChildViewById(rootView, R.id.txvDescriptionFullButtonsSheet) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.txvDescriptionFullButtonsSheet))
        val txvTitleFullButtonsSheet = o_2.findChildViewById(rootView, R.id.txvTitleFullButtonsSheet) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.txvTitleFullButtonsSheet))
        // The root is cast to ConstraintLayout, so the layout's top-level element must be one.
        binding = SheetBinding(rootView as ConstraintLayout,
            btnContainedFullButtonsSheet,
            btnOutlinedFullButtonsSheet,
            txvDescriptionFullButtonsSheet,
            txvTitleFullButtonsSheet
        )
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding stops the fragment from holding destroyed views. Click
        // subscriptions stay in disposables until onDetach.
        binding = null
    }

    override fun onDetach() {
        // Disposes the click subscriptions added in onViewCreated, and the composite remains
        // usable for later adds.
        disposables.clear()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sheetBinding = binding!!
        bindText(sheetBinding.txvTitleFullButtonsSheet, title)
        bindText(sheetBinding.txvDescriptionFullButtonsSheet, description)
        bindText(sheetBinding.btnContainedFullButtonsSheet, primaryText)
        bindText(sheetBinding.btnOutlinedFullButtonsSheet, secondaryText)

        // throttleFirst passes the first click and drops any others in the next 500 ms. For
        // example, taps at 0, 200 and 600 ms run the action at 0 and 600.
        val primaryClicks = sheetBinding.btnContainedFullButtonsSheet.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
        // Errors go to ErrorConsumer.instance, while completion and subscription use no-op
        // callbacks.
        disposables.add(primaryClicks.subscribe(PrimaryActionHandler<Any?>(this), ErrorConsumer.instance, a_2.EMPTY_ACTION, a_2.emptyConsumer()))

        val secondaryClicks = sheetBinding.btnOutlinedFullButtonsSheet.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
        disposables.add(secondaryClicks.subscribe(SecondaryActionHandler<Any?>(this), ErrorConsumer.instance, a_2.EMPTY_ACTION, a_2.emptyConsumer()))
    }

    /** Closes the sheet; subclasses' actions call it. */
    fun dismissSheet() = dismiss()

    /** Subclasses reset what they keep between shows. */
    open fun clear() {}

    /**
     * Reading this forces the lazy, so the CompositeDisposable is created on first use.
     */
    private val disposables: b_2
        get() = disposablesLazy.value
}
