/*
 * Shows a material's colors in a horizontal list inside a bottom-sheet dialog and forwards the
 * user's actions to ChangeColorDialogPresenter. newInstance packs the material and the preselected
 * color index into the arguments, and provideChangeColorDialogPresenter reads them back when Moxy
 * creates the presenter. The presenter answers through setColorList, setSelectChoice, showToast,
 * showUrlScreen and close. Both a tap on a color and the initial preselection reach the
 * presenter's onCenterPosition, so the Next button always sees the same stored selection.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecolor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.from
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.models.ColorData
import ralranor.studia3d.com.tdmodels.domain.models.Material
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changecolor.adapter.ColorListAdapter
import moxy.MvpBottomSheetDialogFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ChangeColorDialogFragment : MvpBottomSheetDialogFragment(), ChangeColorDialogView {
    companion object {
        const val TAG_DIALOG_FRAGMENT_COLOR = "TAG_DIALOG_FRAGMENT_COLOR"
        const val TAG_DIALOG_FRAGMENT_COLOR_DATA = "TAG_DIALOG_FRAGMENT_COLOR_DATA"
        const val TAG_DIALOG_FRAGMENT_COLOR_DATA_CHOICE = "TAG_DIALOG_FRAGMENT_COLOR_DATA_CHOICE"
        /**
         * A null choiceColor is stored as 0, so newInstance(material, null) preselects the first
         * color.
         */
        fun newInstance(material: Material?, choiceColor: Int?): ChangeColorDialogFragment {
            val fragment = ChangeColorDialogFragment()
            val args = Bundle()
            args.putSerializable(TAG_DIALOG_FRAGMENT_COLOR_DATA, material)
            args.putInt(TAG_DIALOG_FRAGMENT_COLOR_DATA_CHOICE, choiceColor ?: 0)
            fragment.arguments = args
            return fragment
        }
    }

    @InjectPresenter
    lateinit var changeColorDialogPresenter: ChangeColorDialogPresenter

    @ProvidePresenter
    fun provideChangeColorDialogPresenter(): ChangeColorDialogPresenter {
        // This expects the arguments to hold a non-null Material, as newInstance stores it,
        // because the cast is to a non-null type.
        val materialArgumentData =
            arguments?.getSerializable(TAG_DIALOG_FRAGMENT_COLOR_DATA) as Material
        // getInt falls back to 0 when the key is absent, so this is null only when the fragment
        // has no arguments at all.
        val choiceColorData: Int? = arguments?.getInt(TAG_DIALOG_FRAGMENT_COLOR_DATA_CHOICE, 0)
        return ChangeColorDialogPresenter(materialArgumentData, choiceColorData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_change_color, container, false)
    }

    /**
     * This stays null until initColorList runs in onViewCreated; before then, the safe calls in
     * setColorList and setSelectChoice do nothing.
     */
    var colorListAdapter: ColorListAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come before the listener is attached, because the listener is set on the
        // adapter that initColorList creates.
        initColorList()
        // A tap passes the tapped item and its position on, so the presenter marks that color as
        // centered and stores it as the selection.
        colorListAdapter?.setOnItemClickListener { _, _, position ->
            changeColorDialogPresenter.onCenterPosition(
                colorListAdapter?.getItem(position),
                position
            )
        }
        view.findViewById<Button>(R.id.dialog_change_color_button_next).setOnClickListener {
            changeColorDialogPresenter.onClickNextButton()
        }
        view.findViewById<ImageView>(R.id.dialog_change_color_questions).setOnClickListener {
            changeColorDialogPresenter.onClickAboutButton()
        }
        // The back label dismisses the dialog without posting any result event.
        view.findViewById<TextView>(R.id.dialog_change_color_back).setOnClickListener {
            close()
        }

        // Back presses and outside touches no longer dismiss the dialog, so it closes only through
        // close().
        setCancelable(false)
    }


    /**
     * This hands the address to whichever app handles ACTION_VIEW.
     */
    override fun showUrlScreen(urlBrowser: String?) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(urlBrowser)
        startActivity(i)
    }

    private fun initColorList() {
        // A horizontal, non-reversed layout makes the colors scroll sideways.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_color).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        colorListAdapter = ColorListAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view_color)!!.adapter = colorListAdapter
    }


    override fun setColorList(colorDataDataList: List<ColorData>?) {
        colorListAdapter?.setList(colorDataDataList)
    }

    /**
     * This sets up the sheet behaviour of the given view: with isFitToContents off, the sheet gets
     * an extra stop at 0.215 of the parent's height, and tapping the title then switches between
     * that stop and full expansion.
     */
    fun AssignBottomSheet(view: View) {
        val bottomSheetBehavior = from(view)
        bottomSheetBehavior.isFitToContents = false

        bottomSheetBehavior.halfExpandedRatio = 0.215f

        bottomSheetBehavior.addBottomSheetCallback(object:BottomSheetBehavior.BottomSheetCallback(){
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

        })
        // Tapping the title switches the sheet between half-expanded and expanded
        requireView().findViewById<TextView>(R.id.dialog_change_color_title).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // Any state other than half-expanded, whether collapsed or expanded, moves to
                // half-expanded; only a half-expanded sheet goes to expanded.
                if (bottomSheetBehavior.state != STATE_HALF_EXPANDED)
                    bottomSheetBehavior.state = STATE_HALF_EXPANDED
                else if (bottomSheetBehavior.state == STATE_HALF_EXPANDED)
                    bottomSheetBehavior.state = STATE_EXPANDED
            }

        })
    }

    /**
     * This returns null when the fragment has no view yet or the view has been destroyed.
     */
    fun GetViewId():Int?{
        return view?.id
    }


    /**
     * The presenter calls this after a delay with the preselected index. Looking up the item and
     * going through onCenterPosition gives the preselection the same effect as a tap.
     */
    override fun setSelectChoice(position: Int?) {
        val data = colorListAdapter?.getItem(position!!)
        changeColorDialogPresenter.onCenterPosition(data, position)
    }

    override fun showToast(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The presenter calls this after posting the chosen color, and the back label calls it
     * directly.
     */
    override fun close() {
        dismiss()
    }
}
