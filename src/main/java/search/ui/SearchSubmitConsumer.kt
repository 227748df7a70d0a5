/*
 * On each submit event, reads the current text of the binding's couponInput field and starts a
 * search with it and the activity's search parameters.
 */
package search.ui

import com.velrevo.ui.SearchActivity
import io.reactivex.functions.Consumer
import app.binding.CartBinding

internal class SearchSubmitConsumer(
private val binding: CartBinding,
private val activity: SearchActivity
) : Consumer<Unit> {
		override fun accept(x: Unit) {
				val text = binding.couponInput.text.toString()
				activity.search(text, activity.searchParams)
		}
}
