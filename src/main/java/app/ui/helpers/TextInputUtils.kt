package app.ui.helpers

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.DrawableRes
import com.google.android.material.textfield.TextInputEditText
import androidx.core.content.ContextCompat as ContextDrawables

/**
 * Removes error messages from the input
 */
fun TextInputEditText.clearErrors() {
    // Clears the error text shown on this field.
    error = null
}

/**
 * Disable the text selection context menu on input
 */
fun TextInputEditText.disableContextMenu() {
    // Returning false from onCreateActionMode cancels the action mode, so the cut, copy and paste
    // bar never appears.
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = false
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false
        override fun onDestroyActionMode(mode: ActionMode) {}
    }
}

/**
 * Set a resource as drawable on the right of [TextInputEditText]
 */

fun TextInputEditText.setDrawableRight(@DrawableRes drawable: Int) {
    // A value of 0 means no resource. Both branches replace all four compound drawables, so any
    // left, top or bottom drawable is removed.
    if (drawable != 0) {
        val drawableRight = ContextDrawables.getDrawable(context, drawable)
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null)
    } else
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
}
