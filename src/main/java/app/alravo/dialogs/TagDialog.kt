/*
 * Bottom-sheet dialog with a title, a description and one button. Their text is stored by
 * configure and copied into the views in onCreate, so configure must run before the dialog is
 * first shown; later changes do not reach the views.
 */
package app.alravo.dialogs

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.koin.owner.KoinComponent as ContainerComponent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrevo.R

internal class TagDialog(context: Context) : BottomSheetDialog(context), ContainerComponent {

    private var title: String = ""
    private var description: String = ""
    private var buttonText: String = ""

    /**
     * Returns the same dialog so the call can be chained straight into show.
     */
    fun configure(title: String, description: String, buttonText: String): TagDialog {
        this.title = title
        this.description = description
        this.buttonText = buttonText
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_campaign_description)
        // Stretches the sheet to full screen width while its height follows the content.
        window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // Each lookup uses !!, so a layout missing one of these ids throws when the dialog is
        // created.
        findViewById<AppCompatTextView>(R.id.txvTagTitle)!!.text = title
        findViewById<AppCompatTextView>(R.id.txvCampaignDescription)!!.text = description
        findViewById<AppCompatButton>(R.id.btnCampaignGreat)!!.run {
            text = buttonText
        }
        findViewById<AppCompatImageView>(R.id.imvCloseModal)!!.run {
            setOnClickListener(CloseButtonListener(this@TagDialog))
        }
        findViewById<AppCompatButton>(R.id.btnCampaignGreat)!!.run {
            setOnClickListener(DismissButtonListener(this@TagDialog))
        }
    }

}
