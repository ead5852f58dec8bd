/*
 * Seeds the count dialog with its starting text and validates the count chosen there, publishing
 * an accepted count to EventBus subscribers.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecount

import ralranor.studia3d.com.tdmodels.enum_.DialogEventType
import ralranor.studia3d.com.tdmodels.event.ChangeCountEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import moxy.InjectViewState
import org.greenrobot.eventbus.EventBus

@InjectViewState
class ChangeCountDialogPresenter(
    var countOrder: Int?,
    var countMsg: String? = null
) : BasePresenter<ChangeCountDialogView>() {

    /**
     * Runs on the first attach only, so a recreated fragment does not get the starting text pushed
     * again.
     */
    override fun onFirstViewAttach() {
        setStartData()
    }

    private fun setStartData() {
        // countMsg takes priority over countOrder; with both null, no text is sent.
        if (countMsg != null) {
            viewState.setSizeCountText(countMsg.toString())
        } else if (countOrder != null) {
            viewState.setSizeCountText(countOrder.toString())
        }
    }

    fun closedlg_button() {
        viewState.close()
    }

    fun onClickNextButton(newCount: Int?) {
        if (newCount != null && newCount != 0) {
            // The event is posted before close, so subscribers receive the count before the dialog
            // is dismissed.
            EventBus.getDefault()
                .post(ChangeCountEvent(DialogEventType.CALLBACK_DATA, newCount))
            viewState.close()
        } else {
            viewState.showToast("Incorrect data, please enter correct data before proceeding")
        }
    }
}
