package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.banners.api.ActionBarHost
import com.google.android.material.textview.MaterialTextView

/** View binding of item_order_status_option, filled by the adapter's view holder. */
class ItemOrderStatusOptionBinding(
    val root: ConstraintLayout,
    val borderDeliveryOption: View,
    val ctlOrderStatusOption: ConstraintLayout,
    val imvButtonIcon: AppCompatImageView,
    val imvOptionImage: AppCompatImageView,
    val itemOption: ConstraintLayout,
    val separatorView: ActionBarHost,
    val txvButtonText: MaterialTextView,
    val txvIsNew: MaterialTextView,
    val txvOptionRegularTitle: MaterialTextView,
    val txvOptionSubTitle: MaterialTextView,
    val txvOptionTitle: MaterialTextView
)
