package app.presentation2

/** [ObservableChainUtils.compose] as the view models call it, without the tag. */
fun <T> compose(
    observable: io.reactivex.Single<T>,
    subscribeScheduler: io.reactivex.Scheduler,
    observeScheduler: io.reactivex.Scheduler
): io.reactivex.Single<T> = ObservableChainUtils.compose(observable, subscribeScheduler, observeScheduler, "")
