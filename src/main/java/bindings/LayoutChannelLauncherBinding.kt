/*
 * Inflates the launcher layout straight into the given parent and then finds its four views there.
 */
package bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R

/** Binding of layout_channel_launcher, merged into the launcher: ring, active and inactive logos, title. */
class LayoutChannelLauncherBinding(
    val imvBgChannel: AppCompatImageView,
    val imvChannelActive: AppCompatImageView,
    val imvChannelInactive: AppCompatImageView,
    val txvChannelTitle: MaterialTextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): LayoutChannelLauncherBinding {
            // With a parent given, inflate attaches the views to it, and the lookups search the
            // whole parent, so the first view with each id in the parent is the one that gets
            // bound.
            inflater.inflate(R.layout.layout_channel_launcher, parent)
            return LayoutChannelLauncherBinding(
                parent.findViewById(R.id.imvBgChannel)!!, parent.findViewById(R.id.imvChannelActive)!!,
                parent.findViewById(R.id.imvChannelInactive)!!, parent.findViewById(R.id.txvChannelTitle)!!
            )
        }
    }
}
