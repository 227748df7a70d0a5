package sharedbinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.textview.MaterialTextView

/** View binding of the included service-error layout (layout_servers_errors). */
class ServiceErrorBinding(
    val root: ConstraintLayout,
    val glServicesError: Guideline,
    val imvImageServerError: AppCompatImageView,
    val layoutServiceError: ConstraintLayout,
    val txvMessageError: MaterialTextView,
    val txvTitleMessageError: MaterialTextView
)
