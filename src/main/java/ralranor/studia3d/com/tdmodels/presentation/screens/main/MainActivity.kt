/*
 * Hosts the main screen: a model-view fragment, six bottom sheets, and a container where detail
 * screens are stacked. onCreate finds the model fragment and starts it once storage write
 * permission is held. It then wires the sheet buttons and opens a sheet requested by launch
 * extras. onActivityResult turns results from the file picker, payment, 3-D Secure and image
 * pickers into model loads or EventBus events for other screens. selectSheet expands at most one
 * sheet and collapses the rest, and onBackPressed collapses an open sheet before leaving. Each
 * dialog is shown under a fixed tag after any fragment already under that tag is removed.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment.STYLE_NORMAL
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.vanniktech.rxpermission.RealRxPermission

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URISyntaxException
import java.text.DecimalFormat

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.data.network.ServerApi
import ralranor.studia3d.com.tdmodels.domain.interactors.LibraryInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.NewsInteractor
import ralranor.studia3d.com.tdmodels.domain.models.LibraryModel
import ralranor.studia3d.com.tdmodels.domain.models.Material
import ralranor.studia3d.com.tdmodels.domain.models.MaterialList
import ralranor.studia3d.com.tdmodels.domain.models.Order
import ralranor.studia3d.com.tdmodels.domain.models.OrderParams
import ralranor.studia3d.com.tdmodels.domain.models.Ticket
import ralranor.studia3d.com.tdmodels.enum_.CityOrCountryType
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType
import ralranor.studia3d.com.tdmodels.enum_.NotificationEventType
import ralranor.studia3d.com.tdmodels.enum_.OrderEventType
import ralranor.studia3d.com.tdmodels.event.FragmentEvent
import ralranor.studia3d.com.tdmodels.event.MessageEvent
import ralranor.studia3d.com.tdmodels.event.OrderEvent
import ralranor.studia3d.com.tdmodels.event.TdModelEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BaseActivity
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.addticket.AddTicketFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.changeprofile.ChangeProfileFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.country.CountryFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.createorder.CreateOrderFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecolor.ChangeColorDialogFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecount.ChangeCountDialogFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecount.CustomDialogFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecount.CustomDlgBuy
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changeinfill.ChangeInfillDialogFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changematerial.ChangeMaterialDialogFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changesize.ChangeSizeDialogFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.library.LibraryFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.librarydialog.LibraryDialogFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.memory.MemoryFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.news.NewsFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.order.OrderFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.profile.ProfileFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.settings.SettingsFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.settings.SettingsLockOptionsGlobal
import ralranor.studia3d.com.tdmodels.presentation.screens.support.SupportFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.TdModelFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Model
import ralranor.studia3d.com.tdmodels.presentation.screens.ticket.TicketFragment
import ralranor.studia3d.com.tdmodels.presentation.screens.tutorial.TutorialDialogFragment
import ralranor.studia3d.com.tdmodels.presentation.tools.CustomDialog
import ralranor.studia3d.com.tdmodels.presentation.tools.FileHelper
import ralranor.studia3d.com.tdmodels.presentation.tools.executeSingle
import ralranor.studia3d.com.tdmodels.functionals.Settings

import org.greenrobot.eventbus.EventBus
import org.kodein.di.generic.instance

import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.TokenizationResult

import timber.log.Timber

/**
 * Same value as the literal 101 used for the storage permission request and its result check.
 */
const val STORAGE_PERMISSION_CODE = 101

class MainActivity : BaseActivity() {

    /**
     * Resolved on first use with this activity as the argument; showSettings writes its
     * lock_settings flag.
     */
    val interactorLock by lazy { SettingsLockOptionsGlobal.getRepository(this) }

    /**
     * Supplied by the kodein container when first read.
     */
    private val libraryInteractor by kodein.instance<LibraryInteractor>()
    private val realRxPermission by kodein.instance<RealRxPermission>()
    private val interactor by kodein.instance<NewsInteractor>()


    private lateinit var tdModelFragment: TdModelFragment
    /**
     * No dispatcher is set on this scope, so coroutines launched in it run on the default
     * dispatcher.
     */
    private val waiting_: CoroutineScope = CoroutineScope(CoroutineName("Waiting_scope_main"))

