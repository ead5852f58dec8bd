/*
 * Runs the profile editing screen. It forwards taps on save, back and upload to
 * ChangeProfilePresenter, and implements ChangeProfileView so the presenter can fill the fields,
 * toggle the progress bar, show errors and close the screen. Moxy supplies the presenter through
 * the annotated field and the provider method. The camera and gallery pickers are started on the
 * hosting activity, and the image comes back only through loadImageFromCamera. Every view callback
 * calls requireView, so it must run while the fragment's view exists.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.changeprofile

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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

class ChangeProfileFragment : MvpAppCompatFragment(), ChangeProfileView {

    /**
     * Moxy sets this through the binder's bind method; reading it before then throws, because the
     * property is lateinit.
     */
    @InjectPresenter
    lateinit var changeProfilePresenter: ChangeProfilePresenter

    /**
     * Moxy calls this through the binder's providePresenter only when it needs a new presenter for
     * this fragment.
     */
    @ProvidePresenter
    fun provideChangeProfilePresenter(): ChangeProfilePresenter = ChangeProfilePresenter()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_change_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.button_back).setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Both fields are read at tap time and passed on unchecked; the presenter answers an empty
        // name or an invalid email with showErrorToast.
        requireView().findViewById<Button>(R.id.button_save_profile).setOnClickListener {
            val name = requireView().findViewById<EditText>(R.id.name).text.toString()
            changeProfilePresenter.onUpdate(
                    name,
                    requireView().findViewById<EditText>(R.id.email).text.toString()
            )
        }
        // The tap goes through the presenter, which calls back showCameraAndTakePicture, instead
        // of opening the dialog directly.
        requireView().findViewById<TextView>(R.id.button_upload_image).setOnClickListener {
            changeProfilePresenter.onClickOpenCamera()
        }
    }

    override fun startProgressBar() {
        toggleProgressVisibility(true)
    }

    override fun stopProgressBar() {
        toggleProgressVisibility(false)
    }

    private fun toggleProgressVisibility(show: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progressBar)
                .visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The dialog can't be cancelled by back press or an outside tap. Retry resends the last
     * validated name and email; cancel only closes the dialog and keeps the screen.
     */
    override fun showErrorDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setMessage("Произошла ошибка")
                .setCancelable(false)
                .setPositiveButton("Повторить") { _, _ ->
                    changeProfilePresenter.onRepeatUpdateRequest()
                }
                .setNegativeButton("Отмена") { dialog, _ ->
                    dialog.cancel()
                }
        val alert: AlertDialog = builder.create()
        alert.show()
    }

    override fun showErrorToast() {
        Toast.makeText(context, resources.getString(R.string.fill_all_fields), Toast.LENGTH_LONG)
                .show()
    }

    /**
     * A null or empty name leaves the field's current text as it is instead of clearing it;
     * setUserEmail and setUserPicture follow the same rule.
     */
    override fun setUserName(nameUser: String?) {
        if (nameUser != null) {
            if (nameUser.isNotEmpty()) {
                requireView().findViewById<EditText>(R.id.name).setText(nameUser)
            }
        }
    }

    override fun setUserEmail(emailUser: String?) {
        if (emailUser != null) {
            if (emailUser.isNotEmpty()) {
                requireView().findViewById<EditText>(R.id.email).setText(emailUser)
            }
        }
    }

    override fun setUserPicture(pictureUrl: String?) {
        if (pictureUrl != null) {
            if (pictureUrl.isNotEmpty()) {
                val creator =
                        Picasso
                                .get()
                                .load(pictureUrl)
                                .placeholder(R.drawable.ic_camera_gray)
                // Picasso loads the image asynchronously and shows the camera placeholder until it
                // arrives.
                creator.into(requireView().findViewById<ImageView>(R.id.icon_profile))
            }
        }
    }

    /**
     * Builds a full-screen dialog with take photo, choose from gallery and cancel entries; each
     * entry dismisses the dialog after acting.
     */
    override fun showCameraAndTakePicture() {
        val takePhotoDialog: Dialog = Dialog(requireContext())
        val view: View = layoutInflater.inflate(R.layout.dialog_photo, null)
        val buttonTakePhoto: TextView = view.findViewById(R.id.take_photo)
        val buttonChooseFromGallery: TextView = view.findViewById(R.id.choose_from_gallery)
        val buttonCancel: TextView = view.findViewById(ru.evtatia.sdk.kassa.payments.R.id.cancel)
        // Asks for camera permission each time the dialog opens while it is denied. The request
        // isn't awaited, so the take photo button checks again at tap time.
        checkPermission(Manifest.permission.CAMERA, CAMERA_PERMISSION_CODE)
        if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            takePhotoDialog.dismiss()
        }
        // Without camera permission, the tap only closes the dialog and no capture starts.
        buttonTakePhoto.setOnClickListener {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                val takePicture: Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Started on the activity, so the CAMERA_REQUEST_CODE result reaches the hosting
                // activity's onActivityResult, not this fragment.
                activity?.startActivityForResult(takePicture,
                        CAMERA_REQUEST_CODE
                )
                takePhotoDialog.dismiss()
            } else {
                takePhotoDialog.dismiss()
            }
        }
        // The gallery picker is launched with no permission check; its result goes to the activity
        // with GALLERY_REQUEST_CODE.
        buttonChooseFromGallery.setOnClickListener {
            val pickPhoto: Intent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            activity?.startActivityForResult(pickPhoto,
                    GALLERY_REQUEST_CODE
            )
            takePhotoDialog.dismiss()
        }
        buttonCancel.setOnClickListener {
            takePhotoDialog.dismiss()
        }
        takePhotoDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        takePhotoDialog.setContentView(view)
        takePhotoDialog.show()
        takePhotoDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Requests the permission on the activity only while it is denied, so the answer arrives in
     * the activity's onRequestPermissionsResult with requestCode.
     */
    private fun checkPermission(permission: String, requestCode: Int) {
        if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        permission
                )
                ==
                PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(requireActivity(),
                    arrayOf(permission),
                    requestCode
            )
        } else {
            Toast.makeText(
                    requireActivity(), "Permission already granted",
                    Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The presenter calls this after a successful update, or when the cached user can't be loaded.
     */
    override fun close() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Only shows the bitmap; the upload happens on save, using the file the presenter stored.
     */
    override fun loadImageFromCamera(picture: Bitmap) {
        requireView().findViewById<CircleImageView>(R.id.icon_profile).setImageBitmap(picture)
    }

    /**
     * The codes are public so the hosting activity can tell camera results (456) from gallery
     * results (457) and from permission answers (100).
     */
    companion object {

        const val CAMERA_PERMISSION_CODE: Int = 100
        private const val STORAGE_PERMISSION_CODE: Int = 101
        const val CAMERA_REQUEST_CODE: Int = 456
        const val GALLERY_REQUEST_CODE: Int = 457

        fun newInstance(): ChangeProfileFragment {
            return ChangeProfileFragment()
        }
    }
}
