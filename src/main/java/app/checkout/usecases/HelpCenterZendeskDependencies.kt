/*
 * Shared by both FAQ callables: the FAQ repository and the auth token store.
 */
package app.checkout.usecases

import app.contracts.AuthTokenStore
import app.helpcenter.FaqRepository

class HelpCenterZendeskDependencies(val helpCenterZendeskRepository: FaqRepository,
                                    val tokenRepository: AuthTokenStore)
