/*
 * Tag keyed by a class's full name from Koin's getFullName; equality and hash use only that name,
 * so two tags for the same class are equal, and toString wraps it as q:'name'.
 */
package util.tags

import kotlin.reflect.KClass
import org.koin.ext.getFullName

class ClassTag(val type: KClass<*>) : TagValue {

    private val name = type.getFullName()

    override val value: String
        get() = name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ClassTag::class != other::class) return false


        if (name != (other as ClassTag).name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return """q:'$name'"""
    }
}
