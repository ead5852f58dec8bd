/*
 * Shows and edits one order. The presenter, built by Moxy from the OrderParams in the arguments,
 * sends texts, price and panel states through the CreateOrderView methods, and the fragment passes
 * taps back to it. The address is not stored here: the autocomplete and map screens write it into
 * the shared AddressContainerGlobal repository, and updateview reads it back. The fragment keeps
 * only the country chosen from a list and the chosen pickup point, with the parallel name and cost
 * lists it came from. Get price sends these, the repository's parts and the typed fields to
 * onClickPriceDeliveryStartPayment.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.createorder

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.company.studia3d.activity.AddressContainerGlobal
import com.company.studia3d.activity.autocomplete_list.dialog_autocomplete_list
import com.company.studia3d.mapactivity.SelectMap_activity

import java.math.BigDecimal

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.databinding.DialogRenameBinding
import ralranor.studia3d.com.tdmodels.databinding.FragmentCreateOrderBinding
import ralranor.studia3d.com.tdmodels.domain.models.OrderParams
import ralranor.studia3d.com.tdmodels.enum_.CityOrCountryType
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType
import ralranor.studia3d.com.tdmodels.event.UpdateEvent
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.tools.CustomDialog
import ralranor.studia3d.com.tdmodels.presentation.tools.hide
import ralranor.studia3d.com.tdmodels.presentation.tools.show

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.greenrobot.eventbus.EventBus

import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters

/**
 * The order form for one model: its parameters and price, the delivery address (typed with
 * autocomplete or picked on the map, both kept in AddressContainerGlobal), the pickup point and
 * the button that asks for a price check or buys.
 */
class CreateOrderFragment : MvpAppCompatFragment(), CreateOrderView {

    /**
     * Filled by Moxy through the generated binder, which refers to this field by name, so renaming
     * it breaks the binding.
     */
    @InjectPresenter
    lateinit var createOrderPresenter: CreateOrderPresenter

    /**
     * Moxy calls this to build the presenter from the order parameters in the arguments.
     */
    @ProvidePresenter
    fun provideCreateOrderPresenter(): CreateOrderPresenter =
        CreateOrderPresenter(requireContext(), arguments?.getSerializable(TAG_ORDER_PARAMS) as OrderParams?)

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that span, for
     * example on a presenter callback after the view is gone.
     */
    private var _binding: FragmentCreateOrderBinding? = null
    private val binding get() = _binding!!

    /**
     * The same repository object the map and autocomplete screens write into.
     */
    private val data_container by lazy { AddressContainerGlobal.repository }

