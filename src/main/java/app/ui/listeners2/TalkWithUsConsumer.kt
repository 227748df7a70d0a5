/*
 * On each Unit signal, opens the talk-with-us URL from the URL provider's config in a web view
 * titled with the talk-with-us button string.
 */
package app.ui.listeners2

import com.velrevo.R
import com.velrevo.presentation.views.activities.AboutUsActivity
import com.velrevo.ui.WebViewActivity
import io.reactivex.functions.Consumer as Consumer2

class TalkWithUsConsumer<T>(private val activity: AboutUsActivity) : Consumer2<Unit> {
    override fun accept(t: Unit) {
        WebViewActivity.starter
            .open(activity, AboutUsActivity.getViewModelOf(activity).urlProvider.config.getTalkWithUsUrl(), activity.getString(R.string.btn_talk_with_us))
    }
}
