/*
 * Shows the bar between tracker steps.
 */
package orderstatus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.databinding.ItemOrderStatusProgressBinding

/**
 * showProgress is fixed at construction.
 */
class OrderStatusProgressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val showProgress: Boolean = false
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding: ItemOrderStatusProgressBinding =
        ItemOrderStatusProgressBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    /**
     * The bar is set to 1 on attach only when showProgress is true; otherwise it keeps the
     * layout's value.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (showProgress) {
            binding.pbOrderStatus.progress = 1
        }
    }
}