    // The pickup points last listed and their delivery costs, index for index
    private var pickUpNames = ArrayList<String>()
    /**
     * Parallel to pickUpNames: the cost at index i belongs to the name at index i.
     */
    private var pickUpCosts = ArrayList<Int>()
    /**
     * Null until a pickup point is chosen; sent as pickUp on Get price.
     */
    private var selectedPickUp: String? = null
    /**
     * Country chosen from the list; while it is set, it wins over the repository's country in the
     * view and in the request.
     */
    private var selectedCountry: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCreateOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setOnClickListener { close() }
        binding.buttonChangeNameModel.setOnClickListener {
            createOrderPresenter.onClickShowChangeNameDialog(binding.titleNameModel.text.toString())
        }
        // The address is typed with autocomplete, or picked on the map
        binding.addressInfoConstraintLayout.setOnClickListener {
            startActivity(dialog_autocomplete_list.newIntent(requireContext()))
        }
        binding.icMinimapImageView.setOnClickListener {
            startActivity(SelectMap_activity.newIntent(requireContext()))
        }
        // The presenter answers these taps through showCityOrCountryScreen with the list to choose
        // from.
        binding.moscowTextView.setOnClickListener { createOrderPresenter.onClickCountryFields() }
        binding.deliveryGroupConstraintLayout.setOnClickListener { createOrderPresenter.onClickPickUpFields() }
        binding.deliveryServiceTextView.setOnClickListener { createOrderPresenter.onClickPickUpFields() }
        binding.weWorkWithTheFolTextView.setOnClickListener { createOrderPresenter.onClickWhatDialog() }
        binding.getPrice.setOnClickListener {
            createOrderPresenter.hideKeyboard()
            // All values are read at the moment of the tap: the country prefers the list choice,
            // street, city, index and house come from the repository, and the rest from this
            // form's fields.
            createOrderPresenter.onClickPriceDeliveryStartPayment(
                country = selectedCountry ?: data_container.Get_Country(),
                city = data_container.Get_City(),
                street = data_container.Get_Street(),
                zipCode = data_container.Get_Index(),
                entrance = binding.editTextTwoEditText.text.toString(),
                office = binding.editTextEditText.text.toString(),
                intercom = binding.editTextFourEditText.text.toString(),
                floor = binding.editTextThreeEditText.text.toString(),
                home = data_container.Get_Home(),
                pickUp = selectedPickUp,
                orderComments = binding.commentaryTextView.text.toString()
            )
        }
        // Shows whatever address the repository already holds, for example when the view is
        // rebuilt on return from the back stack.
        updateview()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view tree, because the fragment can outlive its view while on the back stack.
        _binding = null
    }

    /**
     * Get price stays disabled while a request runs, so it cannot be sent twice; stopProgressBar
     * enables it again.
     */
    override fun startProgressBar() {
        binding.progressBar.show()
        binding.getPrice.isEnabled = false
    }

    override fun stopProgressBar() {
        binding.progressBar.hide()
        binding.getPrice.isEnabled = true
    }

    override fun togglePickupPanelVisibility(show: Boolean) {
        if (show) binding.deliveryGroupConstraintLayout.show() else binding.deliveryGroupConstraintLayout.hide()
    }

    override fun toggleNameButtonGetPrice(isGetPrice: Boolean) {
        binding.getPrice.setText(if (isGetPrice) R.string.label_get_price else R.string.label_place_order)
    }

    override fun showErrorDialog(titleId: Int, messageId: Int, other: Boolean) {
        CustomDialog(requireActivity(), getString(titleId), getString(messageId))
    }

    /**
     * The order is sent: the order history reloads, and the form closes once the dialog is
     * confirmed.
     */
    override fun showSuccessDialog() {
        // Posted before the dialog opens, so the history refreshes even if the dialog is never
        // confirmed.
        EventBus.getDefault().post(UpdateEvent(FragmentEventType.CALLBACK_REFRESH_DATA_ORDER))
        CustomDialog(requireActivity(), getString(R.string.order_success_title), getString(R.string.order_success_message)) {
            close()
        }
    }

    /**
     * Assumes the host is MainActivity; any other host makes the cast throw ClassCastException.
     */
    override fun showBuyDialog() {
        (requireActivity() as MainActivity).showustomBuyDialog()
    }

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun setFillingText(fillingString: String) {
        binding.titleFillingModel.text = fillingString
    }

    override fun setNameModelText(nameModelString: String) {
        binding.titleNameModel.text = nameModelString
    }

    override fun setSizeModelText(sizeModelString: String) {
        binding.titleSizeModel.text = sizeModelString
    }

    override fun setCountModelText(countModelString: String) {
        binding.titleCountModel.text = countModelString
    }

    override fun togglePriceVisibility(show: Boolean) {
        if (show) binding.group11ConstraintLayout.show() else binding.group11ConstraintLayout.hide()
    }

    override fun setColorModelText(colorModelString: String) {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a known colour name and throws
        // IllegalArgumentException otherwise, for example on "FFFFFF" without the #.
        binding.color.setBackgroundColor(Color.parseColor(colorModelString))
    }

    override fun setColorTextModelText(colorTextModelString: String) {
        binding.titleMaterialColorModel.text = colorTextModelString
    }

    override fun setMaterialTextModelText(materialTextModelString: String) {
        binding.titleMaterialModel.text = materialTextModelString
    }

    override fun setPriceModelText(priceModelString: String, priceText_letter: String?) {
        // A null suffix adds nothing: "1200" with null shows "1200", while "1200" with " ₽" shows
        // "1200 ₽".
        binding.price.text = priceModelString + (priceText_letter ?: "")
    }

    override fun showChangeNameDialog(oldName: String) {
        // Each dialog gets a new binding, so it always starts from oldName; Save passes the edited
        // text to the presenter, and Cancel drops it.
        val dialogBinding = DialogRenameBinding.inflate(layoutInflater)
        dialogBinding.name.setText(oldName)
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.label_rename)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.label_save) { _, _ ->
                createOrderPresenter.changeNameModel(dialogBinding.name.text.toString())
            }
            .setNegativeButton(R.string.label_cancel, null)
            .show()
    }

    /**
     * Opens the payment SDK's checkout; MainActivity receives its answer (request 102).
     */
    override fun startPaymentYandex(amount: BigDecimal, name: String, paymentMethodType: PaymentMethodType) {
        val intent = Checkout.createTokenizeIntent(requireContext(), PaymentParameters(amount, name, paymentMethodType))
        // Started through the activity, which is why the result does not reach this fragment's
        // onActivityResult.
        requireActivity().startActivityForResult(intent, REQUEST_TOKENIZE)
    }

    /**
     * Opens the payment's confirmation page; MainActivity receives its answer (request 103).
     */
    override fun open3DSecure(url: String) {
        requireActivity().startActivityForResult(Checkout.create3dsIntent(requireContext(), url), REQUEST_3D_SECURE)
    }

    override fun showForBusinessDialog(orderNumber: String, phoneString: String) {
        CustomDialog(requireActivity(), getString(R.string.buy_for_business), getString(R.string.for_business_message, orderNumber, phoneString))
    }

    override fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the fragment's window token; requireView throws if the view is already destroyed.
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    /**
     * Shows the address held in AddressContainerGlobal: the city and country, then the street.
     */
    override fun updateview() {
        val container = data_container
        // The country chosen from the list wins over the repository's, and empty parts are
        // dropped, so city "Berlin" with no country shows just "Berlin".
        binding.moscowTextView.text = listOf(container.Get_City(), selectedCountry ?: container.Get_Country())
            .filter { it.isNotEmpty() }.joinToString(", ")
        // With a street, shows street and house, for example "Main St, 12"; without a street,
        // shows the full address text instead.
        binding.pushkinStreet89TextView.text = if (container.Get_Street().isNotEmpty())
            listOf(container.Get_Street(), container.Get_Home()).filter { it.isNotEmpty() }.joinToString(", ")
        else container.Get_Address()
    }

    override fun close() {
        // Leaves by popping the parent manager's back stack, which closes this form only when it
        // was added with addToBackStack.
        parentFragmentManager.popBackStack()
    }

    /**
     * The form has no per-region icons; the region shows in the country line.
     */
    override fun showPickupEuColorIcon(isShow: Boolean?) {
    }

    /**
     * Left empty for the same reason as showPickupEuColorIcon.
     */
    override fun showDeliveryWorldColorIcon() {
    }

    override fun showDeliveryEuColorIcon() {
    }

    override fun showDeliveryRussiaColorIcon() {
    }

    override fun setTextCountry(countryString: String?) {
        // Stored before updateview so the country line changes at once; null goes back to the
        // repository's country.
        selectedCountry = countryString
        updateview()
    }

    /**
     * A chosen pickup point becomes the delivery type and adds its cost to the price; null clears
     * the choice and its cost.
     */
    override fun setTextPickUp(city: String?) {
        selectedPickUp = city
        if (city == null) {
            binding.deliveryServiceTextView.setText(R.string.label_delivery_service)
            createOrderPresenter.calculatePriceDelivery(0)
            return
        }
        binding.deliveryServiceTextView.text = city
        // The presenter gets the point's name whether or not a cost is found for it below.
        createOrderPresenter.setorderparams(city)
        // The cost is found by name in the points last listed; a name not among them, or a cost
        // list too short, leaves the price as it is. With names [A, B] and costs [300, 450],
        // choosing B calls calculatePriceDelivery(450).
        val index = pickUpNames.indexOf(city)
        if (index >= 0 && index < pickUpCosts.size) createOrderPresenter.calculatePriceDelivery(pickUpCosts[index])
    }

    override fun showCityOrCountryScreen(listData: ArrayList<String>, isCountry: Boolean, listData2: ArrayList<Int>) {
        // Only a pickup list, with isCountry false, replaces the stored names and costs, so a
        // country list never changes what setTextPickUp looks up.
        if (!isCountry) {
            // Copies are kept, so later changes to the caller's lists cannot shift the name and
            // cost pairs.
            pickUpNames = ArrayList(listData)
            pickUpCosts = ArrayList(listData2)
        }
        (requireActivity() as MainActivity).showCountryFragment(
            listData,
            if (isCountry) CityOrCountryType.DELIVERY_COUNTRY else CityOrCountryType.DELIVERY_CITY
        )
    }

    /**
     * Keeps the pickup points for the country and shows the chosen one, or the first when the
     * choice is not among them, with its cost added to the price just shown.
     */
    override fun UpdateFirstDeliveryItemScreen(listData: ArrayList<String>, listData2: ArrayList<Int>) {
        pickUpNames = ArrayList(listData)
        pickUpCosts = ArrayList(listData2)
        // With B chosen and a new list [A, C], A becomes the choice with its cost; with C chosen,
        // C stays and its cost is applied again. An empty list keeps the old choice and its text.
        if (pickUpNames.isNotEmpty()) setTextPickUp(if (selectedPickUp in pickUpNames) selectedPickUp else pickUpNames[0])
    }

    companion object {
        const val TAG_ORDER_PARAMS = "TAG_ORDER_PARAMS"
        /**
         * The request codes that the payment screens' results carry when they reach MainActivity.
         */
        const val REQUEST_TOKENIZE = 102
        const val REQUEST_3D_SECURE = 103

        /**
         * Create the form through this: with the plain constructor, arguments stay null and the
         * presenter is built with null params.
         */
        fun newInstance(orderParams: OrderParams) = CreateOrderFragment().apply {
            arguments = Bundle().apply {
                putSerializable(TAG_ORDER_PARAMS, orderParams)
            }
        }
    }
}
