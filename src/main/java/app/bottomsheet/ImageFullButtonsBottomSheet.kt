/*
 * Provides a bottom sheet with an optional image, a title, a description, a terms link and two
 * buttons. Its views are looked up by ID in onViewCreated rather than through a binding. Callers
 * set the image, texts, termsVisible flag and three click callbacks as properties. onViewCreated
 * binds each value and hides the views whose value is null. It then subscribes to throttled clicks
 * on both buttons and the terms text, and each subscription calls the matching callback through a
 * handler object. These subscriptions are kept in a lazily created CompositeDisposable that is
 * cleared on detach.
 */
package app.bottomsheet

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.json.ErrorConsumer
import views.ViewVisibility
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.internal.functions.Functions as a_2
import java.util.concurrent.TimeUnit

open class ImageFullButtonsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Display values are read only in onViewCreated, so they must be set before the view is
     * created.
     */
    var image: Drawable? = null
    var title: String? = null
    var description: CharSequence? = null
    var primaryText: String? = null
    var secondaryText: String? = null
    /**
     * Only true shows the terms text, while false and null both hide it.
     */
    var termsVisible: Boolean? = null

    /**
     * Handlers read these callbacks on each click, so they can change while the sheet is open. A
     * null callback ignores the click.
     */
    var onPrimaryClick: (() -> Unit)? = null
    var onSecondaryClick: (() -> Unit)? = null
    var onTermsClick: (() -> Unit)? = null

    /**
     * The CompositeDisposable is built on first access through the disposables getter.
     */
    private val disposablesLazy = lazy { b_2() }

    /**
     * Shows the view with the text, or hides it when the text is null.
     */
    fun bindText(view: TextView, sequence: CharSequence?) {
        if (sequence != null) {
            view.text = sequence
            ViewVisibility.show(view)
        } else {
            ViewVisibility.hide(view)
        }
    }

    /**
     * Inflates without attaching, and all lookup and binding happens later in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(
            R.layout.bottom_sheet_general_image_full_buttons,
            container,
            /* attachToRoot = */ false
        )

    override fun onDetach() {
        // Disposes the three click subscriptions before the fragment detaches.
        disposables.clear()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView() returns the view inflated in onCreateView, and each !! throws if an ID is
        // missing from that layout.
        val imageView = requireView().findViewById<AppCompatImageView>(R.id.imvGeneralImageBottomSheet)!!
        // A null image hides the image view instead of leaving it empty.
        image?.let {
            imageView.setImageDrawable(it)
            ViewVisibility.show(imageView)
        } ?: ViewVisibility.hide(imageView)
        val title = requireView().findViewById<MaterialTextView>(R.id.txvTitleGeneralImageBottomSheet)!!
        bindText(title, this.title)
        val description = requireView().findViewById<AppCompatTextView>(R.id.txvDescriptionFullImageButtonsSheet)!!
        bindText(description, this.description)
        val terms = requireView().findViewById<AppCompatTextView>(R.id.txvTermsAndConditionsBottomSheet)!!
        if (termsVisible == true)
            ViewVisibility.show(terms)
        else
            ViewVisibility.hide(terms)
        val primaryButton = requireView().findViewById<AppCompatButton>(R.id.btnContainedFullImageButtonsSheet)!!
        bindText(primaryButton, primaryText)
        val secondaryButton = requireView().findViewById<MaterialButton>(R.id.btnOutlinedFullImageButtonsSheet)!!
        bindText(secondaryButton, secondaryText)
        // Uses the same 500 ms throttle as the buttons and terms text, so only the first click in
        // each window reaches the callback.
        val btnPrimaryClicks = (requireView().findViewById<AppCompatButton>(R.id.btnContainedFullImageButtonsSheet)!!).clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
        disposables.add(
            btnPrimaryClicks.subscribe(
                PrimaryImageActionHandler<Any?>(this),
                ErrorConsumer,
                a_2.EMPTY_ACTION,
                a_2.emptyConsumer()
            )
        )
        val btnSecondaryClicks = (requireView().findViewById<MaterialButton>(R.id.btnOutlinedFullImageButtonsSheet)!!).clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
        disposables.add(
            btnSecondaryClicks.subscribe(
                SecondaryImageActionHandler<Any?>(this),
                ErrorConsumer,
                a_2.EMPTY_ACTION,
                a_2.emptyConsumer()
            )
        )
        // The terms text is subscribed whether or not termsVisible showed it.
        val termsClicks = (requireView().findViewById<AppCompatTextView>(R.id.txvTermsAndConditionsBottomSheet)!!).clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
        disposables.add(
            termsClicks.subscribe(
                TermsActionHandler<Any?>(this),
                ErrorConsumer,
                a_2.EMPTY_ACTION,
                a_2.emptyConsumer()
            )
        )
    }

    /**
     * This public getter lets other code add subscriptions that are disposed along with the click
     * subscriptions in onDetach.
     */
    val disposables: b_2
        get() = disposablesLazy.value
}
