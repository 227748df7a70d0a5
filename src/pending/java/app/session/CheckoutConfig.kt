package app.session

import ht.a_2
import io.reactivex.Observable as k_2
import ws.j_2

/** This class is used for handling the authenticated or non authenticated user session
 */
object CheckoutConfig {

    private val userSessionState: a_2<Boolean> = a_2()

    val userSessionObservable: k_2<Boolean> = j_2(userSessionState)

    init {
        // Seeds the state with false before any session update.
        userSessionState.e(false)
    }
}
