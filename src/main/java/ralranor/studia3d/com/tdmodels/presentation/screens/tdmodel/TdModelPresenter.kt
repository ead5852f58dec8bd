/*
 * Drives the 3D model screen: it loads a model, shows its sizes at a chosen scale, collects order
 * options and builds an order. A model comes either from an incoming Uri or from the library's
 * startup item. An incoming Uri is copied into app storage, or sent for server conversion if it is
 * .stp, and then registered in the library. The file is parsed off the main thread by a parser
 * picked from its format, then pushed to the view. Slider and size-dialog input set scaleTemp, and
 * setDataOnViewFromScale turns it into scaled sizes, volume and area. Material, color, infill and
 * count arrive as EventBus dialog events, and onClickCreateOrder packs all of this state into
 * OrderParams; Rx subscriptions end through unsubscribeOnDestroy and the bus is released in
 * onDestroy.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel

import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.OpenableColumns

import androidx.core.content.FileProvider

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URISyntaxException
import java.text.DecimalFormat
import java.util.Locale

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.data.network.NewsApi
import ralranor.studia3d.com.tdmodels.data.network.ServerApi
import ralranor.studia3d.com.tdmodels.data.repositories.NewsRepositoryImpl
import ralranor.studia3d.com.tdmodels.domain.interactors.LibraryInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.OrderInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.SocialMediaInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.UserInteractor
import ralranor.studia3d.com.tdmodels.domain.models.ColorData
import ralranor.studia3d.com.tdmodels.domain.models.InstagramData
import ralranor.studia3d.com.tdmodels.domain.models.LibraryModel
import ralranor.studia3d.com.tdmodels.domain.models.Material
import ralranor.studia3d.com.tdmodels.domain.models.MaterialList
import ralranor.studia3d.com.tdmodels.domain.models.MeasuringSystem
import ralranor.studia3d.com.tdmodels.domain.models.OrderParams
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.enum_.DialogEventType
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType
import ralranor.studia3d.com.tdmodels.enum_.NotificationEventType
import ralranor.studia3d.com.tdmodels.event.ChangeColorEvent
import ralranor.studia3d.com.tdmodels.event.ChangeCountEvent
import ralranor.studia3d.com.tdmodels.event.ChangeInfillEvent
import ralranor.studia3d.com.tdmodels.event.ChangeMaterialEvent
import ralranor.studia3d.com.tdmodels.event.ChangeSizeEvent
import ralranor.studia3d.com.tdmodels.event.MessageEvent
import ralranor.studia3d.com.tdmodels.event.TdModelEvent
import ralranor.studia3d.com.tdmodels.event.UpdateEvent
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.createorder.PreloadedDeliveryContainerGlobal
import ralranor.studia3d.com.tdmodels.presentation.screens.createorder.Preloaded_dilevery
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Loaders.ObjModel
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Loaders.PlyModel
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Loaders.StlModel
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Model
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Utils.Util
import ralranor.studia3d.com.tdmodels.presentation.tools.executeSingle

import moxy.InjectViewState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.kodein.di.generic.instance

import timber.log.Timber

/**
 * Moxy supplies viewState from the generated provider below, and commands sent to it are kept for
 * the attached view. contextTemp serves content resolver queries, resources, the network check and
 * file storage. Several paths reach it with ?., while others assert it with !! or a cast.
 */
