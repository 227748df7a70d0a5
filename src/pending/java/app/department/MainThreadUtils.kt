package app.department

object MainThreadUtils {

    @JvmStatic
    fun observeMainThread(scheduler: ks.p_2, msg1: String, msg2: String): ks.p_2 {
        // Both the given scheduler and the messages are ignored; the result always comes from
        // ms.a_2.a().
        return ms.a_2.a()
    }
}
