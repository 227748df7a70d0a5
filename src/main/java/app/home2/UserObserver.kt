/*
 * LiveData observer that maps each MenuAction to a call on view2 or to starting an activity, then
 * marks the drawer closed on the presenter.
 */
package app.home2

import android.content.Intent
import androidx.lifecycle.Observer
import com.velrevo.presentation.views.activities.helpcenter.zendesk.MarketPlaceHelpCenterActivity
import com.velrevo.presentation.models.DeepLink
import navigation.MenuAction
import com.velrevo.presentation.views.activities.AboutUsActivity

/**
 * Routes the side menu's actions to their screens and closes the drawer behind them; a logged-out
 * menu shows the login screen again.
 */
class UserObserver(private val presenter: MenuPresenter) : Observer<MenuAction> {
    override fun onChanged(action: MenuAction?) {
        val view = presenter.view2
        // Null, and any action not listed, returns before isDrawerOpen changes, so the drawer flag
        // stays as it was.
        when (action) {
            MenuAction.Account -> view.openAccount(DeepLink())
            MenuAction.Orders -> view.setOrdersVisible(false)
            MenuAction.Credits -> view.openCredits()
            MenuAction.ChangeAddress -> view.openAddresses()
            MenuAction.LoggedOut -> view.navigateToHome()
            MenuAction.HelpCenter -> {
                // The help click is tracked before the help center activity starts; each start
                // uses presenter.activity as its context.
                presenter.helpCenterZendeskEventsDispatcher.trackHelpClicked()
                presenter.activity.startActivity(Intent(presenter.activity, MarketPlaceHelpCenterActivity::class.java))
            }
            MenuAction.AboutUs -> presenter.activity.startActivity(Intent(presenter.activity, AboutUsActivity::class.java))
            else -> return
        }
        presenter.isDrawerOpen = false
    }
}