@InjectViewState
class TdModelPresenter(
    var contextTemp: Context?,
    var interactornews: NewsRepositoryImpl,
) : BasePresenter<TdModelView>() {

    /**
     * The library entry being shown. beginLoadModel sets it, copyModelUpdateDatabase may rewrite
     * its path, and saveImage fills its pathPreview.
     */
    private var currentLibraryModel: LibraryModel? = null

    /**
     * Parsed geometry. It is set only by modelLoadTask's success handler and stays null until a
     * parse succeeds, and scale work is skipped while it is null.
     */
    private var currentModel: Model? = null
    private val News_apiRef: NewsApi by kodein.instance()
    private val tokensRepository: TokensRepository by kodein.instance()
    /**
     * Lazy, so the global repository is first read when onFirstViewAttach calls preload.
     */
    private val preloaded_dilevery: Preloaded_dilevery by lazy {
        PreloadedDeliveryContainerGlobal.repository
    }

    /**
     * Current scale factor. It stays null until the slider or the size dialog sets it;
     * setCurrentModel shows 1 but does not store it.
     */
    private var scaleTemp: Float? = null
    /**
     * Sizes at scaleTemp, before any unit conversion, which feed OrderParams directly.
     */
    private var sizeXTemp: Float? = null
    private var sizeYTemp: Float? = null
    private var sizeZTemp: Float? = null
    private var volumeTemp: Float? = null
    private var squareTemp: Float? = null
    /**
     * Set before a programmatic setSeekBarProgress so that a progress change arriving during that
     * update leaves scaleTemp alone, and cleared at the end of setDataOnViewFromScale.
     */
    private var isProgressChangeBlocked = false
    private val settings: Settings by kodein.instance()
    private val libraryItemsInteractor: LibraryInteractor by kodein.instance()
    private val orderInteractor: OrderInteractor by kodein.instance()
    private val socialMediaInteractor: SocialMediaInteractor by kodein.instance()
    private val userInteractor: UserInteractor by kodein.instance()
    /**
     * Replaced as a whole on each successful requestMaterials, and wrapped in MaterialList for the
     * material dialog.
     */
    private val materials: ArrayList<Material> = ArrayList()
    /**
     * Kept so that attachView can hand the list to a view that attaches again later.
     */
    private var loadedInstagramDataTemp: List<InstagramData>? = null
    private val colorData: ArrayList<ColorData> = ArrayList()
    /**
     * Starts at 1 and is replaced only by positive values from the count dialog.
     */
    private var count: Int? = 1
    /**
     * Each position/value pair records the last dialog choice so the dialog can reopen on it.
     * Choosing a material clears the color and infill pairs.
     */
    private var positionChoiceMaterial: Int? = null
    private var selectMaterialTemp: Material? = null
    private var positionChoiceColor: Int? = null
    private var selectColorTemp: ColorData? = null
    private var positionChoiceInfill: Int? = null
    private var selectInfillTemp: Int? = null

    /**
     * Moxy calls this once per presenter. The bus is registered first so dialog and notification
     * events are received. currentModel is usually still null here, so setModelOnView gets null
     * and calculateSeekBar does nothing; all three option buttons start uncolored.
     */
    override fun onFirstViewAttach() {
        Timber.d("onFirstViewAttach")
        subscribeBus()
        viewState.setCountText(count)
        requestMaterials()
        requestInstagramData()
        viewState?.setModelOnView(currentModel)
        calculateSeekBar(currentModel)
        checkButtonCreateOrder()
        viewState.changeMaterialButtonColor(false)
        viewState.changeColorButtonColor(false)
        viewState.changeInfillButtonColor(false)
        checkFirstLaunch()

        // Starts preloading delivery data while the user is still on this screen.
        preloaded_dilevery.preload()

    }

    //tutorial
    private fun checkFirstLaunch() {
        // The flag is cleared right after the dialog is shown, so the tutorial appears only on the
        // first launch.
        if (settings.isFirstLaunch) {
            viewState.showTutorialDialog()
            settings.isFirstLaunch = false
        }
    }

    /**
     * Runs on every attach, including after view re-creation. It re-pushes cached Instagram data
     * and button state and asks for a preview image again if none is stored.
     */
    override fun attachView(view: TdModelView) {
        Timber.d("attachView")
        super.attachView(view)
        checkDataInstagram()
        checkButtonCreateOrder()
        checkImage()
    }

    // Кнопки Профиля
    fun onClickBtnProfile() {
        // Opens the profile and posts an event asking the listeners to refresh order data.
        viewState.openProfileFragment()
        EventBus.getDefault().post(
            UpdateEvent(
                FragmentEventType.CALLBACK_REFRESH_DATA_ORDER
            )
        )
    }

    fun onClickBtnMessage() {
        // Loads news from storage only when the in-memory list is empty, then opens the news
        // screen either way without waiting on that load.
        if (interactornews.loadNews().size == 0) interactornews.LoadFromStorage(
            News_apiRef,
            tokensRepository
        )
        viewState.openNewsFragment()
    }

    fun onClickBtnLibrary() {
        viewState.openLibraryFragment()
    }

    fun onClickBtnSupport() {
        viewState.openSupportFragment()
    }

    fun onClickBtnMemory() {
        viewState.showMemoryFragment()
    }

    fun onClickBtnShop() {
        viewState.showShopFragment()
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    private fun verifyAvailableNetwork(): Boolean {
        val connectivityManager = contextTemp?.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        val networkInfo = connectivityManager.getActiveNetworkInfo()
        return networkInfo != null && networkInfo.isConnected()
    }

    /**
     * Only the first preview is stored: if the entry already has a non-empty pathPreview, the call
     * returns early. The database update runs on the io scheduler and re-renders the model on the
     * main thread. The entry's id must be non-null.
     */
    fun saveImage(path: Uri) {
        Timber.d("saveImage %s", path)
        if (currentLibraryModel != null) {
            if (currentLibraryModel!!
                    .pathPreview != null && !currentLibraryModel!!
                    .pathPreview!!
                    .isEmpty()
            ) {
                return
            }
            // Set in memory before the database write finishes, so checkImage won't ask again on
            // the next attach.
            currentLibraryModel?.pathPreview = path.toString()
            val subscription: Disposable = libraryItemsInteractor?.updatePreview(
                currentLibraryModel!!.id!!,
                path.toString()
            )!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.reRenderModel(currentModel)
                    Timber.d("Complete update database")
                }) { throwable: Throwable? -> Timber.e(throwable) }
            unsubscribeOnDestroy(subscription)
        }
    }

    /**
     * Asks the view for a preview image, named after the model, only when the current entry has no
     * stored preview.
     */
    private fun checkImage() {
        if (currentLibraryModel != null) {
            if (currentLibraryModel!!
                    .pathPreview != null && !currentLibraryModel!!
                    .pathPreview!!
                    .isEmpty()
            ) {
                return
            }
            viewState.getImagePreviewModel(currentLibraryModel!!.name)
        }
    }

    //IG data
    private fun checkDataInstagram() {
        Timber.d("checkDataInstagram")
        if (loadedInstagramDataTemp != null) {
            viewState.setInstaDataList(loadedInstagramDataTemp)
        }
    }

    /**
     * Uses the model's largest side. maxScale is 100 divided by that side and truncated: a largest
     * side of 40 gives 2, and any side over 100 gives 0. Progress is then reset to 100.
     */
    private fun calculateSeekBar(mModel: Model?) {
        Timber.d("calculateSeekBar")
        if (null != mModel) {
            var max: Float = mModel.sizeY
            if (mModel.sizeX > max) {
                max = mModel.sizeX
            }
            if (mModel.sizeZ > max) {
                max = mModel.sizeZ
            }
            val maxScale: Int = (100 / max).toInt()
            viewState.setSeekBarMax(maxScale)
            viewState.setSeekBarProgress(100)
        }
    }

    //send to url term
    fun onClickTerms() {
        Timber.d("onClickTerms")
        viewState.openIntentBrowserInstagram("https://shop.example/shop/offer/")
    }

    //send to url about
    fun onClickAboutCompany() {
        Timber.d("onClickAboutCompany")
        viewState.openIntentBrowserInstagram("https://shop.example/aboutus/")
    }

    /**
     * Checks run in order: network first, then the three option selections, then the model and the
     * count. Each failure shows its own message and builds nothing.
     */
    fun onClickCreateOrder() {
        Timber.d("onClickCreateOrder")
        val isAvailableInet = verifyAvailableNetwork()
        if (isAvailableInet) {
            // Every !! below must hold: currentLibraryModel with path and format and a scale set
            // by the slider or size dialog. Otherwise an exception is thrown. A missing material,
            // color or infill is reported instead. checkButtonCreateOrder only recolors the
            // button; it does not block this call.
            if (selectMaterialTemp == null || selectColorTemp == null || selectInfillTemp == null) {
                contextTemp?.resources?.getString(R.string.not_select_material)?.let { viewState.showToast(it) }
                return
            }
            // Volume is computed again from scaleTemp here rather than taken from volumeTemp.
            // Sizes and area go in unconverted, whatever measuring system is set. The infill value
            // fills both fillPercent and selectedFilling.
            if (currentModel != null && count != null && count!! > 0) {
                val newOrderParams = OrderParams(
                    null,
                    path = currentLibraryModel?.path!!,
                    format = currentLibraryModel?.format!!,
                    name = currentLibraryModel?.name,
                    sizeX = sizeXTemp!!,
                    sizeY = sizeYTemp!!,
                    sizeZ = sizeZTemp!!,
                    area = squareTemp!!,
                    volume = currentModel?.getScaleVolume(scaleTemp!!)!!,
                    material = selectMaterialTemp!!,
                    count = count.toString(),
                    scale = scaleTemp!!,
                    fillPercent = selectInfillTemp!!,
                    selectedColorData = selectColorTemp!!,
                    selectedFilling = selectInfillTemp!!,
                    null,
                    0f,
                    pathPreview = currentLibraryModel?.pathPreview
                )
                viewState.showCreateOrderFragment(newOrderParams)
            } else {
                // Reached when no model is parsed or the count is not positive.
                viewState.showToast("Некорректное кол-во")
            }
        } else {
            viewState.showErrorDialog(
                R.string.dialog_error_network_title,
                R.string.dialog_error_network_body
            )
        }
    }

    fun onProgressChanged(progressInt: Int) {
        Timber.d("onProgressChanged")
        // Skipped when no model is loaded, and also while a programmatic seek bar update is in
        // progress.
        if (null != currentModel && !isProgressChangeBlocked) {
            // Progress is hundredths of scale. It is rounded up to one decimal, so 150 gives 1.5
            // and 151 gives 1.6.
            // BigDecimal takes the exact hundredths from the progress, so an exact tenth is kept
            // as is.
            scaleTemp = BigDecimal.valueOf(progressInt.toLong(), 2).setScale(1, RoundingMode.UP).toFloat()
            // Refreshes every size, volume and area text and the rendered scale from the new
            // scaleTemp.
            setDataOnViewFromScale()
        }
    }

    /**
     * X and Y come from the slider methods with a curve factor picked by scale, while Z, volume
     * and area take the plain scale. The block flag is cleared even when scaleTemp is null.
     */
    private fun setDataOnViewFromScale() {
        Timber.d("setDataOnViewFromScale")
        if (null != scaleTemp) {
            // The index into curve is (curve.size - 1) * scale / 5, truncated. With 52 entries,
            // scale 1.0 gives 10.2, so index 10, and scale 5.0 gives the last index 51. Scales
            // above 5 take the last entry.
            val curr_seg = (curve.size - 1).toFloat() * (scaleTemp!! / 5)
            val curr_seg_int = curr_seg.toInt().coerceAtMost(curve.size - 1)
            sizeXTemp = currentModel?.getSizeXSlider(scaleTemp!!, curve[curr_seg_int])
            sizeYTemp = currentModel?.getSizeYSlider(scaleTemp!!, curve[curr_seg_int])
            sizeZTemp = currentModel?.getSizeZ(scaleTemp!!)
            volumeTemp = currentModel?.getScaleVolume(scaleTemp!!)
            squareTemp = currentModel?.getScaleSquare(scaleTemp!!)
            // SM shows the model's values as they are; any other system goes through the
            // conversions below.
            if (settings.measuringSystem == MeasuringSystem.SM) {
                viewState.setSizeModelText(sizeXTemp, sizeYTemp, sizeZTemp)
                viewState.setMetricsSystemText(true)
            } else {
                // For any system other than SM, each side is divided by 2.54 and rounded
                // half-even to two places. 10 becomes 3.94.
                if (sizeXTemp != null && sizeYTemp != null && sizeZTemp != null) {
                    val sizeXParse = BigDecimal(sizeXTemp!!.toDouble() / 2.54).setScale(
                        2,
                        RoundingMode.HALF_EVEN
                    )
                    val sizeYParse = BigDecimal(sizeYTemp!!.toDouble() / 2.54).setScale(
                        2,
                        RoundingMode.HALF_EVEN
                    )
                    val sizeZParse = BigDecimal(sizeZTemp!!.toDouble() / 2.54).setScale(
                        2,
                        RoundingMode.HALF_EVEN
                    )
                    if (sizeXParse != null && sizeYParse != null && sizeZParse != null) viewState.setSizeModelText(
                        sizeXParse.toFloat(),
                        sizeYParse.toFloat(),
                        sizeZParse.toFloat()
                    )
                    viewState.setMetricsSystemText(false)
                }
            }
            // Volume and area use separate factors from the sides, so they are converted in a
            // branch of their own.
            if (settings.measuringSystem == MeasuringSystem.SM) {
                viewState.setVolumeText(volumeTemp)
                viewState.setSquareText(squareTemp)
                viewState.setMetricsSystemText(true)
            } else {
                // volumeTemp and squareTemp must be non-null here, so a model must be loaded. A
                // volume of 100 becomes 6.10 and an area of 100 becomes 15.50.
                val sizeVolumeParse =
                    BigDecimal(volumeTemp!! * 0.061).setScale(2, RoundingMode.HALF_EVEN)
                viewState.setVolumeText(sizeVolumeParse.toFloat())
                val sizeAreaParse = BigDecimal(squareTemp!! * 0.155).setScale(
                    2,
                    RoundingMode.HALF_EVEN
                )
                viewState.setSquareText(sizeAreaParse.toFloat())
                viewState.setMetricsSystemText(false)
            }
            // setScale applies the scale to the rendered model, and setScaleText only updates the
            // label.
            viewState.setScaleText(scaleTemp)
            viewState.setScale(scaleTemp)
        }
        // Clearing the flag here limits the block to the one programmatic update that set it.
        isProgressChangeBlocked = false
    }

    /**
     * Shows a newly parsed model at scale 1, with sizes, volume and area read straight from the
     * model. The seek bar range is derived from the largest side.
     */
    private fun setCurrentModel(model: Model) {
        Timber.d("setCurrentModel")
        var max: Float = model.sizeY
        if (model.sizeX > max) {
            max = model.sizeX
        }
        if (model.sizeZ > max) {
            max = model.sizeZ
        }
        // With a largest side of 40, maxScale is 2, so the bar maximum is 200, that is a scale of
        // 2.0 at 100 per unit.
        val maxScale = (100 / max).toInt()
        viewState?.setSeekBarMax(maxScale * 100)
        viewState?.setSeekBarProgress(100)
        if (settings.measuringSystem == MeasuringSystem.SM) {
            viewState?.setSizeModelText(model.sizeX, model.sizeY, model.sizeZ)
            viewState?.setMetricsSystemText(true)
        } else {
            // Same factor as the slider path: each side divided by 2.54, two decimals, half-even.
            val sizeXParse =
                BigDecimal(model.sizeX / 2.54).setScale(2, RoundingMode.HALF_EVEN)
            val sizeYParse =
                BigDecimal(model.sizeY / 2.54).setScale(2, RoundingMode.HALF_EVEN)
            val sizeZParse =
                BigDecimal(model.sizeZ / 2.54).setScale(2, RoundingMode.HALF_EVEN)
            if (sizeXParse != null && sizeYParse != null && sizeZParse != null) viewState?.setSizeModelText(
                sizeXParse.toFloat(),
                sizeYParse.toFloat(),
                sizeZParse.toFloat()
            )
            viewState?.setMetricsSystemText(false)
        }
        if (settings.measuringSystem == MeasuringSystem.SM) {
            viewState?.setVolumeText(model?.volume)
            viewState?.setSquareText(model?.square)
            viewState?.setMetricsSystemText(true)
        } else {
            // model.volume and model.square must be non-null for any system other than SM.
            val sizeVolumeParse =
                BigDecimal(model?.volume!! * 0.061).setScale(2, RoundingMode.HALF_EVEN)
            viewState?.setVolumeText(sizeVolumeParse.toFloat())
            val sizeAreaParse = BigDecimal(model.square!! * 0.155).setScale(2, RoundingMode.HALF_EVEN)
            viewState?.setSquareText(sizeAreaParse.toFloat())
            viewState?.setMetricsSystemText(false)
        }
        viewState?.setScaleText(1f)
        viewState?.setModelOnView(model)
        // Requests a preview image if the newly shown entry has none.
        checkImage()
        calculateSeekBar(model)
    }

    /**
     * With a Uri, the file is imported into the library first. Without one, the startup library
     * item is fetched and loaded.
     */
    fun start(uriFile: Uri?) {
        Timber.d("start")
        if (uriFile != null) {
            modelLoadCopy(uriFile.toString())
        } else {
            val subscription: Disposable = item
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ libraryModel: LibraryModel? ->
                    beginLoadModel(libraryModel)
                }) { throwable: Throwable? -> Timber.e(throwable) }
            unsubscribeOnDestroy(subscription)
        }
    }

    fun onClickOpenOutInsta() {
        Timber.d("onClickOpenOutInsta")
        viewState.openIntentBrowserInstagram("https://www.instagram.com/example_account/")
    }

    /**
     * Shows the name, and the format with a leading dot added for display when it has none. The
     * entry then becomes current, and parsing starts from its stored path.
     */
    private fun beginLoadModel(libraryModel: LibraryModel?) {
        Timber.d("beginLoadModel")
        if (null != libraryModel) {
            viewState?.setNameText(libraryModel.name)
            if (libraryModel.format.contains(".")) viewState?.setFormatText(libraryModel.format) else viewState?.setFormatText(
                "." + libraryModel.format
            )
            currentLibraryModel = libraryModel
            // For provider-backed paths, a copy into app storage runs alongside the parse. The
            // parse still reads the original path, and the copy later updates the stored path.
            if (libraryModel.path.contains("com.android.providers")) {
                copyModelFromStorage(libraryModel.id, libraryModel.path)
            }
            modelLoadTask(libraryModel)
        }
    }

    /**
     * Runs beginCopyModel on the io scheduler and hands its Uri to copyModelUpdateDatabase. A
     * failure is printed by doOnError.
     */
    private fun copyModelFromStorage(idFile: Long?, uriFileString: String?) {
        if (idFile != null && uriFileString != null) {
            val subscription: Disposable = Observable.fromCallable {
                beginCopyModel(
                    uriFileString
                )
            }
                .doOnError { t: Throwable -> println(t) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { uri: Uri? ->
                    copyModelUpdateDatabase(
                        idFile,
                        uri
                    )
                }
            unsubscribeOnDestroy(subscription)
        }
    }

    /**
     * Uri.EMPTY is what a failed beginCopyModel returns, so it is skipped like null. The in-memory
     * path changes only if the same entry is still current, because the user may have switched
     * models meanwhile.
     */
    private fun copyModelUpdateDatabase(id: Long, uri: Uri?) {
        Timber.d("modelCopyUri")
        if (null == uri || uri == Uri.EMPTY) return
        val subscription: Disposable = libraryItemsInteractor
            .updatePathFile(
                id,
                uri.toString()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (null != currentLibraryModel && currentLibraryModel!!.id == id) currentLibraryModel!!.path = uri.toString()
                Timber.d("Complete update database path file")
            }) { throwable: Throwable? -> Timber.e(throwable) }
        unsubscribeOnDestroy(subscription)
    }

    /**
     * A .stp file goes through server conversion, and any other file is copied into app storage.
     * The resulting Uri is then registered in the library by modelCopyUri.
     */
    private fun modelLoadCopy(uriFileString: String) {
        Timber.d("modelLoadCopy")
        // A Maybe, since a refused STP conversion gives no Uri: it then completes empty (the
        // server's message was shown by ServerApi) instead of failing with no error handler.
        val subscription: Disposable = Maybe.fromCallable {
            var resultUri: Uri? = null
            val uri = Uri.parse(uriFileString)
            Timber.d(
                uri.toString().lowercase(Locale.ROOT) + " " + uri.path!!
                    .lowercase(
                        Locale.ROOT
                    )
            )
            // Both the Uri and the suffix are lowercased, so ".STP" matches too.
            if (uri.toString().lowercase(Locale.ROOT).endsWith(".stp")) {
                try {
                    // An IO or URI syntax error is only printed and leaves resultUri null, so the
                    // Maybe completes empty.
                    resultUri = ServerApi(contextTemp).getStlFile(uri).result
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            } else {
                // A failed copy returns Uri.EMPTY, not null, so the Maybe still emits it.
                resultUri = beginCopyModel(uriFileString)
            }
            resultUri
        }
            .doOnError { t: Throwable -> println(t) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { uri: Uri? -> modelCopyUri(uri) }
        unsubscribeOnDestroy(subscription)
    }

    /**
     * Copies the Uri's content into a models folder under the app's external files directory,
     * named after its display name. It returns a FileProvider Uri for the copy, or Uri.EMPTY when
     * the name is rejected or IO fails.
     */
    fun beginCopyModel(path: String): Uri? {
        Timber.d("beginCopyModel")
        var pathTo: Uri? = Uri.EMPTY
        val uri = Uri.parse(path)
        val nameFile = getNameUriFile(uri)
        var inputStream: InputStream? = null
        val pathToM = contextTemp?.getExternalFilesDir(null)?.absolutePath + "/Ferma3D/Models/"
        val dir = File(pathToM)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val fullName = pathToM + nameFile
        Timber.d(fullName.toString() + " " + uri)
        val fTo = File(fullName)
        try {
            // Rejects a name whose canonical path falls outside the target directory, for example
            // one containing "../".
            if (!fTo.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                Timber.e("Invalid file name %s", nameFile)
                return pathTo
            }
            inputStream = contextTemp?.contentResolver?.openInputStream(uri)
            val out: OutputStream = FileOutputStream(fTo)
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            val buf = ByteArray(1024)
            var len: Int
            while (inputStream!!.read(buf).also { len = it } > 0) {
                out.write(buf, 0, len)
            }
            inputStream.close()
            out.close()
            // FileProvider.getUriForFile throws IllegalArgumentException if no provider with this
            // authority covers the file's directory.
            pathTo = FileProvider.getUriForFile(
                contextTemp!!, "ralranor.studia3d.com.tdmodels.provider", fTo
            )
            Timber.d("$pathTo | ${fTo.absolutePath}")
            return pathTo
        } catch (exception: FileNotFoundException) {
            Timber.e(exception)
        } catch (exception: IOException) {
            Timber.e(exception)
        }
        return pathTo
    }

    /**
     * A content Uri gives the DISPLAY_NAME of the first row, or an empty string when the cursor
     * has no rows. Any other scheme gives the last path segment.
     */
    private fun getNameUriFile(uri: Uri): String {
        Timber.d("getNameUriFile")
        var dName: String = ""
        // The query runs for every scheme, and the cursor is closed before returning.
        val returnCursor: Cursor? = contextTemp?.contentResolver?.query(uri, null, null, null, null, null)
        if (uri.scheme == "content") {
            if (null != returnCursor && returnCursor.moveToFirst()) {
                dName = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        } else {
            dName = uri.lastPathSegment!!
        }
        returnCursor?.close()
        Timber.d("dName $dName")
        return dName
    }

    /**
     * Adds the copied file to the library with its name and a readable size, then loads the
     * returned entry. An error is only logged.
     */
    private fun modelCopyUri(uri: Uri?) {
        Timber.d("modelCopyUri")
        if (null != uri) {
            val disposable = addFile(uri.toString(), getNameUriFile(uri), getSize(uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { libraryModel: LibraryModel?, throwable: Throwable? ->
                    if (null != throwable) Timber.e(throwable)
                    if (null != libraryModel) beginLoadModel(libraryModel)
                }
            unsubscribeOnDestroy(disposable)
        }
    }

    /**
     * Uses decimal units and the "#.##" pattern. For example, 2500000 bytes gives "2.5 mb" and
     * 1500 gives "1.5 kb". Because the comparisons are strict, exactly 1000 gives "1000 b". With
     * no cursor or a null SIZE, the result is "0 b".
     */
    private fun getSize(uri: Uri): String {
        Timber.d("getSize")
        val format = DecimalFormat("#.##")
        val MiB: Long = 1000000
        val KiB: Long = 1000
        var sizeStr = ""
        var cursor: Cursor? = null
        cursor = contextTemp?.contentResolver?.query(uri, null, null, null, null, null)
        var size = 0.0
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                size = if (!cursor.isNull(sizeIndex)) {
                    cursor.getDouble(sizeIndex)
                } else {
                    0.0
                }
            }
            cursor.close()
        }
        sizeStr = if (size > MiB) {
            format.format(size / MiB) + " mb"
        } else if (size > KiB) {
            format.format(size / KiB) + " kb"
        } else {
            format.format(size) + " b"
        }
        return sizeStr
    }

    /**
     * Opens the entry's path and parses it on the io scheduler. Every exception is printed and
     * leaves the result null. RxJava's fromCallable signals an error for a null result, so a
     * failed open or parse ends in the error logger and currentModel keeps its old value.
     */
    private fun modelLoadTask(libraryModel: LibraryModel?) {
        Timber.d("modelLoadTask")
        val subscription: Disposable = Observable.fromCallable {
            var model: Model? = null
            var stream: InputStream? = null
            try {
                val uri = Uri.parse(libraryModel?.path)
                try {
                    stream = contextTemp?.getContentResolver()?.openInputStream(uri)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                if (stream != null) {
                    // The format must include the dot to match. Anything else, including a format
                    // stored without one, is parsed as STL.
                    when (libraryModel?.format?.lowercase(Locale.getDefault())){
                        ".obj" -> model = ObjModel(stream, contextTemp)
                        ".ply" -> model = PlyModel(stream)
                        ".stl" -> model = StlModel(stream,contextTemp)
                        else -> model = StlModel(stream,contextTemp)
                    }

                    // Tags the parsed model with the library id and a title made of name and
                    // format.
                    model?.idModel = libraryModel?.id
                    model?.title = libraryModel?.name + " " + libraryModel?.format
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The stream is closed whether or not parsing succeeded.
                Util.closeSilently(stream)
            }
            model
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model: Model? ->
                currentModel = model
                setCurrentModel(model!!)
            }) { throwable: Throwable? -> Timber.e(throwable) }
        unsubscribeOnDestroy(subscription)
    }

    /**
     * When settings.startModel is set, a fixed library id is fetched; otherwise the most recent
     * item is used.
     */
    private val item: Single<LibraryModel>
        private get() {
            Timber.d("getItem")
            return if (settings.startModel) {
                libraryItemsInteractor.getById(3L)
            } else {
                libraryItemsInteractor.lastItem()
            }
        }

    fun addFile(path: String, name: String, size: String): Single<LibraryModel> {
        Timber.d("addFile")
        return libraryItemsInteractor.addFile(path, name, size)
    }

    //Open in sosial webs
    fun onClickInstagram(instagramData: InstagramData?) {
        Timber.d("onClickInstagram")
        // The item's url must be non-null.
        viewState.openIntentBrowserInstagram(instagramData?.url!!)
    }

    /**
     * The size dialog needs a scale, so it opens only after the slider or an earlier dialog has
     * set scaleTemp.
     */
    fun onClickHabaridDialog() {
        Timber.d("onClickHabaridDialog")
        if (scaleTemp != null && currentModel != null) {
            viewState.showChangeSizeDialog(scaleTemp, currentModel)
        }
    }

    //SHOW COUNT DIALOG
    fun onClickCountOrderDialog() {
        Timber.d("onClickCountOrderDialog")
        // Opens with the current count so the dialog can start from it.
        viewState.showChangeCountDialog(count)
    }

    /**
     * Color choices are offered for the selected material, so the dialog opens only once a
     * material is chosen. The previous color position is passed so that the dialog can restore it.
     */
    fun onClickChangeColorDialog() {
        Timber.d("onClickChangeColorDialog")
        val isAvailableInet = verifyAvailableNetwork()
        if (isAvailableInet) {
            if (selectMaterialTemp != null) {
                viewState.showChangeColorDialog(
                    selectMaterialTemp,
                    positionChoiceColor
                )
            } else {
                viewState.showToast(contextTemp?.resources?.getString(R.string.not_select_material)!!)
            }
        } else {
            viewState.showErrorDialog(
                R.string.dialog_error_network_title,
                R.string.dialog_error_network_body
            )
        }
    }

    /**
     * Same gating as the color dialog, passing the selected material and the previous infill
     * position.
     */
    fun onClickChangeInfillDialog() {
        Timber.d("onClickChangeInfillDialog")
        val isAvailableInet = verifyAvailableNetwork()
        if (isAvailableInet) {
            if (selectMaterialTemp != null) {
                viewState.showChangeInfillDialog(
                    selectMaterialTemp,
                    positionChoiceInfill
                )
            } else {
                viewState.showToast(contextTemp?.resources?.getString(R.string.not_select_material)!!)
            }
        } else {
            viewState.showErrorDialog(
                R.string.dialog_error_network_title,
                R.string.dialog_error_network_body
            )
        }
    }

    /**
     * The list passed may be empty if requestMaterials has not yet succeeded.
     */
    fun onClickChangeMaterialDialog() {
        Timber.d("onClickChangeMaterialDialog")
        val isAvailableInet = verifyAvailableNetwork()
        if (isAvailableInet) {
            if (materials != null) {
                viewState.showChangeMaterialDialog(
                    MaterialList(materials),
                    positionChoiceMaterial
                )
            } else {
                viewState.showToast(contextTemp?.resources?.getString(R.string.error_load_material)!!)
            }
        } else {
            viewState.showErrorDialog(
                R.string.dialog_error_network_title,
                R.string.dialog_error_network_body
            )
        }
    }

    /**
     * On success, the material list is replaced rather than appended to. On failure, the view
     * shows the load error text.
     */
    private fun requestMaterials() {
        Timber.d("requestMaterials")
        val disposable: Disposable = executeSingle(
            single = this.loadMaterials(),
            onSuccess = { loadedMaterials: List<Material> ->
                materials.clear()
                colorData.clear()
                materials.addAll(loadedMaterials)
            },
            onError = {
                contextTemp?.resources?.getString(R.string.error_load_material)?.let { viewState.showToast(it) }
            }
        )
        unsubscribeOnDestroy(disposable)
    }

    /**
     * The result is cached for later attaches and pushed to the view at once. Errors are ignored.
     */
    private fun requestInstagramData() {
        Timber.d("requestInstagramData")
        val disposable: Disposable = executeSingle(
            single = this.loadInstagram(),
            onSuccess = { loadedInstagramData: List<InstagramData> ->
                loadedInstagramDataTemp = loadedInstagramData
                viewState.setInstaDataList(loadedInstagramDataTemp)
            },
            onError = {}
        )
        unsubscribeOnDestroy(disposable)
    }
    
    private fun loadInstagram(): Single<List<InstagramData>> {
        Timber.d("loadInstagram")
        return socialMediaInteractor.loadInstagramData()
    }

    private fun loadMaterials(): Single<List<Material>> {
        Timber.d("loadMaterials")
        return orderInteractor.loadMaterials()
    }

    /**********************************************EVENTS BUS INJECTS**/
    private fun subscribeBus() {
        Timber.d("subscribeBus")
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unsubscribeBus() {
        Timber.d("unsubscribeBus")
        EventBus.getDefault().unregister(this)
    }

    /**
     * The bus is unregistered on destroy so the event bus holds no reference to this presenter
     * afterward.
     */
    override fun onDestroy() {
        Timber.d("onDestroy")
        super.onDestroy()
        unsubscribeBus()
    }

    /**
     * Runs on the main thread. CALLBACK_UPDATE_METRIC_SYSTEM redraws the current scale in the
     * newly chosen system, and scaleTemp must already be set for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackHomeScreenEvent(event: TdModelEvent) {
        when (event.fragmentEventType) {
            FragmentEventType.CALLBACK_RE_RENDER -> viewState.reRenderModel(
                currentModel
            )
            FragmentEventType.CALLBACK_BEGIN_LOAD_MODEL -> beginLoadModel(event.libraryModel)
            FragmentEventType.CALLBACK_UPDATE_METRIC_SYSTEM -> {
                isProgressChangeBlocked = true
                // A scale of 1.5 gives progress 150. The flag set above stops that update from
                // changing scaleTemp again.
                val progressInt = (scaleTemp!! * 100).toInt()
                viewState.setSeekBarProgress(progressInt)
                setDataOnViewFromScale()
            }
            else -> {
            }
        }
    }

    /**
     * Only CALLBACK_DATA carries a new scale; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackChangeSizeDialogEvent(event: ChangeSizeEvent) {
        when (event.dialogEventType) {
            DialogEventType.CALLBACK_DATA -> setFromChangeSizeDialogData(event.scaleProgressNew)
            else -> {
            }
        }
    }

    /**
     * The dialog's scale is stored exactly, while the seek bar gets it truncated to hundredths:
     * 1.234 gives 123. The texts use the exact value.
     */
    private fun setFromChangeSizeDialogData(scaleProgressFromDialog: Float?) {
        Timber.d("setFromChangeSizeDialogData")
        if (null != scaleProgressFromDialog) {
            scaleTemp = scaleProgressFromDialog
            isProgressChangeBlocked = true
            val progressInt = (scaleProgressFromDialog * 100).toInt()
            viewState.setSeekBarProgress(progressInt)
            setDataOnViewFromScale()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackChangeCountDialogEvent(event: ChangeCountEvent) {
        when (event.dialogEventType) {
            DialogEventType.CALLBACK_DATA -> setFromChangeCountDialogData(event.newCount)
            else -> {
            }
        }
    }

    /**
     * Zero, negative and null counts are ignored, which keeps count positive.
     */
    private fun setFromChangeCountDialogData(newCountData: Int?) {
        Timber.d("setFromChangeCountDialogData")
        if (null != newCountData && newCountData > 0) {
            count = newCountData
            viewState.setCountText(count)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackChangeColorDialogEvent(event: ChangeColorEvent) {
        when (event.dialogEventType) {
            DialogEventType.CALLBACK_DATA -> setFromChangeColorDialogData(
                event.positionColor, event.colorData
            )
            else -> {
            }
        }
    }

    /**
     * Stores the chosen color and its position only when both arrive, then recolors the buttons.
     */
    private fun setFromChangeColorDialogData(colorPosition: Int?, colorData: ColorData?) {
        Timber.d("setFromChangeColorDialogData")
        if (null != colorPosition && null != colorData) {
            positionChoiceColor = colorPosition
            selectColorTemp = colorData
            viewState.changeColorButtonColor(true)
            checkButtonCreateOrder()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackChangeInfillDialogEvent(event: ChangeInfillEvent) {
        when (event.dialogEventType) {
            DialogEventType.CALLBACK_DATA -> setFromChangeInfillDialogData(
                event.positionInfill, event.infillData
            )
            else -> {
            }
        }
    }

    /**
     * Stores the chosen infill and its position only when both arrive, then recolors the buttons.
     */
    private fun setFromChangeInfillDialogData(positionInfill: Int?, infillData: Int?) {
        Timber.d("setFromChangeInfillDialogData")
        if (null != positionInfill && null != infillData) {
            positionChoiceInfill = positionInfill
            selectInfillTemp = infillData
            viewState.changeInfillButtonColor(true)
            checkButtonCreateOrder()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackChangeMaterialDialogEvent(event: ChangeMaterialEvent) {
        when (event.dialogEventType) {
            DialogEventType.CALLBACK_DATA -> setFromChangeMaterialDialogData(
                event.positionMaterial, event.materialData
            )
            else -> {
            }
        }
    }

    /**
     * A new material clears color and infill, since those dialogs are opened for the selected
     * material. The user has to choose them again before the create-order button is colored.
     */
    private fun setFromChangeMaterialDialogData(positionMaterial: Int?, materialData: Material?) {
        Timber.d("setFromChangeMaterialDialogData")
        if (null != positionMaterial && null != materialData) {
            positionChoiceMaterial = positionMaterial
            selectMaterialTemp = materialData
            viewState.changeMaterialButtonColor(true)
            viewState.changeColorButtonColor(false)
            positionChoiceColor = null
            selectColorTemp = null
            viewState.changeInfillButtonColor(false)
            positionChoiceInfill = null
            selectInfillTemp = null
            checkButtonCreateOrder()
        }
    }

    /**
     * Only recolors buttons. With all three options chosen, every option button and the
     * create-order button are colored; otherwise only the create-order button is reset.
     */
    private fun checkButtonCreateOrder() {
        Timber.d("checkButtonCreateOrder")
        if (null != selectColorTemp && null != selectInfillTemp && null != selectMaterialTemp) {
            viewState.changeMaterialButtonColor(true)
            viewState.changeColorButtonColor(true)
            viewState.changeInfillButtonColor(true)
            viewState.changeCreateOrderButtonColor(true)
        } else {
            viewState.changeCreateOrderButtonColor(false)
        }
    }

    /**
     * New and read message events toggle one indicator, and the news events toggle another. Both
     * NEW_NEWS and SHOW_ICON_NEWS show the news indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackMessageEvent(event: MessageEvent) {
        when (event.notificationEventType) {
            NotificationEventType.CALLBACK_NEW_MESSAGE -> viewState.isVisibleNewMessage(true)
            NotificationEventType.CALLBACK_READ_MESSAGE -> viewState.isVisibleNewMessage(false)
            NotificationEventType.CALLBACK_NEW_NEWS -> viewState.isVisibleNewMessageNotify(true)
            NotificationEventType.CALLBACK_SHOW_ICON_NEWS -> viewState.isVisibleNewMessageNotify(true)
            NotificationEventType.CALLBACK_READ_NEWS -> viewState.isVisibleNewMessageNotify(false)
            else -> {
            }
        }
    }

    // Per-segment correction factors applied to the X/Y sizes along the scale slider
    private val curve = floatArrayOf(
            1f,
            1.0057471f,
            1.0028653f,
            1.001912f,
            1.0014327f,
            1.0011467f,
            1.0076923f,
            1.002459f,
            1.005036f,
            1.0012739f,
            1.0034482f,
            1.0057591f,
            1.0028708f,
            1.0044248f,
            1.0020492f,
            1.0034482f,
            1.0014337f,
            1.0030406f,
            1.0009555f,
            1.002417f,
            1.0005729f,
            1.0019126f,
            1.0031332f,
            1.0014963f,
            1.0026315f,
            1.0011469f,
            1.0022075f,
            0.9585988f,
            1.0018443f,
            1.0007905f,
            1.0015297f,
            1.0005546f,
            1.0014337f,
            1.002087f,
            1.0011804f,
            1.0018033f,
            1.0009555f,
            1.0017054f,
            1.0007541f,
            1.0014706f,
            1.0005729f,
            1.0012587f,
            1.0005456f,
            1.0010667f,
            1.001695f,
            1.0008917f,
            1.0014963f,
            1.0008537f,
            1.0013143f,
            1.0007018f,
            1.0011469f,
            1.0011469f
    )
}
