/*
 * Click consumer that builds the search activity's intent from the fragment's activity and starts
 * it. requireActivity throws if no activity is attached.
 */
package app.banner

import com.velrevo.ui.SearchActivity
import io.reactivex.functions.Consumer as d_2

class OpenSearchConsumer(
    private val owner: BannerDetailFragment
) : d_2<Unit> {

    override fun accept(ignore: Unit) {
        val multimediaIntent = SearchActivity.create(owner.requireActivity())
        owner.startActivity(multimediaIntent)
    }

}
