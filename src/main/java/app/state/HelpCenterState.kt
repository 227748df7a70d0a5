/*
 * Sealed states for the help center menu; Success carries the menu options together with an
 * isUpdate flag.
 */
package app.state

import com.velrevo.presentation.models.HelpCenterMenuOptionModel

sealed class HelpCenterState {

    object HelpCenterEmpty : HelpCenterState()

    object HelpCenterLoading: HelpCenterState()

    data class Success(val optionsMenu : List<HelpCenterMenuOptionModel>, val isUpdate:Boolean): HelpCenterState()
}
