package app.credits

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A Long kept in the saved state under [key]; null while nothing is stored. */
fun SavedStateHandle.longProperty(key: String): ReadWriteProperty<Any, Long?> =
    object : ReadWriteProperty<Any, Long?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Long? = get<Long>(key)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long?) = set(key, value)
    }
