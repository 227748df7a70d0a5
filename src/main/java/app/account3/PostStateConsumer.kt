/*
 * On subscription, posts Loading to couponState; postValue allows this call from any thread.
 */
package app.account3

import app.state.CouponState
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class PostStateConsumer(private val viewModel: CouponViewModel) : Consumer<Disposable> {
    override fun accept(d: Disposable?) {
        viewModel.couponState.postValue(CouponState.Loading)
    }
}
