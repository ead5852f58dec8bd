/*
 * Checks where the splash screen sends the user, depending on whether a token is stored. The first
 * test follows the splash screen's intent into StartActivity and finds the login field of
 * AuthFragment. The second test only reads the class name of the activity the splash screen
 * starts.
 */
package ralranor.studia3d.com.tdmodels

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.auth.AuthFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.splash.SplashActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.start.StartActivity

/**
 * With no stored token the splash screen opens StartActivity, which shows AuthFragment;
 * with a stored token it opens MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest : TestSupport() {

    /**
     * startServer() also resets the kodein singletons, so no token from an earlier test remains.
     */
    @Before fun setUp() = startServer()
    @After fun tearDown() = stopServer()

    @Test
    fun splashWithoutTokenOpensAuthScreen() {
        val auth: AuthInteractor by kodein.instance()
        // Logging out clears any stored token, which puts the splash screen on its no-token path.
        auth.logout()

        val splash = launch(SplashActivity::class.java)
        settle(300)
        // nextStartedActivity takes the queued intent, which is then handed unchanged to
        // StartActivity.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(StartActivity::class.java.name, next.component!!.className)

        val start = launch(StartActivity::class.java, next)
        settle(300)
        val fragment = start.supportFragmentManager.findFragmentByTag(AuthFragment.TAG_FRAGMENT_AUTH)
        assertNotNull(fragment!!.requireView().findViewById(R.id.login))
    }

    @Test
    fun splashWithTokenOpensHomeScreen() {
        // signIn() leaves a token stored, so the splash screen takes its signed-in path.
        signIn()

        val splash = launch(SplashActivity::class.java)
        settle(300)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
