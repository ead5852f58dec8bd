package ralranor.studia3d.com.tdmodels

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.auth.AuthFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.splash.SplashActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.start.StartActivity

/** Issue 2: with no stored token the splash screen opens StartActivity, which shows AuthFragment. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashWithoutTokenOpensAuthScreen() {
        resetKodeinSingletons()
        val auth: AuthInteractor by kodein.instance()
        auth.logout()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(StartActivity::class.java.name, next.component!!.className)

        val start = Robolectric.buildActivity(StartActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = start.supportFragmentManager.findFragmentByTag(AuthFragment.TAG_FRAGMENT_AUTH)
        assertNotNull(fragment)
        assertNotNull(fragment!!.requireView().findViewById(R.id.login))
    }
}
