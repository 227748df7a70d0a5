/*
 * Reacts to each Unit emitted on an RxJava stream by calling showOnce on the activity's
 * document-type dialog with its support fragment manager.
 */
package app.account

import com.velrevo.presentation.views.activities.myAccount.AddCreditCardActivity
import io.reactivex.functions.Consumer as d_2

class AddCreditCardDocumentTypeListener(private val activity: AddCreditCardActivity) : d_2<Unit> {
    override fun accept(any: Unit) {
        activity.documentTypeDialog.showOnce(activity.supportFragmentManager)
    }
}
