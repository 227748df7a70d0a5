/*
 * Takes the line count minus two; above five it shows the view-more label and a five-line
 * description, otherwise it hides the label.
 */
package app.banner

import app.binding.FragmentMultimediaBannerBinding as ProductSetBinding
import views.ViewVisibility
import com.google.android.material.textview.MaterialTextView

class ViewMoreRunnable(
    private val view: MaterialTextView,
    private val binding: ProductSetBinding,
    private val owner: BannerDetailFragment,
    private val text: String
) : Runnable {
    override fun run() {
        // lineCount is 0 before layout. For example, 8 lines gives 6, so the label is shown; 7
        // lines gives 5, so it is hidden.
        val lines = view.lineCount - 2
        if (lines <= 5) {
            ViewVisibility.hide(binding.txvViewMoreBannerDetail)
        } else {
            ViewVisibility.show(binding.txvViewMoreBannerDetail)
            owner.showDescription(5, text.trim())
        }
    }
}
