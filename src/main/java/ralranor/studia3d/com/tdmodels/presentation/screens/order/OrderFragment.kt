/*
 * Shows one order and passes the user's actions to OrderPresenter. Moxy builds the presenter
 * through provideOrderPresenter from the Order that newInstance stores under TAG_ORDER. The
 * presenter then calls the OrderView methods here to fill the labels, dim or relabel the action
 * button, run the spinner and open dialogs. Size, volume and area wait in fields with the unit
 * flag and are redrawn together by showSizes, so their call order doesn't matter. The payment
 * sheet sends its choice back to the presenter, and checkout and 3-D Secure are launched from the
 * host activity, so their results go to that activity.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso

import java.math.BigDecimal

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.databinding.ViewSettBottomSheetPaymentBinding
import ralranor.studia3d.com.tdmodels.domain.models.Order
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.tools.CustomDialog
import ralranor.studia3d.com.tdmodels.presentation.tools.hide
import ralranor.studia3d.com.tdmodels.presentation.tools.show

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters

/**
 * One order's details: the model, its material and price, its state, and the button that pays for
 * it or orders it again.
 */
class OrderFragment : MvpAppCompatFragment(), OrderView {

    /**
     * OrderFragment$$PresentersBinder assigns this field by the name orderPresenter, so it must
     * stay non-private and keep that name.
     */
    @InjectPresenter
    lateinit var orderPresenter: OrderPresenter

    /**
     * Moxy calls this to build the presenter from the order in the arguments.
     */
    @ProvidePresenter
    fun provideOrderPresenter(): OrderPresenter =
        OrderPresenter(arguments?.getSerializable(TAG_ORDER) as Order?)

