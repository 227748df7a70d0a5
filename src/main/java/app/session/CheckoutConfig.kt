package app.session

import io.reactivex.subjects.BehaviorSubject as a_2
import io.reactivex.Observable as k_2

/** This class is used for handling the authenticated or non authenticated user session
 */
object CheckoutConfig {

    val userSessionState: a_2<Boolean> = a_2.create()

    val userSessionObservable: k_2<Boolean> = userSessionState.hide()

    init {
        // Seeds the state with false before any session update.
        userSessionState.onNext(false)
    }
}
