/*
 * Shows a searchable, sectioned list of countries or cities, built from string arguments passed in
 * through newInstance. Item clicks and every change to the search text go to CountryPresenter. The
 * fragment then renders whatever list, progress or error state the presenter pushes back through
 * CountryView. The presenter is built from the fragment's arguments, so the fragment must be
 * created with newInstance. The back button and close both pop the fragment off the parent back
 * stack.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.country

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.enum_.CityOrCountryType
import ralranor.studia3d.com.tdmodels.presentation.screens.country.adapter.MySection
import ralranor.studia3d.com.tdmodels.presentation.screens.country.adapter.SectionAdapter
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class CountryFragment : MvpAppCompatFragment(), CountryView {

    /**
     * Assigned by the library through the generated binder, which calls provideCountryPresenter
     * below.
     */
    @InjectPresenter
    lateinit var countryPresenter: CountryPresenter

    private var mSectionAdapter: SectionAdapter? = null

    @ProvidePresenter
    fun provideCountryPresenter(): CountryPresenter {
        val listCountryString = arguments?.getStringArrayList(TAG_FRAGMENT_COUNTRY_DATA)
        // Casting to a non-null type throws if the arguments hold no type, so newInstance must
        // receive a non-null deliveryType.
        val deliveryTypeArg = arguments?.getSerializable(TAG_FRAGMENT_COUNTRY_DATA_OR_CITY) as CityOrCountryType

        return CountryPresenter(listCountryString, deliveryTypeArg)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_country, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the click listener is set, because until then mSectionAdapter is null
        // and the safe call would skip the listener.
        initCountryList()

        /* On click item of country list */
        mSectionAdapter?.setOnItemClickListener { adapter, _, position ->
            countryPresenter.onClickItem(adapter.getItem(position) as MySection)
        }

        /* Click on button back */
        requireView().findViewById<ImageView>(R.id.button_back).setOnClickListener { parentFragmentManager.popBackStack() }

        requireView().findViewById<EditText>(R.id.searchField_country).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Sends the whole current text after each edit, so the presenter sees every
            // intermediate query, not just the final one.
            override fun afterTextChanged(s: Editable?) {
                countryPresenter.onTextChangeQuery(s.toString())
            }
        })

        /* Hide keyboard on enter */
        requireView().findViewById<EditText>(R.id.searchField_country).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // Only the key-up of Enter hides the keyboard and is consumed; other keys and the
                // key-down return false so the field handles them normally.
                hideKeyboard(requireView().findViewById<EditText>(R.id.searchField_country))
                return@setOnKeyListener true
            }
            false
        }
    }

    private fun hideKeyboard(view: View) {
        // The non-null cast throws if the fragment is detached and activity is null.
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /* Method initialize recyclerView of country */
    private fun initCountryList() {
        val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_country).layoutManager = mLayoutManager

        // Rows use item_country and section headers use def_section_head; the adapter stays empty
        // until setCountryList supplies data.
        mSectionAdapter = SectionAdapter(R.layout.item_country, R.layout.def_section_head)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_country).adapter = mSectionAdapter
    }

    override fun startProgressBar() {
        toggleProgressVisibility(show = true)
    }

    override fun stopProgressBar() {
        toggleProgressVisibility(show = false)
    }

    private fun toggleProgressVisibility(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showErrorToast() {
        // Shows a fixed resource message rather than any text from the presenter.
        val textToast: String = resources.getString(R.string.fill_all_fields)
        Toast.makeText(context, textToast, Toast.LENGTH_LONG).show()
    }

    override fun setCountryList(listCountry: ArrayList<MySection>) {
        // Posted to the UI thread so the presenter may call this from a background thread; if the
        // fragment has no activity, the update is dropped.
        activity?.runOnUiThread { mSectionAdapter?.setList(listCountry) }
    }

    override fun close() {
        parentFragmentManager.popBackStack()
    }

    companion object {

        const val TAG_FRAGMENT_COUNTRY = "TAG_FRAGMENT_COUNTRY"
        const val TAG_FRAGMENT_COUNTRY_DATA = "TAG_FRAGMENT_COUNTRY_DATA"
        const val TAG_FRAGMENT_COUNTRY_DATA_OR_CITY = "TAG_FRAGMENT_COUNTRY_DATA_OR_CITY"

        /**
         * Packs the list and the type into the bundle that provideCountryPresenter reads; both may
         * be null here, but a null type later fails in that cast.
         */
        fun newInstance(listCountry: ArrayList<String>?, deliveryType: CityOrCountryType?) =
            CountryFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(TAG_FRAGMENT_COUNTRY_DATA, listCountry)
                    putSerializable(TAG_FRAGMENT_COUNTRY_DATA_OR_CITY, deliveryType)
                }
            }
    }
}
