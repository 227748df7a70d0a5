package app.department

object IdentityCaster : os.e_2<Any, Any> {
    override fun apply(it: Any): Any {
        // Returns the input unchanged.
        return it
    }
}
