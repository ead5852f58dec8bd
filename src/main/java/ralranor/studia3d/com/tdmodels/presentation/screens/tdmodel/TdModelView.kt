/*
 * Declares every screen operation the presenter can push to the 3D-model screen: progress and
 * error feedback, showing and re-rendering the model, size, count, scale, volume and area
 * readouts, the option dialogs, button highlighting, and navigation to other screens. No method
 * returns a value, so this contract only carries commands from the presenter to the screen.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel

import ralranor.studia3d.com.tdmodels.domain.models.InstagramData
import ralranor.studia3d.com.tdmodels.domain.models.Material
import ralranor.studia3d.com.tdmodels.domain.models.MaterialList
import ralranor.studia3d.com.tdmodels.domain.models.OrderParams
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Model
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * This interface-level strategy covers every method, since none declares its own. Each call waits
 * until a view is attached, runs once on the attached views and is then dropped. A view that
 * attaches later, for example after recreation, therefore does not get earlier text, scale or
 * visibility updates replayed.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface TdModelView : MvpView {

    fun startProgressBar()

    fun stopProgressBar()

    fun showErrorDialog(titleId: Int, messageId: Int)

    fun showToast(message: String)

    fun setModelOnView(model: Model?)

    fun reRenderModel(model: Model?)

    fun setNameText(nameText: String?)

    fun setFormatText(formatText: String?)

    fun setCountText(countData: Int?)

    fun setScaleText(textProgress: Float?)

    fun setSizeModelText(newX: Float?, newY: Float?, newZ: Float?)

    /**
     * Unlike the nullable button flags below, this flag is a non-null Boolean.
     */
    fun setMetricsSystemText(isMetricsSystem: Boolean)

    fun setVolumeText(newVolume: Float?)

    fun setSquareText(newSquare: Float?)

    fun setSeekBarMax(maxVolume: Int?)

    fun setSeekBarProgress(progressVolume: Int?)

    fun setScale(scale: Float?)

    fun hideKeyboard()

    fun setInstaDataList(instaList: List<InstagramData>?)

    fun showChangeSizeDialog(scaleProgress: Float?, model: Model?)

    fun showChangeCountDialog(countOrder: Int?)

    fun showChangeColorDialog(material: Material?, choiceColor: Int?)

    fun showChangeInfillDialog(material: Material?, choiceInfill: Int?)

    fun showChangeMaterialDialog(materialList: MaterialList?, choiceInfill: Int?)

    fun changeColorButtonColor(isSelected: Boolean?)

    fun changeInfillButtonColor(isSelected: Boolean?)

    fun changeMaterialButtonColor(isSelected: Boolean?)

    fun changeCreateOrderButtonColor(isSelected: Boolean?)

    fun openIntentBrowserInstagram(urlString: String)

    fun showCreateOrderFragment(orderParameters: OrderParams?)

    /**
     * Returns Unit like every other method, so nameModel only goes to the view and no preview
     * comes back through this call.
     */
    fun getImagePreviewModel(nameModel: String)

    fun openProfileFragment()

    fun openLibraryFragment()

    fun openSupportFragment()

    fun showTutorialDialog()

    fun showMemoryFragment()

    fun openNewsFragment()

    fun showShopFragment()

    fun isVisibleNewMessage(isVisible: Boolean)

    fun isVisibleNewMessageNotify(isVisible: Boolean)
}
