/*
 * Wraps the credits repository call in a Callable and returns its result untyped as Any.
 */
package app.usecases

import java.util.concurrent.Callable

internal class CreditsFetchTask(private val owner: CreditsDependencies) : Callable<Any> {

    override fun call(): Any {
        return owner.creditsRepository.getCredits()
    }
}