    /**
     * Built on first access, which must come after setContentView because it looks up the sheet
     * views by id. Every sheet starts collapsed. The keys are the fragment classes callers pass to
     * selectSheet.
     */
    private val sheets: Map<Class<out Fragment>, BottomSheetBehavior<View>> by lazy {
        val map = mutableMapOf<Class<out Fragment>, BottomSheetBehavior<View>>(
                ProfileFragment::class.java to BottomSheetBehavior.from(findViewById<View>(R.id.profileFragment)),
                LibraryFragment::class.java to BottomSheetBehavior.from(findViewById<View>(R.id.libraryFragment)),
                SupportFragment::class.java to BottomSheetBehavior.from(findViewById<View>(R.id.supportFragment)),
                SettingsFragment::class.java to BottomSheetBehavior.from(findViewById<View>(R.id.settingsFragment)),
                MemoryFragment::class.java to BottomSheetBehavior.from(findViewById<View>(R.id.memoryFragment)),
                NewsFragment::class.java to BottomSheetBehavior.from(findViewById<View>(R.id.newsFragment))
        )
        map.values.forEach { it.state = STATE_COLLAPSED }
        map
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Matched by simple class name among the fragments the layout has already attached. A
        // missing model fragment throws, because the activity cannot work without it.
        tdModelFragment =
                supportFragmentManager.fragments.find { it::class.simpleName == TdModelFragment::class.simpleName } as? TdModelFragment
                        ?: throw RuntimeException("model fragment not found")

        // The model fragment starts at once only if the permission is already held. Otherwise
        // start waits for onRequestPermissionsResult with code 101.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 101)
        } else {
            tdModelFragment.start()
        }

        findViewById<ImageView>(R.id.profile).setOnClickListener {
            selectSheet(ProfileFragment::class.java)
        }
        findViewById<ImageView>(R.id.library).setOnClickListener {
            selectSheet(LibraryFragment::class.java)
        }
        findViewById<ImageView>(R.id.support).setOnClickListener {
            selectSheet(SupportFragment::class.java)
        }

        // The extra is reset after use, so this intent no longer asks for the settings sheet.
        if (intent.getBooleanExtra(AFTER_CHANGE_SETTINGS_KEY, false)) {
            selectSheet(SettingsFragment::class.java)
            intent.putExtra(AFTER_CHANGE_SETTINGS_KEY, false)
        }
        // These three extras are filled by startActivityMessage.
        val dataUniqueKeyTitle = intent.getStringExtra(MAIN_ACTIVITY_SHOW_NEWSTITLE)
        val dataUniqueKeyContent = intent.getStringExtra(MAIN_ACTIVITY_SHOW_NEWSMSG)
        val dataUniqueKeyUrl = intent.getStringExtra(MAIN_ACTIVITY_SHOW_NEWSURL)

