/*
 * Fills the prize message dialog with the winning title, a message built from the prize type and
 * the brand, and an accept button. showDialog stores these values and the accept action before
 * showing. The base class reads them through texts() once its view is created.
 */
package dialogs

import androidx.fragment.app.FragmentManager
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.toPrizeType
import com.velrevo.domain.models.jalvoDex.toText

/** Tells the user that the order won a campaign's prize; accepting runs onAccept. */
class PrizeDialogFragment : PrizeMessageDialog() {
    private var brand = ""
    private var prizeType: String? = null

    fun showDialog(manager: FragmentManager, brand: String, prizeType: String?, onAccept: (() -> Unit)?) {
        this.brand = brand
        this.prizeType = prizeType
        onPrimary = onAccept
        show(manager, PrizeDialogFragment::class.java.canonicalName)
    }

    override fun texts(): List<String?> = listOf(
        getString(R.string.prize_dialog_won_title),
        getString(R.string.prize_dialog_won_message, prizeType?.toPrizeType()?.toText(requireContext()) ?: "", brand),
        getString(R.string.btn_accept),
        null
    )
}
