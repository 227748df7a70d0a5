/*
 * Fills the shared prize message dialog with a campaign's brand and its callbacks, then shows it.
 * showDialog stores the brand and the callbacks before calling show, so they are set by the time
 * the dialog starts, and texts formats the brand into the message.
 */
package dialogs

import androidx.fragment.app.FragmentManager
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.JalvoDex

/**
 * Tells the user that the edited order no longer meets a campaign's conditions: onViewed runs once
 * it is shown, the primary button runs onClick and the secondary one onDismiss.
 */
class CampaignDialogFragment : PrizeMessageDialog() {
    private var brand = ""
    private var onViewed: (() -> Unit)? = null

    fun showDialog(manager: FragmentManager, campaign: JalvoDex, onViewed: () -> Unit, onClick: () -> Unit, onDismiss: () -> Unit) {
        brand = campaign.brand
        this.onViewed = onViewed
        onPrimary = onClick
        onSecondary = onDismiss
        show(manager, CampaignDialogFragment::class.java.canonicalName)
    }

    override fun onStart() {
        super.onStart()
        // onViewed is cleared after its first run, so when the dialog starts again, for example
        // after the user returns from another app, onViewed does not fire a second time.
        onViewed?.invoke()
        onViewed = null
    }

    override fun texts(): List<String?> = listOf(
        getString(R.string.prize_dialog_lose_title),
        getString(R.string.campaign_dialog_message, brand),
        getString(R.string.campaign_dialog_keep_shopping),
        getString(R.string.prize_dialog_continue)
    )
}
