/*
 * Collects the address-pin overlay's views from a layout that is already inflated. bind is the
 * only factory, so the caller inflates and passes the root.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R
import com.velrevo.presentation.views.components.AddressLoadingComponent

/**
 * Views of fragment_locate_address_map: the map overlay that places the address pin.
 */
class LocateAddressMapBinding(
    val cnlLocateAddressMap: ConstraintLayout,
    val txvTooltip: AppCompatTextView,
    val btnConfirmMarker: AppCompatButton,
    val imvBackLocationAddress: AppCompatImageView,
    val imvCloseLocateAddress: AppCompatImageView,
    val cvAddressLoadingComponent: AddressLoadingComponent,
    val txvAddressInformation: AppCompatTextView
) {
    companion object {
        /**
         * The root itself is cast to ConstraintLayout and kept as cnlLocateAddressMap, so a root
         * of another class throws ClassCastException. Each !! turns a missing id into a
         * NullPointerException at bind time.
         */
        fun bind(view: View) = LocateAddressMapBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.txvTooltip)!!,
            view.findViewById(R.id.btnConfirmMarker)!!,
            view.findViewById(R.id.imvBackLocationAddress)!!,
            view.findViewById(R.id.imvCloseLocateAddress)!!,
            view.findViewById(R.id.cvAddressLoadingComponent)!!,
            view.findViewById(R.id.txvAddressInformation)!!
        )
    }
}
