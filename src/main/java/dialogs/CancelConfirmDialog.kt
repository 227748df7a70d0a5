/*
 * Fills the shared prize dialog with the brand and the prize's description, then shows it. The
 * last text is the cancel label, which defaults to the keep-prize string and can be replaced
 * through the constructor.
 */
package dialogs

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.PrizeType
import com.velrevo.domain.models.jalvoDex.toText

/**
 * Asks before a change that loses the order's campaign prize: continuing runs onConfirm, the
 * button labelled [cancelText] runs onCancel.
 */
class CancelConfirmDialog(@StringRes private val cancelText: Int = R.string.prize_dialog_keep_prize) : PrizeMessageDialog() {
    private var brand = ""
    private var prizeType = PrizeType.DEFAULT

    fun showDialog(manager: FragmentManager, brand: String, prizeType: PrizeType, onConfirm: () -> Unit, onCancel: () -> Unit) {
        this.brand = brand
        this.prizeType = prizeType
        onPrimary = onConfirm
        onSecondary = onCancel
        show(manager, CancelConfirmDialog::class.java.canonicalName)
    }

    override fun texts(): List<String?> = listOf(
        getString(R.string.prize_dialog_lose_title),
        getString(R.string.prize_dialog_lose_message, prizeType.toText(requireContext()) ?: "", brand),
        getString(R.string.prize_dialog_continue),
        getString(cancelText)
    )
}
