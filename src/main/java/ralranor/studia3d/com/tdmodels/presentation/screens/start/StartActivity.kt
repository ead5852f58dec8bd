/*
 * Runs the sign-in flow in one fragment container and passes a picture taken with the camera or
 * picked from the gallery on to subscribers. StartPresenter chooses each screen and calls the
 * StartView methods here through Moxy's view state, and each of those methods runs one fragment
 * transaction. showAuthScreen empties the back stack and makes the auth fragment the root, the
 * other screens are added above it on the back stack, and showHomeScreen leaves for the main
 * screen. Pictures are saved to the media store, resolved to a file path and posted on the default
 * EventBus.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType
import ralranor.studia3d.com.tdmodels.event.FragmentEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BaseMvpCompatActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.auth.AuthFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.login.LoginFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.loginPASS.ConfirmPassFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.loginPassSMS.VerifySMSFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.register.RegisterFragment

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class StartActivity : BaseMvpCompatActivity(), StartView {

    @InjectPresenter
    lateinit var startPresenter: StartPresenter


    companion object {

        /**
         * Adding the boolean extra LaunchEmailRecover to this intent makes the first onCreate open
         * the email-entry screen.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, StartActivity::class.java)
        }
    }


    @ProvidePresenter
    fun provideStartPresenter(): StartPresenter {
        return StartPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")

        setContentView(R.layout.activity_start)
        // This runs only on the first onCreate. On recreation the launching intent still keeps
        // the "LaunchEmailRecover" extra, but the fragment manager restores the screen.
        if (savedInstanceState == null && intent.getBooleanExtra("LaunchEmailRecover", false)) {
            showEnterEmailScreen()
        }
    }

    override fun showAuthScreen() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry. The replace below
        // is queued after it and is not put on the back stack, so auth becomes the root and back
        // then leaves the activity.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, AuthFragment.newInstance(), "TAG_FRAGMENT_AUTH")
            .commit()
    }

    override fun showLoginScreen() {
        // add keeps the previous fragment under the new one, so back reveals it unchanged. Login
        // and registration share LoginFragment and its tag and differ only in the two strings and
        // the final flag, which is false here and true for registration.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_container,
                LoginFragment.newInstance(getString(R.string.login), getString(R.string.login_auth), false),
                "TAG_FRAGMENT_LOGIN"
            )
            .addToBackStack(null)
            .commit()

    }

    override fun showRegistrationScreen() {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container,
                LoginFragment.newInstance(getString(R.string.registr_login), getString(R.string.registr), true),
                "TAG_FRAGMENT_LOGIN"
                )
            .addToBackStack(null)
            .commit()

    }


    override fun showTypeNewPassPassScreen() {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container,

                ConfirmPassFragment.newInstance(getString(R.string.registr_login), true))
            .addToBackStack(null)
            .commit()
    }

    /**
     * SMS recovery and email entry use the same VerifySMSFragment, differing only in title, button
     * text and the integer passed last: 1 here and 2 in showEnterEmailScreen.
     */
    override fun showRequestSMSPassScreen() {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container,
                VerifySMSFragment.newInstance(getString(R.string.enter_recovery_code), getString(R.string.send_code_rec),  1))
            .addToBackStack(null)
            .commit()
    }

    override fun showEnterEmailScreen() {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container,
                VerifySMSFragment.newInstance(getString(R.string.enter_email), getString(R.string.accept_button),  2))
            .addToBackStack(null)
            .commit()
    }

    override fun showRegistrationPartTwoScreen() {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, RegisterFragment.newInstance(), "TAG_FRAGMENT_REGISTER")
            .addToBackStack(null)
            .commit()
    }




    /**
     * finish after launching the main screen removes StartActivity, so back from there does not
     * return to the sign-in flow.
     */
    override fun showHomeScreen() {
        MainActivity.startActivity(this)
        finish()
    }

    override fun closeScreen() {
        finish()
    }
    /**
     * Each branch turns a Bitmap into a media store entry, looks up that entry's file path and
     * posts CALLBACK_UPDATE_PICTURE with both on the default EventBus for a subscriber to handle.
     * Results for other request codes, or with a result code other than RESULT_OK, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        var thumbnail: Bitmap
        val myUri: Uri
        when (requestCode) {

            // Camera result
            456 -> if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    thumbnail = data.extras!!.get("data") as Bitmap
                    myUri = getImageUri(
                        applicationContext,
                        thumbnail
                    )
                    val folderPath: String?
                    folderPath = getRealPathFromURI(myUri)
                    val finalFile = File(folderPath)


                    EventBus.getDefault().post(
                        FragmentEvent(
                            FragmentEventType.CALLBACK_UPDATE_PICTURE, data.extras!!.get("data") as Bitmap,
                            finalFile
                        )
                    )

                }
            }

            // Gallery result
            457 ->

                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        try {

                        val imageUri = data.data
                            val imageStream = contentResolver.openInputStream(imageUri!!)
                            val selectedImage = imageStream.use { BitmapFactory.decodeStream(it) }
                            // decodeStream gives null for data it cannot decode, so in that case
                            // nothing is saved or posted.
                            if (selectedImage == null) {
                                Toast.makeText(this, "Get Image with failed", Toast.LENGTH_LONG).show()
                                return
                            }
                            myUri = getImageUri(
                                applicationContext,
                                selectedImage
                            )
                            val folderPath: String?
                            folderPath = getRealPathFromURI(myUri)

                            val finalFile = File(folderPath)
                            EventBus.getDefault().post(FragmentEvent(FragmentEventType.CALLBACK_UPDATE_PICTURE, selectedImage, finalFile))
                        }catch (e: FileNotFoundException){
                            // openInputStream throws FileNotFoundException when the URI cannot be
                            // opened, and the user then gets the same toast as for a failed
                            // decode.
                            e.printStackTrace()
                            Toast.makeText(this, "Get Image with failed", Toast.LENGTH_LONG).show()
                        }

                    }
                }

        }
    }

    /**
     * Stores the bitmap as a new media store image titled "Title" through insertImage and parses
     * the returned URI string, so each call adds another entry.
     */
    private fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path =
            MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    /**
     * Queries the media store row for the URI and reads the DATA column, the file path, from its
     * first row; use closes the cursor afterwards.
     */
    private fun getRealPathFromURI(uri: Uri): String {
        val cursor = contentResolver.query(uri, null, null, null, null)
        return cursor!!.use {
            it.moveToFirst()
            val idx = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            it.getString(idx)
        }
    }
}
