/*
 * Every action is a singleton, so it carries no data and compares by identity, and a when over the
 * sealed class can cover all nine.
 */
package navigation

/**
 * What the side menu asks the home screen to do: the item cards post Account, Orders,
 * ChangeAddress, Credits, HelpCenter and AboutUs, the menu states post Loading, LoggedOut and
 * DeliveredOrdersReached.
 */
sealed class MenuAction {
    object Account : MenuAction()
    object Orders : MenuAction()
    object ChangeAddress : MenuAction()
    object Credits : MenuAction()
    object HelpCenter : MenuAction()
    object AboutUs : MenuAction()
    object Loading : MenuAction()
    object LoggedOut : MenuAction()
    object DeliveredOrdersReached : MenuAction()
}
