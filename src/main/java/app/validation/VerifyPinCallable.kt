/*
 * Callable that passes the stored pin to the use case repository's verifyPin and returns whatever
 * that call returns.
 */
package app.validation

import java.util.concurrent.Callable

class VerifyPinCallable(private val useCase: VerifyPinUseCase, private val pin: String) :
  Callable<Any?> {
  override fun call(): Any? {
    return useCase.validationVerifyPinRepository.verifyPin(pin)
  }
}
