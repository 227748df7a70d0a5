/*
 * LiveData observer that stores the login flag on the presenter, reading null as false, then calls
 * showAccountMenu or navigateToHome on view2 according to that flag.
 */
package app.home2

import androidx.lifecycle.Observer

/**
 * Keeps the presenter's login flag and puts the account menu in the drawer for a logged-in user,
 * the login screen otherwise.
 */
class LoggedInObserver(private val presenter: MenuPresenter) : Observer<Boolean> {
    override fun onChanged(loggedIn: Boolean?) {
        presenter.isLoggedIn = loggedIn == true
        if (presenter.isLoggedIn) presenter.view2.showAccountMenu() else presenter.view2.navigateToHome()
    }
}
