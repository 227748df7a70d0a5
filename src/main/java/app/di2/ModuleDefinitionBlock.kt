package app.di2

import org.koin.core.module.Module
import app.presentation2.ActionsViewModel
import org.koin.core.qualifier.TypeQualifier as ClassTag

/**
 * DSL block that declares the scope of [ActionsViewModel].
 */
object ModuleDefinitionBlock : Function1<Module, Unit> {
    override fun invoke(receiver: Module) {
        val qualifier = ClassTag(ActionsViewModel::class)
        // The scope's entries are declared, and its qualifier added to the module's scope list.
        receiver.scope(qualifier, ScopeDefinitionBlock)
    }
}
