package app.scope

import di.DiContainer
import org.koin.core.scope.Scope as Scope2
import util.tags.StringTag
import util.tags.TagValue
import java.util.concurrent.ConcurrentHashMap

/**
 * Registry of all the scopes of a Koin instance.
 *
 * @property _koin the Koin instance related to this scope registry
 */
class ScopeRegistry(val _koin: DiContainer) {

    /**
     * This [HashSet] contains all the keys registered in this [ScopeRegistry].
     */
    val registeredKeys: HashSet<TagValue> = hashSetOf()

    /**
     * Map that contains all the scopes linked to the given [Scope2#id].
     * @see Scope2#id
     */
    val scopesById: MutableMap<String, Scope2> = ConcurrentHashMap()

    /**
     * The root qualifier and the root scope id are the same "_" value, so the qualifier key and
     * the id key for the root both read "_".
     */
    companion object {
        /**
         * Qualifier of the root scope.
         */
        val rootQualifier: StringTag = StringTag("_")
    }

    /**
     * Root scope of this registry, registered on creation.
     */
    val rootScope: Scope2 =
        Scope2(
            id = "_",
            _isRoot = true,
            _qualifier = rootQualifier,
            _koin = _koin
        )

    /**
     * This runs after the property initializers above, so rootScope is already built when it is
     * registered here.
     */
    init {
        registeredKeys.add(rootScope.qualifier)
        scopesById[rootScope.id] = rootScope
    }
}
