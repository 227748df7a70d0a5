/*
 * Forwards view clicks to the help center component's optional click action.
 */
package app.ui.listeners

import android.view.View
import com.velrevo.presentation.views.components.ChatButtonHelpCenterComponent

class ChatButtonClickListener(val component: ChatButtonHelpCenterComponent) : View.OnClickListener {
    override fun onClick(v: View?) {
        // When clickAction is null, the click does nothing.
        component.clickAction?.invoke()
    }
}
