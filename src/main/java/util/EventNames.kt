package util

/**
 * Names under which a repeated event is reported, made from the event's name.
 */
object EventNames {

    /** "acquisition" with 2 gives "acquisition2". */
    fun withIndex(name: String, index: Int): String = name + index
}
