/*
 * Screen contract for showing a prompt or a message tied to a navigation event.
 */
package app.home2

import app.navigation.drawer.LifecycleOwnerProvider
import orderstate.NavigationEvent

interface PromptView : LifecycleOwnerProvider {
  fun showPrompt()
  fun showMessage(navigationEvent: NavigationEvent)
}
