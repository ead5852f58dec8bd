/*
 * Runs the create-order screen. It fills the view from the passed OrderParams, asks the interactor
 * for a price, loads the city list and pickup points, and turns the typed address into a server
 * order before starting payment. Control starts in onFirstViewAttach and then moves through
 * interactor callbacks and EventBus events handled on the main thread. Those events carry order
 * upload and cancel results, payment tokenization and 3-D Secure results, and country or pickup
 * choices. Mutable fields link the steps: stateCreateOrder picks the order status sent on the
 * address click, is_price_check picks the dialog an upload result shows, and price_var,
 * combinied_price and priceDelivery carry totals between the price and delivery calculations.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.createorder

import android.content.Context

import com.company.studia3d.activity.AddressContainer
import com.company.studia3d.activity.AddressContainerGlobal

import java.math.BigDecimal
import java.math.RoundingMode

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.data.mappers.OrderStatus
import ralranor.studia3d.com.tdmodels.data.models.city.CityDTOItem
import ralranor.studia3d.com.tdmodels.data.models.payment.Amount
import ralranor.studia3d.com.tdmodels.data.models.payment.Confirmation
import ralranor.studia3d.com.tdmodels.data.models.payment.PaymentModel
import ralranor.studia3d.com.tdmodels.data.models.pickup.PickUpDTOItem
import ralranor.studia3d.com.tdmodels.domain.interactors.OrderInteractor
import ralranor.studia3d.com.tdmodels.domain.models.Address
import ralranor.studia3d.com.tdmodels.domain.models.AppLocale
import ralranor.studia3d.com.tdmodels.domain.models.Currency_system
import ralranor.studia3d.com.tdmodels.domain.models.MeasuringSystem
import ralranor.studia3d.com.tdmodels.domain.models.OrderParams
import ralranor.studia3d.com.tdmodels.domain.models.PricePair
import ralranor.studia3d.com.tdmodels.enum_.AddressType
import ralranor.studia3d.com.tdmodels.enum_.CityOrCountryType
import ralranor.studia3d.com.tdmodels.enum_.DialogEventType
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType
import ralranor.studia3d.com.tdmodels.enum_.OrderEventType
import ralranor.studia3d.com.tdmodels.enum_.StateCreateOrder
import ralranor.studia3d.com.tdmodels.event.ChangeCountryEvent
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
 * Several methods change orderParams in place (price, idOrder, name, deliveryType, priceDelivery,
 * comment), so whoever holds the same object sees these changes. getOrderPrice runs on first
 * attach and force-unwraps orderParams, so it must be non-null by then.
 */
