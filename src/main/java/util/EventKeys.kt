package util

/**
 * Keys under which an event's state is stored, made from the event's name.
 */
object EventKeys {

    /** "acquisition" with "_happened" gives "acquisition_happened". */
    fun withSuffix(name: String, suffix: String): String = name + suffix
}
