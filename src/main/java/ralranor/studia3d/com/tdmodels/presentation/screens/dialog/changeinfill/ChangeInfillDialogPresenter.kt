/*
 * Drives the infill picker. On first attach it sends the material's fillings and preselected index
 * to the view, and it echoes carousel centering back as updateInfillData. On Next it either
 * reports a missing value or posts the chosen infill on the EventBus and closes.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changeinfill

import ralranor.studia3d.com.tdmodels.domain.models.Material
import ralranor.studia3d.com.tdmodels.enum_.DialogEventType
import ralranor.studia3d.com.tdmodels.event.ChangeInfillEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter

import moxy.InjectViewState

import org.greenrobot.eventbus.EventBus

@InjectViewState
class ChangeInfillDialogPresenter(
    var materialData: Material?,
    var colorInfill: Int?)
    : BasePresenter<ChangeInfillDialogView>() {

    override fun onFirstViewAttach() {
        setStartData()
    }

    /**
     * With no material nothing is sent, so the carousel stays empty and colorInfill is ignored
     * even when set.
     */
    private fun setStartData() {
        materialData?.let {
            viewState.setInfillList(it.fillings)
            colorInfill?.let { choice -> viewState.setSelectChoice(choice) }
        }
    }

    fun onCenterPosition(positionColor: Int?) {
        viewState.updateInfillData(positionColor)
    }

    fun onClickAboutButton() {
        viewState.showUrlScreen("https://models.example/blog/5-zapolnenie")
    }

    /**
     * infillData is null when the adapter has no item at the center, and the dialog then stays
     * open.
     */
    fun onClickNextButton(infillData: Int?, positionColor: Int?) {
        if (infillData == null) {
            viewState.showToast("Incorrect data, please enter correct data before proceeding")
            return
        }
        // The event carries both the centered position and its infill value.
        EventBus.getDefault().post(ChangeInfillEvent(DialogEventType.CALLBACK_DATA, positionColor, infillData))
        viewState.close()
    }
}
