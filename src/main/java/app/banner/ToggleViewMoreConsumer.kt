/*
 * Toggles the banner description between an unlimited display and a limit of 5 on each view-more
 * click. It switches the label text and schedules a list reset or refresh on the UI thread.
 */
package app.banner

import com.leanplum.internal.Operation
import com.velrevo.R
import io.reactivex.functions.Consumer as d_2

class ToggleViewMoreConsumer(
    private val owner: BannerDetailFragment
) : d_2<Unit> {

    override fun accept(ignore: Unit) {
        val actualBinding = owner.binding
        val text = actualBinding.txvViewMoreBannerDetail

        // The current label picks the branch. Text equal to the view-more string expands with
        // Int.MAX_VALUE, and any other text collapses to 5. The string each branch returns becomes
        // the new label.
        text.text = if (text.text == owner.getString(R.string.btn_view_more)) {
            val resetListRunnable = ResetListRunnable(owner)
            Operation.runOnUiThread(resetListRunnable)
            val content = owner.bannerViewModel.bannerDetail?.content ?: ""
            owner.showDescription(Int.MAX_VALUE, content)
            owner.getString(R.string.btn_view_less)
        } else {
            val refreshListRunnable = RefreshListRunnable(owner)
            Operation.runOnUiThread(refreshListRunnable)
            val content = owner.bannerViewModel.bannerDetail?.content ?: ""
            owner.showDescription(5, content)
            owner.getString(R.string.btn_view_more)
        }
    }

}
