package app.account

import com.velrevo.presentation.views.activities.myAccount.DeleteAccountActivity
import io.reactivex.functions.Consumer as d_2

/**
 * Observer encargado de observar clic en el botón de eliminar cuenta
 *
 * @param activity [DeleteAccountActivity]
 */
class DeleteAccountObserver(private val activity: DeleteAccountActivity) : d_2<Unit> {
    /**
     * The confirmation is tracked before the deletion request starts.
     */
    override fun accept(t: Unit?) {
        activity.appConfigService.value.trackDeleteAccountConfirmed()
        activity.viewModel.deleteAccount()
    }
}
