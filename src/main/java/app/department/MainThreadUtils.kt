package app.department

object MainThreadUtils {

    @JvmStatic
    fun observeMainThread(scheduler: io.reactivex.Scheduler, msg1: String, msg2: String): io.reactivex.Scheduler {
        // Both the given scheduler and the messages are ignored; the result always comes from
        // io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
    }
}