@InjectViewState
class CreateOrderPresenter(var context: Context, var orderParams: OrderParams?) :
    BasePresenter<CreateOrderView>() {

    /**
     * Delivery cost added to the order. calculateDelivery sets it to a fixed amount by
     * addressType, or to 0 for pickup; calculatePriceDelivery sets it to the chosen cost. It is
     * copied into orderParams.priceDelivery when the order is created.
     */
    private var priceDelivery: Float = 0.0f
    /**
     * Last pickup point and country received through ChangeCountryEvent. Picking a different
     * country clears pickUpTemp.
     */
    private var pickUpTemp: String? = null
    private var countryTemp: String? = null
    /**
     * Set to true when the address click creates an order in REQUEST_GET_PRICE state and to false
     * in REQUEST_BUY state. SucessOrdr and failOrdr branch on it.
     */
    private var is_price_check: Boolean = false
    /**
     * Holds the order id as text. It is set from orderParams.idOrder on a buy click or from the
     * uploaded id in SucessOrdr, and onClickForBusinessBuy shows it.
     */
    private var order_number = ""
    private val settings: Settings by kodein.instance()
    /**
     * Server, rub, usd and eur prices from the last price reply that had all four. PriceUtils uses
     * them to convert a delivery cost, and they stay all zero until such a reply arrives.
     */
    private var current_price_coeff = PricePair(0.0f,0.0f,0.0f,0.0f)
    /**
     * Stays true until a positive price arrives. While it is true, each address click requests the
     * price again.
     */
    private var is_clickfor_price = true
    /**
     * Price text in the selected currency from the last positive price reply, or null.
     * calculatePriceDelivery does nothing while it is null.
     */
    private var price_var: String? = null
    private var isPickup: Boolean = false
    /**
     * Order price plus the chosen delivery cost, kept to two decimals and set by
     * calculatePriceDelivery. Every price reply clears it. When it is set, it replaces the event
     * price on RESULT_ORDER_UPLOADED.
     */
    private  var combinied_price:String?=null
    /**
     * Starts at REQUEST_GET_PRICE and becomes REQUEST_BUY only after a positive price reply.
     * onClickPriceDeliveryStartPayment picks the order status from it.
     */
    private var stateCreateOrder = StateCreateOrder.REQUEST_GET_PRICE
    /**
     * calculateDelivery reads this to choose its fixed delivery cost.
     */
    private  var addressType =AddressType.ADDRESS_DELIVERY_WORLD
    private var selectedCityAddressPickup: Address? = null
    /**
     * City list filled by getOrderCityList. It supplies the names for the country picker and the
     * delivery id looked up by country name.
     */
    private var cityListTemp: List<CityDTOItem>? = null
    /**
     * Replaced by each pickup reply, so after several parallel requests it holds only the last
     * one.
     */
    private var pickUpListTemp: List<PickUpDTOItem>? = null
    private val orderInteractor: OrderInteractor by kodein.instance()
    /**
     * Global address store. Its arrayListCity, city_list_found and assigned_country decide which
     * pickup requests are made.
     */
    val data_container: AddressContainer by lazy {
        AddressContainerGlobal.repository
    }
    /**
     * Global store whose pickup names and costs are shown directly, without a request, when
     * getOrderFirstPickUpList gets an initial id.
     */
    private val preloaded_dilevery: Preloaded_dilevery by lazy {
        PreloadedDeliveryContainerGlobal.repository
    }
    /**
     * Same type and source as settings. The price code reads currencyVal from it.
     */
    private val settingsInteractor: Settings by kodein.instance()
    /**
     * The bus is registered first so that events posted later by this work are received. The price
     * request and the city request both run asynchronously, so their replies can arrive in either
     * order.
     */
    override fun onFirstViewAttach() {
        subscribeBus()
        setOrderParameters()
        getOrderPrice()
        getOrderCityList()
    }

    /**
     * Pushes the static order details to the view. It returns at once when orderParams is null.
     */
    private fun setOrderParameters() {
        val paramsLocal = orderParams ?: return
        viewState.setFillingText("${paramsLocal.fillPercent}% " + context.resources.getString(R.string.infill))

        paramsLocal.name?.let { it ->
            viewState.setNameModelText(it)
        }
        // Sizes are shown only when all three are present, and the text order is Y/X/Z. Example in
        // SM: sizeX 12.345 becomes BigDecimal("12.345"), which scale 2 DOWN turns into "12.34".
        // Any size above 9999 shows as "9999...".
        if (paramsLocal.sizeX != null && paramsLocal.sizeY != null && paramsLocal.sizeZ != null) {
            if(settings.measuringSystem == MeasuringSystem.SM){
                // The float goes through toString before BigDecimal, so the truncation works on
                // its short decimal form, not on its binary expansion.
                val measuredCost = if (paramsLocal.sizeX!! > 9999.0f) "9999..." else BigDecimal( paramsLocal.sizeX.toString()).setScale(2, RoundingMode.DOWN).toString()
                val measuredSize2 = if (paramsLocal.sizeY!! > 9999.0f) "9999..." else BigDecimal( paramsLocal.sizeY.toString()).setScale(2, RoundingMode.DOWN).toString()
                val measuredSize3 = if (paramsLocal.sizeZ!! > 9999.0f) "9999..." else BigDecimal( paramsLocal.sizeZ.toString()).setScale(2, RoundingMode.DOWN).toString()
                viewState.setSizeModelText("$measuredSize2/$measuredCost/$measuredSize3")
            }
            else{
                // sizes are converted from centimetres to inches for the non-metric system
                val measuredCost = if (paramsLocal.sizeX!! / 2.54 > 9999.0f) "9999..." else BigDecimal( paramsLocal.sizeX!! / 2.54).setScale(2, RoundingMode.HALF_EVEN).toString()
                // Example: sizeY 10 gives 10 / 2.54 = 3.937…, which HALF_EVEN at scale 2 shows as
                // "3.94". This value is a Double passed straight to BigDecimal, so rounding uses
                // its exact binary value.
                val measuredSize2 = if (paramsLocal.sizeY!! / 2.54 > 9999.0f) "9999..." else BigDecimal( paramsLocal.sizeY!! / 2.54).setScale(2, RoundingMode.HALF_EVEN).toString()
                val measuredSize3 = if (paramsLocal.sizeZ!! / 2.54 > 9999.0f) "9999..." else BigDecimal( paramsLocal.sizeZ!! / 2.54).setScale(2, RoundingMode.HALF_EVEN).toString()
                viewState.setSizeModelText("$measuredSize2/$measuredCost/$measuredSize3")
            }

        }
        paramsLocal.count?.let{
            viewState.setCountModelText("$it " + context.resources.getString(R.string.pcs))
        }
        // The price row is shown only when a price is already known; otherwise it is hidden until
        // a price reply arrives.
        if(paramsLocal.price!=null){
            viewState.setPriceModelText(PriceUtils.getPriceFromString(paramsLocal.price!!))
            viewState.togglePriceVisibility(true)
        }else{
            viewState.togglePriceVisibility(false)
        }
        paramsLocal.selectedColorData?.hex?.let {
            viewState.setColorModelText(it)
        }
        paramsLocal.selectedColorData?.title?.let {
            viewState.setColorTextModelText(it)
        }
        paramsLocal.material?.title?.let{
            viewState.setMaterialTextModelText(it)
        }

    }

    /**
     * Requests the order price and moves the screen between its get-price and buy states. When the
     * city list is empty, it first calls getOrderFirstPickUpList("1"), which shows the preloaded
     * pickup lists.
     */
    private fun getOrderPrice() {
        if (data_container.arrayListCity.size == 0) {
            getOrderFirstPickUpList("1")
        }
        executeSingle(
            orderInteractor.getOrderPrice(orderParams!!),
            {
                var local_price_var = ""
                // Conversion rates are refreshed only when all four prices came back; otherwise
                // the earlier ones are kept.
                if (it.price != null && it.price_rub != null && it.price_usd != null && it.price_eur != null) {
                    current_price_coeff = PricePair(it.price!!,it.price_rub!!.toFloat(), it.price_usd!!.toFloat(), it.price_eur!!.toFloat())
                }
                // Example: currency EUR with price_eur "12.5" parses to 12.5, which is shown with
                // "€" and moves the state to REQUEST_BUY.
                val price_raw = when (settingsInteractor.currencyVal) {
                    Currency_system.RUB -> it.price_rub
                    Currency_system.EUR -> it.price_eur
                    Currency_system.USD -> it.price_usd
                }
                val presentationPrice = price_raw?.toFloatOrNull()
                val currency_sign = when (settingsInteractor.currencyVal) {
                    Currency_system.RUB -> "₽"
                    Currency_system.EUR -> "€"
                    Currency_system.USD -> "$"
                }
                if (presentationPrice!=null && presentationPrice > 0.0f) {
                    combinied_price = null;
                    local_price_var = presentationPrice.toString()
                    stateCreateOrder = StateCreateOrder.REQUEST_BUY
                    // orderParams.price always takes the rub price, whatever currency is shown.
                    // Payment and combinied_price later rely on this rub amount.
                    orderParams?.let {p->
                        p.price =it.price_rub!!.toFloatOrNull()?:0.0f
                    }
                    price_var = local_price_var
                    viewState.setPriceModelText(local_price_var, currency_sign)
                    viewState.togglePriceVisibility(true)
                    // Pickup points are refreshed after a price. With no cities loaded, the id "1"
                    // leads to the preloaded lists.
                    if (data_container.arrayListCity.size != 0) {
                        getOrderFirstPickUpList()
                    } else {
                        getOrderFirstPickUpList("1")
                    }
                    is_clickfor_price = false
                    viewState.toggleNameButtonGetPrice(false)
                } else {
                    // A missing, unparsable or non-positive price returns the screen to the
                    // get-price state and shows the get-price button, so the next address click
                    // asks again.
                    price_var = null
                    combinied_price = null
                    stateCreateOrder = StateCreateOrder.REQUEST_GET_PRICE
                    orderParams?.let {p->
                        p.price =it.price_rub?.toFloatOrNull()?:0.0f
                    }
                    stateCreateOrder = StateCreateOrder.REQUEST_GET_PRICE
                    viewState.toggleNameButtonGetPrice(true)
                    is_clickfor_price = true
                }
            },
            {
                // On failure only a toast is shown. State, flags and displayed price stay
                // unchanged.
                viewState.showToast("An error occurred while executing the request")
            }
        )
    }

    fun setorderparams(delivery: String) {
        orderParams?.let{p->
            p.deliveryType =delivery
        }
    }
    /**
     * Total with a fixed delivery cost: 0 for pickup, otherwise 1500, 1100 or 600 by addressType.
     * Example: price 2000 with ADDRESS_DELIVERY_RUSSIA shows 2600. It returns early when
     * orderParams.price is null, and a non-positive total is not shown.
     */
    private fun calculateDelivery() {
        if(isPickup){
            priceDelivery = 0.0f
        }
        else
        {
            if(addressType == AddressType.ADDRESS_DELIVERY_WORLD){
                priceDelivery = 1500.0f;
            }
            else if(addressType == AddressType.ADDRESS_DELIVERY_EU){
                priceDelivery = 1100.0f;
            }
            else if(addressType == AddressType.ADDRESS_DELIVERY_RUSSIA){
                priceDelivery = 600.0f;
            }
        }
        val calculated_price = (orderParams?.price ?: return) + priceDelivery
        if (calculated_price > 0.0f) {
            viewState.setPriceModelText(PriceUtils.getPriceFromString(calculated_price))
        }
    }
     /**
      * Adds a picked delivery cost to the shown price. The cost is converted into the selected
      * currency with current_price_coeff and added to price_var, then rounded to two decimals
      * HALF_EVEN for display. combinied_price instead adds the raw cost to the rub
      * orderParams.price. Example: orderParams.price 1000 and cost 300 give "1300.00".
      */
     fun calculatePriceDelivery(cost:Int) {
         if(price_var == null)return
        var calculated_price = price_var!!.toFloat()  + PriceUtils.getDeliveryPriceFromString(cost.toFloat(), settingsInteractor.currencyVal,current_price_coeff)
        if (calculated_price > 0.0f) {
            price_var?.let {p->
                if(orderParams?.price!=null  ){
                    combinied_price = BigDecimal((orderParams!!.price!! +   cost  ).toString()).setScale(2, RoundingMode.HALF_EVEN).toString()
                }
            }
            calculated_price =  BigDecimal( calculated_price.toString()).setScale(2, RoundingMode.HALF_EVEN).toFloat()
            val currency_sign = when (settingsInteractor.currencyVal) {
                Currency_system.RUB ->"₽"
                Currency_system.EUR -> "€"
                Currency_system.USD -> "$"
            }
            priceDelivery =  cost.toFloat()
            viewState.setPriceModelText(calculated_price.toString(), currency_sign)
        }
    }
    /**
     * Builds country names from cityListTemp in the app locale and skips null names. The list is
     * empty if the city reply has not arrived yet. It passes true, while the pickup lists pass
     * false.
     */
    fun onClickCountryFields() {
        val listStringCountry = ArrayList<String>()
        val listCostCountry = ArrayList<Int>()
        cityListTemp?.forEach {
            if (settings.appLocale == AppLocale.ENGLISH) {
                it.name?.let { it1 -> listStringCountry.add(it1) }

            } else {
                it.nameRus?.let { it1 -> listStringCountry.add(it1) }
            }
        }
        viewState.showCityOrCountryScreen(ArrayList(listStringCountry), true,listCostCountry)
    }
    /**
     * Sends an empty id when cities are known, so the id is found by assigned_country or all
     * cities are queried. Otherwise it sends "1".
     */
    fun onClickPickUpFields(){
        if(data_container.arrayListCity.size != 0)   {
            getOrderPickUpList("" )
            } else  {
            getOrderPickUpList("1"   )
        }
    }
    /**
     * Resolves a city id and refreshes the first pickup list. When city_list_found, the last city
     * whose name or nameRus contains assigned_country replaces the id, even one passed in.
     * first_attached still stays true, so any non-empty inital_search ends with the preloaded
     * lists and no request.
     */
    private fun getOrderFirstPickUpList( inital_search :String? =null) {
        var deliveryId = ""
       var first_attached = false
        if(inital_search!=null){
            deliveryId = inital_search
            first_attached = true
        }
        if(data_container.city_list_found){
            for (c in data_container.arrayListCity) {
                if(c.name != null && c.nameRus != null && c.id != null){
                    if(c.name!!.contains(data_container.assigned_country) || c.nameRus!!.contains(data_container.assigned_country)){
                        deliveryId= c.id!!
                    }
                }
            }
        }
        val listStringPickUp = ArrayList<String>()
        val listCostPickUp = ArrayList<Int>()
        var count_itera = 0
        // no city id: gather pickup points of every city and show them once all replies arrived
        if(deliveryId=="") {
            for (c in data_container.arrayListCity) {
                if(c.id != null){
                    executeSingle(
                        orderInteractor.getPickUpList(c.id!!),
                        {
                            pickUpListTemp = it
                            it.forEach {
                                if (it.name != null && it.cost != null) {
                                    listStringPickUp.add(it.name!!)
                                    listCostPickUp.add(it.cost!!)
                                }
                            }
                            count_itera+=1
                            if(listStringPickUp.size>0 && count_itera==data_container.arrayListCity.count { it.id != null }){
                                viewState.UpdateFirstDeliveryItemScreen(listStringPickUp,   listCostPickUp)
                            }
                        },
                        {
                            viewState.showToast("An error occurred while executing the request get pickup address eu")
                            count_itera+=1
                            if(listStringPickUp.size>0 && count_itera==data_container.arrayListCity.count { it.id != null }){
                                viewState.UpdateFirstDeliveryItemScreen(listStringPickUp,   listCostPickUp)
                            }
                        }
                    )
                }
            }
            return
        }
        if(first_attached){
            viewState.UpdateFirstDeliveryItemScreen(preloaded_dilevery.listStringPickUp,   preloaded_dilevery.listCostPickUp)
            return
        }
        // A single id means one request. Name and cost are each added when present, and the view
        // is updated even when the lists are empty.
        executeSingle(
            orderInteractor.getPickUpList(deliveryId),
            {
                pickUpListTemp = it
                it.forEach {
                    it.name?.let { it1 -> listStringPickUp.add(it1) }
                    it.cost?.let { it1 -> listCostPickUp.add(it1) }
                }
           viewState.UpdateFirstDeliveryItemScreen(listStringPickUp,   listCostPickUp)

            },
            {
                viewState.showToast("An error occurred while executing the request get pickup address eu")
            }
        )

    }
    /**
     * Same id resolution as getOrderFirstPickUpList, but the result opens the picker screen
     * instead of updating the first delivery item. It has no preloaded shortcut, so a passed id
     * such as "1" is always requested.
     */
    private fun getOrderPickUpList(id: String) {
        var deliveryId = id
        if(data_container.city_list_found){
            for (c in data_container.arrayListCity) {
                if(c.name != null && c.nameRus != null && c.id != null){
                    if(c.name!!.contains(data_container.assigned_country) || c.nameRus!!.contains(data_container.assigned_country)){
                        deliveryId= c.id!!
                    }
                }
            }
        }
        val listStringPickUp = ArrayList<String>()
        val listCostPickUp = ArrayList<Int>()
        var count_itera = 0
        // Only successful replies raise count_itera, and the picker opens when that count equals
        // arrayListCity.size. A failed request shows a toast and does not count.
        if(deliveryId=="") {
            for (c in data_container.arrayListCity) {
                if(c.id != null){
                    executeSingle(
                        orderInteractor.getPickUpList(c.id!!),
                        {
                            pickUpListTemp = it
                            it.forEach {
                                it.name?.let { it1 -> listStringPickUp.add(it1) }
                                it.cost?.let { it1 -> listCostPickUp.add(it1) }
                            }
                            count_itera+=1
                            if(listStringPickUp.size>0 && count_itera==data_container.arrayListCity.size){
                                viewState.showCityOrCountryScreen(ArrayList(listStringPickUp), false,   listCostPickUp)
                            }
                        },
                        {
                            viewState.showToast("An error occurred while executing the request get pickup address eu")
                        }
                    )
                }
            }
            return
        }
        executeSingle(
            orderInteractor.getPickUpList(deliveryId),
            {
                pickUpListTemp = it
                it.forEach {
                    it.name?.let { it1 -> listStringPickUp.add(it1) }
                    it.cost?.let { it1 -> listCostPickUp.add(it1) }
                }
                viewState.showCityOrCountryScreen(ArrayList(listStringPickUp), false,   listCostPickUp)
            },
            {
                viewState.showToast("An error occurred while executing the request get pickup address eu")
            }
        )
    }
    /**
     * Stores the city list for the country picker and the id lookup. On failure the list stays
     * null.
     */
    private fun getOrderCityList() {
        executeSingle(
            orderInteractor.getOrderCityList(),
            {
                cityListTemp = it
            },
            {
                viewState.showToast("An error occurred while executing the request get pickup address eu")
            }
        )
    }
    fun onClickWhatDialog() {
        viewState.showErrorDialog(
            R.string.what_does_mean,
            R.string.big_message_what_is, false
        )
    }

    /**
     * Creates the server order from the typed address. If no price has been obtained, it asks
     * again; that request is asynchronous, so this click goes on with the current state. Country,
     * city and zip code must be non-empty. Otherwise the progress bar stops and an address error
     * is shown.
     */
    fun onClickPriceDeliveryStartPayment(
        country: String?,
        city: String?,
        street: String?,
        zipCode: String?,
        entrance: String?,
        office: String?,
        intercom: String?,
        floor: String?,
        home: String?,
        pickUp: String?,
        orderComments: String?
    ) {
        if(is_clickfor_price){
            getOrderPrice()
        }
        viewState.startProgressBar()
        if (country != null && country!= "" && city != null && city!= "" && zipCode != null && zipCode!= "") {
            if(stateCreateOrder == StateCreateOrder.REQUEST_GET_PRICE){
                // The city id comes from the last entry whose English or Russian name equals the
                // country. It becomes null when no entry matches or the id is not numeric.
                val deliveryId = cityListTemp?.lastOrNull { it.name == country||it.nameRus == country }
                val address = Address(
                    deliveryId?.id?.toIntOrNull(),
                    city,
                    street,
                    home,
                    floor,
                    intercom,
                    entrance,
                    office,
                    zipCode,
                    orderComments
                )
                orderParams?.priceDelivery = priceDelivery
                orderParams?.comment = orderComments
                is_price_check = true
                // The progress bar started above is stopped by SucessOrdr or failOrdr, which the
                // bus handler calls on upload and cancel events. The return value of createOrder
                // is not used here.
                orderInteractor.createOrder(orderParams!!, address,  OrderStatus.PRO)
            }else if(stateCreateOrder == StateCreateOrder.REQUEST_BUY){
                // toString on a null idOrder gives "null", which is what the business dialog would
                // then show.
                order_number = orderParams?.idOrder.toString()
                val deliveryId = cityListTemp?.lastOrNull { it.name == country || it.nameRus == country }
                is_price_check = false
                val address = Address(
                    deliveryId?.id?.toIntOrNull(),
                    city,
                    street,
                    home,
                    floor,
                    intercom,
                    entrance,
                    office,
                    zipCode,
                    orderComments
                )
                orderParams?.priceDelivery = priceDelivery
                orderInteractor.createOrder(orderParams!!, address,   OrderStatus.AWP)
            }
        } else {
            viewState.stopProgressBar()
            viewState.showErrorDialog(R.string.error, R.string.error_address, false)
        }
    }
    /**
     * Starts payment only for a positive price and a non-null name. The amount is BigDecimal of
     * the price text, for example 1300.0 gives "1300.0".
     */
    fun onClickGooglePlayBuy() {
        orderParams?.let {
            if (it.price != null && it.price!! > 0.0f  &&  it.name != null) {
                viewState.startPaymentYandex(
                    orderParams?.price?.toString()?.let { it1 -> BigDecimal(it1)}!!,
                    orderParams?.name?:"",
                    PaymentMethodType.GOOGLE_PAY
                )

            }
        }
    }
    /**
     * Same checks and amount as onClickGooglePlayBuy, with the BANK_CARD method type.
     */
    fun onClickBankCardBuy() {
        orderParams?.let {
            if (it.price != null && it.price!! > 0.0f  &&  it.name != null) {
                viewState.startPaymentYandex(
                    orderParams?.price?.toString()?.let { it1 -> BigDecimal(it1) }!!,
                    orderParams?.name?:"",
                    PaymentMethodType.BANK_CARD
                )
            }
        }
    }
    /**
     * Same checks and amount as the other buy methods; only the payment method type differs.
     */
    fun onClickSberbankBuy() {
        orderParams?.let {
            if (it.price != null && it.price!! > 0.0f  &&  it.name != null) {
                viewState.startPaymentYandex(
                        orderParams?.price?.toString()?.let { it1 -> BigDecimal(it1)}!!,
                        orderParams?.name?:"",
                    PaymentMethodType.SBERBANK
                )
            }
        }
    }

    /**
     * Shows the stored order number with the phone number from settings.
     */
    fun onClickForBusinessBuy() {
        viewState.showForBusinessDialog(order_number, settings.numberPhone)
    }

    fun onClickShowChangeNameDialog(oldName: String) {
        viewState.showChangeNameDialog(oldName)
    }

    /**
     * A null or empty name is ignored, so the old name stays in orderParams and on screen.
     */
    fun changeNameModel(newName: String?) {
        if (newName != null) {
            if (newName.isNotEmpty()) {
                orderParams?.name = newName
                viewState.setNameModelText(newName)
            }
        }
    }

    fun hideKeyboard() {
        viewState.hideKeyboard()
    }

    /**
     * Switching pickup on or off recalculates the total, because pickup sets the delivery cost to
     * 0.
     */
    fun showPickupPanel(show: Boolean) {
        isPickup = show
        viewState.togglePickupPanelVisibility(show)
        calculateDelivery()

    }


    /**
     * EventBus throws when a subscriber registers twice, so registration is checked first.
     */
    private fun subscribeBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unsubscribeBus() {
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribeBus()
    }

    /**
     * Sends the tokenization result to the server. The amount is in RUB, taken from
     * orderParams.price, which holds the rub price. idOrder is force-unwrapped, so SucessOrdr must
     * have stored it first. On success the confirmation URL opens for 3-D Secure.
     */
    private fun requestPayment(result: TokenizationResult?) {
        viewState.startProgressBar()
        val paymentModel = PaymentModel(
            Amount("RUB", orderParams?.price),
            true,
            Confirmation("redirect", "https://admin.example"),
            "Заказ 3D модели: ${orderParams?.name}",
            result?.paymentToken
        )

        executeSingle(
            orderInteractor.requestPayment(orderParams?.idOrder!!, paymentModel),
            {
                viewState.stopProgressBar()
                viewState.open3DSecure(it.confirmation_url)
            },
            {
                viewState.stopProgressBar()
                viewState.showErrorDialog(R.string.error, R.string.error_load_model, false)
            }
        )
    }

    /**
     * Runs after 3-D Secure and patches the order to OrderStatus.PAI. On success it posts an
     * UpdateEvent so that order lists refresh their data.
     */
    private fun requestPaymentFinish() {
        viewState.startProgressBar()
        executeCompletable(
            orderInteractor.patchOrder(orderParams?.idOrder!!.toString(), OrderStatus.PAI),
            {
                viewState.stopProgressBar()
                viewState.showSuccessDialog()
                EventBus.getDefault()
                    .post(
                        UpdateEvent(
                            FragmentEventType.CALLBACK_REFRESH_DATA_ORDER
                        )
                    )
            },
            {
                viewState.stopProgressBar()
                viewState.showErrorDialog(R.string.error, R.string.error_load_model, false)
            }
        )
    }

    /**
     * Bus entry point run on the main thread. It routes payment, price, upload and dialog results
     * to the matching methods; unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackResultOrderEvent(event: OrderEvent) {
        when (event.orderEventType) {
            OrderEventType.RESULT_OK -> requestPayment(event.result)
            OrderEventType.RESULT_OK_3D_SECURE -> requestPaymentFinish()
            OrderEventType.RESULT_UPDATE_VIEW ->
                {
                    getOrderPrice()
                    viewState.updateview()
                }
            OrderEventType.RESULT_UPDATE_PRICE -> getOrderPrice()
            OrderEventType.RESULT_ORDER_UPLOADED ->{
                // A combined delivery price wins over the event price. Example: "1300.00" becomes
                // PricePair(1300, 1300, 0, 0), and SucessOrdr uses only its first field.
                var new_price = event.price
                
                if(combinied_price!=null) new_price = PricePair(combinied_price!!.toFloat(),combinied_price!!.toFloat(),0.0f,0.0f)
                SucessOrdr(event.EventId,new_price)
            }
            OrderEventType.RESULT_ORDER_CANCELLED ->  failOrdr()
            OrderEventType.RESULT_DIALOG_EVENT_GP_BUY ->onClickGooglePlayBuy()
            OrderEventType.RESULT_DIALOG_EVENT_BC_BUY ->onClickBankCardBuy()
            OrderEventType.RESULT_DIALOG_EVENT_SBER_BUY ->onClickSberbankBuy()
            OrderEventType.RESULT_DIALOG_EVENT_BUSSINESS_BUY ->onClickForBusinessBuy()
            OrderEventType.RESULT_DIALOG_EVENT_PICKUPFIELDS_BUY ->onClickPickUpFields()
            else -> {}
        }
    }

    /**
     * Both branches stop the progress bar and show the same error. They differ only in the
     * dialog's last flag, which is true for a buy order.
     */
    fun failOrdr(){
        if(is_price_check){
            viewState.stopProgressBar()
            viewState.showErrorDialog(R.string.error, R.string.error_load_model, false)
        }else{
            viewState.stopProgressBar()
            viewState.showErrorDialog(R.string.error, R.string.error_load_model, true)
        }

    }
    /**
     * A price-check order just shows success. A buy order stores the id and price and opens the
     * buy dialog, whose choices come back as RESULT_DIALOG_EVENT_* events. Without a price
     * argument the price becomes 0.
     */
    fun SucessOrdr(id:Int, price: PricePair =PricePair(0.0f,0.0f,0.0f,0.0f)){
        if(is_price_check){
            viewState.stopProgressBar()
            viewState.showSuccessDialog()
        }else{
            viewState.stopProgressBar()
            viewState.showToast("An order has been created")
            orderParams?.idOrder = id.toString()
            order_number = id.toString()
            orderParams?.price = price.price
            viewState.showBuyDialog()
        }
    }

    /**
     * A country different from the stored one replaces it and clears the pickup point. Picking the
     * same country again keeps the chosen pickup. Any other delivery type is taken as a pickup
     * choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackResultCountryEvent(event: ChangeCountryEvent) {
        when(event.dialogEventType){
            DialogEventType.CALLBACK_DATA ->{
                if (event.deliveryType == CityOrCountryType.DELIVERY_COUNTRY) {
                    if(countryTemp != event.countryData){
                        countryTemp = event.countryData
                        pickUpTemp = null
                        viewState.setTextCountry(event.countryData)
                        viewState.setTextPickUp(null)

                    }
                } else {
                    pickUpTemp = event.countryData
                    viewState.setTextPickUp(event.countryData)
                }
            }
            else -> {}
        }
    }
}
