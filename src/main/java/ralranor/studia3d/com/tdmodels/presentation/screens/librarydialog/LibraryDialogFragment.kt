/*
 * Shows an action sheet for one library model taken from the fragment arguments: it fills in the
 * name, date, format and size, loads a Picasso thumbnail and places a blurred snapshot of the
 * activity's root layout behind it. Open and multiple-selection hand control to MainActivity.
 * Rename and delete open a nested Dialog that calls LibraryInteractor and pops back once the
 * Completable finishes. Those subscriptions go into a CompositeDisposable that onDestroyView
 * clears. The edited name lives in a companion-level variable that the rename dialog fills with
 * the current name before editing.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.librarydialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.squareup.picasso.Picasso

import io.reactivex.disposables.CompositeDisposable

import jp.wasabeef.blurry.Blurry

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.interactors.LibraryInteractor
import ralranor.studia3d.com.tdmodels.domain.models.LibraryModel
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.tools.EmptyTextWatcher
import ralranor.studia3d.com.tdmodels.presentation.tools.executeCompletable

import org.kodein.di.generic.instance

class LibraryDialogFragment : Fragment(){
    private val interactor by kodein.instance<LibraryInteractor>()
    private val disposables = CompositeDisposable()

    companion object {
        private const val LIBRARY_MODEL_KEY = "libraryModel"

        // Being in the companion, this value is shared by every instance and outlives the
        // fragment, so renameDialog overwrites it each time it opens.
        var renameModelName = ""

        // Use this factory instead of the constructor, because onViewCreated reads the model back
        // under the same key via requireArguments, which throws when no arguments were set.
        fun newInstance(model: LibraryModel): LibraryDialogFragment {
            val args = Bundle()
            args.putSerializable(LIBRARY_MODEL_KEY, model)
            val fragment = LibraryDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dialog_library, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast expects exactly the object stored by newInstance; a missing entry makes the
        // cast fail on null.
        val model = requireArguments().getSerializable(LIBRARY_MODEL_KEY) as LibraryModel
        this.view?.findViewById<EditText>(R.id.dialog_rename_edit_text)
        requireView().findViewById<TextView>(R.id.nameTextView).text = model.name
        requireView().findViewById<TextView>(R.id.dateTextView).text = model.addDate
        // Joins the two fields with a comma, e.g. format "obj" and size "2 MB" show as "obj, 2
        // MB".
        requireView().findViewById<TextView>(R.id.metaTextView).text = "${model.format}, ${model.size}"
        Picasso.get().load(model.pathPreview).placeholder(R.drawable.library_thumbnail_stub).into(requireView().findViewById<ImageView>(R.id.thumbnail))

        // Blurred snapshot of the activity serves as the dialog background
        val v1 = requireActivity().findViewById<View>(R.id.root_layout)
        v1.isDrawingCacheEnabled = true
        // Copies the cache bitmap before the next line disables the cache, so the snapshot
        // survives the cache being released.
        val bitmap = Bitmap.createBitmap(v1.drawingCache)
        v1.isDrawingCacheEnabled = false

        // Tints the snapshot with black at alpha 21 of 255 and blurs it with radius 14.
        val blur = Blurry.with(requireContext())
            .color(Color.argb(21, 0, 0, 0)).radius(14)
            .from(bitmap)
        blur.into(requireView().findViewById<ImageView>(R.id.blur_image))

        requireView().findViewById<TextView>(R.id.open)
            .setOnClickListener {
                val activity = requireActivity() as MainActivity
                // Clears the startModel setting before the activity renders the chosen model.
                Settings(activity).apply { startModel = false }
                activity.renderModel(model)
                // Backs out twice, one step more than the multiple-selection and cancel actions
                // take.
                activity.onBackPressed()
                activity.onBackPressed()
            }

        requireView().findViewById<TextView>(R.id.multipleSelection)
            .setOnClickListener {
                (requireActivity() as MainActivity).enableLibraryMultipleSelect()
                requireActivity().onBackPressed()
            }

        requireView().findViewById<TextView>(R.id.rename)
            .setOnClickListener {
                renameDialog(model)
            }

        requireView().findViewById<TextView>(R.id.delete)
            .setOnClickListener {
                deleteDialog(model)
            }

        requireView().findViewById<TextView>(R.id.cancel)
            .setOnClickListener {
                requireActivity().onBackPressed()
            }

        requireView().findViewById<ImageView>(R.id.share)
            .setOnClickListener {
                share(model)
            }
    }

    /**
     * Only writer of the shared renameModelName, called once on opening and on every text change.
     */
    private fun SetNewModelName(modelName: String) {
        renameModelName = modelName
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing disposes current subscriptions but keeps the container usable for a recreated view.
        disposables.clear()
    }

    private fun deleteDialog(model: LibraryModel) {
        val dialog = Dialog(requireContext())
        val view = layoutInflater.inflate(R.layout.dialog_delete_model, null)
        val buttonCancel = view.findViewById<FrameLayout>(R.id.dialog_delete_cancel)
        val buttonOk = view.findViewById<FrameLayout>(R.id.dialog_delete_ok)
        // The dialog closes right away, but the fragment pops only when removal completes. If the
        // view is destroyed first, disposables.clear cancels the callback.
        buttonOk.setOnClickListener {
            Settings(requireContext()).apply { startModel = false }
            val subscription = interactor
                .remove(model).executeCompletable({
                    requireActivity().onBackPressed()
                })
            disposables.add(subscription)
            dialog.dismiss()
        }

        buttonCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.show()
        // Sizing is applied after show() so that the window wraps its content in both dimensions.
        dialog.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun renameDialog(model: LibraryModel) {
        val dialog = Dialog(requireContext())
        val view = layoutInflater.inflate(R.layout.dialog_rename_model, null)
        val buttonCancel = view.findViewById<FrameLayout>(R.id.dialog_rename_cancel)
        val buttonOk = view.findViewById<FrameLayout>(R.id.dialog_rename_ok)
        val editTextRename = view.findViewById<EditText>(R.id.dialog_rename_edit_text)
        editTextRename.setText(model.name)
        // Seeds the shared name with the current one, so pressing OK without editing stores the
        // model unchanged.
        SetNewModelName(editTextRename.text.toString())
        editTextRename.addTextChangedListener(object : EmptyTextWatcher(){
            override fun afterTextChanged(s: Editable) {
                SetNewModelName(s.toString())
            }
        })

        buttonOk.setOnClickListener {
            // copy replaces only the name and keeps every other field. Unlike delete, the dialog
            // stays open until the update completes, and each extra tap on OK starts another
            // update.
            val subscription = interactor.update(model.copy(name = renameModelName)).executeCompletable({
                dialog.dismiss()
                requireActivity().onBackPressed()
            })
            disposables.add(subscription)
        }
        buttonCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        dialog.show()
        dialog.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun share(model: LibraryModel) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, requireActivity().resources.getString(R.string.share_model))
        // The model's path string is parsed as the stream Uri. The read-permission flag lets the
        // chosen receiver open it.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(model.path))
        shareIntent.type = "file/*"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Wrapping the intent in a chooser shows the app picker with the same share_model string
        // as its title.
        requireActivity().startActivity(Intent.createChooser(shareIntent, requireActivity().resources.getString(R.string.share_model)))
    }
}
