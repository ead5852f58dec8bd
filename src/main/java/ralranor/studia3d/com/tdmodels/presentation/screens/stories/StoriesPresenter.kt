package ralranor.studia3d.com.tdmodels.presentation.screens.stories

import com.teresaholfeld.stories.StoriesProgressView
import ralranor.studia3d.com.tdmodels.data.models.stories.Slide
import ralranor.studia3d.com.tdmodels.data.models.stories.StoriesDataItem
import ralranor.studia3d.com.tdmodels.domain.models.AppLocale
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import moxy.InjectViewState
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

/**
 * The presenter is also the progress view's listener. Its onNext, onPrev and onComplete callbacks
 * move counter.
 */
@InjectViewState
class StoriesPresenter(
    var storiesDataItem: StoriesDataItem?
) : BasePresenter<StoriesView>(), StoriesProgressView.StoriesListener  {

    private val settings: Settings by (kodein as KodeinAware).instance()

    /**
     * Index of the slide on screen. It starts at 0 to match startStories(0).
     */
    private var counter: Int = 0

    /**
     * Setup runs only on the first view attach, not again after the activity is recreated.
     */
    override fun onFirstViewAttach() {
        setStoriesPanel()
    }

    /**
     * Метод вызывается по нажатию кнопкии до требуемого действия.
     * CTA пользователя, открывает выбраную новость/акцию в браузере
     */
    fun clickAboutStories() {
        viewState.showUrlScreen(storiesDataItem?.url)
    }

    /**
     * Метод для настроки UI.
     * Через массив, получает первый слайд
     * Присваивает значения, на текущий слайд.
     */
    private fun setStoriesPanel() {
        // With null or empty slides nothing is configured or started, so the screen shows no
        // slide.
        if (storiesDataItem?.slides != null && storiesDataItem?.slides.isNullOrEmpty() == false) {
            viewState.setCountStories(storiesDataItem?.slides?.size!!)
            // Each slide is shown for 6000 ms.
            viewState.setDurationStories(6000L)
            viewState.setListenerStories(this)


            // Count, duration and listener are sent before the start, in that order.
            viewState.startStories(0)
            val slideDataItem: Slide? = storiesDataItem?.slides?.get(0)

            viewState.setImageFromServer(slideDataItem?.content)

            // Only ENGLISH gets text_en; every other locale shows text_ru.
            if (settings.appLocale == AppLocale.ENGLISH) {
                viewState.setText(slideDataItem?.text_en)
            } else {
                viewState.setText(slideDataItem?.text_ru)
            }
        }
    }

    override fun onComplete() {
        viewState.close()
    }

    /**
     * Методы для переключения на след/прошлый слайд, при нажатии в 1(назад) и 2(вперед) зоны экрана
     * Передвигает счетчик, "counter", в зависимости от места нажатия
     * Присваивает значения, на текущий слайд.
     */
    override fun onNext() {
        // The counter is advanced before the lookup. Moving on from slide 0 displays index 1.
        counter++
        val targetNumSlideAndNoShifted = counter
        val slideDataItem: Slide? = storiesDataItem?.slides?.get(targetNumSlideAndNoShifted)

        viewState.setImageFromServer(slideDataItem?.content)

        if (settings.appLocale == AppLocale.ENGLISH) {
            viewState.setText(slideDataItem?.text_en)
        } else {
            viewState.setText(slideDataItem?.text_ru)
        }

    }

    /**
     * Методы для переключения на след/прошлый слайд, при нажатии в 1(назад) и 2(вперед) зоны экрана
     * Передвигает счетчик, "counter", в зависимости от места нажатия
     * Присваивает значения, на текущий слайд.
     */
    override fun onPrev() {
        // On the first slide the counter stays 0 and the displayed slide is not reloaded.
        if (counter - 1 < 0) return
        counter--
        val targetNumSlideAndNoShifted = counter
        val slideDataItem: Slide? = storiesDataItem?.slides?.get(targetNumSlideAndNoShifted)

        viewState.setImageFromServer(slideDataItem?.content)

        if (settings.appLocale == AppLocale.ENGLISH) {
            viewState.setText(slideDataItem?.text_en)
        } else {
            viewState.setText(slideDataItem?.text_ru)
        }
    }

}
