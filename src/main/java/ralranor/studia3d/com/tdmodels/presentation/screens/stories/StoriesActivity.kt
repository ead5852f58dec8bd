/*
 * Full-screen activity that shows one story set. Its presenter is built from the StoriesDataItem
 * in the launching intent, and it pushes slide image, text and progress settings through the
 * StoriesView methods here. The activity only forwards input: two touch zones step the progress
 * view back or forward and pause it while held, the close button finishes the screen, and the next
 * button asks the presenter to open the story link.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.stories

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.teresaholfeld.stories.StoriesProgressView
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.data.models.stories.StoriesDataItem
import ralranor.studia3d.com.tdmodels.presentation.base.BaseMvpCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import timber.log.Timber

class StoriesActivity : BaseMvpCompatActivity(), StoriesView {

    companion object {
        const val INTENT_DATA_STORIES = "INTENT_DATA_STORIES"
    }

    @InjectPresenter
    lateinit var storiesPresenter: StoriesPresenter

    private var storiesProgressView: StoriesProgressView? = null
    private var pressTime = 0L
    /**
     * Hold threshold in ms: a press held longer than this counts as a pause, not a tap.
     */
    private var limit = 500L

    /**
     * Shared by both zones. DOWN pauses and returns false so the click can still fire. UP resumes
     * and returns true for long presses, which consumes the release so no click runs. Example: a
     * press held 800 ms gives 500 < 800, so true and no skip; a 120 ms tap gives false, and the
     * click skips.
     */
    private val onTouchListener = View.OnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressTime = System.currentTimeMillis()
                storiesProgressView?.pause()
                return@OnTouchListener false
            }
            MotionEvent.ACTION_UP -> {
                val now = System.currentTimeMillis()
                storiesProgressView?.resume()
                return@OnTouchListener limit < now - pressTime
            }
        }
        return@OnTouchListener false
    }

    /**
     * Expects the launching intent to carry a StoriesDataItem under INTENT_DATA_STORIES.
     */
    @ProvidePresenter
    fun provideStoriesPresenter(): StoriesPresenter = StoriesPresenter(intent?.getSerializableExtra(INTENT_DATA_STORIES) as StoriesDataItem)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }


        setContentView(R.layout.activity_stories)
        Timber.d("onCreate")

        storiesProgressView = findViewById(R.id.stories)

        findViewById<View>(R.id.reverse).apply {
            setOnClickListener { storiesProgressView?.reverse() }
            setOnTouchListener(onTouchListener)
        }
        findViewById<View>(R.id.skip).apply {
            setOnClickListener { storiesProgressView?.skip() }
            setOnTouchListener(onTouchListener)
        }
        findViewById<ImageView>(R.id.button_close).setOnClickListener {
            close()
        }
        findViewById<Button>(R.id.button_next).setOnClickListener {
            storiesPresenter.clickAboutStories()
        }

    }

    override fun setImageFromServer(urlString: String?) {
        Picasso.get().load(urlString).into(findViewById<ImageView>(R.id.image))
    }

    override fun setText(contentString: String?) {
        findViewById<TextView>(R.id.text_content).text = contentString
    }

    override fun startStories(count: Int?) {
        // Like the other setters below, this unwraps both the nullable argument and the progress
        // view, so both must be present when the command is applied.
        storiesProgressView!!.startStories(count!!)
    }

    override fun setListenerStories(storiesListener: StoriesProgressView.StoriesListener) {
        storiesProgressView!!.setStoriesListener(storiesListener)
    }

    override fun setDurationStories(duration: Long?) {
        storiesProgressView!!.setStoryDuration(duration!!)
    }

    override fun setCountStories(count: Int?) {
        storiesProgressView!!.setStoriesCount(count!!)
    }

    override fun showUrlScreen(urlBrowser: String?) {
        val browserItent = Intent(Intent.ACTION_VIEW)

        browserItent.data = Uri.parse(urlBrowser)
        startActivity(browserItent)
    }

    override fun close() {
        finish()
    }

    override fun onDestroy() {
        // Releases the progress view before the activity is torn down.
        storiesProgressView?.destroy()
        super.onDestroy()
    }

}
