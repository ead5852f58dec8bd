/*
 * Tracks which color of a material is selected and returns it when the user confirms. On the first
 * view attach it sends the color list and, 250 ms later, asks the view to apply the preselected
 * index. Both that preselection and any tap go through onCenterPosition, which stores
 * positionSelect and flags only the matching ColorData as centered before resending the list.
 * onClickNextButton checks the stored index against the list, posts a ChangeColorEvent on the
 * default EventBus and then closes the view.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecolor

import android.os.Handler
import ralranor.studia3d.com.tdmodels.domain.models.ColorData
import ralranor.studia3d.com.tdmodels.domain.models.Material
import ralranor.studia3d.com.tdmodels.enum_.DialogEventType
import ralranor.studia3d.com.tdmodels.event.ChangeColorEvent
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import moxy.InjectViewState
import org.greenrobot.eventbus.EventBus

@InjectViewState
class ChangeColorDialogPresenter(
    var materialData: Material?,
    var colorChoice: Int?
) : BasePresenter<ChangeColorDialogView>() {
    /**
     * This starts at 0, so pressing Next without a tap returns the first color whenever the list
     * is non-empty.
     */
    private var positionSelect: Int? = 0

    override fun onFirstViewAttach() {
        setStartData()
    }

    fun onCenterPosition(
        colorData: ColorData?,
        positionColor: Int?
    ) {
        colorData?.isCenter = true
        positionSelect = positionColor
        changeDataSelect(positionColor)
    }

    private fun changeDataSelect(positionColor: Int?) {
        // For example, position 2 in a list of 4 colors leaves isCenter true only at index 2, and
        // a null position clears every flag.
        materialData?.colorData?.forEachIndexed { i: Int, colorData: ColorData ->
            colorData.isCenter = (positionColor != null && positionColor == i)
        }
        viewState.setColorList(materialData?.colorData)
    }

    private fun setStartData() {
        if (materialData != null) {
            viewState.setColorList(materialData?.colorData)
            if (colorChoice != null)
                // The Handler posts to the calling thread's Looper, so the selection request runs
                // after the list has been sent.
                Handler().postDelayed({
                    viewState.setSelectChoice(colorChoice)
                }, 250)
        }
    }


    fun onClickAboutButton() {
        viewState.showUrlScreen("https://printshop.example/3dprint")
    }

    fun onClickNextButton() {
        when {
            positionSelect == null -> viewState.showToast("Incorrect data, please enter correct data before proceeding")
            // getOrNull rejects an index outside the list, such as 5 when there are 3 colors, and
            // also a missing material or color list.
            materialData?.colorData?.getOrNull(positionSelect!!) == null -> viewState.showToast("Incorrect data, please enter correct data before proceeding")
            else -> {
                val colorData =
                    materialData?.colorData?.get(positionSelect!!)!!
                // The event carries both the index and the ColorData, and the view closes only
                // after it is posted.
                EventBus.getDefault().post(
                    ChangeColorEvent(DialogEventType.CALLBACK_DATA, positionSelect, colorData)
                )
                viewState.close()
            }
        }
    }


}
