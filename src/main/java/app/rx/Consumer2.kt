package app.rx

/**
 * The RxJava consumer the screens' click and result handlers implement, so they can be passed
 * straight to subscribe().
 */
typealias Consumer2<T> = io.reactivex.functions.Consumer<T>
