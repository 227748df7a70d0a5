/*
 * Click handler that opens HelpCenterActivity for the fragment's last loaded order, passing its
 * real status, its id as text and "helpMenu".
 */
package app.help

import com.velrevo.presentation.views.activities.helpcenter.HelpCenterActivity
import io.reactivex.functions.Consumer as d_2

class OpenHelpMenuConsumer<T>(private val fragment: HelpCenterHomeFragment): d_2<T> {

    override fun accept(t: T) {
        HelpCenterActivity.start(fragment.requireContext(),
            fragment.helpCenterUC.lastUserOrder?.realStatus,
            fragment.helpCenterUC.lastUserOrder?.id.toString(), "helpMenu")
    }
}
