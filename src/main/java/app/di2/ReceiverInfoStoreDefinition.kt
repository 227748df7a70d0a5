/*
 * Koin definition that builds ReceiverInfoStore over the checkoutPreferences instance resolved
 * from the scope.
 */
package app.di2

import org.koin.core.scope.Scope as Scope2
import org.koin.core.parameter.ParametersHolder
import app.data.repository.ReceiverInfoStore

val ReceiverInfoStoreDefinition : Scope2.(ParametersHolder) -> ReceiverInfoStore = { ReceiverInfoStore(checkoutPreferences = get()) }
