/*
 * Groups dependency definitions into Koin modules that must be loaded at start-up before their
 * types resolve; @JvmField exposes each module to Java as a static field.
 */
package app.di2

import org.koin.core.qualifier.named
import org.koin.dsl.module

@JvmField
val placesDefinition = module {
    // single keeps one instance per Koin container, shared by every consumer.
    single(definition = PlacesClientDefinition)

    single(definition = PlacesServiceDefinition)
}

@JvmField
val sessionDefinition = module {
    single(definition = SessionInstanceDefinition)
}

@JvmField
val viewModelsDefinition = module {
    // factory builds a fresh instance on each resolution, so consumers share no state.
    factory(definition = ServiceFactory)

    factory(definition = SimpleFactory)

    factory(definition = EmptyModelDefinition)

    factory(definition = DefaultConfigFactoryDefinition)

    factory(definition = DefaultStateFactory)

    factory(definition = ProviderDefinition)

    factory(definition = NoArgProviderDefinition)

    factory(definition = ServiceFactoryLambda)

    factory(definition = FunctionWrapperLambda)

    factory(definition = EntityFactory)

    factory(definition = EntityStateFactory)

    factory(definition = EntityConfigFactory)
}

@JvmField
val orderScoreDefinition = module {
    factory(definition = OrderScoreFactory)
}

@JvmField
val serviceDefinition = module {
    single(definition = ZendeskIdentityDefinition)
}

@JvmField
val baseUrlDefinition = module {
    // Consumers must request the named("baseUrl") qualifier; an unqualified lookup does not match
    // this definition.
    single(named("baseUrl"), definition = BaseUrlProvider2)
}