    // Sizes arrive before the units they are in, so they are kept and written with the units
    private var sizeText: String? = null
    /**
     * Null until the presenter sends a value; showSizes leaves a line untouched while its value is
     * null.
     */
    private var volumeText: String? = null
    private var areaText: String? = null
    /**
     * Defaults to true: a size that arrives before setMetricsSystemText is first written with
     * R.string.sm, then rewritten with R.string.inch if false arrives later.
     */
    private var isMetricsSystem = true

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back button uses the same close() the presenter can call, so both paths pop this
        // screen the same way.
        view.findViewById<View>(R.id.button_back).setOnClickListener { close() }
        // The presenter decides whether a press pays or repeats the order; the fragment only
        // disables the button through stateButtonDisable.
        view.findViewById<Button>(R.id.order_button).setOnClickListener { orderPresenter.onClickBuyButton() }
    }

    /**
     * Looks the view up on every call; requireView throws IllegalStateException when the fragment
     * has no view.
     */
    private fun text(id: Int): TextView = requireView().findViewById(id)

    override fun setModelPicture(modelUrl: String) {
        Picasso.get()
            .load(modelUrl)
            .placeholder(R.drawable.library_thumbnail_stub)
            .into(requireView().findViewById<ImageView>(R.id.order_model_picture))
    }

    override fun startProgressBar() {
        requireView().findViewById<View>(R.id.order_progress).show()
    }

    override fun stopProgressBar() {
        requireView().findViewById<View>(R.id.order_progress).hide()
    }

    override fun activateRepeatOrder() {
        setTextButton(R.string.order_repeat)
        stateButtonDisable(false)
    }

    /**
     * Example: true gives isEnabled false and alpha 0.5, so the button looks dimmed and ignores
     * taps; false restores isEnabled true and alpha 1.
     */
    override fun stateButtonDisable(isDisable: Boolean) {
        val button = requireView().findViewById<Button>(R.id.order_button)
        button.isEnabled = !isDisable
        button.alpha = if (isDisable) 0.5f else 1f
    }

    /**
     * stateInt is a string resource id; null empties the label instead of leaving the previous
     * state on screen.
     */
    override fun setState(stateInt: Int?) {
        text(R.id.order_state).text = stateInt?.let { getString(it) } ?: ""
    }

    override fun setTextButton(buttonText: Int) {
        requireView().findViewById<Button>(R.id.order_button).setText(buttonText)
    }

    override fun setVolumeText(volumeString: String) {
        volumeText = volumeString
        showSizes()
    }

    override fun setAreaText(areaString: String) {
        areaText = areaString
        showSizes()
    }

    override fun setScaleText(scaleString: String) {
        text(R.id.order_scale).text = getString(R.string.order_scale, scaleString)
    }

    override fun setNameModelText(nameModelString: String) {
        text(R.id.order_name).text = nameModelString
    }

    override fun setFillingText(fillingString: String) {
        text(R.id.order_filling).text = getString(R.string.order_filling, fillingString)
    }

    override fun setDateModelText(dateModelString: String) {
        text(R.id.order_date).text = getString(R.string.order_date, dateModelString)
    }

    override fun setSizeModelText(sizeModelString: String) {
        sizeText = sizeModelString
        showSizes()
    }

    override fun setCountModelText(countModelString: String) {
        text(R.id.order_count).text = getString(R.string.order_count, countModelString)
    }

    override fun setPriceModelText(priceModelString: String) {
        text(R.id.order_price).text = priceModelString
    }

    override fun setAddressText(addressString: String) {
        text(R.id.order_address).text = addressString
    }

    /**
     * The this. prefix targets the field; without it the assignment would aim at the parameter,
     * which Kotlin does not allow.
     */
    override fun setMetricsSystemText(isMetricsSystem: Boolean) {
        this.isMetricsSystem = isMetricsSystem
        showSizes()
    }

    /**
     * Example: sizeText "10 x 20" with the flag true formats R.string.order_size with "10 x 20"
     * and the text of R.string.sm; volume uses sm_three and area sm_two, or inch, inch_three and
     * inch_two when the flag is false.
     */
    private fun showSizes() {
        // Read once so all three lines use the same units.
        val metric = isMetricsSystem
        sizeText?.let { text(R.id.order_size).text = getString(R.string.order_size, it, getString(if (metric) R.string.sm else R.string.inch)) }
        volumeText?.let { text(R.id.order_volume).text = getString(R.string.order_volume, it, getString(if (metric) R.string.sm_three else R.string.inch_three)) }
        areaText?.let { text(R.id.order_area).text = getString(R.string.order_area, it, getString(if (metric) R.string.sm_two else R.string.inch_two)) }
    }

    override fun setColorTextModelText(colorTextModelString: String) {
        text(R.id.order_color).text = colorTextModelString
    }

    override fun setMaterialTextModelText(materialTextModelString: String) {
        text(R.id.order_material).text = materialTextModelString
    }

    override fun showToastInt(message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Both ids are resolved to strings here before CustomDialog receives them with the activity as
     * its host.
     */
    override fun showErrorDialog(titleId: Int, messageId: Int) {
        CustomDialog(requireActivity(), getString(titleId), getString(messageId))
    }

    override fun showSuccessDialog() {
        CustomDialog(requireActivity(), getString(R.string.order_success_title), getString(R.string.order_success_message))
    }

    /**
     * The repeated order replaces this one on screen.
     */
    override fun openRepeatOrderScreen(order: Order) {
        // The cast requires MainActivity as host and throws ClassCastException otherwise; the
        // activity is taken before close() so the next call does not depend on this fragment still
        // being attached.
        val activity = requireActivity() as MainActivity
        close()
        activity.showOrderDetail(order)
    }

    override fun close() {
        // popBackStack only schedules the pop of the latest entry in the parent manager; the
        // fragment stays until the manager carries it out.
        parentFragmentManager.popBackStack()
    }

    /**
     * The payment methods sheet: a bank card, or an invoice for a company.
     */
    override fun showBuyDialog() {
        val dialog = BottomSheetDialog(requireContext())
        val sheet = ViewSettBottomSheetPaymentBinding.inflate(layoutInflater)
        // Each choice dismisses the sheet before it notifies the presenter, so the sheet is
        // already gone when the presenter reacts.
        sheet.cart.setOnClickListener {
            dialog.dismiss()
            orderPresenter.onClickBankCardBuy()
        }
        sheet.accountCompany.setOnClickListener {
            dialog.dismiss()
            orderPresenter.onClickForBusinessBuy()
        }
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    /**
     * Opens the payment SDK's checkout; MainActivity receives its answer (request 102).
     */
    override fun startPaymentYandex(amount: BigDecimal, name: String, paymentMethodType: PaymentMethodType) {
        val intent = Checkout.createTokenizeIntent(requireContext(), PaymentParameters(amount, name, paymentMethodType))
        requireActivity().startActivityForResult(intent, REQUEST_TOKENIZE)
    }

    /**
     * The same checkout, for a trial payment of the same sum.
     */
    override fun startPaymentYandexTest(amount: BigDecimal, name: String, paymentMethodType: PaymentMethodType) {
        startPaymentYandex(amount, name, paymentMethodType)
    }

    override fun open3DSecure(url: String) {
        // Launched from the activity like checkout, so the 3-D Secure result arrives there under
        // REQUEST_3D_SECURE (103).
        requireActivity().startActivityForResult(Checkout.create3dsIntent(requireContext(), url), REQUEST_3D_SECURE)
    }

    /**
     * orderNumber and phoneString fill the placeholders of R.string.for_business_message in that
     * order.
     */
    override fun showForBusinessDialog(orderNumber: String, phoneString: String) {
        CustomDialog(requireActivity(), getString(R.string.buy_for_business), getString(R.string.for_business_message, orderNumber, phoneString))
    }

    override fun togglePriceVisibility(show: Boolean) {
        val group = requireView().findViewById<View>(R.id.order_price_group)
        if (show) group.show() else group.hide()
    }

    /**
     * REQUEST_TOKENIZE and REQUEST_3D_SECURE tell the two results apart in the activity's
     * onActivityResult.
     */
    companion object {
        const val TAG_ORDER = "TAG_ORDER"
        const val REQUEST_TOKENIZE = 102
        const val REQUEST_3D_SECURE = 103

        /**
         * The order travels as a Serializable argument, so a recreated fragment still has it and
         * provideOrderPresenter can read it back under TAG_ORDER.
         */
        fun newInstance(order: Order) = OrderFragment().apply {
            arguments = Bundle().apply {
                putSerializable(TAG_ORDER, order)
            }
        }
    }
}
