/*
 * Screen contract the home stores presenter queries for menu, login and search state.
 */
package app.home2

import app.navigation.drawer.LifecycleOwnerProvider

interface HomeView : LifecycleOwnerProvider {
  fun isMenuVisible(): Boolean
  fun isLoggedIn(): Boolean
  val searchText: String
}
