/*
 * Forwards each emitted Unit event to the activity's back-press handling, acting as an RxJava
 * Consumer.
 */
package search.ui

import com.velrevo.ui.SearchActivity
import io.reactivex.functions.Consumer as d_2

class BackPressObserver(
    private val activity: SearchActivity,
    source: String,
    category: String,
    label: String
) : d_2<Unit> {
    override fun accept(it: Unit) = activity.onBackPressed()
}
