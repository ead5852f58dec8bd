/*
 * Fills the shared address record in AddressContainerGlobal.repository from a stored coordinate, a
 * text lookup or server address predictions, and keeps a list of Address_slot suggestions for a
 * picker. init must run first: it stores the context and PlacesClient that the other methods rely
 * on, and loads the city list that country matching reads. FillFields reverse-geocodes a stored
 * point directly; otherwise callAppFromUrl fetches a maps page with Volley, reads coordinates from
 * a link in it, reverse-geocodes them and, on failure, falls back to Search_places_for.
 * Search_places_for calls the address API with a token; type 0 answers go to WatchListTerm, which
 * fills the record from the first prediction, and type 1 answers go to WatchListAdd, which builds
 * slots published through availablePlaces and placesFound. Both geocoder paths post a
 * ChangeCountryEvent with the found country on the default EventBus.
 */
package com.company.studia3d.activity

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import java.net.URLEncoder
import java.util.Locale
import java.util.regex.Pattern
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.data.models.addresslist.Term
import ralranor.studia3d.com.tdmodels.data.network.AddressApi
import ralranor.studia3d.com.tdmodels.domain.interactors.OrderInteractor
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.enum_.CityOrCountryType
import ralranor.studia3d.com.tdmodels.enum_.DialogEventType
import ralranor.studia3d.com.tdmodels.event.ChangeCountryEvent
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.tools.executeSingle
import ralranor.studia3d.com.tdmodels.presentation.tools.toBearerToken
import org.greenrobot.eventbus.EventBus
import org.kodein.di.generic.instance

class AddressViewModel : ViewModel() {

    /**
     * Created by init, which skips all setup once it is set; getPlaces does nothing while it is
     * null.
     */
    var placesClient: PlacesClient? = null
    private var search_executing = false

    private val address_apiRef by kodein.instance<AddressApi>()
    private val tokensRepository by kodein.instance<TokensRepository>()

    private val orderInteractor by kodein.instance<OrderInteractor>()

    /**
     * Record that every fill method writes into, read on first use.
     */
    val data_container by lazy {
        AddressContainerGlobal.repository
    }
    val settingsInteractor by kodein.instance<Settings>()


    /**
     * Set by init; FillFields and the response listener dereference it with !!, so init must come
     * first.
     */
    var app_context_: Context? = null



    /**
     * Suggestions for the user: replaced whole by type 1 answers and by
     * AutocompleteCompleteListener, appended to by GetPoints.
     */
    var availablePlaces = ArrayList<Address_slot>()
    // Called after a type 1 search's answer has replaced availablePlaces.
    var placesFound: () -> Unit = {}
    /**
     * Working list of the current search; Search_places_for swaps in a fresh list on each call,
     * which lets a late type 1 answer tell that it is stale.
     */
    internal var server_autocomplete_list = ArrayList<Address_slot>()
    /**
     * Made on the first callAppFromUrl and reused, then stopped in onCleared.
     */
    private var request_queue: RequestQueue? = null



    /**
     * Picks the source: with no search text and a stored latitude other than 0.0 the point is
     * reverse-geocoded here; otherwise the text, or the stored address line when no text is given,
     * goes to callAppFromUrl. E.g. text "" with latitude 0.0 and assigned_address "" sends "" to
     * callAppFromUrl.
     */
    fun FillFields(address_to_search: String = "") {


        if (data_container.assignedlatlngaddress.latitude != 0.0 && address_to_search == "") {
            val geocoder = Geocoder(app_context_!!, Locale.getDefault())
            // Asks for one result; the !! throws if the geocoder returns null.
            val list = geocoder.getFromLocation(
                data_container.assignedlatlngaddress.latitude,
                data_container.assignedlatlngaddress.longitude, 1
            )!!
            // An empty result leaves the record and dataComplete unchanged.
            if (list.size == 0) {
                return
            }
            val search_list = data_container.arrayListCity


            // Sets city_list_found when any loaded city's Russian or default name contains the
            // geocoded country; ZeroSettings does not clear this flag.
            for (it in search_list)
                for (it2 in list) {

                    if ((it.nameRus ?: "").contains(list[0].countryName, ignoreCase = true))
                        data_container.city_list_found = true

                    if ((it.name ?: "").contains(list[0].countryName, ignoreCase = true))
                        data_container.city_list_found = true

                }



            // All fields come from the first result; Address getters can return null for parts the
            // geocoder lacks.
            data_container.assigned_address = list[0].getAddressLine(0)
            data_container.assigned_country = list[0].countryName
            data_container.assigned_city = list[0].locality
            data_container.assigned_home = list[0].featureName
            data_container.assigned_Street = list[0].thoroughfare
            data_container.assigned_index = list[0].postalCode

            val itemObject = data_container.assigned_country
            // The event is posted before dataComplete is set.
            EventBus.getDefault().post(
                ChangeCountryEvent(
                    DialogEventType.CALLBACK_DATA,
                    itemObject,
                    CityOrCountryType.DELIVERY_COUNTRY
                )
            )
            data_container.dataComplete = true
        }else  if (address_to_search != "" || data_container.assigned_address == "")
            callAppFromUrl(address_to_search)
        else
            callAppFromUrl(data_container.assigned_address)







    }

