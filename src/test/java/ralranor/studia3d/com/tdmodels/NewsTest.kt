/*
 * Robolectric tests of the news list. One test signs in, creates an order and walks the home
 * screen's news list through reading one item, recreating the activity and reading all. Each step
 * is checked against the server's own news loaded through NewsApi. The other test checks the
 * adapter's sorting and view types without any screen. Helpers find the QBadgeView placed next to
 * a button, collect every text under a view, and load the server's news with the current token.
 */
package ralranor.studia3d.com.tdmodels

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.company.studia3d.adapter.RecycleViewNewsAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import q.rorbin.badgeview.QBadgeView
import ralranor.studia3d.com.tdmodels.data.models.NewsDTO
import ralranor.studia3d.com.tdmodels.data.network.NewsApi
import ralranor.studia3d.com.tdmodels.domain.models.NewsData
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.order.OrderFragment

/** News: listed from the server with a badge on the home screen's message button, read one by one or all at once, an order's news opens the order. */
@RunWith(RobolectricTestRunner::class)
class NewsTest : TestSupport() {

    @Before fun setUp() { startServer(); asOnDevice() }
    @After fun tearDown() = stopServer()

    @Test
    fun newsListedReadAndOrderOpened() {
        signIn()
        createOrder()
        var main = launchMain()
        var badge = badgeOf(main.findViewById(R.id.button_message))
        assertTrue("badge on the message button", settle { badge.visibility == View.VISIBLE })

        main.findViewById<View>(R.id.button_message).performClick()
        var list = main.findViewById<RecyclerView>(R.id.recycler_news_view)
        // Checking childCount as well as itemCount waits until all four rows are laid out, not
        // just handed to the adapter.
        assertTrue(settle { list.adapter!!.itemCount == 4 && list.childCount == 4 })
        // all unread: shown in the unread row, the order's news (the newest) on top
        assertEquals(R.id.not_readed, list.getChildAt(0).id)
        assertTrue(texts(list.getChildAt(0)).any { it.contains("Bracket") })

        list.getChildAt(1).performClick()
        assertTrue("read on the server", settle { serverNews().count { it.is_readed == "true" } == 1 })
        // Row 3 is the last of four, so the read row sits after the three unread ones.
        assertTrue("the read item moves below the unread ones", settle { list.getChildAt(3).id == R.id.notify2 })

        // the screen built anew, as after a rotation: reading all refreshes the new list
        main = controllers.last().recreate().get() as MainActivity
        list = main.findViewById(R.id.recycler_news_view)
        badge = badgeOf(main.findViewById(R.id.button_message))
        assertTrue(settle { list.childCount == 4 && list.getChildAt(3).id == R.id.notify2 })
        main.findViewById<View>(R.id.read_alltext_view).performClick()
        assertTrue(settle { serverNews().all { it.is_readed == "true" } })
        // After read-all every row uses the read layout and the badge hides; row 0, the order's
        // news, is clicked next.
        assertTrue(settle { badge.visibility != View.VISIBLE && list.getChildAt(0).id == R.id.notify2 })

        // the order's news opens that order
        list.getChildAt(0).performClick()
        assertTrue(settle { main.supportFragmentManager.findFragmentByTag(OrderFragment::class.java.simpleName) != null })
    }

    @Test
    fun sortingPutsUnreadFirstInRepositoryOrder() {
        val adapter = RecycleViewNewsAdapter { }
        // An item with readed above zero gets 2 as its second argument, any other 4, and the view
        // types asserted below are these values.
        fun item(id: Int, readed: Int) = NewsData(id, if (readed > 0) 2 else 4, 0, "c$id", "t$id", readed = readed)
        adapter.setMOCK_DATA(arrayListOf(item(1, 1), item(2, 0), item(3, 1), item(4, 0)))
        adapter.Sorting_tems()
        // Unread items 2 and 4 come first, then read 1 and 3, each group keeping its input order,
        // so the view types come out as 4, 4, 2, 2.
        assertEquals(listOf(2, 4, 1, 3), adapter.getMOCK_DATA().map { it.id })
        assertEquals(listOf(4, 4, 2, 2), (0 until 4).map { adapter.getItemViewType(it) })
    }

    private fun badgeOf(target: View): QBadgeView {
        val container = target.parent as ViewGroup
        // single fails the test unless exactly one badge sits in the button's parent.
        return (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<QBadgeView>().single()
    }

    /**
     * Depth-first over the view tree; only TextViews with non-null text add entries.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? android.widget.TextView)?.text?.toString())

    private fun serverNews(): List<NewsDTO> {
        val api: NewsApi by kodein.instance()
        // Blocks until the server answers, so assertions see its current read flags.
        return api.loadNews(token()).blockingGet()
    }

}
