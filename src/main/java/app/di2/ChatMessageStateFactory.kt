/*
 * Koin factory function that returns a new ChatMessageState on each call, using neither the scope
 * nor the parameters.
 */
package app.di2

import app.credits.ChatMessageState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

internal class ChatMessageStateFactory : (Scope2, ParametersHolder) -> ChatMessageState {

	override fun invoke(scope: Scope2, parameters: ParametersHolder): ChatMessageState {
		return ChatMessageState()
	}

}
