package app.di2

import app.di.Scope2
import app.di.parameters.ParametersHolder
import app.data.repository.ReceiverInfoStore

/**
 * Each call builds a new store over whatever account preferences the scope resolves.
 */
val ReceiverInfoStoreDefinition : Scope2.(ParametersHolder) -> ReceiverInfoStore = { ReceiverInfoStore(accountPreferences = get()) }
