package app.home2

object ErrorLogConsumer : os.d_2<Throwable> {
    override fun accept(throwable: Throwable) {
        kb.b_2.a().b(throwable)
    }
}
