package app.di2

import android.content.ContentResolver
import android.provider.Settings
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import java.util.UUID

/**
 * Returns the platform's Settings.Secure ANDROID_ID, or a fresh random UUID when that lookup
 * yields null on the device.
 */
internal object DeviceIdProvider : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        val contentResolver: ContentResolver = scope.androidContext().getContentResolver()
        val string: String? = Settings.Secure.getString(contentResolver, "android_id")
        // The random fallback is new on every call, so callers should not expect it to stay
        // stable.
        return string ?: UUID.randomUUID().toString()
    }
}

/**
 * The device id every Retrofit client of networkModule sends; its consumers ask for it with the
 * "deviceId" qualifier. A single, so the id stays the same for the life of the container.
 */
@JvmField
val deviceIdDefinition = module {
    single(named("deviceId"), definition = DeviceIdProvider)
}
