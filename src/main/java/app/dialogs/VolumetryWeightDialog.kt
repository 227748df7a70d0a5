/*
 * Bottom sheet warning about volumetric weight. It offers one link text, either to the marketplace
 * or to change to the super store, plus a continue button to the shopping cart and a close button.
 * Its separate click listener classes all end in dismissAndOpen, which closes the sheet and starts
 * an activity only when asked and when the host is not already that activity.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.usecases.ConfigUseCase
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrevo.R
import extensions.setLinkText
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VolumetryWeightDialog(context: Context, private val changeToSuper: Boolean) :
    BottomSheetDialog(context), KoinComponent {

    private val session: ConfigUseCase by inject()

    /**
     * lateinit: ChangeToSuperClickListener reads it on click, and reading it before assignment
     * throws.
     */
    lateinit var listener: ChangeListener

    interface ChangeListener {
        fun onResult(shouldChangeToSuper: Boolean)
    }

    fun dismissAndOpen(shouldOpen: Boolean, activityClass: Class<*>?) {
        dismiss()
        // For example, when the sheet is shown from ShoppingCartActivity, the continue button only
        // closes it, because hostClass equals the target class.
        if (shouldOpen && hostClass() != activityClass) {
            context.startActivity(Intent(context, activityClass))
        }
    }

    private fun hostClass(): Class<*> {
        var c: Context = context
        // Unwraps theme and other wrappers until an Activity or a non-wrapper context is reached,
        // so the comparison uses the hosting activity's class.
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return c.javaClass
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_validation_volumetry_weight)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // When true, the other-stores text links to the marketplace; when false, the
        // change-to-super text reports back through listener.
        if (changeToSuper) {
            val txvChangeToSuper = findViewById<AppCompatTextView>(R.id.txvChangeToSuper)!!
            val content = txvChangeToSuper.context.getString(
                R.string.store_fast_delivery_description_other_stores
            )
            txvChangeToSuper.setLinkText(content)
            txvChangeToSuper.setOnClickListener(MarketplaceLinkClickListener(txvChangeToSuper))
        } else {
            val txvChangeToSuper = findViewById<AppCompatTextView>(R.id.txvChangeToSuper)!!
            val content = txvChangeToSuper.context.getString(R.string.general_text_change_to_super)
            txvChangeToSuper.setLinkText(content)
            txvChangeToSuper.setOnClickListener(ChangeToSuperClickListener(this))
        }
        findViewById<AppCompatButton>(R.id.btnReviewContinueVolumetry)!!.setOnClickListener(
            ShoppingCartClickListener(this)
        )
        findViewById<AppCompatImageView>(R.id.btnCloseViewVolumetry)!!.setOnClickListener(
            CloseVolumetryClickListener(this)
        )

        // Checked after the branch above, so a missing config hides the link in both cases.
        if (session.configRepository.getMarketplaceConverseConfig() == null) {
            val txvChangeToSuper = findViewById<AppCompatTextView>(R.id.txvChangeToSuper)!!
            txvChangeToSuper.visibility = View.GONE
        }
    }
}
