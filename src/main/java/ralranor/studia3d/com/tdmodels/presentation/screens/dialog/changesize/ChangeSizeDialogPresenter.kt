/*
 * Drives a dialog that resizes a model. It fills the X, Y and Z fields from the model and the
 * slider progress, keeps the three sizes in proportion as the user edits one, and on confirm posts
 * the resulting scale factor on EventBus. Every edit goes through onAfterTextChangedSizeZ, which
 * turns a new Z into scale[0] and recomputes X and Y from it; getRelativeZfromX and
 * getRelativeZfromY first turn an X or Y edit into the matching Z. Sizes are held in centimetres
 * and are shown in inches, rounded to two places, whenever the measuring system is not SM.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changesize

import java.math.BigDecimal
import java.math.RoundingMode

import ralranor.studia3d.com.tdmodels.domain.models.MeasuringSystem
import ralranor.studia3d.com.tdmodels.enum_.DialogEventType
import ralranor.studia3d.com.tdmodels.event.ChangeSizeEvent
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.base.BasePresenter
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Model

import moxy.InjectViewState

import org.greenrobot.eventbus.EventBus
import org.kodein.di.generic.instance

/**
 * Built with the slider progress and the model it reports on; a null model makes setStartData do
 * nothing, while the edit handlers throw on it through model!!.
 */
