package app.di2

import app.di.DefinitionRegistry
import org.koin.dsl.ScopeDSL as ModuleRegistration
import app.presentation2.ActionsViewModel
import util.tags.ClassTag

/**
 * DSL block that declares the scope of [ActionsViewModel].
 */
object ModuleDefinitionBlock : Function1<DefinitionRegistry, Unit> {
    override fun invoke(receiver: DefinitionRegistry) {
        val qualifier = ClassTag(ActionsViewModel::class)
        // Scope entries are declared before the qualifier is added to the registry's scope list.
        ScopeDefinitionBlock.invoke(ModuleRegistration(qualifier, receiver))
        receiver.scopes.add(qualifier)
    }
}
