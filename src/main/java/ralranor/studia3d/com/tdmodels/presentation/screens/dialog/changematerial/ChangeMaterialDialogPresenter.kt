/*
 * Holds the material list and start index taken from the fragment arguments. On first attach it
 * pushes the list and then the selection to the view. Arrow taps become swipe commands. Confirming
 * posts a ChangeMaterialEvent on the default EventBus and closes the dialog.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changematerial

import ralranor.studia3d.com.tdmodels.domain.models.Material
import ralranor.studia3d.com.tdmodels.domain.models.MaterialList
import ralranor.studia3d.com.tdmodels.enum_.DialogEventType
import ralranor.studia3d.com.tdmodels.event.ChangeMaterialEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter

import moxy.InjectViewState

import org.greenrobot.eventbus.EventBus

@InjectViewState
class ChangeMaterialDialogPresenter(
    var materialList: MaterialList?,
    var materialChoice: Int?
) : BasePresenter<ChangeMaterialDialogView>() {

    /**
     * Moxy calls this once per presenter. A recreated view gets the list again from the view
     * state, but not the selection.
     */
    override fun onFirstViewAttach() {
        setStartData()
    }

    /**
     * With a null list nothing is shown and the choice is ignored. The choice is sent only after
     * the list, so the pager has pages to select.
     */
    private fun setStartData() {
        if (materialList != null) {
            viewState.setMaterialList(materialList?.materialList)
            if (materialChoice != null) {
                viewState.setSelectChoice(materialChoice)
            }
        }
    }

    fun onClickRightBtn() {
        viewState.swipeRight()
    }

    fun onClickLeftBtn() {
        viewState.swipeLeft()
    }


    fun onClickAboutMaterial(materialData: Material?) {
        viewState.showUrlScreen("https://printmodels.example/blog/9-plastics")
    }

    fun onClickNextButton(materialData: Material?, positionMaterial: Int?) {
        // No material under the current page, for example with an empty list, gives a toast and
        // leaves the dialog open.
        if (materialData == null) {
            viewState.showToast("Incorrect data, please enter correct data before proceeding")
            return
        }

        // The event carries DialogEventType.CALLBACK_DATA, the page index and the material. It is
        // posted before the dialog is closed.
        EventBus.getDefault().post(ChangeMaterialEvent(
            dialogEventType = DialogEventType.CALLBACK_DATA,
            positionMaterial = positionMaterial,
            materialData = materialData
        ))

        viewState.close()
    }
}
