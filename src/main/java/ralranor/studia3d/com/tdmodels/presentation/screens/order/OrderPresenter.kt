/*
 * Shows one order's details on its screen and drives buying, repeating and paying for it. On first
 * attach the presenter registers on the EventBus, writes the order's fields, state and price to
 * the view, and loads the material and colour. Sizes, volume and area are shown as entered when
 * the measuring setting is SM and multiplied into inch figures otherwise. Payment runs in two
 * steps triggered by incoming OrderEvent messages: the first sends the payment token and opens the
 * returned confirmation URL; the second marks the order paid and broadcasts a refresh event. Every
 * network call goes through executeSingle or executeCompletable with separate success and error
 * callbacks.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.order

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Locale

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.data.mappers.OrderStatus
import ralranor.studia3d.com.tdmodels.data.mappers.toModel
import ralranor.studia3d.com.tdmodels.data.models.payment.Amount
import ralranor.studia3d.com.tdmodels.data.models.payment.Confirmation
import ralranor.studia3d.com.tdmodels.data.models.payment.PaymentModel
import ralranor.studia3d.com.tdmodels.domain.interactors.OrderInteractor
import ralranor.studia3d.com.tdmodels.domain.models.Currency_system
import ralranor.studia3d.com.tdmodels.domain.models.MeasuringSystem
import ralranor.studia3d.com.tdmodels.domain.models.Order
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType
import ralranor.studia3d.com.tdmodels.enum_.OrderEventType
import ralranor.studia3d.com.tdmodels.event.OrderEvent
import ralranor.studia3d.com.tdmodels.event.UpdateEvent
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.tools.PriceUtils
import ralranor.studia3d.com.tdmodels.presentation.tools.executeCompletable
import ralranor.studia3d.com.tdmodels.presentation.tools.executeSingle

import moxy.InjectViewState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.kodein.di.generic.instance

import ru.evtatia.sdk.kassa.payments.TokenizationResult
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

/**
 * Moxy's InjectViewState annotation lets the presenter send commands to OrderView through
 * viewState. The order is nullable and mutable, but loadMaterial, onClickForBusinessBuy and the
 * payment requests dereference it with !!, so those paths need a non-null order with an id.
 */
@InjectViewState
class OrderPresenter(var order: Order?) : BasePresenter<OrderView>() {

