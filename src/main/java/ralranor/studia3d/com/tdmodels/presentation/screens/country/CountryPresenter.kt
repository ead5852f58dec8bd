/*
 * Turns country names into letter-sectioned rows for CountryView, filters them as the user types,
 * and reports the chosen one. The full list is sent on first attach. Every query rebuilds the
 * rows, either from the full list or from its matches. A tap on a non-header row posts
 * ChangeCountryEvent tagged with deliveryType. countryList is read on each call and never changed
 * here.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.country

import java.util.ArrayList
import java.util.Locale

import ralranor.studia3d.com.tdmodels.enum_.CityOrCountryType
import ralranor.studia3d.com.tdmodels.enum_.DialogEventType
import ralranor.studia3d.com.tdmodels.event.ChangeCountryEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import ralranor.studia3d.com.tdmodels.presentation.screens.country.adapter.MySection

import moxy.InjectViewState

import org.greenrobot.eventbus.EventBus

@InjectViewState
class CountryPresenter(
    var countryList: java.util.ArrayList<String>?,
    var deliveryType: CityOrCountryType
    ) : BasePresenter<CountryView>(){

    override fun onFirstViewAttach() {
        setStartData()
    }

    private fun setStartData(){
        // A null countryList sends nothing on first attach, so the view stays as it was until a
        // query arrives.
        countryList?.let {viewState.setCountryList(createSectionData(countryList))}
    }

    /**
     * A null or empty query restores the full list. Any other text sends only the matching names,
     * which can be an empty list.
     */
    fun onTextChangeQuery(queryString: String?) {
        queryString?.let {
            if (queryString.isEmpty()) {
                viewState.setCountryList(createSectionData(countryList))
            }else if(queryString.isNotEmpty()) {
                viewState.setCountryList(createSectionData(searchStringList(queryString)))
            }
        } ?: viewState.setCountryList(createSectionData(countryList))
    }

    // Groups countries under a header entry for each new first letter
    private fun createSectionData(countryList: ArrayList<String>?): ArrayList<MySection> {
        val listSection: ArrayList<MySection> = ArrayList()
        var isHeadString = ""
        if(countryList != null){
            for (country in countryList) {
                // Letters compare lowercased, so "Albania" then "angola" share one header, which
                // keeps the first name's case ("A"). A header starts only when the letter differs
                // from the previous name's, so unsorted ["Brazil", "Albania", "Bolivia"] gives
                // headers B, A, B. Each name must be non-empty, since first() throws on an empty
                // string.
                if(isHeadString != country.first().toString().toLowerCase(Locale.ROOT)) {
                    isHeadString = country.first().toString().toLowerCase(Locale.ROOT)
                    listSection.add(MySection(true, country.first().toString()))
                    listSection.add(MySection(false, country))
                } else listSection.add(MySection(false, country))
            }
        }
        return listSection
    }

    private fun searchStringList(queryString: String?): ArrayList<String> {
        val stringList: ArrayList<String> = ArrayList()
            if (!countryList.isNullOrEmpty()) {
            countryList?.let {
                for (country in countryList!!) {
                    // Case-insensitive substring match that keeps list order: "an" keeps "Albania"
                    // and "Angola" but not "Peru".
                    if (country.toLowerCase(Locale.ROOT)
                            .contains(queryString?.toLowerCase(Locale.ROOT).toString())
                    ) stringList.add(country)
                }
            }
        }
        return stringList
    }

    fun onClickItem(item: MySection?){
        if (item != null && item.`object` != null && !item.isHeader){
            // Header rows are skipped, and for item rows the payload is the country name. The
            // event is posted before close(), so listeners get the choice as the view goes away.
            EventBus.getDefault().post(ChangeCountryEvent(DialogEventType.CALLBACK_DATA, item.`object` as String, deliveryType))
            viewState.close()
        }
    }
}