    fun FillFieldsfromResponse() {
    }


    /**
     * Returns every start position of substr, overlaps included, since each search begins one past
     * the last hit; e.g. "aaa".indexesOf("aa") gives [0, 1]. A null receiver or blank substr gives
     * an empty list.
     */
    private fun String?.indexesOf(substr: String, ignoreCase: Boolean = true): List<Int> {
        val list = mutableListOf<Int>()
        if (this != null && !substr.isBlank()) {
            var i = -1
            while (indexOf(substr, i + 1, ignoreCase).also { i = it } != -1) {
                list.add(i)
            }
        }
        return list
    }

    /**
     * Clears the address text fields and dataComplete; city_list_found and the city list are kept.
     */
    fun ZeroSettings() {
        data_container.assigned_address = ""
        data_container.assigned_country = ""
        data_container.assigned_city = ""
        data_container.assigned_Street = ""
        data_container.assigned_home = ""
        data_container.assigned_index = ""
        data_container.dataComplete = false

    }


    /**
     * Fills the record from one prediction's terms, choosing country, city and street positions by
     * term count; descr is the prediction's full text.
     */
    fun WatchListTerm(list: List<Term>, descr: String, idx: Int) {

        // Only the first prediction, at position 0, fills the fields; idx counts predictions from 0
        // for each search.
        if (idx != 0)
            return
        ZeroSettings()
        data_container.assigned_address = descr
        if (list.size > 0) {
            val idx_field = list[list.size - 1]
            // The first digit run of the last term is taken as the postal index and kept as text,
            // so leading zeros stay.
            val m = Pattern.compile("(\\d+)").matcher(idx_field.value)
            if (m.find()) {
                val s = m.group(0)
                data_container.assigned_index = s
            }
        }

        // && binds tighter than ||, and the three blocks are not exclusive, so the last matching
        // block wins. E.g. five terms with an index: this block sets country list[3], then the
        // size 5 block below overwrites it with list[4] and city with list[3].
        if (list.size == 4 || list.size == 5 && data_container.assigned_index != "") {
            data_container.assigned_address = descr
            data_container.assigned_country = list[3].value
            data_container.assigned_city = list[2].value
            data_container.assigned_Street = list[0].value
        }

        if (list.size == 3 || list.size == 4 && data_container.assigned_index != "") {
            data_container.assigned_address = descr

            data_container.assigned_country = list[2].value
            data_container.assigned_city = list[1].value
            data_container.assigned_Street = list[0].value

        }

        if (list.size == 5 || list.size == 6 && data_container.assigned_index != "") {
            data_container.assigned_address = descr
            data_container.assigned_country = list[4].value
            data_container.assigned_city = list[3].value
            data_container.assigned_Street = list[0].value
        }


        // Any term contained in a loaded city name overrides assigned_country with that term and
        // sets city_list_found; with several matches the last city and term in loop order win.
        val search_list = data_container.arrayListCity


        for (it in search_list)
            for (it2 in list) {

                if ((it.nameRus ?: "").contains(it2.value, ignoreCase = true)) {
                    data_container.assigned_country = it2.value
                    data_container.city_list_found = true
                }

                if ((it.name ?: "").contains(it2.value, ignoreCase = true)) {
                    data_container.assigned_country = it2.value
                    data_container.city_list_found = true
                }

            }

        // Set even when no size block matched, so the record may hold only descr and the index.
        data_container.dataComplete = true







    }


