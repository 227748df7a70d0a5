/*
 * Gives the help center Koin module what it resolves without real implementations behind it. The
 * User is built by reflection. UserSession, and the interfaces that CountriesUseCase and
 * UserProperties take, are dynamic proxies. An EventDispatcher is shared by the tracker and its
 * screen-events dispatcher. loadKoinModules adds to the running container, so this must run after
 * Koin is started. Each help center test calls it from setUp.
 */
package helpcenter

import analytics.UserProperties
import analytics.platform.EventDispatcher
import analytics.platform.ScreenState
import android.content.Context
import app.analytics.events.HelpTracker
import app.analytics.events.ScreenEventsDispatcher
import app.data.contracts.UserSession
import app.di2.helpCenterModule
import app.di2.ConfigPreferencesDefinition
import app.usecases.CountriesUseCase
import com.velrevo.domain.models.user.User
import java.lang.reflect.Proxy
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * The mail and refund tests expect the email fields and result intents to carry exactly this
 * value, because the proxied session returns a user built from it.
 */
const val USER_EMAIL = "ana@example.com"

/**
 * java.lang.reflect.Proxy works only for interfaces, so T must be one. Arguments are ignored: each
 * call is answered from the method's name and return type alone.
 */
private inline fun <reified T> proxy(crossinline answer: (String, Class<*>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name, m.returnType) } as T

/**
 * Loads the help center module over the app's started Koin, with the session, preferences and
 * tracker it needs (their modules are not in the build yet).
 */
fun startHelpCenterKoin(context: Context) {
    // Calls the first reflected constructor with 0 for Int, false for Boolean, USER_EMAIL for
    // String and null for any other parameter, so every String field of this user holds the email.
    val user = User::class.java.constructors.first().let { c ->
        c.newInstance(*c.parameterTypes.map { t ->
            when (t) { Int::class.java -> 0; Boolean::class.java -> false; String::class.java -> USER_EMAIL; else -> null }
        }.toTypedArray()) as User
    }
    val dispatcher = EventDispatcher(screenNameProvider = ScreenState())
    loadKoinModules(listOf(helpCenterModule, module {
        single(definition = ConfigPreferencesDefinition)
        // Only getUserData is answered. Any other call throws with the method name, so a screen
        // touching another member fails and shows which one.
        single<UserSession> { proxy { name, _ -> if (name == "getUserData") user else throw UnsupportedOperationException(name) } }
        // Every call into this use case's dependency throws, so it works only while the screens
        // under test never reach it.
        single { CountriesUseCase(proxy { name, _ -> throw UnsupportedOperationException(name) }) }
        single {
            // Int getters return 0, Boolean getters return false, and every other getter returns
            // an empty string.
            HelpTracker(dispatcher, UserProperties(proxy { _, type ->
                when (type) { Int::class.java -> 0; Boolean::class.java -> false; else -> "" }
            }), ScreenEventsDispatcher(dispatcher))
        }
    }))
}
