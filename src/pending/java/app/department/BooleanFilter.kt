package app.department

object BooleanFilter : os.g_2<Any> {
    override fun test(it: Any): Boolean {
        // Passes only Boolean values.
        return it is Boolean
    }
}