    /**
     * Adds at most one Address_slot per prediction into server_autocomplete_list, with the city
     * term as its second field; the else-if chain means only the first matching layout applies. It
     * also empties the shared record through ZeroSettings and then sets dataComplete, so a
     * suggestion search wipes a filled address.
     */
    fun WatchListAdd(
        list: List<Term>,
        descr: String,
        idx: Int,
        id_place: String
    ) {


        // Position 0 clears the list before the first slot is added.
        if (idx == 0)
            server_autocomplete_list.clear()

        ZeroSettings()
        var index_data_field = ""
        if (list.size > 0) {
            val idx_field = list[list.size - 1]
            // Same first-digit-run rule as WatchListTerm, kept locally only to choose the term
            // layout.
            val m = Pattern.compile("(\\d+)").matcher(idx_field.value)

            if (m.find()) {
                index_data_field = m.group(0)
            }
        }

        // One slot per prediction: a last term with an index counts one term more, so four terms
        // with an index add list[1], the city, as three terms without one do.
        if (list.size == 4 && index_data_field == "" || list.size == 5 && index_data_field != "") {
            server_autocomplete_list.add(Address_slot(descr, list[2].value, id_place))
        } else if (list.size == 3 || list.size == 4 && index_data_field != "") {
            server_autocomplete_list.add(Address_slot(descr, list[1].value, id_place))

        } else if (list.size == 5 || list.size == 6 && index_data_field != "") {

            server_autocomplete_list.add(Address_slot(descr, list[3].value, id_place))
        }
        data_container.dataComplete = true


    }


    /**
     * Starts the address API lookup and returns search_list, which only WatchListAdd fills, so a
     * type 0 call returns an empty list and a type 1 caller sees slots only once the answer has
     * been handled.
     */
    fun Search_places_for(strAddress: String, type_search: Int = 0): List<Address_slot> {
        search_executing = true

        val search_list = ArrayList<Address_slot>()
        server_autocomplete_list = search_list



        // Counts predictions from 0 within one answer, so WatchListTerm acts only on the first and
        // WatchListAdd clears the list on the first.
        var idx: Int = 0
        // The token is fetched first and passed through toBearerToken into the address request.
        val single = tokensRepository.getToken().flatMap {
            address_apiRef.loadAddressList(it.toBearerToken(), strAddress)

        }
        single.executeSingle({
                // A type 1 reply that arrives after a newer search has started is dropped.
                if (type_search == 1 && server_autocomplete_list !== search_list) return@executeSingle
                it.forEach {
                    val list0 = it.terms
                    if (type_search == 0)
                        WatchListTerm(list0, it.description, idx++)
                    if (type_search == 1)
                        WatchListAdd(list0, it.description, idx++, it.placeId ?: "")

                }
                // Publishes a copy, so availablePlaces stays apart from the working list that
                // later searches replace and clear.
                if (type_search == 1) {
                    val array_places = ArrayList<Address_slot>()

                    server_autocomplete_list.forEach({
                        array_places.add(it)
                    })


                    availablePlaces = array_places
                    placesFound()

                }
            }, {

            })



        return server_autocomplete_list

    }


