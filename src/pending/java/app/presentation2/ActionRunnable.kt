/*
 * An RxJava Action that passes its owner and step code to LoginViewModel.postLoginStep.
 */
package app.presentation2

class ActionRunnable(
    private val owner: LoginViewModel,
    private val code: Int
) : io.reactivex.functions.Action {
    override fun run() {
        LoginViewModel.postLoginStep(owner, code)
    }
}
