package ralranor.studia3d.com.tdmodels.presentation.screens.stories

import com.teresaholfeld.stories.StoriesProgressView
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Each command runs once on an attached view, and then it is dropped. A command issued while no
 * view is attached is queued and runs on the next attach. A recreated activity therefore does not
 * get the setup commands again.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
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
    fun showUrlScreen(urlBrowser: String?)


    /**
     * Метод для закрытия экрана stories
     */
    fun close()

}