@InjectViewState
class ChangeSizeDialogPresenter(
    private var scaleProgress: Float?, var model: Model?
) :
    BasePresenter<ChangeSizeDialogView2>() {

    /**
     * Last computed sizes in centimetres, written by setStartData and onAfterTextChangedSizeZ and
     * read back only to format the fields.
     */
    private var sizeXDialogTemp: Float? = null
    private var sizeYDialogTemp: Float? = null
    private var sizeZDialogTemp: Float? = null

    /**
     * Resolved from the kodein container on first use; measuringSystem is read on each call rather
     * than cached here.
     */
    private val settings: Settings by kodein.instance<Settings>()


    /**
     * Moxy calls this once, when the first view attaches, so the fields are filled before any edit
     * arrives.
     */
    override fun onFirstViewAttach() {
        setStartData()
    }

    private fun setStartData() {

        // scaleProgress must be non-null whenever model is set, or the !! calls below throw.
        model?.let {
            // segment of the correction table picked by the current slider progress; past 5x the last one
            val currSeg = ((nodeSnackbar.size - 1) * (scaleProgress!! / 5f)).toInt().coerceAtMost(nodeSnackbar.size - 1)

            // With 51 factors the index is 50 × progress / 5, so progress 1.0 picks
            // nodeSnackbar[10], and progress 6.0 gives 60, which is clamped to 50.
            sizeXDialogTemp = it.getSizeXSlider(scaleProgress!!, nodeSnackbar[currSeg])
            sizeYDialogTemp = it.getSizeYSlider(scaleProgress!!, nodeSnackbar[currSeg])
            // Z is taken from the progress alone, without a correction factor.
            sizeZDialogTemp = it.getSizeZ(scaleProgress!!)

            // In SM the centimetre values go out as plain Float strings; any other system divides
            // by 2.54 and rounds each value to two places.
            when (settings.measuringSystem) {
                MeasuringSystem.SM -> {
                    viewState.setSizeXText(sizeXDialogTemp.toString())
                    viewState.setSizeYText(sizeYDialogTemp.toString())
                    viewState.setSizeZText(sizeZDialogTemp.toString())
                    // true marks centimetres; the inch branch passes false.
                    viewState.setMetricsSystemText(true)
                }
                else -> {
                    // BigDecimal takes the exact binary value of the double, so rounding follows
                    // that value rather than its printed form.
                    var sizeXInch = (sizeXDialogTemp!!) * (1 / 2.54)
                    // Rounded to two places, e.g. 10 cm shows as "3.94".
                    var sizeXParse = BigDecimal(sizeXInch).setScale(2, RoundingMode.HALF_EVEN)
                    viewState.setSizeXText(sizeXParse.toString())

                    var sizeYInch = (sizeYDialogTemp!!) * (1 / 2.54)
                    var sizeYParse = BigDecimal(sizeYInch).setScale(2, RoundingMode.HALF_EVEN)
                    viewState.setSizeYText(sizeYParse.toString())

                    var sizeZInch = (sizeZDialogTemp!!) * (1 / 2.54)
                    var sizeZParse = BigDecimal(sizeZInch).setScale(2, RoundingMode.HALF_EVEN)
                    viewState.setSizeZText(sizeZParse.toString())

                    viewState.setMetricsSystemText(false)
                }
            }

        }

    }


    /**
     * Factor the last Z edit scales the model by; it stays 0 until onAfterTextChangedSizeZ runs,
     * and onClickNextButton treats 0 as no change.
     */
    val scale = FloatArray(1) { 0f }

    // size correction factors, one per slider segment
    private val nodeSnackbar = floatArrayOf(
        1.0f,
        1.0057471f,
        1.0028653f,
        1.001912f,
        1.0014327f,
        1.0011467f,
        1.0076923f,
        1.002459f,
        1.005036f,
        1.0012739f,
        1.0034482f,
        1.0057591f,
        1.0028708f,
        1.0044248f,
        1.0020492f,
        1.0034482f,
        1.0014337f,
        1.0030406f,
        1.0009555f,
        1.002417f,
        1.0005729f,
        1.0019126f,
        1.0031332f,
        1.0014963f,
        1.0026315f,
        1.0011469f,
        1.0022075f,
        0.9585988f,
        1.0018443f,
        1.0007905f,
        1.0015297f,
        1.0005546f,
        1.0014337f,
        1.002087f,
        1.0011804f,
        1.0018033f,
        1.0009555f,
        1.0017054f,
        1.0007541f,
        1.0014706f,
        1.0005729f,
        1.0012587f,
        1.0005456f,
        1.0010667f,
        1.001695f,
        1.0008917f,
        1.0014963f,
        1.0008537f,
        1.0013143f,
        1.0007018f,
        1.0011469f
    )

    fun onChangedMask_time() {

    }

    /**
     * Any null size only shows a toast and leaves the dialog open. Otherwise the dialog closes,
     * and a ChangeSizeEvent carrying scale[0] is posted first only if an edit has set it; the
     * three sizes themselves are not sent.
     */
    fun onClickNextButton(newSizeX: Float?, newSizeY: Float?, newSizeZ: Float?) {

        if (newSizeX == null || newSizeY == null || newSizeZ == null) {
            viewState.showToast("Incorrect data, please enter correct data before proceeding")
        } else {
            if (!(scale[0] == 0f)) {
                EventBus.getDefault().post(ChangeSizeEvent(DialogEventType.CALLBACK_DATA, scale[0]))
                viewState.close()
            } else {
                viewState.close()
            }
        }
    }


    /**
     * Keeps the model's Z:Y ratio. For example, sizeY 20, sizeZ 10 and a new Y of 30 give Z 15.
     * The ratio has no unit, so Z stays in the field's unit, and Ui_update_y keeps the Y field as
     * typed.
     */
    fun getRelativeZfromY(newSizeY: Float) {

        model!!.let {
            onAfterTextChangedSizeZ(it.sizeZ / it.sizeY * newSizeY, StateUIupdate.Ui_update_y)
        }

    }


    /**
     * Same as getRelativeZfromY, using the Z:X ratio and leaving the X field as typed.
     */
    fun getRelativeZfromX(newSizeX: Float) {

        model!!.let {
            onAfterTextChangedSizeZ(it.sizeZ / it.sizeX * newSizeX, StateUIupdate.Ui_update_x)
        }

    }


    /**
     * Turns a Z typed in the user's unit into scale[0] = Z in centimetres / model.sizeZ, so 15
     * against a sizeZ of 10 gives 1.5. It then recomputes X and Y with getSizeX and getSizeY;
     * state names the edited field so that field is not rewritten. A sizeZ of 0 gives an infinite
     * or NaN factor, not an exception.
     */
    fun onAfterTextChangedSizeZ(newSizeZ: Float, state: StateUIupdate = StateUIupdate.Ui_update_z) {
        when (settings.measuringSystem) {
            MeasuringSystem.SM -> {

                model!!.let {

                    if (newSizeZ > it.sizeZ) {
                        scale[0] = newSizeZ / it.sizeZ
                    } else {
                        scale[0] = newSizeZ / it.sizeZ
                    }

                    // Stored in centimetres, as in setStartData.
                    sizeZDialogTemp = newSizeZ
                    sizeXDialogTemp = it.getSizeX(scale[0])
                    sizeYDialogTemp = it.getSizeY(scale[0])

                    when (state) {
                        StateUIupdate.Ui_update_z -> {
                            viewState.setSizeXText(sizeXDialogTemp.toString())
                            viewState.setSizeYText(sizeYDialogTemp.toString())
                            viewState.setMetricsSystemText(true)

                        }
                        // Y was typed, so X and the derived Z are refreshed.
                        StateUIupdate.Ui_update_y -> {
                            viewState.setSizeXText(sizeXDialogTemp.toString())
                            viewState.setSizeZText(sizeZDialogTemp.toString())
                            viewState.setMetricsSystemText(true)
                        }
                        // X was typed, so Y and the derived Z are refreshed.
                        StateUIupdate.Ui_update_x -> {
                            viewState.setSizeYText(sizeYDialogTemp.toString())
                            viewState.setSizeZText(sizeZDialogTemp.toString())
                            viewState.setMetricsSystemText(true)
                        }
                    }
                }
            }

            else -> {

                // inches to centimetres
                var newSizeZSm = newSizeZ * 2.54


                // For example, 5 in becomes 12.7 cm, so against a sizeZ of 10 the factor is 1.27.
                model!!.let {

                    if (newSizeZSm > it.sizeZ) {
                        scale[0] = newSizeZSm.toFloat() / it.sizeZ
                    } else {
                        scale[0] = newSizeZSm.toFloat() / it.sizeZ
                    }

                    sizeZDialogTemp = newSizeZSm.toFloat()
                    sizeXDialogTemp = it.getSizeX(scale[0])
                    sizeYDialogTemp = it.getSizeY(scale[0])


                    // X and Y go back to inches, rounded to two places, for display.
                    var sizeYInch = sizeYDialogTemp!! * (1 / 2.54)
                    var sizeYParse = BigDecimal(sizeYInch).setScale(2, RoundingMode.HALF_EVEN)

                    var sizeXInch = sizeXDialogTemp!! * (1 / 2.54)
                    var sizeXParse = BigDecimal(sizeXInch).setScale(2, RoundingMode.HALF_EVEN)
                    when (state) {
                        StateUIupdate.Ui_update_z -> {
                            viewState.setSizeYText(sizeYParse.toString())
                            viewState.setSizeXText(sizeXParse.toString())
                            viewState.setMetricsSystemText(true)

                        }
                        StateUIupdate.Ui_update_y -> {
                            viewState.setSizeXText(sizeXParse.toString())
                            // Z is shown as passed in, already in inches and unrounded.
                            viewState.setSizeZText(newSizeZ.toString())
                            viewState.setMetricsSystemText(true)
                        }
                        StateUIupdate.Ui_update_x -> {
                            viewState.setSizeYText(sizeYParse.toString())
                            viewState.setSizeZText(newSizeZ.toString())
                            viewState.setMetricsSystemText(true)
                        }
                    }

                    viewState.setMetricsSystemText(false)
                }
            }
        }

    }


    /**
     * Names the field the user edited, so onAfterTextChangedSizeZ leaves that field's text alone.
     */
    enum class StateUIupdate() {
        Ui_update_x,
        Ui_update_y,
        Ui_update_z
    }
}
