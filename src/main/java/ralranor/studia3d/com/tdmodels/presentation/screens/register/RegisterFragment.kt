/*
 * Shows the registration screen and acts as the Moxy view for RegisterPresenter. Taps on send, the
 * avatar, back and the terms area are forwarded to the presenter, which calls back through the
 * RegisterView methods to toggle the progress bar, show errors, open the photo dialog or a
 * browser, and set the avatar. The presenter comes from provideRegisterPresenter and is injected
 * into registerPresenter by Moxy during fragment creation, so the listeners set in onViewCreated
 * can use it. Camera and gallery requests are started on the host activity, so their results
 * arrive there and not here; the presenter learns of a picture only through an EventBus
 * FragmentEvent.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.register

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import ralranor.studia3d.com.tdmodels.R

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class RegisterFragment : MvpAppCompatFragment(), RegisterView {

    @InjectPresenter
    lateinit var registerPresenter: RegisterPresenter

    /**
     * Moxy calls this, through the binder's providePresenter, when it needs a presenter for this
     * fragment; each call builds a new RegisterPresenter with no arguments.
     */
    @ProvidePresenter
    fun provideRegisterPresenter(): RegisterPresenter {
        return RegisterPresenter()
    }

    companion object {
        const val TAG_FRAGMENT_REGISTER = "TAG_FRAGMENT_REGISTER"
        /**
         * Request codes passed to startActivityForResult on the activity; whatever handles the
         * result must compare against 456 and 457 to tell a camera shot from a gallery pick.
         */
        const val CAMERA_REQUEST_CODE: Int = 456
        const val GALLERY_REQUEST_CODE: Int = 457
        /**
         * CAMERA_PERMISSION_CODE is the request code given to requestPermissions in
         * checkPermission; since the request is made on the activity, the answer reaches the
         * activity's permission callback, not this fragment.
         */
        const val CAMERA_PERMISSION_CODE = 100
        const val STORAGE_PERMISSION_CODE = 101

        fun newInstance(): RegisterFragment {
            return RegisterFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two inputs are read when the button is clicked, not when the listener is set, so the
        // current text is sent; empty-field checks are left to the presenter.
        view.findViewById<Button>(R.id.fragment_register_button_send)
                .setOnClickListener {
                    registerPresenter.onClickButtonRegister(
                            view.findViewById<EditText>(R.id.fragment_register_name_input).text.toString()
                            , view.findViewById<EditText>(R.id.fragment_register_email_input).text.toString()
                    )
                }

        // Tapping the avatar does not open the dialog directly; the presenter decides and calls
        // showCameraAndTakePicture back.
        view.findViewById<CircleImageView>(R.id.fragment_register_ava)
                .setOnClickListener {
                    registerPresenter.onClickOpenCamera()
                }

        view.findViewById<TextView>(R.id.fragment_register_button_back)
                .setOnClickListener {
                    registerPresenter.onClickBack()
                }

        view.findViewById<View>(R.id.termsOfUse_layout).setOnClickListener {
            registerPresenter.onClickTerms()
        }
    }

    override fun startProgressBar() {
        toggleProgressVisibility(true)
    }

    override fun stopProgressBar() {
        toggleProgressVisibility(false)
    }

    /**
     * requireView throws IllegalStateException if the fragment has no view, so this only works
     * between onCreateView and onDestroyView.
     */
    private fun toggleProgressVisibility(show: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = when(show) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * The type picks only the message: 2 gives the phone-specific text, while 0 and any other
     * value give the generic incorrect-data text; title and button text are the same in every
     * branch. The dialog cannot be cancelled by back or outside taps, so the user must press OK,
     * whose listener does nothing beyond closing it. The context passed to the builder is
     * nullable, unlike the requireContext calls below.
     */
    override fun showErrorDialog(type: Int) {
        val dialog = AlertDialog.Builder(
                context
        )
                .setTitle(when (type) {
                    0 -> {
                        requireContext().resources.getString(R.string.error)
                    }
                    2 -> {
                        requireContext().resources.getString(R.string.error)
                    }
                    else -> {
                        requireContext().resources.getString(R.string.error)
                    }
                })
                .setMessage(when (type) {
                    0 -> {
                        requireContext().resources.getString(R.string.dialog_error_incorrect_data)
                    }
                    2 -> {
                        requireContext().resources.getString(R.string.dialog_error_incorrect_data_phone)
                    }
                    else -> {
                        requireContext().resources.getString(R.string.dialog_error_incorrect_data)
                    }
                })
                .setCancelable(false)
                .setPositiveButton(
                        when (type) {
                            0 -> {
                                requireContext().resources.getString(R.string.dialog_ok)

                            }
                            2 -> {
                                requireContext().resources.getString(R.string.dialog_ok)
                            }
                            else -> {
                                requireContext().resources.getString(R.string.dialog_ok)
                            }
                        }
                ) { _, _ -> }
                .create()
        dialog.show()
    }

    /**
     * Shown when the presenter finds the name or the email empty.
     */
    override fun showErrorToast() {
        Toast.makeText(
                context,
                resources.getString(R.string.fill_all_fields), Toast.LENGTH_LONG
        ).show()
    }

    /**
     * An empty URL is ignored and the current avatar stays; otherwise Picasso loads the image
     * asynchronously into the avatar view.
     */
    override fun setUserPicture(pictureUrl: String) {
        if (!pictureUrl.isNullOrEmpty()) {
            Picasso.get()
                    .load(pictureUrl)
                    .into(requireView().findViewById<ImageView>(R.id.fragment_register_ava))
        }
    }

    /**
     * Builds a full-screen dialog from dialog_photo with three actions: camera, gallery and
     * cancel, each of which closes the dialog after acting.
     */
    override fun showCameraAndTakePicture() {

        val takePhotoDialog = Dialog(requireContext())
        val view = layoutInflater.inflate(R.layout.dialog_photo, null)
        val btnTakePhoto = view.findViewById<View>(R.id.take_photo) as TextView
        val btnChooseFromGallery = view.findViewById<View>(R.id.choose_from_gallery) as TextView
        val btnCancel = view.findViewById<View>(R.id.cancel) as TextView
        // Camera permission is checked every time the dialog opens: if missing it is requested, if
        // present checkPermission shows a toast. The request is asynchronous, so the check just
        // below sees the state before the user answers.
        checkPermission(Manifest.permission.CAMERA, CAMERA_PERMISSION_CODE)
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
        ) {
            takePhotoDialog.dismiss()
        }
        btnTakePhoto.setOnClickListener {
            // Permission is checked again at tap time; without it the tap only closes the dialog
            // and no camera is launched.
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
            ) {
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                activity?.startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE)
            }
            takePhotoDialog.dismiss()
        }
        // The gallery path needs no permission check here; it asks any picker app for an image
        // from the external media store.
        btnChooseFromGallery.setOnClickListener {
            val pickPhoto = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            activity?.startActivityForResult(pickPhoto, GALLERY_REQUEST_CODE)
            takePhotoDialog.dismiss()
        }
        btnCancel.setOnClickListener {
            takePhotoDialog.dismiss()
        }

        // A transparent window background lets only the inflated layout's own background show, and
        // the window is stretched to fill the screen.
        takePhotoDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        takePhotoDialog.setContentView(view)
        takePhotoDialog.show()
        takePhotoDialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Sets the bitmap directly, replacing any image Picasso loaded; the presenter calls this for
     * every CALLBACK_UPDATE_PICTURE event, whether the picture came from the camera or the
     * gallery.
     */
    override fun loadImageFromCamera(picture: Bitmap) {
        requireView().findViewById<CircleImageView>(R.id.fragment_register_ava)
                .setImageBitmap(picture)
    }

    /**
     * Opens the given URL in whichever app handles ACTION_VIEW; if none exists, startActivity
     * throws ActivityNotFoundException.
     */
    override fun openIntentBrowserInstagram(urlString: String) {
        val openBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
        startActivity(openBrowserIntent)
    }

    /**
     * Requests the permission through the activity when it is not granted, otherwise only shows a
     * short toast saying it is already granted.
     */
    private fun checkPermission(permission: String, requestCode: Int) {
        if (ContextCompat.checkSelfPermission(requireActivity(), permission)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Requesting the permission
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(permission), requestCode)
        } else {
            Toast.makeText(requireActivity(), "Permission already granted", Toast.LENGTH_SHORT)
                    .show()
        }
    }
}
