package app.presentation2

class ErrorLogger<T : Any> : os.d_2<T> {
    override fun accept(t: T) {
        (t as Throwable).printStackTrace()
    }
    companion object {
        val instance = ErrorLogger<Any>()
    }
}
