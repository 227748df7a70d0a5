/*
 * A padded address text field whose end icon switches between an edit icon and a spinning progress
 * indicator while a lookup runs. Every access to the inner TextInputLayout and TextInputEditText
 * goes through findCachedView, which looks each id up once and remembers it. setLoading(true)
 * swaps in the theme's small indeterminate drawable, starts it and hides the keyboard.
 * setLoading(false) stops the drawable and restores the edit icon through resetEndIcon.
 * setOnChangeListener reports, on each text change, whether the trimmed text has reached
 * minLength.
 */
package com.velrevo.presentation.views.components

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getDrawableOrThrow
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R
import extensions.dpToPx
import app.json.hideKeyboard
import app.ui.util.inflate
import app.ui.helpers.addTextChangedCallback as on
import java.util.HashMap

class AddressLoadingComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Trimmed text is valid only at this length or more; for example "  12 Main " trims to 7
     * characters and reports false.
     */
    private val minLength = 8

    // Indeterminate drawable of the theme's small progress bar style
    private val progressBarDrawable: Drawable
        get() {
            val value = TypedValue()
            context.theme
                .resolveAttribute(
                    android.R.attr.progressBarStyleSmall,
                    value,
                    false
                )

            // With resolveRefs false, value.data holds the resource id of the small progress bar
            // style, and indeterminateDrawable is read from it; getDrawableOrThrow throws if the
            // style defines none.
            val attributes = context.obtainStyledAttributes(
                value.data,
                intArrayOf(android.R.attr.indeterminateDrawable)
            )
            val drawable = attributes.getDrawableOrThrow(0)
            // The TypedArray is recycled only after the drawable has been taken out, since it must
            // not be read after recycle.
            attributes.recycle()
            return drawable
        }

    /**
     * Resolved on the first setLoading(true) and kept, so every later call starts and stops the
     * same drawable instance.
     */
    private val progressDrawable: Drawable by lazy { progressBarDrawable }

    private var viewCache: HashMap<Int, View?>? = null

    init {
        val padding = 8.dpToPx()

        this.inflate(
            R.layout.component_address_loading_text_input_layout,
            true
        )

        setPadding(padding, padding, padding, padding)
        // This must run after inflate, because it looks up tilYourLocationAddress among the
        // inflated children.
        resetEndIcon()
    }

    fun resetEndIcon() {
        (findCachedView(R.id.tilYourLocationAddress) as TextInputLayout).apply {
            endIconMode = TextInputLayout.END_ICON_CUSTOM
        }
        (findCachedView(R.id.tilYourLocationAddress) as TextInputLayout).apply {
            setEndIconDrawable(
                R.drawable.ic_field_edit
            )
        }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            (findCachedView(R.id.tilYourLocationAddress) as TextInputLayout).apply {
                endIconMode = TextInputLayout.END_ICON_CUSTOM
                endIconDrawable = progressDrawable
            }

            // The cast fails if the theme's drawable is not Animatable; the exception is recorded
            // to Crashlytics instead of being thrown, and the icon simply stays still.
            try {
                ((findCachedView(R.id.tilYourLocationAddress) as TextInputLayout).endIconDrawable as Animatable).start()
            } catch (e: ClassCastException) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
            }

            (findCachedView(R.id.tieYourLocationAddress) as TextInputEditText)
                .hideKeyboard()
        } else {
            try {
                ((findCachedView(R.id.tilYourLocationAddress) as TextInputLayout).endIconDrawable as Animatable).stop()
            } catch (e: ClassCastException) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
            }

            resetEndIcon()
        }
    }

    val text: String
        get() = (findCachedView(R.id.tieYourLocationAddress) as TextInputEditText).text.toString().trim()

    /** LoadingComponentProvider's form of setLoading(false). */
    fun hideLoading() = setLoading(false)

    fun setOnChangeListener(listener: (Boolean) -> Unit) {
        (findCachedView(R.id.tieYourLocationAddress) as TextInputEditText)
            .on {
                // The text is read again on each change, so leading and trailing spaces never
                // count toward minLength.
                val fieldText = text
                listener(fieldText.isNotEmpty() && fieldText.length >= minLength)
            }
    }

    fun setText(fieldText: String) {
        (findCachedView(R.id.tieYourLocationAddress) as TextInputEditText)
            .setText(fieldText)
    }

    /**
     * Null results are stored too but count as misses, so an id missing from the layout runs
     * findViewById on every call.
     */
    private fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }
}
