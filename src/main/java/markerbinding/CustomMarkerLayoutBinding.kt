/*
 * Inflates the numbered marker layout and hands its root and its number text view to the binding.
 */
package markerbinding

import android.view.LayoutInflater
import android.view.View
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R

/** View binding of custom_marker_layout: a map marker numbered with an order's place in the route. */
class CustomMarkerLayoutBinding(val root: View, val txvNumberSequence: MaterialTextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CustomMarkerLayoutBinding {
            // A null parent with attach false leaves the root detached and without the XML root's
            // layout params.
            val view = inflater.inflate(R.layout.custom_marker_layout, null, false)
            // The !! throws at inflation if the layout has no txvNumberSequence.
            return CustomMarkerLayoutBinding(view, view.findViewById(R.id.txvNumberSequence)!!)
        }
    }
}
