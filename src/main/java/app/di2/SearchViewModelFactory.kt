/*
 * Builds a VerifyPinIdViewModel with its use case and mapper from the Koin scope, a new LiveData
 * for verification state, and two RxJava schedulers.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import verifypin.VerifyPinIdViewModel

object SearchViewModelFactory : Function2<Scope, ParametersHolder, VerifyPinIdViewModel> {
    /**
     * The IO scheduler and the Android main-thread scheduler are passed in directly rather than
     * resolved, so they cannot be replaced through Koin definitions.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = VerifyPinIdViewModel(
        verifyPinIdUC = p1.get(),
        verifyPinIdState = MutableLiveData(),
        back = Schedulers.io(),
        front = AndroidSchedulers.mainThread(),
        mapper = p1.get()
    )
}
