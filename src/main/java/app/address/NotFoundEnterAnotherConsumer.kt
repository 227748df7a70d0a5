package app.address

import androidx.fragment.app.FragmentManager
import io.reactivex.functions.Consumer

/**
 * Handler for enter another address click on not found
 */
class NotFoundEnterAnotherConsumer(
  private val fragment: AddressNotFoundFragment
) : Consumer<Unit> {
  override fun accept(value: Unit) {
    // Pops the back stack up to and including the entry named "javaClass"
    fragment.activity?.supportFragmentManager?.popBackStack("javaClass", FragmentManager.POP_BACK_STACK_INCLUSIVE)
  }
}
