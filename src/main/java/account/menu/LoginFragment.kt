package account.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velrevo.R
import kotlinx.android.synthetic.main.fragment_login.view.btnLoginEmail
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.views.activities.login.LoginWithEmailActivity

/**
 * Login entry of the marketplace's side menu. It keeps the deep link it was opened with in its
 * arguments ("deepLink"), which the marketplace strips once handled.
 */
class LoginFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.btnLoginEmail.setOnClickListener {
            val intent = Intent(context, LoginWithEmailActivity::class.java)
            intent.putExtra("screen", "login/registration")
            startActivityForResult(intent, 1001)
        }
    }

    companion object {
        fun newInstance(deepLink: DeepLink): LoginFragment = LoginFragment().apply {
            arguments = Bundle().apply { putParcelable("deepLink", deepLink) }
        }
    }
}
