/*
 * On each Unit signal, opens the privacy policy URL from the app config in a web view with an
 * empty title.
 */
package app.ui.listeners2

import com.velrevo.presentation.views.activities.AboutUsActivity
import com.velrevo.ui.WebViewActivity
import io.reactivex.functions.Consumer as Consumer2

class PrivacyPolicyConsumer<T>(private val activity: AboutUsActivity) : Consumer2<Unit> {
    override fun accept(t: Unit) {
        WebViewActivity.starter
            .open(activity, AboutUsActivity.getViewModelOf(activity).getAppConfig().urlPrivacyPolicy, "")
    }
}
