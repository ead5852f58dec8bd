/*
 * Shows the user's model library as a list and lets them open a model, open a per-item dialog, or
 * switch to a multi-select mode for bulk sharing and removal. The adapter's selectedModels is the
 * mode flag: null means single mode, and a set means multi-select is on and holds the chosen
 * items. onViewCreated subscribes to libraryInteractor.watchAll so the list follows the stored
 * library, and onDestroyView clears that subscription. The add button asks for storage permissions
 * and then starts a document picker through the hosting activity.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.library

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.vanniktech.rxpermission.RealRxPermission

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.fragment_library.*
import kotlinx.android.synthetic.main.fragment_library.view.*

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.interactors.LibraryInteractor
import ralranor.studia3d.com.tdmodels.domain.models.LibraryModel
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.tools.EmptyTextWatcher
import ralranor.studia3d.com.tdmodels.presentation.tools.executeCompletable
import ralranor.studia3d.com.tdmodels.presentation.tools.executeObservable

import org.kodein.di.generic.instance

import java.util.LinkedHashSet

class LibraryFragment : Fragment() {
    private val disposables = CompositeDisposable()
    private val libraryInteractor: LibraryInteractor by kodein.instance()
    internal val realRxPermission: RealRxPermission by kodein.instance()

    /**
     * The adapter takes three callbacks. The first clears Settings.startModel, renders the model
     * in MainActivity and then goes back. The second shows the library dialog, or toggles the item
     * while multi-select is on. The third starts multi-select seeded with that item, or ends it if
     * it is already on.
     */
    private val modelsAdapter = LibraryItemsAdapter(
        {
            (requireActivity() as MainActivity).apply {
                Settings(this).startModel = false

                renderModel(it)
                // Called after renderModel so the user leaves the library and returns to the
                // screen that shows the rendered model.
                onBackPressed()
            }
        },
        {
            if (!multiSelectEnabled()) {
                (requireActivity() as MainActivity).showLibraryDialog(it)
            } else {
                toggleModel(it)
            }
        },
        {
            if (!multiSelectEnabled()) {
                enableMultipleSelect(true, it)
            } else {
                enableMultipleSelect(false)
            }
        }
    )

    /**
     * Runs on the view's message queue, so the adapter rename and the count refresh happen on the
     * UI thread. If the view is already gone, the update is dropped.
     */
    fun refeshModel(model: LibraryModel, NewName : String) {
        view?.post {
            modelsAdapter.RefeshModel(model, NewName)
            updateSelectionCount()
        }
    }


    private fun toggleModel(model: LibraryModel) {
        view?.post {
            modelsAdapter.toggleModel(model)
            updateSelectionCount()
        }
    }

    private fun updateSelectionCount() {
        // A null selection means multi-select is off, so it counts as 0 files.
        val selected = modelsAdapter.selectedModels?.size ?: 0

        // With 1 selected, this picks selectedOne and the singular plural form. With 3 selected,
        // it picks selectedN and the plural form for 3, and both go into selectedNFiles together
        // with the number.
        val selectString = if (selected == 1) getString(R.string.selectedOne) else getString(R.string.selectedN)
        val filesString = resources.getQuantityString(R.plurals.files, selected)

        filesCountTextView.text = getString(R.string.selectedNFiles, selectString, selected, filesString)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_library, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.models.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = modelsAdapter
        }

        view.backButton.setOnClickListener {
            hideKeyboard(requireView())

            // While multi-select is on, back only leaves that mode. A second press then leaves the
            // screen.
            if (modelsAdapter.selectedModels != null) enableMultipleSelect(false) else requireActivity().onBackPressed()
        }

        view.searchEditText.apply {
            addTextChangedListener(object : EmptyTextWatcher() {
                override fun afterTextChanged(editable: Editable) {
                    // Every edit resets the adapter filter, and clearing the field sets it to an
                    // empty string.
                    modelsAdapter.filter = editable.toString()
                }
            })
            setOnEditorActionListener { _, actionId, _ ->
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard()
                }
                // Returning true consumes every editor action, not just search, so no default IME
                // handling runs.
                true
            }
        }

        view.add.setOnClickListener {

            // requestEach emits one result per permission. The check in onComplete runs once both
            // have been answered, so the picker opens only when both are granted, and a denial
            // does nothing.
            realRxPermission.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE ,Manifest.permission.WRITE_EXTERNAL_STORAGE )
                .executeObservable(
                onComplete = {

                    if (realRxPermission.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE ) && realRxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE ))
                    {
                        setModel()
                    }
                }
            )
        }

        view.share_multiple.setOnClickListener {
             sendListModels(modelsAdapter.selectedModels!!.toList())
        }

        view.remove_multiple.setOnClickListener {
            removeListModels(modelsAdapter.selectedModels!!.toList())
        }

        // Each emission from watchAll replaces the adapter's whole model list. The disposable is
        // kept so the subscription ends with the view.
        val d = libraryInteractor.watchAll().toObservable().executeObservable(
            onNext = {
                modelsAdapter.models = it
            }
        )

        disposables.add(d)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear rather than dispose keeps the CompositeDisposable usable, so the next
        // onViewCreated can add a new subscription.
        disposables.clear()
    }

    /**
     * Enabling creates a fresh LinkedHashSet, which keeps items in selection order. The count text
     * is refreshed only when a seed model is given. Disabling sets the selection back to null,
     * which is what multiSelectEnabled checks.
     */
    fun enableMultipleSelect(enable: Boolean, selectedModel: LibraryModel? = null) {
        if (enable) {
            modelsAdapter.selectedModels = LinkedHashSet<LibraryModel>().apply {
                if (selectedModel != null) {
                    add(selectedModel)
                }
            }

            bottomIndicator.visibility = View.GONE
            multipleSelectionBottomIndicator.visibility = View.VISIBLE

            if (selectedModel != null) updateSelectionCount()
        } else {
            modelsAdapter.selectedModels = null

            bottomIndicator.visibility = View.VISIBLE
            multipleSelectionBottomIndicator.visibility = View.GONE
        }
    }

    private fun multiSelectEnabled(): Boolean = modelsAdapter.selectedModels != null

    private fun removeListModels(models : List<LibraryModel>)
    {
        // When removal completes, the screen goes back to single mode and the selection is
        // dropped.
        libraryInteractor.remove(models).executeCompletable(
            onComplete = {
                enableMultipleSelect(false)
            }
        )

    }

    /**
     * Uses the token of the given view, unlike the no-argument overload, which looks up the
     * focused view.
     */
    private fun hideKeyboard(view: View) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun sendListModels(models : List<LibraryModel>) {

        // Each model path is parsed as a Uri and the results are collected in an ArrayList, which
        // is the list form ACTION_SEND_MULTIPLE reads from EXTRA_STREAM.
        val files = ArrayList(models.map {
            Uri.parse(it.path)
        })


        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND_MULTIPLE
        shareIntent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.share_model))

        shareIntent.putExtra(Intent.EXTRA_STREAM, files )
        shareIntent.type = "file/*"
        // Lets the receiving app read the shared URIs.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        activity!!.startActivity(
            Intent.createChooser(
                shareIntent,
                resources.getString(R.string.share_model)
            )
        )
    }


    fun setModel() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"
        activity!!.startActivityForResult(
            intent,
            10054
        )
    }

    private fun hideKeyboard() {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Find the currently focused view, so we can grab the correct window token from it.
        var view = activity?.currentFocus
        // If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
