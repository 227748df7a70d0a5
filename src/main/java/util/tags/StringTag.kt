/*
 * Tag wrapping a plain string; equality and hash follow the string, and toString returns it
 * unchanged, unlike ClassTag's quoted form.
 */
package util.tags

class StringTag(override val value: String) : TagValue {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringTag) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }


}
