/*
 * Acts as an action bus: dispatch pushes into a PublishSubject, and actionFlow hands out a
 * buffered Flowable view of it in which a subscriber sees only actions dispatched after it
 * subscribes. At construction each stream function receives that same flow, their outputs are
 * merged, and every action they emit is dispatched back into the bus, so streams react to one
 * another's actions.
 */
package app.actions

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicReference

class ActionStore(streams: List<(Flowable<Action>) -> Flowable<Action>>) : ActionDispatcher, ActionFlowProvider {

    private val actions = PublishSubject.create<Action>()

    init {
        val disposable = AtomicReference<Disposable>()
        val flow = actions.toFlowable(BackpressureStrategy.BUFFER)
        // io.reactivex.internal.disposables.DisposableHelper.set is called with the holder and the merged subscription; a stream error is
        // logged and that stream is resubscribed, so the merge keeps running.
        io.reactivex.internal.disposables.DisposableHelper.set(disposable, Flowable.merge(streams.map { it.invoke(flow).doOnError(StreamKilledLogger).retry() })
                .subscribe({ dispatch(it) }, StreamKilledLogger))
    }

    override fun dispatch(action: Action) {
        actions.onNext(action)
    }

    override fun actionFlow(): Flowable<Action> = actions.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Prints the failure with its stack trace to standard output; the throwable may be null.
     */
    private object StreamKilledLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
            println("Actions stream Killed !!! $throwable")
            throwable?.printStackTrace()
        }
    }

}
