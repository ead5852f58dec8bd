/*
 * Shows the user's profile and order list, and lets the user search orders, switch order groups,
 * open an order or repeat a finished or canceled one. onViewCreated wires up the views, the
 * RVOrderItems adapter and a debounced search stream. onStart, onHiddenChanged and EventBus
 * UpdateEvents reload the user and the orders through the interactors. Every Rx subscription goes
 * into one CompositeDisposable, which is created in onViewCreated and disposed in onDestroyView.
 * Errors caused by UnknownHostException show nothing, and any other error shows a generic toast.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.profile

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.data.mappers.OrderStatus
import ralranor.studia3d.com.tdmodels.data.mappers.toModel
import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.OrderInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.OrdersInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.UserInteractor
import ralranor.studia3d.com.tdmodels.domain.models.Order
import ralranor.studia3d.com.tdmodels.enum_.FragmentEventType
import ralranor.studia3d.com.tdmodels.event.UpdateEvent
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.TdApplication
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.tools.executeSingle
import ralranor.studia3d.com.tdmodels.presentation.tools.hide
import ralranor.studia3d.com.tdmodels.presentation.tools.show

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.kodein.di.generic.instance

class ProfileFragment : Fragment() {

    companion object {

        fun newInstance(): ProfileFragment = ProfileFragment()
    }

    private val authInteractor: AuthInteractor by kodein.instance()
    private val userInteractor: UserInteractor by kodein.instance()
    private val ordersInteractor: OrdersInteractor by kodein.instance()
    private val orderInteractor: OrderInteractor by kodein.instance()
    private val settings: Settings by kodein.instance()

    /**
     * A new one is built each time the view is created, and every load and search subscription is
     * added to it so they can all be cancelled together when the view is destroyed.
     */
    private lateinit var disposables: CompositeDisposable

    private lateinit var nameTextView : TextView

    private lateinit var progressBar: ProgressBar

    private lateinit var rvOrderItems: RVOrderItems

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        nameTextView = view.findViewById(R.id.fio)
        progressBar = view.findViewById(R.id.progressBar)
        // The first callback opens the order's details. The second asks for a repeat, which is
        // sent only for an order with a nonzero id, state DON or CAN, and a positive price. For
        // example, a canceled order with price 0 shows the error toast and sends no request.
        rvOrderItems = RVOrderItems(requireContext(), { orderInfo ->
            (requireActivity() as MainActivity).showOrderDetail(orderInfo)
        }, { orderInfo ->
            if (orderInfo.id != 0 && (orderInfo.state == OrderStatus.DON || orderInfo.state == OrderStatus.CAN) &&
                orderInfo.price > 0) {
                repeatOrder(orderInfo.id)
            } else Toast.makeText(requireContext(), R.string.error, Toast.LENGTH_SHORT).show()

        })

        view.findViewById<RecyclerView>(R.id.rv_list_order).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = rvOrderItems
        }

        disposables = CompositeDisposable()

        view.findViewById<TextView>(R.id.title).text = getString(R.string.profile)

        view.findViewById<View>(R.id.exit).setOnClickListener {
            authInteractor.logout()
            TdApplication.instance.toSplash()
        }

        view.findViewById<View>(R.id.change).setOnClickListener {
            (requireActivity() as MainActivity).showChangeProfileFragment()
        }

        view.findViewById<View>(R.id.settings).setOnClickListener {
            (requireActivity() as MainActivity).showSettings()
        }

        view.findViewById<TextView>(R.id.btn_back).setOnClickListener {
            requireActivity().onBackPressed()
            hideKeyboard(requireView())
        }

        // Checking the button with id completed sets isCompletedTypeOrder to true, and any other
        // checked id sets it to false.
        view.findViewById<RadioGroup>(R.id.toggle).setOnCheckedChangeListener { _, checkedId ->

            rvOrderItems.isCompletedTypeOrder = checkedId == R.id.completed
        }

        // Search text changes are debounced before filtering the order list
        val subscRxSearch: Disposable = Observable.create(ObservableOnSubscribe<String> {
            val searchField: TextView = view.findViewById<TextView>(R.id.searchField)
            searchField.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int,
                                               count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int,
                                           before: Int, count: Int) {
                    // Each change emits the whole current text, not the changed part. debounce(600
                    // ms) passes on a value only after 600 ms with no newer one, so quickly typing
                    // "abc" filters once, with "abc". debounce delivers on RxJava's computation
                    // scheduler, so observeOn moves the filter call back to the main thread.
                    it.onNext(s.toString())
                }
            })
        })
            .debounce(600, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { s ->
                rvOrderItems.filter.filter(s)
            }
        // Adding the search stream here ends it together with the view.
        disposables.add(subscRxSearch)

        hideKeyboard(requireView())
    }

    /**
     * The id is sent as a string. On success the progress bar is hidden, a toast confirms, orders
     * are reloaded so the list includes the result, and the detail screen opens with the returned
     * order mapped through toModel.
     */
    private fun repeatOrder(idOrder: Int) {

        progressBar.show()

        val disposable = orderInteractor.repeatOrder(idOrder.toString())
            .executeSingle({ dto ->
                progressBar.hide()
                Toast.makeText(requireContext(), R.string.success_repeat_order, Toast.LENGTH_SHORT).show()
                loadOrders()
                (requireActivity() as MainActivity).showOrderDetail(dto.toModel())
            }, { throwable ->
                progressBar.hide()

                // An UnknownHostException, such as when there is no network, only hides the
                // progress bar and shows no toast.
                if (throwable !is UnknownHostException)
                    Toast.makeText(requireContext(), R.string.error, Toast.LENGTH_SHORT).show()
            })

        disposables.add(disposable)
    }

    /**
     * Each start reloads both the user and the orders, then registers for bus events. onStop
     * unregisters, so refresh events are handled only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        loadUser()
        loadOrders()

        subscribeBus()
    }

    override fun onStop() {
        super.onStop()
        unsubscribeBus()
    }

    private fun hideKeyboard(v: View) {
        // The keyboard is hidden for the window that holds the given view, using its window token.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * A fragment switched with show and hide does not get onStart again, so it refreshes its data
     * here when it becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadUser()
            loadOrders()
        }
    }

    override fun onDestroyView() {
        // Disposing before super cancels loads still in flight, so their callbacks do not run
        // against a view that is being torn down.
        disposables.dispose()
        super.onDestroyView()
    }

    private fun loadUser() {
        val disposable = userInteractor.loadUser()
            .executeSingle({ user ->
                this@ProfileFragment.view!!.findViewById<TextView>(R.id.fio).text = user.name
                settings.numberPhone = user.phone
                Picasso.get()
                    .load(user.picture)
                    .placeholder(R.drawable.ic_camera_gray)
                    .into(this@ProfileFragment.view?.findViewById<ImageView>(R.id.ava))
            }, { throwable ->
                if (throwable !is UnknownHostException)
                    Toast.makeText(requireContext(), R.string.error, Toast.LENGTH_SHORT).show()

            })

        disposables.add(disposable)
    }

    private fun loadOrders() {

        progressBar.show()

        val disposable = ordersInteractor.loadOrders()
            .executeSingle({ orders ->

                progressBar.hide()

                // The loaded list is cast to ArrayList and assigned to the adapter's
                // downloadedOrderList, replacing the list it held.
                val list = orders as ArrayList<Order>

                rvOrderItems.downloadedOrderList = list

            }, { throwable ->
                progressBar.hide()
                if (throwable !is UnknownHostException)
                    Toast.makeText(requireContext(), R.string.error, Toast.LENGTH_SHORT).show()

            })

        disposables.add(disposable)
    }

    private fun subscribeBus() {
        // EventBus throws if the same subscriber registers twice, so this check keeps repeated
        // onStart calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unsubscribeBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Events are delivered on the main thread. CALLBACK_REFRESH_DATA reloads the user,
     * CALLBACK_REFRESH_DATA_ORDER reloads the orders, and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallbackRefreshEvent(event: UpdateEvent) {
        when (event.fragmentEventType) {
            FragmentEventType.CALLBACK_REFRESH_DATA -> loadUser()
            FragmentEventType.CALLBACK_REFRESH_DATA_ORDER -> loadOrders()
            else -> {
            }
        }
    }
}
