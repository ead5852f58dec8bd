/*
 * Shows the news list in a RecyclerView and keeps it in step with a news repository whose contents
 * may arrive after the screen opens. When the view is created, the fragment asks its Moxy
 * presenter to save news. Unless lock settings are on, a CountDownTimer and a main-thread
 * coroutine then both poll the repository, copy its items into the adapter, sort them and post
 * EventBus notices. The loaded_news flag, the timer and the coroutine scope are shared state that
 * onDestroyView resets. Presenter results come back through the NewsView methods, and clicked
 * items go back to the presenter.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.news

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.company.studia3d.adapter.RecycleViewNewsAdapter

import kotlinx.android.synthetic.main.news_notify_layout.*
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.data.repositories.NewsRepositoryGlobal
import ralranor.studia3d.com.tdmodels.data.repositories.NewsRepositoryImpl
import ralranor.studia3d.com.tdmodels.domain.interactors.OrdersInteractor
import ralranor.studia3d.com.tdmodels.domain.models.NewsData
import ralranor.studia3d.com.tdmodels.domain.models.Order
import ralranor.studia3d.com.tdmodels.enum_.NotificationEventType
import ralranor.studia3d.com.tdmodels.event.MessageEvent
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.settings.SettingsLockOptionsGlobal
import ralranor.studia3d.com.tdmodels.presentation.tools.executeSingle

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.greenrobot.eventbus.EventBus
import org.kodein.di.generic.instance

import ru.evtatia.sdk.gui.utils.extensions.setVisible

class NewsFragment : MvpAppCompatFragment(), NewsView {

    companion object {
        const val TAG_FRAGMENT_ADD_TICKET = "TAG_FRAGMENT_ADD_TICKET"

        fun newInstance() = NewsFragment()
    }

    class adapterItem_creator(var content: String = "", val caption: String ="") {
        fun checkfortype(): Int {
            return 2
        }
    }


    /**
     * Resolved from the kodein container on first use; only openOrder reads it.
     */
    private val interactor: OrdersInteractor by kodein.instance()

    //presentors
    @InjectPresenter
    lateinit var newsPresenter: NewsPresenter

    /**
     * Moxy calls this through the generated binder to build the presenter, so the fragment must be
     * attached at that moment for requireContext() to succeed.
     */
    @ProvidePresenter
    fun provideNewsPresenter(): NewsPresenter = NewsPresenter(requireContext(), this)

    //Viewx
    private var newsAdapterItems: RecycleViewNewsAdapter? = null
    private var recycleBackViewRecyclerView: RecyclerView? = null
    private var backtextView: TextView? = null
    private var readtextView: TextView? = null
    private var notifytextView: TextView? = null
    /**
     * Set once a timer tick has copied non-empty news into the adapter, which stops later ticks
     * from reloading; cleared when the timer finishes or the view is destroyed.
     */
    var loaded_news = false

    /**
     * Both repositories are created on first access and need an attached context.
     */
    val interactorLock: SettingsLockOptionsGlobal by lazy { SettingsLockOptionsGlobal.getRepository(requireContext()) }
    val interactornews: NewsRepositoryImpl by lazy { NewsRepositoryGlobal.getRepository(requireContext()) }

    /**
     * The context names no dispatcher, so the polling below names Dispatchers.Main itself, where
     * the adapter is changed.
     */
    private val waiting_ = CoroutineScope(CoroutineName("Waiting_scope_main"))

    private var newsTimer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.news_notify_layout, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, not only after the view is first created.
        newsPresenter.check_new_news()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here keeps timer ticks from running after the view is gone.
        newsTimer?.cancel()
        newsTimer = null
        loaded_news = false
        // Cancels only the polling coroutine and leaves the scope's own job active, so a recreated
        // view can launch into the same scope again.
        waiting_.coroutineContext.cancelChildren()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycle_back_view_recycler_view.layoutManager =  LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Created before the listeners and RecyclerView setup below, because they and the polling
        // code dereference it with !!; item clicks arrive in OnNewClick.
        newsAdapterItems = RecycleViewNewsAdapter(this::OnNewClick)

        // Back pops the fragment stack and hides the keyboard, then also forwards a back press to
        // the activity.
        backtext_view.setOnClickListener {
            parentFragmentManager.popBackStack()
            hideKeyboard(requireView())
            requireActivity().onBackPressed()
        }

        read_alltext_view.setOnClickListener {
            newsPresenter.onClickAllRead()
        }

        // Requested once per created view, before the adapter is attached and before polling
        // starts.
        newsPresenter.save_news_to_database()

        view.findViewById<RecyclerView>(R.id.recycler_news_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = newsAdapterItems
        }

        // With lock settings on, neither the timer nor the coroutine starts, so the list is not
        // filled here.
        if (interactorLock.lock_settings) {

        } else {
            starTimer()
            // Runs alongside the timer and makes at most 7 tries 200 ms apart, giving up after
            // about 1.4 s, while the timer keeps checking for 7.5 s. The first non-empty load
            // replaces the adapter list, sorts it and posts CALLBACK_CHECK_NEWS once.
            waiting_.launch(Dispatchers.Main) {
                // poll the repository a few times until news are available
                for (i in 0 until 7) {
                    delay(200)
                    if (interactornews.loadNews().size != 0) {
                        // A fresh list is set first so that the copy below does not append to
                        // items from an earlier load.
                        newsAdapterItems!!.setMOCK_DATA(ArrayList())
                        interactornews.loadNews().forEach { newsAdapterItems!!.getMOCK_DATA().add(it) }
                        newsAdapterItems!!.Sorting_tems()
                        newsAdapterItems!!.notifyDataSetChanged()
                        EventBus.getDefault().post(MessageEvent(NotificationEventType.CALLBACK_CHECK_NEWS))
                        break
                    }
                }

            }
        }

        newsAdapterItems!!.getMOCK_DATA().forEach {
            if (it.changed == true) {

            }
        }
    }

    override fun openIntentBrowserInstagram(urlString: String) {
        val openBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
        startActivity(openBrowserIntent)
    }

    fun starTimer() {
        if (!loaded_news) {
            // Runs for 7500 ms with a tick every 550 ms, about 14 checks in all; only the first
            // tick that finds news does any work.
            newsTimer = object : CountDownTimer(7500, 550) {
                override fun onTick(l: Long) {

                    if (!loaded_news) {
                        if (interactornews.loadNews().size != 0) {
                            update_news_slots()
                            update_read_all_textview()
                            loaded_news = true
                        }
                    }
                }

                override fun onFinish() {
                    // Clearing the flag lets a later starTimer call create a new timer.
                    loaded_news = false
                }
            }.start()
        }
    }

    /**
     * Null items are ignored; all others are passed to the presenter's click_read_news.
     */
    fun OnNewClick(data_id: NewsData?) {
        data_id?.run {
            newsPresenter.click_read_news(this)
        }
    }

    /**
     * orderid must be a decimal integer, otherwise Integer.parseInt throws NumberFormatException.
     * Every loaded order is checked, and each one whose id matches opens its detail screen.
     */
    fun openOrder(orderid: String) {
        executeSingle(
            interactor.loadOrders(),
            {
                it.map {
                    it.watchOrder(Integer.parseInt(orderid))
                }
            },
            {

            }
        )
    }

    /**
     * The host activity must be MainActivity, or the cast fails when an id matches.
     */
    fun Order.watchOrder(requireid: Int) {
        if (requireid == id) {
            (requireActivity() as MainActivity).showOrderDetail(this)
        }
    }

    override fun startProgressBar() {
        toggleProgressVisibility(true)
    }

    override fun stopProgressBar() {
        toggleProgressVisibility(false)
    }

    private fun toggleProgressVisibility(show: Boolean) {
    }

    override fun showErrorToast(errorMessage: String) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun showErrorToast() {
        Toast.makeText(context, resources.getString(R.string.fill_all_fields), Toast.LENGTH_SHORT).show()
    }

    /**
     * Unlike the back button, this does not forward a back press to the activity.
     */
    override fun close() {
        parentFragmentManager.popBackStack()
        hideKeyboard(requireView())
    }

    private fun hideKeyboard(v: View) {
        val imm: InputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    fun sort_news_slots() {
        newsAdapterItems!!.Sorting_tems()
    }

    fun update_read_all_textview() {
        // The synthetic read_alltext_view lookup needs a view, so the update is skipped while the
        // fragment has none.
        if (view?.findViewById<View>(R.id.read_alltext_view) != null) {
            // Visible only while IsNewsReaded reports false.
            read_alltext_view.setVisible(!interactornews.IsNewsReaded())
        }
    }

    /**
     * Does the same refill as the coroutine in onViewCreated, but posts CALLBACK_SHOW_ICON_NEWS,
     * and only while news remain unread, instead of CALLBACK_CHECK_NEWS.
     */
    fun update_news_slots() {
        newsAdapterItems!!.setMOCK_DATA(ArrayList())
        interactornews.loadNews().forEach { newsAdapterItems!!.getMOCK_DATA().add(it) }
        newsAdapterItems!!.Sorting_tems()
        newsAdapterItems!!.notifyDataSetChanged()
        if (interactornews.IsNewsReaded() == false) {
            EventBus.getDefault().post(MessageEvent(NotificationEventType.CALLBACK_SHOW_ICON_NEWS))
        }
    }

}