    private val orderInteractor: OrderInteractor by kodein.instance()
    /**
     * Formats the order date as two-digit day and month and four-digit year, separated by dots,
     * with fixed Locale.ROOT so the output does not vary with the device locale.
     */
    private val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT)
    /**
     * Read for the display currency in getorder_price; the settings field below resolves the same
     * Settings type and supplies the measuring system and phone number.
     */
    private val settingsInteractor: Settings by kodein.instance()
    /**
     * Overwritten with the order id each time onClickForBusinessBuy runs.
     */
    private var order_number = "ahdsflkah"
    private val settings by kodein.instance<Settings>()


    /**
     * Subscribes first, so an OrderEvent posted while the screen is open reaches this presenter;
     * the field writes and the material request follow.
     */
    override fun onFirstViewAttach() {
        subscribeBus()
        setOrderParameters()
        loadMaterial()
    }

    /**
     * A null order or a null state also fails both checks, so it opens the buy dialog as well.
     */
    fun onClickBuyButton() {
        if (order?.state != OrderStatus.DON && order?.state != OrderStatus.CAN) {
            viewState.showBuyDialog()
            return
        }
        // Only completed or cancelled orders get this far; one with id 42 and price 150 calls
        // repeatOrder(42), while id 0 or a price of 0 falls through to the error toast.
        if (order?.id != 0 && order?.price!! > 0) {
            repeatOrder(order?.id!!)
            return
        }
        viewState.showToastInt(R.string.error)
    }

    fun onClickForBusinessBuy() {
        // The id is turned into a string and passed to the dialog together with the phone number
        // from settings.
        order_number = order?.id!!.toString()
        viewState.showForBusinessDialog(order_number, settings.numberPhone)
    }


    /**
     * Sends the order model to getOrderPrice only as a trigger: on success the shown value is read
     * from the order's own per-currency field, not from the response, and on failure a toast
     * appears. A null order skips the request.
     */
    fun getorder_price(){
        val ordParams = order?.toModel()
        if (ordParams != null) {
            executeSingle(
                orderInteractor.getOrderPrice(ordParams),
                {
                    var priceTemp: Float? = null
                    var priceLetter: String? = null
                    // Picks the price field for the chosen currency; any other setting value
                    // leaves priceTemp null and nothing is shown.
                    when (settingsInteractor.currencyVal) {
                        Currency_system.RUB -> {
                            priceTemp = order!!.price_rub
                        }
                        Currency_system.EUR -> {
                            priceTemp = order!!.price_eur
                        }
                        Currency_system.USD -> {
                            priceTemp = order!!.price_usd
                        }
                    }
                    when (settingsInteractor.currencyVal) {
                        Currency_system.RUB -> {
                            priceLetter = "₽"
                        }
                        Currency_system.EUR -> {
                            priceLetter = "€"
                        }
                        Currency_system.USD -> {
                            priceLetter = "$"
                        }
                    }
                    // A price of 0 or less changes nothing here; for example, USD with price_usd
                    // 12.5 shows "12.5$" and makes the price visible.
                    if (priceTemp != null) {
                        if (priceTemp > 0){
                            viewState.setPriceModelText("$priceTemp$priceLetter")
                            viewState.togglePriceVisibility(true)
                        }
                    }
                },
                {
                    //error
                    viewState.showToast("An error occurred while executing the request")
                }
            )
        }
    }

    private fun setOrderParameters() {
        order?.let {
            // The filling value gets a percent sign, so 20 becomes "20%".
            it.filling?.let { viewState.setFillingText("$it%") }
            it.title?.let { viewState.setNameModelText(it) }
            viewState.setCountModelText(it.count.toString())
            it.scale?.let { scale ->
                if (scale.isNotEmpty()) {
                    // Scale is cut, not rounded, to one decimal: "1.57" shows "1.5"; anything
                    // above 9999 shows "9999..." instead.
                    val scaleString = if (scale.toFloat() > 9999) "9999..."
                    else BigDecimal(scale).setScale(1, RoundingMode.DOWN).toString()
                    viewState.setScaleText(scaleString)
                }
            }
            // With the SM system the volume is cut to two decimals; otherwise it is multiplied by
            // 0.061 and rounded half-even, so "100" shows "6.10". The flag passed to
            // setMetricsSystemText follows the same setting in every block, so repeated calls
            // agree.
            it.volume?.let { volume ->
                if (settings.measuringSystem == MeasuringSystem.SM) {
                    val volumeString = if (volume.toFloat() > 9999) "9999..."
                    else BigDecimal(volume).setScale(2, RoundingMode.DOWN).toString()
                    viewState.setVolumeText(volumeString)
                    viewState.setMetricsSystemText(true)

                }
                else {
                    val volumeInch = (volume.toFloat()) * 0.061
                    val volumeString = if (volumeInch > 9999) "9999..."
                    else BigDecimal(volumeInch).setScale(2, RoundingMode.HALF_EVEN).toString()
                    viewState.setVolumeText(volumeString)
                    viewState.setMetricsSystemText(false)    //inches
                }
            }
            it.area?.let { area ->
                if (settings.measuringSystem == MeasuringSystem.SM) {
                    val areaString = if (area.toFloat() > 9999) "9999..."
                    else BigDecimal(area).setScale(2, RoundingMode.DOWN).toString()
                    viewState.setAreaText(areaString)
                    viewState.setMetricsSystemText(true)
                }
                else {
                    // This branch converts with 0.155 and rounds half-even without the 9999 cap:
                    // "100" gives "15.50".
                    val areaInch =
                        (area.toFloat()) * 0.155
                    val areaParse =
                        BigDecimal(areaInch).setScale(2, RoundingMode.HALF_EVEN)
                    viewState.setAreaText(areaParse.toString())
                    viewState.setMetricsSystemText(false)    //inches
                }
            }
            it.previewModel?.let { modelPicture ->
                viewState.setModelPicture(modelPicture)
            }
            it.address?.let {address ->
                viewState.setAddressText(address)
            }

            // A null date leaves the date text untouched.
            it.date?.let { date -> viewState.setDateModelText(simpleDateFormat.format(date)) }
            val sizeX = it.sizeX
            val sizeY = it.sizeY
            val sizeZ = it.sizeZ
            // The size line is written only when all three dimensions exist; with SM, "12.345",
            // "3" and "7" show "12.34/3.00/7.00".
            if (sizeX != null && sizeY != null && sizeZ != null) {
                if (settings.measuringSystem == MeasuringSystem.SM) {
                    val sizeXString = if (sizeX.toFloat() > 9999)  "9999..."
                    else  BigDecimal(sizeX).setScale(2, RoundingMode.DOWN).toString()

                    val sizeYString = if (sizeY.toFloat() > 9999)  "9999..."
                    else  BigDecimal(sizeY).setScale(2, RoundingMode.DOWN).toString()

                    val sizeZString = if (sizeZ.toFloat() > 9999)  "9999..."
                    else  BigDecimal(sizeZ).setScale(2, RoundingMode.DOWN).toString()

                    viewState.setSizeModelText("$sizeXString/$sizeYString/$sizeZString")
                    viewState.setMetricsSystemText(true)
                } else {
                    // Each dimension is multiplied by 0.3937 and rounded half-even to two places,
                    // so 10 shows "3.94".
                    val sizeXInch = (sizeX.toFloat()) * 0.3937
                    val sizeXParse = if (sizeXInch > 9999)  "9999..."
                    else  BigDecimal(sizeXInch).setScale(2, RoundingMode.HALF_EVEN).toString()

                    val sizeYInch = (sizeY.toFloat()) * 0.3937
                    val sizeYParse = if (sizeYInch > 9999)  "9999..."
                    else  BigDecimal(sizeYInch).setScale(2, RoundingMode.HALF_EVEN).toString()

                    val sizeZInch = (sizeZ.toFloat()) * 0.3937
                    val sizeZParse = if (sizeZInch > 9999)  "9999..."
                    else  BigDecimal(sizeZInch).setScale(2, RoundingMode.HALF_EVEN).toString()

                    viewState.setSizeModelText("$sizeXParse/$sizeYParse/$sizeZParse")
                    viewState.setMetricsSystemText(false)    //inches
                }
            }
            // A present price starts the asynchronous price request and shows the price area at
            // once; a null price hides it.
            it.price?.let { price ->
                PriceUtils.getPriceFromString(price)
                getorder_price()
                viewState.togglePriceVisibility(true)
            } ?: viewState.togglePriceVisibility(false)

            // Maps each status to a label and button text. The button flag is true for PRO, PAI,
            // APR, REF, FAI and unknown states and false for AWP, DEL, DON and CAN; unknown states
            // leave the button text unchanged.
            when(it.state) {
                OrderStatus.PRO -> {
                    viewState.setState(R.string.state_pro)
                    viewState.setTextButton(R.string.state_processing_order)
                    viewState.stateButtonDisable(true)
                }
                OrderStatus.AWP -> {
                    viewState.setState(R.string.state_wait_payment)
                    viewState.setTextButton(R.string.state_wait_payment_order)
                    viewState.stateButtonDisable(false)
                }
                OrderStatus.PAI -> {
                    viewState.setState(R.string.state_pai)
                    viewState.setTextButton(R.string.state_pai)
                    viewState.stateButtonDisable(true)
                }
                OrderStatus.DEL -> {
                    viewState.setState(R.string.state_del)
                    viewState.setTextButton(R.string.state_del_order)
                    viewState.stateButtonDisable(false)
                }
                OrderStatus.DON -> {
                    viewState.setState(R.string.state_completed)
                    viewState.setTextButton(R.string.state_done_order)
                    viewState.stateButtonDisable(false)
                }
                OrderStatus.CAN -> {
                    viewState.setState(R.string.state_canceled)
                    viewState.setTextButton(R.string.state_canceled_order)
                    viewState.stateButtonDisable(false)
                }
                OrderStatus.APR -> {
                    viewState.setState(R.string.state_waiting_for_delivery)
                    viewState.setTextButton(R.string.state_apr)
                    viewState.stateButtonDisable(true)
                }
                OrderStatus.REF -> {
                    viewState.setState(R.string.state_ref)
                    viewState.setTextButton(R.string.state_ref)
                    viewState.stateButtonDisable(true)
                }
                OrderStatus.FAI -> {
                    viewState.setState(R.string.state_fai)
                    viewState.setTextButton(R.string.state_fai)
                    viewState.stateButtonDisable(true)
                }
                else -> {
                    viewState.setState(R.string.state_unknown)
                    viewState.stateButtonDisable(true)
                }
            }
        }
    }

    /**
     * Shows the material title, then looks up the colour whose id equals the order's color; with
     * no match it returns early and the colour text stays unchanged, and a null colour title is
     * shown as an empty string.
     */
    private fun loadMaterial() {
        executeSingle(
            orderInteractor.getOrderMaterial(order!!),
            {
                viewState.setMaterialTextModelText(it.title)
                val colorC = it.colorData.firstOrNull { color ->
                    color.id == order!!.color
                } ?: return@executeSingle
                viewState.setColorTextModelText(colorC.title ?: "")
            },
            {
                viewState.showToast("Ошибка")
            }
        )
    }

    /**
     * The progress bar is stopped in both callbacks. On success the response is mapped to a model
     * and the repeat screen opens.
     */
    private fun repeatOrder(idOrder: Int) {
        viewState.startProgressBar()
        executeSingle(
            orderInteractor.repeatOrder(idOrder.toString()),
            {
                viewState.stopProgressBar()
                viewState?.openRepeatOrderScreen(it.toModel())
            },
            {
                viewState.stopProgressBar()
                // An UnknownHostException, raised when the host cannot be resolved, ends quietly
                // without the error toast.
                if (it is UnknownHostException) return@executeSingle
                viewState?.showToastInt(R.string.error)
            }
        )
    }

    /**
     * Starts payment only for a non-null price above 0 and a non-null title; the
     * onClickBankCardBuy and onClickSberbankBuy handlers below repeat these checks and differ only
     * in the PaymentMethodType passed.
     */
    fun onClickGooglePlayBuy() {
        val price = order?.price
        if (price != null) {
            if (price.toFloat() > 0){
                val title = order?.title
                if (title != null) {
                    // Building the BigDecimal from the price's string form keeps the decimal
                    // digits as printed, so 0.1 stays 0.1 instead of the long binary expansion
                    // BigDecimal(Double) would give.
                    val costOrder = java.math.BigDecimal(price.toString())
                    viewState.startPaymentYandex(costOrder, title, PaymentMethodType.GOOGLE_PAY)
                }
            }
        }
    }

    fun onClickBankCardBuy() {
        val price = order?.price
        if (price != null) {
            if (price.toFloat() > 0){
                val title = order?.title
                if (title != null) {
                    val costOrder = java.math.BigDecimal(price.toString())
                    viewState.startPaymentYandex(costOrder, title, PaymentMethodType.BANK_CARD)
                }
            }
        }
    }

    fun onClickSberbankBuy() {
        val price = order?.price
        if (price != null) {
            if (price.toFloat() > 0){
                val title = order?.title
                if (title != null) {
                    val costOrder = java.math.BigDecimal(price.toString())
                    viewState.startPaymentYandex(costOrder, title, PaymentMethodType.SBERBANK)
                }
            }
        }
    }

    private fun subscribeBus() {
        // EventBus throws if an object is registered twice, so registration happens only when not
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    private fun unsubscribeBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Unregistering here stops the bus from delivering events to a presenter whose view is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        unsubscribeBus()
    }


    /**
     * First payment step: sends the order price as an amount in RUB, whatever the display currency
     * is, with a fixed description prefix plus the order title and the token from the tokenization
     * result, or null if there is none.
     */
    private fun requestPayment(result: TokenizationResult?) {
        viewState.startProgressBar()
        executeSingle(
            orderInteractor.requestPayment(order?.id!!.toString(),
            PaymentModel(
                Amount(
                "RUB",
                order?.price
            ),
                true,
                Confirmation("redirect",
                    "https://admin.modelshop.example"
            ),
                "Заказ 3D модели: " + order?.title, result?.paymentToken)),
            {
                // The progress bar is left running while the confirmation URL opens; it is only
                // stopped in the error callback here.
                viewState.open3DSecure(it.confirmation_url)
            },
            {
                viewState.stopProgressBar()
                viewState.showErrorDialog(R.string.error, R.string.error_load_model)
            }
        )
    }

    /**
     * Second payment step: patches the order to PAI, then shows the success dialog.
     */
    private fun requestPaymentFinish() {
        viewState.startProgressBar()
        executeCompletable(
            orderInteractor.patchOrder(order?.id!!.toString(), OrderStatus.PAI),
            {
                viewState.stopProgressBar()
                viewState.showSuccessDialog()
                // Tells other EventBus subscribers to reload order data after the status change.
                EventBus.getDefault().post(UpdateEvent(FragmentEventType.CALLBACK_REFRESH_DATA_ORDER))
            },
            {
                viewState.stopProgressBar()
                viewState.showErrorDialog(R.string.error, R.string.error_load_model)
            }
        )
    }

    /**
     * Runs on the main thread, so the view calls made by the two payment steps happen on it.
     * RESULT_OK starts the token request and RESULT_OK_3D_SECURE finishes the payment; any other
     * event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackResultOrderEvent(event: OrderEvent) {
        when (event.orderEventType) {
            OrderEventType.RESULT_OK -> {
                requestPayment(event.result)
            }
            OrderEventType.RESULT_OK_3D_SECURE -> {
                requestPaymentFinish()
            }
            else -> {}
        }
    }
}
