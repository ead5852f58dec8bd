/*
 * Walks the tutorial through its eight pages: page one on first attach, then one page per tap, and
 * a close after the last page.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tutorial

import ralranor.studia3d.com.tdmodels.enum_.InstructionType
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import moxy.InjectViewState

@InjectViewState
class TutorialDialogPresenter : BasePresenter<TutorialDialogView>() {
    /**
     * Counts the taps so far. For example, count 0 shows page two, count 6 shows page eight, and
     * count 7 or more closes the dialog. The count keeps rising after the close, so any later tap
     * calls close again.
     */
    var count = 0

    /**
     * This runs once per presenter, so page one is not shown again when the view is recreated.
     */
    override fun onFirstViewAttach() {
        viewState.showPageTutorial(InstructionType.PAGE_ONE.layoutResId)
    }

    fun onNextPageTutorial() {
        when(count) {
            0 -> viewState.showPageTutorial(InstructionType.PAGE_TWO.layoutResId)
            1 -> viewState.showPageTutorial(InstructionType.PAGE_THREE.layoutResId)
            2 -> viewState.showPageTutorial(InstructionType.PAGE_FOUR.layoutResId)
            3 -> viewState.showPageTutorial(InstructionType.PAGE_FIVE.layoutResId)
            4 -> viewState.showPageTutorial(InstructionType.PAGE_SIX.layoutResId)
            5 -> viewState.showPageTutorial(InstructionType.PAGE_SEVEN.layoutResId)
            6 -> viewState.showPageTutorial(InstructionType.PAGE_EIGHT.layoutResId)
            else -> viewState.close()
        }
        count++
    }
}
