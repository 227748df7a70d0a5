/*
 * Reformats the refund value field as the user types. Each edit is stripped of formatting, parsed
 * as a Double and written back through format(). The cursor keeps its distance from the end of the
 * text.
 */
package app.helpcenter.listeners

import android.text.Editable
import android.text.TextWatcher
import app.binding.ReversalPaymentBinding
import formatting.format
import com.velrevo.presentation.views.activities.helpcenter.ReversalPaymentActivity
import extensions.stripFormatting

class RefundValueTextWatcher(
    private val binding: ReversalPaymentBinding,
    private val activity: ReversalPaymentActivity
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // The flag skips the callback caused by the formatted setText below
        if (activity.ignoreTextChange.get()) {
            activity.ignoreTextChange.set(false)
            return
        }
        // Set before setText so the nested callback caused by the formatted text returns early and
        // clears the flag.
        activity.ignoreTextChange.set(true)

        charSequence?.let {
            val numericValue = it.toString().stripFormatting().toDouble()
            binding.tieReversalPaymentRefundValue.setText(numericValue.format())
            val currentText = binding.tieReversalPaymentRefundValue.text.toString()
            // Example: the edited text is 5 characters, start is 3, count is 1 and the formatted
            // text is 6 characters, giving 3+1+6-5=5. The result is then clamped to 0..length.
            val selectionIndex = (start + count + currentText.length - it.length)
            binding.tieReversalPaymentRefundValue.setSelection(
                selectionIndex.coerceAtMost(currentText.length).coerceAtLeast(0)
            )
        }
    }

    override fun afterTextChanged(editable: Editable?) {}
}
