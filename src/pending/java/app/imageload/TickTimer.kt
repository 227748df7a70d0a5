package app.imageload

import java.util.concurrent.TimeUnit

/**
 * Each tick passes the fixed interval in ms (default 10), not the total elapsed time.
 */
internal class TickTimer(
    private val interval: Long = 10,
    private val onTick: (millis: Long) -> Unit
) {

    val disposables = ns.f_2()

    fun start() {
        ps.b_2.g(
            disposables.b,
            us.w_2(ks.f_2.l(interval, TimeUnit.MILLISECONDS))
                .w(gt.a_2.b)
                .o(ms.a_2.a())
                .t(
                    {
                        onTick(interval)
                    },
                    NoOpErrorConsumer,
                    qs.a_2.c,
                    us.p_2.INSTANCE
                )
        )
    }

    /**
     * Errors in the tick stream are dropped without being reported.
     */
    private object NoOpErrorConsumer : os.d_2<Throwable> {
        override fun accept(t: Throwable) {
            // no-op
        }
    }


}
