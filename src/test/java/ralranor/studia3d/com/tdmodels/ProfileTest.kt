/*
 * Robolectric tests of the profile screen and of logout. One test edits the name, email and photo
 * through ChangeProfileFragment and checks the server's user record. Another taps exit, and a
 * third checks how expired and unknown tokens end. The photo comes from MediaStoreStandIn, a
 * content provider registered under the media store authority that keeps each picture as a
 * temporary file. That way the gallery result the fragment gets resolves to real bytes and a real
 * path. The class runs Robolectric in its native graphics mode.
 */
package ralranor.studia3d.com.tdmodels

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.UserInteractor
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.changeprofile.ChangeProfileFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.splash.SplashActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.start.StartActivity
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** Profile: edited with a photo from the gallery; logout by hand and when a token refresh fails, not when one succeeds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest : TestSupport() {

    private val auth: AuthInteractor by kodein.instance()
    /**
     * A getter, so each use reads the running application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() { startServer(); asOnDevice() }
    @After fun tearDown() = stopServer()

    @Test
    fun profileEditedWithPhotoFromGallery() {
        signIn()
        val main = launchMain()
        val users: UserInteractor by kodein.instance()
        // Waits until the cached user exists before the change screen is opened.
        assertTrue("the home screen loads the user", settle { users.getCachedUser().blockingGet() != null })
        main.findViewById<View>(R.id.profileFragment).findViewById<View>(R.id.change).performClick()
        settle(300)
        val fragment = main.supportFragmentManager.findFragmentByTag(ChangeProfileFragment::class.java.simpleName)!!
        val view = fragment.requireView()
        view.findViewById<EditText>(R.id.name).setText("Anna")
        view.findViewById<EditText>(R.id.email).setText("anna@models.example")

        view.findViewById<View>(R.id.button_upload_image).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.choose_from_gallery).performClick()
        // Consumes the gallery intent the fragment started, so its request code and intent can be
        // replayed below.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(ChangeProfileFragment.GALLERY_REQUEST_CODE, pick.requestCode)
        // the gallery answers with a picture of the media store
        val media = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        // An 8 by 8 RGB image encoded as PNG, though the provider stores it in a file ending in
        // .jpg.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val picture = media.add(png)
        // Delivered as the result of the recorded request, with RESULT_OK and the picture's Uri as
        // data.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        settle(300)

        view.findViewById<View>(R.id.button_save_profile).performClick()
        // The name may be JSON null until the save lands, and asString on a Gson JsonNull throws,
        // so it is checked first.
        assertTrue(settle { userJson().get("name").let { !it.isJsonNull && it.asString == "Anna" } })
        val user = userJson()
        assertEquals("anna@models.example", user.get("email").asString)
        assertTrue(user.get("picture").asString.endsWith(".jpg"))
        assertTrue("the screen closes", settle { main.supportFragmentManager.findFragmentByTag(ChangeProfileFragment::class.java.simpleName) == null })
    }

    /** The device's media store: pictures kept in files, found by id, their file path in the DATA column. */
    class MediaStoreStandIn : ContentProvider() {
        /**
         * Maps each inserted id to its file; entries are never removed.
         */
        private val files = mutableMapOf<Long, File>()
        /**
         * The !! relies on insert having just put the new id into files.
         */
        fun add(bytes: ByteArray): Uri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null).also { files[ContentUris.parseId(it)]!!.writeBytes(bytes) }
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Ids count up from 1 by map size: the first insert gets 1 and the second 2; since
            // delete removes nothing, ids stay unique.
            val id = files.size + 1L
            // Temporary files, deleted when the JVM exits.
            files[id] = File.createTempFile("media$id", ".jpg").apply { deleteOnExit() }
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[ContentUris.parseId(uri)], ParcelFileDescriptor.parseMode(mode))
        /**
         * The projection and selection are ignored: always one row with just the DATA column
         * holding the file's path; an unknown id fails on !!.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.ImageColumns.DATA)).apply { addRow(arrayOf(files[ContentUris.parseId(uri)]!!.path)) }
        /**
         * update and delete report one row but change nothing.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 1
        override fun getType(uri: Uri) = "image/jpeg"
    }

    @Test
    fun logoutByHand() {
        signIn()
        val main = launchMain()
        main.findViewById<View>(R.id.profileFragment).findViewById<View>(R.id.exit).performClick()
        // Checked right after the tap, with no settle, so the logout completes within the click.
        assertFalse(auth.isAuthorized().blockingGet())
        // Read from the application's shadow, which records activities started from any context.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK means the home screen's task is dropped rather than left below
        // the splash.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val splash = launch(SplashActivity::class.java, next)
        assertTrue(settle { shadowOf(splash).peekNextStartedActivity() != null })
        // With no token, the splash moves on to StartActivity.
        assertEquals(StartActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun logoutOnlyWhenTokenRefreshFails() {
        // access tokens that live a second: the home screen's parallel calls each refresh the expired one
        server.stop()
        System.setProperty("server.accessTtl", "1")
        // The property is set only around startServer and cleared in finally, so later tests get a
        // server with the default token lifetime.
        try { startServer() } finally { System.clearProperty("server.accessTtl") }
        signIn()
        val tokens: TokensRepository by kodein.instance()
        val expired = tokens.getToken().blockingGet()
        // 1.1 s is longer than the one-second access lifetime, so the saved token has expired
        // before the home screen starts.
        Thread.sleep(1_100)
        launchMain()
        // A new non-empty token that differs from the expired one shows a refresh succeeded.
        assertTrue(settle { tokens.getToken().blockingGet().let { it.isNotEmpty() && it != expired } })
        // Lets the remaining parallel calls finish, so a late logout would show up below.
        settle(2_000)
        assertTrue(auth.isAuthorized().blockingGet())
        // generateSequence drains every recorded started activity until null, and none of them may
        // be the splash.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == SplashActivity::class.java.name })
        // tokens the server does not know (as after its restart): the refresh is refused
        tokens.saveTokens("expired-access", "revoked-refresh")
        launchMain()
        assertTrue(settle { shadowOf(app).peekNextStartedActivity()?.component?.className == SplashActivity::class.java.name })
        assertFalse(auth.isAuthorized().blockingGet())
        // The splash intent was only peeked above, so it is still recorded here.
        assertNotNull(shadowOf(app).nextStartedActivity)
    }
}
