/*
 * Bottom sheet that shows the weight capacity limits read from CartShippingUseCase, which Koin
 * injects. onCreate divides the use case's max and min by 1000 and formats them into one of two
 * strings, chosen by isOtherStoresCapacity. The OK button dismisses the sheet.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.usecases.CartShippingUseCase
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrevo.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dialog to show weight capacity
 */
class VolumetryInfoDialog(
    context: Context,
    private val isOtherStoresCapacity: Boolean,
) : BottomSheetDialog(context), KoinComponent {

    /**
     * Koin resolves this on first access, which happens in onCreate.
     */
    private val volumetryLazy: CartShippingUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_volumetry_weight_info)
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // For example, values of 30000 and 5000 become 30 and 5 before formatting.
        val min = volumetryLazy.volumetricWeightMin / 1000
        val max = volumetryLazy.volumetricWeightMax / 1000

        findViewById<AppCompatTextView>(R.id.txvInfoVolumetry)!!
            .apply {
                // Both strings take max as the first format argument and min as the second.
                text = if (isOtherStoresCapacity) {
                    context.getString(R.string.store_fast_delivery_description_capacity_other_stores, max, min)
                } else {
                    context.getString(R.string.general_basket_express, max, min)
                }
            }

        findViewById<AppCompatButton>(R.id.btnOkVolumetry)!!
            .setOnClickListener(VolumetryOkClickListener(this))
    }

}
