/*
 * A linear layout that inflates the acquisition-discount label into itself and, once bound, opens
 * a dialog showing the given discount when tapped. The click subscription goes into a
 * CompositeDisposable that the caller owns, so clearing or disposing that bag stops the listener.
 */
package com.velrevo.presentation.views.components

import com.jakewharton.rxbinding3.view.clicks
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.velrevo.R
import io.reactivex.disposables.CompositeDisposable as b_2
import app.json.ErrorConsumer as n_2
import io.reactivex.functions.Consumer as d_2
import app.sheets.AcquisitionDiscountDialog
import java.util.concurrent.TimeUnit

class AcquisitionDiscountComponent(context: Context, attrs: AttributeSet) :
    LinearLayoutCompat(context, attrs) {

    init {
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            .let { it as LayoutInflater }
            .inflate(R.layout.label_acquisition_dicount, this, true)
    }

    fun bindDiscountClick(discountPercent: Double, disposeBag: b_2) {
        // throttleFirst passes the first click and drops any others for the next 500 ms, so a
        // quick double tap opens one dialog; errors go to the ErrorConsumer imported as n_2.
        disposeBag
            .add(
                clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(
                        d_2<Unit> {
                            AcquisitionDiscountDialog(discountPercent).show(context)
                        },
                        n_2,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
            )
    }

}
