/*
 * Shows a static screen for server errors by inflating the `layout_servers_errors` layout, with no
 * logic or state of its own.
 */
package app.dialogs3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velrevo.R

class ServersErrorsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_servers_errors, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
