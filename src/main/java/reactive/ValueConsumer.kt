package reactive

/**
 * The RxJava consumer the event handlers implement, so they can be passed straight to subscribe().
 */
typealias ValueConsumer<T> = io.reactivex.functions.Consumer<T>
