/*
 * Shows the authentication screen and hands its clicks to AuthPresenter, which Moxy injects into
 * authPresenter. onCreateView inflates the layout, and onViewCreated then wires the login button
 * and the registration text to the presenter.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import ralranor.studia3d.com.tdmodels.R

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class AuthFragment : MvpAppCompatFragment(), AuthView {

    @InjectPresenter
    lateinit var authPresenter: AuthPresenter

    /**
     * The presenters binder calls this to build the presenter, so it must stay reachable from that
     * class.
     */
    @ProvidePresenter
    fun provideAuthPresenter(): AuthPresenter {
        return AuthPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // set view
        return inflater.inflate(R.layout.fragment_auth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners are set here and not in onCreateView, because this.view is only set once
        // onCreateView has returned.
        super.onViewCreated(view, savedInstanceState)
        // init components
        (this.view?.findViewById<Button>(R.id.login) as Button).setOnClickListener { authPresenter.onClickLogin() }
        (this.view?.findViewById<TextView>(R.id.registration) as TextView).setOnClickListener { authPresenter.onClickRegistration() }
    }

    companion object {
        const val TAG_FRAGMENT_AUTH = "TAG_FRAGMENT_AUTH"
        fun newInstance(): AuthFragment = AuthFragment()
    }
}
