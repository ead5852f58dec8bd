/*
 * Hosts the screen that takes an optional Uri from its intent data and carries out
 * FileOpenPresenter's navigation commands. provideFileOpenPresenter builds the presenter from that
 * Uri. The presenter then chooses between the auth fragment, the login or registration fragments,
 * and MainActivity. Both home routes start MainActivity and then finish this activity, so it does
 * not remain underneath.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.fileopen

import android.net.Uri
import android.os.Bundle

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.presentation.base.BaseMvpCompatActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.auth.AuthFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.login.LoginFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import timber.log.Timber

class FileOpenActivity : BaseMvpCompatActivity(), FileOpenView {

    @InjectPresenter
    lateinit var fileOpenPresenter: FileOpenPresenter


    @ProvidePresenter
    fun provideFileOpenPresenter(): FileOpenPresenter = let {
        // intent?.data is null when the activity is launched without data; the presenter then
        // routes an authorized user to the plain home screen.
        val fileUri = intent?.data
        FileOpenPresenter(fileUri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        Timber.d("onCreate")
    }

    /**
     * The auth fragment is added without addToBackStack, so Back does not pop it on its own but
     * leaves the activity.
     */
    override fun showAuthScreen() {
        supportFragmentManager.beginTransaction()
                .add(
                        R.id.fragment_container,
                        AuthFragment.newInstance(),
                        "TAG_FRAGMENT_AUTH"
                ).commit()
    }

    /**
     * Login and registration both use LoginFragment under the same tag and differ only in their
     * strings and the final flag. Both go on the back stack, so Back returns to the auth fragment.
     */
    override fun showLoginScreen() {
        supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, LoginFragment.newInstance(getString(R.string.login)
                        , getString(R.string.text_send_login), false),
                        "TAG_FRAGMENT_LOGIN")
                .addToBackStack(null)
                .commit()
    }

    override fun showRegistrationScreen() {
        supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, LoginFragment.newInstance(getString(R.string.registr)
                        , getString(R.string.registr), true),
                        "TAG_FRAGMENT_LOGIN")
                .addToBackStack(null)
                .commit()
    }

    override fun showHomeScreen() {
        MainActivity.startActivity(this)
        finish()
    }

    override fun showHomeScreenWithUri(uriFileData: Uri?) {
        // uriFileData must be non-null here or !! throws; the presenter calls this only inside the
        // non-null branch of its Uri check.
        MainActivity.startActivityWithUri(this, uriFileData!!)
        finish()
    }

    override fun closeScreen() {
        finish()
    }
}
