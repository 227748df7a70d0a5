/*
 * Shows one step of the order-status tracker as an icon with an optional dot animation. The
 * StatusData passed in at construction drives everything. The layout is inflated unattached and
 * added in init, and the icon, dots and tint are set in onAttachedToWindow, so they are applied
 * again each time the view is attached.
 */
package orderstatus

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R
import com.velrevo.databinding.ItemOrderStatusIconBinding
import com.velrevo.presentation.models.orderStatus.OrderStatusItemsComponent
import compat.ContextColors
import views.hide
import views.show

/**
 * The lint warning is suppressed because the view needs a StatusData and so lacks the standard
 * view constructors.
 */
@SuppressLint("ViewConstructor")
class OrderStatusIconView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val statusData: StatusData
) : ConstraintLayout(context, null, defStyleAttr) {

    private val binding: ItemOrderStatusIconBinding =
        ItemOrderStatusIconBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    /**
     * Loads the drawable resource and shows it in the icon image.
     */
    private fun setStatusIcon(draw: Int) {
        binding.imvOrderStatus.setImageDrawable(
            context.getDrawable(draw)
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The dot animation view is shown or hidden on each attach from hasDotAnimation.
        if (statusData.hasDotAnimation) {
            binding.lavOrderStatus.show()
        } else {
            binding.lavOrderStatus.hide()
        }

        // Each known step has its own icon, and any other item leaves the layout's icon unchanged.
        when (statusData.item) {
            OrderStatusItemsComponent.INITIATED -> {
                setStatusIcon(R.drawable.ic_verification_off)
            }

            OrderStatusItemsComponent.ENLISTED -> {
                setStatusIcon(R.drawable.ic_enlisted_off)
            }

            OrderStatusItemsComponent.DISPATCHED -> {
                // A fast dispatch shows the bike icon; otherwise the regular dispatched icon is
                // used.
                if (statusData.isFast) {
                    setStatusIcon(R.drawable.ic_delivery_bike_off)
                } else {
                    setStatusIcon(R.drawable.ic_dispatched_off)
                }
            }

            OrderStatusItemsComponent.DELIVERED -> {
                setStatusIcon(R.drawable.ic_delivery_super_off)
            }

            else -> Unit
        }

        // The icon is tinted pink400 when the step is checked and black400 otherwise.
        if (statusData.hasShowChecked) {
            binding.imvOrderStatus.setColorFilter(
                ContextColors.getColor(context, R.color.pink400)
            )
        } else {
            binding.imvOrderStatus.setColorFilter(
                ContextColors.getColor(context, R.color.black400)
            )
        }
    }
}
