/*
 * Draws a section header with an optional icon, a title and an optional link, set from styled
 * attributes at inflation and later through setters. The init block inflates the layout, asks for
 * full width and content height, and reads the attributes. The private icon, title and link
 * setters update the cached child views directly. The public setters assign those same properties,
 * then call invalidate and requestLayout so the row is redrawn and measured again.
 */
package com.velrevo.presentation.views.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import androidx.core.content.ContextCompat as ContextDrawables
import views.ViewVisibility
import styleables.StyleableAttrs

class SectionHeaderComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0) {

    /**
     * Declared above init so it exists when the attribute setters run inside init.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        ViewVisibility.inflate(this, R.layout.layout_section_header, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Property initializers below run after this block and write backing fields directly, not
        // through the setters. The title and link setters never store a field, so the views keep
        // the values set here.
        setPropertiesFromAttributes(attrs)
    }

    private fun setPropertiesFromAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs, StyleableAttrs.SectionHeader
        )

        try {
            icon = typedArray.getDrawable(0)
            // Uses the title as a string if it is one, otherwise loads it from its resource id,
            // falling back to general_empty when no resource is given.
            title = typedArray.getString(2)
                ?: context.getText(typedArray.getResourceId(2, R.string.general_empty)).toString()
            link = typedArray.getString(1)
                ?: context.getText(typedArray.getResourceId(1, R.string.general_empty)).toString()
        } finally {
            // Recycling in finally returns the TypedArray even if a setter throws.
            typedArray.recycle()
        }
    }

    private var icon: Drawable? = null
        set(value) {
            // A null drawable only hides the image and leaves the previous field value in place.
            if (value != null) {
                ViewVisibility.show(findCachedView<AppCompatImageView>(R.id.imvSectionIcon))
                field = value
                findCachedView<AppCompatImageView>(R.id.imvSectionIcon).setImageDrawable(value)
            } else
                ViewVisibility.hide(findCachedView<AppCompatImageView>(R.id.imvSectionIcon))
        }

    private var title: String = ""
        set(value) {
            findCachedView<MaterialTextView>(R.id.txvSectionTitle).text = value
        }

    private var link: String = ""
        set(value) {
            // Hides the link for blank text, so "  " hides it just like an empty link.
            if (value.isBlank())
                ViewVisibility.hide(findCachedView<MaterialTextView>(R.id.txvSectionLink))
            else {
                ViewVisibility.show(findCachedView<MaterialTextView>(R.id.txvSectionLink))
                findCachedView<MaterialTextView>(R.id.txvSectionLink).text = value
            }
        }

    fun setClickOnLinkListener(block: () -> Unit) {
        // Each call replaces the previous listener, and block runs on every click.
        findCachedView<MaterialTextView>(R.id.txvSectionLink).setOnClickListener {
            block.invoke()
        }
    }

    fun setLinkText(text: String) {
        link = text
        // Changing the text can change the row's size, so it is both redrawn and measured again.
        invalidate()
        requestLayout()
    }

    fun setSectionTitle(text: String) {
        title = text
        invalidate()
        requestLayout()
    }

    fun setIcon(resource: Int) {
        icon = ContextDrawables.getDrawable(context, resource)
        invalidate()
        requestLayout()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(componentId: Int): T {
        if (viewCache == null)
            viewCache = hashMapOf()

        var view = viewCache?.get(componentId)

        if (view == null) {
            view = findViewById<T>(componentId)
            viewCache?.put(componentId, view)
        }

        return view as T
    }

}
