/*
 * Inflates a layout resource with the parent's context, letting the caller choose the root and
 * whether to attach.
 */
package app.departments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

object ViewInflater {
    fun inflate(parent: ViewGroup, @LayoutRes layout: Int, root: ViewGroup?, attachToRoot: Boolean): View {
        return LayoutInflater.from(parent.context).inflate(layout, root, attachToRoot)
    }
}
