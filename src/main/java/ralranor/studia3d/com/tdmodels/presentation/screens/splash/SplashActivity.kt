/*
 * Entry screen that passes three optional string extras from its launch Intent to SplashPresenter,
 * then waits for the presenter to choose a route. If the user is not authorized it opens
 * StartActivity; otherwise it opens MainActivity with the three values. The activity finishes
 * itself on either route, so going back does not return to it.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.splash

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import ralranor.studia3d.com.tdmodels.presentation.base.BaseMvpCompatActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.start.StartActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import timber.log.Timber

class SplashActivity : BaseMvpCompatActivity(),
    SplashView {
    companion object {
        /**
         * These are extra keys in the launch Intent; an absent extra gives null, which is passed
         * along unchanged.
         */
        private const val EXTRA_DYNAMIC_LINK_ID = "uniqueKey"
        private const val EXTRA_DYNAMIC_LINK_ID_2 = "uniqueKey2"
        private const val EXTRA_DYNAMIC_LINK_ID_3 = "uniqueKey3"
    }

    @InjectPresenter
    lateinit var splashPresenter: SplashPresenter
    /**
     * This is reached through SplashPresenterBinder.providePresenter; the safe calls on intent
     * give three nulls when there is no intent.
     */
    @ProvidePresenter
    fun provideSplashPresenter(): SplashPresenter {
        val intentId = intent?.getStringExtra(EXTRA_DYNAMIC_LINK_ID)
        val intentId2 = intent?.getStringExtra(EXTRA_DYNAMIC_LINK_ID_2)
        val intentId3 = intent?.getStringExtra(EXTRA_DYNAMIC_LINK_ID_3)
        return SplashPresenter(intentId, intentId2, intentId3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        // This attaches the activity as the presenter's view, and SplashPresenter.attachView then
        // starts the authorization check.
        mvpDelegate.onAttach()
    }

    override fun showAuthScreen() {
        startActivity(Intent(this, StartActivity::class.java))
        finish()
    }

    override fun showHomeScreen(id: String?, id2: String?, id3: String?) {
        MainActivity.startActivityMessage(this, id, false, id2, id3)
        finish()
    }

    override fun showToastMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

}
