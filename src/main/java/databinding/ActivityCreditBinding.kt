/*
 * Hand-written view binding for the credits screen. inflate builds the view tree without a parent
 * and hands it to bind, which looks up each view by id and fails fast with a NullPointerException
 * if any id is missing. Two nested holders reach into included layouts: they take the included
 * root first and then the view inside it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.velrevo.R

/**
 * View binding of activity_credit: the balance and referral code, the movements list with its
 * animation, the empty panel and the progress.
 */
class ActivityCreditBinding(
    val root: View,
    val txvCreditAvailable: AppCompatTextView,
    val txvRefCode: AppCompatTextView,
    val btnShareCode: AppCompatButton,
    val includeProgressCredit: Progress,
    val lnlContainerRecycler: LinearLayout,
    val recyclerHistory: RecyclerView,
    val animationView: LottieAnimationView,
    val lnlContainerEmptyGlobal: LinearLayout,
    val containerGlobalEmpty: EmptyCredits
) {
    /** The included progress layout. */
    class Progress(val pbOrderStatus: RelativeLayout)

    /** The included empty-credits panel. */
    class EmptyCredits(val txvNumberOrderMinimum: AppCompatTextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_credit, null, false))

        @JvmStatic
        fun bind(view: View) = ActivityCreditBinding(
            view,
            view.findViewById(R.id.txvCreditAvailable)!!,
            view.findViewById(R.id.txvRefCode)!!,
            view.findViewById(R.id.btnShareCode)!!,
            Progress(view.findViewById<View>(R.id.includeProgressCredit)!!.findViewById(R.id.pbOrderStatus)!!),
            view.findViewById(R.id.lnlContainerRecycler)!!,
            view.findViewById(R.id.recyclerHistory)!!,
            view.findViewById(R.id.animationView)!!,
            view.findViewById(R.id.lnlContainerEmptyGlobal)!!,
            EmptyCredits(view.findViewById<View>(R.id.containerGlobalEmpty)!!.findViewById(R.id.txvNumberOrderMinimum)!!)
        )
    }
}
