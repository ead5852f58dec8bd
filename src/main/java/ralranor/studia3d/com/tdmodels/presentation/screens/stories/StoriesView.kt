package ralranor.studia3d.com.tdmodels.presentation.screens.stories

import com.teresaholfeld.stories.StoriesProgressView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Setup commands are kept, the last one per method, and replayed on every attach, so a recreated
 * activity gets them again. Opening the browser and closing the screen run once on an attached
 * view, and then are dropped; if no view is attached they are queued and run on the next attach.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface StoriesView : MvpView {

    /**
     * Метод, для установки изобажения slideDataItem
     */
    fun setImageFromServer(urlString: String?)

    /**
     * Метод, для установки текста  slideDataItem
     */
    fun setText(contentString: String?)

    /**
     * Метод, запускающий показ stories
     * @param count - номер stories, с которого начинается показ.
     */
    fun startStories(count: Int?)

    /**
     * Метод, для взаимодействия презентера и StoriesProgressView, с целью получения callback
     */
    fun setListenerStories(storiesListener: StoriesProgressView.StoriesListener)

    /**
     * Метод, для установки продолжительности одного stories, в ms.
     * @param duration - время отображения одного stories, в ms.
     */
    fun setDurationStories(duration: Long?)

    /**
     * Метод, для установки кол-ва stories из массива
     */
    fun setCountStories(count: Int?)

    /**
     * Метод для открытия web-страницы stories в браузере
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showUrlScreen(urlBrowser: String?)


    /**
     * Метод для закрытия экрана stories
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()

}
