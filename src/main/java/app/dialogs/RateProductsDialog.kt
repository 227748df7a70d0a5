/*
 * Full-screen, non-cancelable bottom sheet listing problems in a vertical list; choosing one
 * closes it and publishes the choice in selectedProblem. The caller fills problems before the
 * sheet is created, since onCreate hands the list to the adapter once. The adapter's own selection
 * LiveData is watched with observeForever and unwatched on detach.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrevo.R
import com.velrevo.presentation.models.orderScore.BadRatingGeneralProblem
import adapters.BadRatingProblemAdapter

class RateProductsDialog(context: Context): BottomSheetDialog(context) {


    var problems: MutableList<BadRatingGeneralProblem> = mutableListOf()
    val adapter: BadRatingProblemAdapter = BadRatingProblemAdapter()
    val selectedProblem: MutableLiveData<BadRatingGeneralProblem> = MutableLiveData()
    lateinit var observerOptionsSelect: Observer<BadRatingGeneralProblem>
    lateinit var availableProblemsLiveData: LiveData<BadRatingGeneralProblem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.options_rate_products_dialog)

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The list is assigned only here, so reassigning problems after onCreate doesn't reach the
        // adapter.
        adapter.problems = problems
        findViewById<RecyclerView>(R.id.rcvOptionsRateProducts)!!.run {
            val layout = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            layoutManager = layout
            adapter = this@RateProductsDialog.adapter
        }
        observerOptionsSelect = OptionsSelectObserver<BadRatingGeneralProblem>(this)
        availableProblemsLiveData = adapter.selectedProblem
        // observeForever ignores lifecycles, so only the removal in onDetachedFromWindow stops
        // delivery to this dialog.
        availableProblemsLiveData.observeForever(observerOptionsSelect)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        availableProblemsLiveData.removeObserver(observerOptionsSelect)
    }
}
