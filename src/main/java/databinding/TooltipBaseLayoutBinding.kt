/*
 * Binds a tooltip's layout; bind finds its single text view and throws if it is missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R

/**
 * View binding of tooltip_base_layout: the tooltip's text.
 */
class TooltipBaseLayoutBinding(
    val root: View,
    val txvMain: AppCompatTextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.tooltip_base_layout, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = TooltipBaseLayoutBinding(view, view.findViewById(R.id.txvMain)!!)
    }
}