        // The push key is matched by substring ignoring case, in English or Russian. If a key contains both
        // "messag" and "news", the news sheet ends up expanded, because the later selectSheet
        // collapses every other sheet.
        val dataUniqueKey = intent.getStringExtra(MAIN_ACTIVITY_SHOW_MESSAGE)
        if (dataUniqueKey != null) {
            if (dataUniqueKey.contains("messag", true) || dataUniqueKey.contains("сообщен", true)) {
                Timber.d("open support screen after push")
                selectSheet(SupportFragment::class.java)
            }
        }
        if (dataUniqueKey != null) {
            if (dataUniqueKey.contains("news", true) || dataUniqueKey.contains("новост", true) || dataUniqueKey.contains("заказ", true) || dataUniqueKey.contains("order", true)) {
                Timber.d("open news screen after push")
                var title: String = ""
                var content: String = ""
                if (dataUniqueKey.contains("заказ", true) || dataUniqueKey.contains("order", true)) {
                } else {
                }
                // Title and content stay empty unless all three news extras are present, even
                // though the url is not passed on.
                if (dataUniqueKeyTitle != null && dataUniqueKeyContent != null && dataUniqueKeyUrl != null) {
                    title = dataUniqueKeyTitle
                    content = dataUniqueKeyContent
                }
                // The arguments go content first, then title.
                NewsFragment.adapterItem_creator(content, title)

                selectSheet(NewsFragment::class.java)
            }
        }
    }

    /**
     * Requests only while the permission is denied. The answer arrives in
     * onRequestPermissionsResult with the same code.
     */
    private fun checkPermission(permission: String, code: Int) {
        val res = ContextCompat.checkSelfPermission(this, permission)
        if (res == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), code)
        }
    }

    /**
     * Handles only code 101. A denial asks again unless the user chose not to be asked, and start
     * runs only after the permission is granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            // An empty result array, which an interrupted request produces, is treated as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                tdModelFragment.start()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 101)
            }
        }
    }

    /**
     * Order matters. A shown library dialog comes first, so super pops its back-stack entry. Next,
     * an open sheet is collapsed. Only then does the activity go back normally.
     */
    override fun onBackPressed() {
        when {
            libraryDialogAdded() -> super.onBackPressed()

            this.hasOpenSheet() -> selectSheet(null)

            else -> super.onBackPressed()
        }
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picked model file flow. Check the extension, convert STP through the server, then add
        // the file to the library and post it for rendering. Any failure ends with a toast.
        if (requestCode == GET_FILE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            // With an OK result, the Intent must be non-null; a null one throws at the !!.
            if (data!!.data != null) {
                val dialog = CustomDialog(this, "Загрузка", "Вы загрузили STP файл, который будет конвертирован в STL. Это может занять дополнительное время. Пожалуйста, подождите.")

                // Name lookups, conversion and the library insert run off the main thread. Every
                // dialog and toast change goes back through runOnUiThread.
                Thread {

                    var fileUri: Uri = data.data!!

                        // The check uses the lower-cased display name, so a file named Part.STL
                        // passes. Anything not ending in stl, obj or stp gets the
                        // unsupported-format toast and stops.
                        if ( !dumpImageMetaData(fileUri).toLowerCase().endsWith("stl") &&
                                !dumpImageMetaData(fileUri).toLowerCase().endsWith("obj") &&
                                !dumpImageMetaData(fileUri).toLowerCase().endsWith("stp") ) {
                            runOnUiThread {
                                dialog.dismiss()
                                Toast.makeText(applicationContext, resources.getString(R.string.format_not_support), Toast.LENGTH_SHORT).show()
                            }
                            return@Thread
                        }

                        if ( dumpImageMetaData(fileUri).toLowerCase().endsWith("stp") || dumpImageMetaData(fileUri).toLowerCase().endsWith("step") ) {
                            try {
                                // STP files go to the server API for conversion, and the returned
                                // Uri replaces fileUri so the rest of the flow loads the converted
                                // file. A null result, an IOException or a URISyntaxException ends
                                // with the unsupported-format toast.
                                val resultUri:Uri? = ServerApi(this.applicationContext).getStlFile(fileUri).result
                                runOnUiThread { dialog.dismiss() }

                                if (resultUri != null) {
                                    fileUri = resultUri
                                } else {
                                    runOnUiThread {
                                        dialog.dismiss()
                                        dialog.dismiss()
                                        Toast.makeText(applicationContext, resources.getString(R.string.format_not_support), Toast.LENGTH_SHORT).show()
                                    }
                                    return@Thread
                                }
                            } catch (ioException: IOException) {
                                ioException.printStackTrace()
                                runOnUiThread {
                                    dialog.dismiss()
                                    Toast.makeText(applicationContext, resources.getString(R.string.format_not_support), Toast.LENGTH_SHORT).show()
                                }
                                return@Thread
                            } catch (uriSynta: URISyntaxException) {
                                uriSynta.printStackTrace()
                                runOnUiThread {
                                    dialog.dismiss()
                                    Toast.makeText(applicationContext, resources.getString(R.string.format_not_support), Toast.LENGTH_SHORT).show()
                                }
                                return@Thread
                            }
                        } else {
                            runOnUiThread { dialog.dismiss() }
                        }


                        runOnUiThread {
                            // Switches the dialog text to the model-loading string.
                            dialog.setMessage(resources.getString(R.string.load_model))
                        }

                        // Adds the file by its Uri string, display name and formatted size. On
                        // success startModel is cleared and the returned model is posted for
                        // loading. On failure the dialog closes with a toast.
                        libraryInteractor.addFile(fileUri.toString(), getNameUriFile(fileUri), getSize(fileUri))
                                .executeSingle(
                                        {
                                            Settings(this@MainActivity).startModel = false
                                            renderModel(it)
                                        },
                                        {
                                            dialog.dismiss()
                                            Toast.makeText(applicationContext, "Неверный путь", Toast.LENGTH_LONG).show()
                                        }
                                )

                    }.start()

                // Returns at once so no other request-code branch runs; the work carries on in the
                // thread.
                return
            }
        }
        // Payment tokenization. Success posts the token; a cancel posts an event with no result;
        // any other result code posts nothing.
        if (requestCode == 102) {
            when (resultCode) {
                Activity.RESULT_OK ->{
                    // Successful tokenization
                    val result: TokenizationResult = Checkout.createTokenizationResult(data!!)
                    EventBus.getDefault().post(OrderEvent(OrderEventType.RESULT_OK, result))
                }

                Activity.RESULT_CANCELED -> {
                    // user canceled tokenization
                    EventBus.getDefault().post(OrderEvent(OrderEventType.RESULT_CANCELED, null))
                }
            }
        }

        // For code 103 only a success is posted; other results post nothing.
        if (requestCode == 103) {
            when (resultCode) {
                Activity.RESULT_OK ->{
                    EventBus.getDefault().post(OrderEvent(OrderEventType.RESULT_OK_3D_SECURE, null))
                }
            }
        }
        // Camera thumbnail. The Bitmap from the extras is saved to the media store to get a file
        // path, then both are posted to the fragments.
        if (requestCode == 456) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                val finalFile = File(getRealPathFromURI(getImageUri(applicationContext, data.extras!!["data"] as Bitmap)))
                EventBus.getDefault().post(FragmentEvent(FragmentEventType.CALLBACK_UPDATE_PICTURE, data.extras!!["data"] as Bitmap, finalFile)) // send to fragments
            }
        }

        // Gallery pick. The chosen image is decoded from its stream and handled like the camera
        // result. A missing file shows a toast instead of posting.
        if (requestCode == 457) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                try {
                    val imageUri = data.data
                    val selectedImage: Bitmap = contentResolver.openInputStream(imageUri!!).use { BitmapFactory.decodeStream(it) }
                    val finalFile = File(getRealPathFromURI(getImageUri(applicationContext, selectedImage)))
                    EventBus.getDefault().post(FragmentEvent(FragmentEventType.CALLBACK_UPDATE_PICTURE, selectedImage, finalFile)) // send to fragments
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    Toast.makeText(this, "Get Image with failed", Toast.LENGTH_LONG).show()
                }
            }
        }

        // выбор файла
        if (requestCode == 458) {
            // The picked Uri becomes a File through FileHelper and is posted with no Bitmap.
            if (resultCode == Activity.RESULT_OK && null != data) {
                try {
                    val imageUri: Uri? = data.data
                    val finalFile = FileHelper.getFileFromUri(this, imageUri)

                    EventBus.getDefault().post(FragmentEvent(FragmentEventType.CALLBACK_UPDATE_FILES, null, finalFile)) // send to fragments
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    Toast.makeText(this, "Get files with failed", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Saves the bitmap into the shared image collection under the title "Title" and parses the
     * returned location string into a Uri.
     */
    private fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    /**
     * Reads the DATA column of the first row for a media-store Uri. A null cursor throws at the
     * !!.
     */
    private fun getRealPathFromURI(uri: Uri): String {
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        return cursor!!.use {
            it.moveToFirst()
            val idx: Int = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            it.getString(idx)
        }
    }

    /**
     * The tag is the class simple name, which libraryDialogAdded looks up to decide what back
     * does.
     */
    fun showLibraryDialog(model: LibraryModel) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragments_container, LibraryDialogFragment.newInstance(model), LibraryDialogFragment::class.java.simpleName)
                    .addToBackStack(null)
                    .commit()
    }

    /**
     * Each show dialog method first removes any fragment under the same tag and commits at once.
     * At most one dialog per tag exists when the new one is shown with the pending transaction.
     */
    fun showChangeSizeDialog(scaleProgress: Float?, model: Model?) {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("TAG_DIALOG_FRAGMENT_SIZE")
        prev?.let {
            supportFragmentManager.beginTransaction().remove(prev).commitNow()
        }
        ChangeSizeDialogFragment.newInstance(scaleProgress, model).show(ft, "TAG_DIALOG_FRAGMENT_SIZE")
    }

    fun showTutorialDialog() {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("TAG_DIALOG_FRAGMENT_TUTORIAL")
        prev?.let {
            supportFragmentManager.beginTransaction().remove(prev).commitNow()
        }
        val tutorialDialog = TutorialDialogFragment.newInstance()
        tutorialDialog.setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme) // style - to change backgroud
        tutorialDialog.show(ft, "TAG_DIALOG_FRAGMENT_TUTORIAL")
    }

    /**
     * Shows the same count dialog as showChangeCountDialog. It shares its tag with the count,
     * error and buy dialogs, so opening any of them replaces whichever is shown.
     */
    fun showRenameDialog(countOrder: Int?) {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("TAG_DIALOG_FRAGMENT_COUNT_DATA")
        prev?.let {
            supportFragmentManager.beginTransaction().remove(prev).commitNow()
        }
        ChangeCountDialogFragment.newInstance(countOrder).show(ft, "TAG_DIALOG_FRAGMENT_COUNT_DATA")
    }

    fun showChangeCountDialog(countOrder: Int?) {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("TAG_DIALOG_FRAGMENT_COUNT_DATA")
        prev?.let {
            supportFragmentManager.beginTransaction().remove(prev).commitNow()
        }
        ChangeCountDialogFragment.newInstance(countOrder).show(ft, "TAG_DIALOG_FRAGMENT_COUNT_DATA")
    }

    /**
     * Uses the count-dialog tag, so it replaces any count or buy dialog already open.
     */
    fun showUerrDialog(msg: String?) {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("TAG_DIALOG_FRAGMENT_COUNT_DATA")
        prev?.let {
            supportFragmentManager.beginTransaction().remove(prev).commitNow()
        }
        CustomDialogFragment.newInstance(msg).show(ft, "TAG_DIALOG_FRAGMENT_COUNT_DATA")
    }

    fun showustomBuyDialog() {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("TAG_DIALOG_FRAGMENT_COUNT_DATA")
        prev?.let {
            supportFragmentManager.beginTransaction().remove(prev).commitNow()
        }
        CustomDlgBuy.newInstance().show(ft, "TAG_DIALOG_FRAGMENT_COUNT_DATA")
    }

    fun showChangeColorDialog(materialData: Material?, choiceColor: Int?) {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("TAG_DIALOG_FRAGMENT_COLOR")
        prev?.let {
            supportFragmentManager.beginTransaction().remove(prev).commitNow()
        }

        val hh = ChangeColorDialogFragment.newInstance(materialData, choiceColor)
        hh.show(ft, "TAG_DIALOG_FRAGMENT_COLOR")
        // ChangeColorDialogFragment has no entry in sheets, so this call collapses every sheet.
        showColorFragment()
        waiting_.launch {
            launch {
                delay(1)
            }
        }
    }

    fun showChangeInfillDialog(materialData: Material?, choiceInfill: Int?) {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("TAG_DIALOG_FRAGMENT_INFILL")
        prev?.let {
            supportFragmentManager.beginTransaction().remove(prev).commitNow()
        }
        ChangeInfillDialogFragment.newInstance(materialData, choiceInfill).show(ft, "TAG_DIALOG_FRAGMENT_INFILL")
    }

    fun showChangeMaterialDialog(materialListData: MaterialList?, choiceInfill: Int?) {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("TAG_DIALOG_FRAGMENT_MATERIAL")
        prev?.let {
            supportFragmentManager.beginTransaction().remove(prev).commitNow()
        }
        ChangeMaterialDialogFragment.newInstance(materialListData, choiceInfill).show(ft, "TAG_DIALOG_FRAGMENT_MATERIAL")
    }

    /**
     * Matches the exact class; if no library fragment is attached, nothing happens.
     */
    fun enableLibraryMultipleSelect() {
        val libraryFragment = supportFragmentManager.fragments.firstOrNull { it.javaClass == LibraryFragment::class.java }
        (libraryFragment as? LibraryFragment)?.enableMultipleSelect(true)
    }

    fun showSettings() {
        // The lock flag is set before the settings sheet expands.
        interactorLock.lock_settings = true
        selectSheet(SettingsFragment::class.java)
    }

    /**
     * Detail screens are added over the container and put on the back stack, so back removes them
     * one at a time.
     */
    fun showCreateOrderFragment(order: OrderParams) {
        supportFragmentManager.beginTransaction()
                .add(R.id.fragments_container, CreateOrderFragment.newInstance(order), CreateOrderFragment::class.java.simpleName)
                .addToBackStack(null)
                .commit()
    }

    fun showCountryFragment(listCountry: ArrayList<String>?, deliveryType: CityOrCountryType?) {
        supportFragmentManager.beginTransaction()
                .add(R.id.fragments_container, CountryFragment.newInstance(listCountry, deliveryType), CountryFragment::class.java.simpleName)
                .addToBackStack(null)
                .commit()
    }

    fun showAddTicketFragment() {
        supportFragmentManager.beginTransaction()
                .add(R.id.fragments_container, AddTicketFragment.newInstance(), AddTicketFragment::class.java.simpleName)
                .addToBackStack(null)
                .commit()
    }

    fun showTicketFragment(ticket: Ticket) {
        supportFragmentManager.beginTransaction()
                .add(R.id.fragments_container, TicketFragment.newInstance(ticket), TicketFragment::class.java.simpleName)
                .addToBackStack(null)
                .commit()
    }

    fun showChangeProfileFragment() {
        supportFragmentManager.beginTransaction()
                .add(R.id.fragments_container, ChangeProfileFragment.newInstance(), ChangeProfileFragment::class.java.simpleName)
                .addToBackStack(null)
                .commit()
    }

    fun showProfileFragment() {
        selectSheet(ProfileFragment::class.java)
    }

    fun showLibraryFragment() {
        selectSheet(LibraryFragment::class.java)
    }

    fun showSupportFragment() {
        selectSheet(SupportFragment::class.java)
    }

    fun showNewsFragment() {

        // Posts the news check event before expanding the sheet.
        EventBus.getDefault().post(MessageEvent(NotificationEventType.CALLBACK_CHECK_NEWS))
        selectSheet(NewsFragment::class.java)
    }

    fun showMemoryFragment() {
        selectSheet(MemoryFragment::class.java)
    }

    fun showColorFragment() {
        selectSheet(ChangeColorDialogFragment::class.java)
    }

    fun showOrderDetail(order: Order) {
        supportFragmentManager.beginTransaction()
                .add(R.id.fragments_container, OrderFragment.newInstance(order), OrderFragment::class.java.simpleName)
                .addToBackStack(null)
                .commit()
    }

    /**
     * For content Uris the name is DISPLAY_NAME from the first row, and stays empty if there is no
     * row. Other schemes use the last path segment, which must exist.
     */
    fun getNameUriFile(uri: Uri): String {
        val returnCursor: Cursor? = contentResolver.query(uri, null, null, null, null, null)
        var dName = ""
        if (uri.scheme == "content") {
            returnCursor.use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    dName = cursor.getString(index)
                }
            }
        } else {
            dName = uri.lastPathSegment!!
        }
        returnCursor?.close()
        Log.d("HISTORY_NAME", "dName $dName")
        return dName
    }


    /**
     * Reads SIZE in bytes and scales by powers of 1000 with at most two decimals. For example,
     * 1,500,000 gives "1.5 mb", 2,048 gives "2.05 kb", and exactly 1,000 stays "1000 b" because
     * the tests are strict. A null or absent size gives "0 b". The decimal separator follows the
     * default locale, and the Uri must be non-null.
     */
    fun getSize(uri: Uri?): String {
        val returnCursor: Cursor? = contentResolver.query(uri!!, null, null, null, null, null)
        val format = DecimalFormat("#.##")
        val MiB = 1000 * 1000.toLong()
        val KiB = 1000.toLong()

        var size: Double = 0.0
        returnCursor.use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                val index: Int = cursor.getColumnIndex(OpenableColumns.SIZE)
                size = if (!cursor.isNull(index)) cursor.getDouble(index) else 0.0
            }
        }
        val sizeStr = when {
            size > MiB -> (format.format(size / MiB) + " mb")
            size > KiB -> (format.format(size / KiB) + " kb")
            else -> (format.format(size) + " b")
        }
        return sizeStr
    }

    companion object {
        const val GET_FILE_ACTIVITY = 10054
        const val AFTER_CHANGE_SETTINGS_KEY = "acsk"
        const val MAIN_ACTIVITY_FILE_URI = "MAIN_ACTIVITY_FILE_URI"
        const val MAIN_ACTIVITY_SHOW_MESSAGE = "MAIN_ACTIVITY_SHOW_MESSAGE"

        const val MAIN_ACTIVITY_SHOW_NEWSTITLE = "MAIN_ACTIVITY_SHOW_NEWS_TITLE"
        const val MAIN_ACTIVITY_SHOW_NEWSMSG = "MAIN_ACTIVITY_SHOW_NEWS_MSG"
        const val MAIN_ACTIVITY_SHOW_NEWSURL = "MAIN_ACTIVITY_SHOW_NEWS_URL"

        /**
         * afterChangeLanguage is stored under AFTER_CHANGE_SETTINGS_KEY, which makes onCreate open
         * the settings sheet.
         */
        fun startActivity(context: Context, afterChangeLanguage: Boolean = false) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(AFTER_CHANGE_SETTINGS_KEY, afterChangeLanguage)
            context.startActivity(intent)
        }

        /**
         * The message key decides which sheet onCreate opens. uniqueKey2 and uniqueKey3 become the
         * news text and url extras.
         */
        fun startActivityMessage(context: Context, uniqueKey: String?, afterChangeLanguage: Boolean = false, uniqueKey2: String?, uniqueKey3: String?) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(AFTER_CHANGE_SETTINGS_KEY, afterChangeLanguage)
            intent.putExtra(MAIN_ACTIVITY_SHOW_MESSAGE, uniqueKey)
            intent.putExtra(MAIN_ACTIVITY_SHOW_NEWSTITLE, uniqueKey)
            intent.putExtra(MAIN_ACTIVITY_SHOW_NEWSMSG, uniqueKey2)
            intent.putExtra(MAIN_ACTIVITY_SHOW_NEWSURL, uniqueKey3)

            context.startActivity(intent)
        }

        fun startActivityWithUri(context: Context, uriFileData: Uri, afterChangeLanguage: Boolean = false) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(AFTER_CHANGE_SETTINGS_KEY, afterChangeLanguage)
            // The Uri is stored as a Parcelable extra under MAIN_ACTIVITY_FILE_URI.
            intent.putExtra(MAIN_ACTIVITY_FILE_URI, uriFileData)
            context.startActivity(intent)
        }
    }

    // returns the display name of the file and logs its size
    private fun dumpImageMetaData(uri: Uri):String {
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null, null)
        // Stays empty when the query returns no rows.
        var dName = ""
        cursor?.use {
            if (it.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                dName = cursor.getString(index)
                Log.i("LOL", "Display Name: $dName")

                val sizeIndex: Int = cursor.getColumnIndex(OpenableColumns.SIZE)
                val size: String = if (!it.isNull(sizeIndex)) {
                    cursor.getString(sizeIndex)
                } else {
                    "Unknown"
                }
                Log.i("LOL", "Size: $size")
            }
        }
        cursor!!.close()
        return dName
    }

    /**
     * This only posts the load request; listeners of TdModelEvent do the actual loading.
     */
    fun renderModel(libraryModel: LibraryModel) {
        EventBus.getDefault().post(TdModelEvent(FragmentEventType.CALLBACK_BEGIN_LOAD_MODEL, libraryModel))
    }

    fun rerenderModel() {
        EventBus.getDefault().post(TdModelEvent(FragmentEventType.CALLBACK_RE_RENDER))
    }

    /**
     * Passing null, or a class without a sheet, collapses every sheet.
     */
    private fun selectSheet(clazz: Class<out Fragment>?) {
        sheets.forEach { (key, value) ->
            if (key == clazz)
                value.state = STATE_EXPANDED
            else
                value.state = STATE_COLLAPSED
        }
    }

    /**
     * Any state other than collapsed counts as open, including dragging and settling.
     */
    private fun hasOpenSheet(): Boolean = sheets.any { it.value.state != STATE_COLLAPSED }
    private fun libraryDialogAdded(): Boolean = supportFragmentManager.findFragmentByTag(LibraryDialogFragment::class.java.simpleName) != null
}