    /**
     * Looks up strAddress through a page at the maps_uri resource, then reverse-geocodes
     * coordinates found in it. The LatLng returned is the initial (0.0, 0.0), since Volley answers
     * after queue.add returns; results reach callers only through the shared record and the event.
     */
    private fun callAppFromUrl(strAddress: String): LatLng? {
        var location = LatLng(0.0, 0.0)
        try {
            // Instantiate the RequestQueue.
            val queue = request_queue ?: Volley.newRequestQueue(app_context_).also { request_queue = it }
            // Adds the URL-encoded address as the q parameter; e.g. "Main St 5" becomes
            // q=Main+St+5.
            val url = String.format(
                app_context_!!.getString(R.string.maps_uri) + "?q=%s",
                URLEncoder.encode(strAddress, "UTF-8")
            )
            val stringRequest = object : StringRequest(
                Request.Method.GET, url,
                object : Response.Listener<String> {
                    override fun onResponse(response: String?) {
                        try {
                            var response_result = ""


                            if (response != null) {
                                // Takes a fixed 247-character window from the first
                                // maps.google.com link; with no such link [0] throws and the catch
                                // below falls back to a search.
                                val start_index = response.indexesOf(
                                    "https://maps.google.com/maps"
                                )[0]
                                response_result = response.substring(
                                    start_index,
                                    start_index + 247
                                )
                            }

                            // Latitude and longitude are the first two numbers of the maps link
                            var m = Pattern.compile("(-?\\d+.\\d+)")
                                .matcher(response_result)
                            if (m.find()) {
                                val s = m.group(0)
                                val lat = s.toDouble()

                                // Removes the first number together with the encoded comma after
                                // it, so the next match is the longitude; e.g. in "55.75%2C37.61",
                                // removing "55.75%2C" leaves 37.61.
                                response_result =
                                    response_result.replace((m.group(0) + "%2C"), "", false)

                                m = Pattern.compile("(-?\\d+.\\d+)")
                                    .matcher(response_result)
                                // With no second number group(0) throws, which also lands in the
                                // fallback catch.
                                m.find()
                                location = LatLng(lat, m.group(0).toDouble())
                            }


                            // When no number matched, location is still (0.0, 0.0) and that point
                            // is geocoded.
                            val geocoder = Geocoder(app_context_!!, Locale.getDefault())
                            val list: List<Address>?
                            list = geocoder.getFromLocation(
                                location.latitude, location.longitude, 1
                            )!!
                            // An empty result returns with no fill and no fallback search.
                            if (list.size == 0) {
                                return
                            }

                            val search_list = data_container.arrayListCity


                            for (it in search_list)
                                for (it2 in list) {

                                    if ((it.nameRus ?: "").contains(list[0].countryName, ignoreCase = true))
                                        data_container.city_list_found = true

                                    if ((it.name ?: "").contains(list[0].countryName, ignoreCase = true))
                                        data_container.city_list_found = true

                                }


                            // Same fill as the stored-point branch of FillFields, but here
                            // dataComplete is set before the event is posted.
                            data_container.assigned_address = list[0].getAddressLine(0)
                            data_container.assigned_country = list[0].countryName
                            data_container.assigned_city = list[0].locality
                            data_container.assigned_home = list[0].featureName
                            data_container.assigned_Street = list[0].thoroughfare
                            data_container.assigned_index = list[0].postalCode
                            data_container.dataComplete = true

                            val itemObject = list[0].countryName
                            EventBus.getDefault().post(
                                ChangeCountryEvent(
                                    DialogEventType.CALLBACK_DATA,
                                    itemObject,
                                    CityOrCountryType.DELIVERY_COUNTRY
                                )
                            )
                        } catch (e: Exception) {
                            // A failure in parsing or geocoding starts a type 0 search for the
                            // same text, which fills the record from the first server prediction,
                            // and shows a long toast; if that throws, the inner catch tries both
                            // once more.
                            try {
                                Search_places_for(strAddress)

                                Toast.makeText(
                                    app_context_,
                                    "Не удается определить адрес", Toast.LENGTH_LONG
                                )
                                    .show()

                            } catch (e: Exception) {
                                Search_places_for(strAddress)
                                Toast.makeText(
                                    app_context_, "Не удается определить адрес",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }


                    }
                },
                object : Response.ErrorListener {
                    // Network errors are ignored, leaving the record as it was.
                    override fun onErrorResponse(error: VolleyError) {}
                }) {
                // Sends these browser-like headers with each request for the maps page.
                override fun getHeaders(): Map<String, String> {
                    val headers: MutableMap<String, String> = HashMap()
                    headers["User-Agent"] = "Mozilla"
                    headers["Accept-Language"] = "en-US,en;q=0.8"
                    headers["Referer"] = "google.com"
                    return headers
                }
            }
            // The listener above runs after this method has returned.
            queue.add(stringRequest)


        } catch (e: Exception) {
        }
        return location
    }

    /**
     * Runs setup once: later calls do nothing while placesClient is set. Loads the order city
     * list, stores this instance in autocompleteViewModel_main_instance along with the context,
     * and starts the Places client with the key resource.
     */
    fun init(app_context: Context) {
        if (placesClient == null) {

            orderInteractor.getOrderCityList()
                .executeSingle({

                    // Clear then addAll keeps the same list object that country matching reads.
                    data_container.arrayListCity.clear()
                    data_container.arrayListCity.addAll(it)

                }, {

                })

            autocompleteViewModel_main_instance = this
            app_context_ = app_context

            Places.initialize(app_context, app_context.resources.getString(R.string.google_app_api_key))
            placesClient = Places.createClient(app_context)
        }
    }

    /**
     * Stops the queue made by callAppFromUrl so queued requests are not dispatched after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        request_queue?.stop()
        request_queue = null
        super.onCleared()
    }

    fun getPlaces(data: String) {
        if (placesClient == null)
            return
        GetPoints(data, 0, 0, 10)
    }

    /**
     * s must be a String. Appends whatever Search_places_for returns; a type 1 answer later
     * replaces availablePlaces whole.
     */
    fun GetPoints(s: CharSequence, start: Int, before: Int, count: Int) {
        val array_places = Search_places_for(s as String, 1)
        array_places.forEach {
            availablePlaces.add(it)

        }
    }


}
