/*
 * Shows a bottom sheet where the user picks an infill value from a horizontal zoom carousel. The
 * material and preselected index travel in the arguments, the presenter is built from them, and it
 * pushes the fillings list and the start position back through the view interface. Each carousel
 * selection goes to the presenter, which answers with updateInfillData. Next hands the centered
 * value to the presenter, while Back dismisses directly.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changeinfill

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

import androidx.recyclerview.widget.RecyclerView

import com.azoft.carousellayoutmanager.CarouselLayoutManager
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener
import com.azoft.carousellayoutmanager.CenterScrollListener

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.models.Material
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changeinfill.adapter.InfillListAdapter

import moxy.MvpBottomSheetDialogFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ChangeInfillDialogFragment: MvpBottomSheetDialogFragment(), ChangeInfillDialogView {

    @InjectPresenter
    lateinit var changeInfillDialogPresenter: ChangeInfillDialogPresenter
    /**
     * Created with the fragment, so the Next handler and the selection listener read the same
     * centerItemPosition.
     */
    private val layoutManager = CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL)
    var infillListAdapter: InfillListAdapter? = null

    companion object {
        const val TAG_DIALOG_FRAGMENT_INFILL = "TAG_DIALOG_FRAGMENT_INFILL"
        const val TAG_DIALOG_FRAGMENT_INFILL_DATA = "TAG_DIALOG_FRAGMENT_INFILL_DATA"
        const val TAG_DIALOG_FRAGMENT_INFILL_DATA_CHOICE = "TAG_DIALOG_FRAGMENT_INFILL_DATA_CHOICE"

        /**
         * A null choiceInfill is stored as 0. That still scrolls the carousel to the first item
         * once the list is set.
         */
        fun newInstance(material: Material?, choiceInfill: Int?): ChangeInfillDialogFragment {
            val fragment = ChangeInfillDialogFragment()
            val args = Bundle()
            args.putSerializable(TAG_DIALOG_FRAGMENT_INFILL_DATA, material)
            args.putInt(TAG_DIALOG_FRAGMENT_INFILL_DATA_CHOICE, choiceInfill ?: 0)
            fragment.arguments = args
            return fragment
        }
    }

    @ProvidePresenter
    fun provideChangeInfillDialogPresenter(): ChangeInfillDialogPresenter {
        // Both values are null when the fragment has no arguments, and the presenter then sends
        // nothing to the view.
        val materialArgumentData = arguments?.getSerializable(TAG_DIALOG_FRAGMENT_INFILL_DATA) as Material?
        val choiceInfillData = arguments?.getInt(TAG_DIALOG_FRAGMENT_INFILL_DATA_CHOICE, 0)
        return ChangeInfillDialogPresenter(materialArgumentData, choiceInfillData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_change_infill, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInfillList()
        // The item and its index come from the same centerItemPosition, so they match. A missing
        // adapter yields a null item, which the presenter answers with a toast instead of closing.
        this.view?.findViewById<Button>(R.id.dialog_change_infill_button_next)!!.setOnClickListener {
            changeInfillDialogPresenter.onClickNextButton(infillListAdapter?.getItem(layoutManager.centerItemPosition), layoutManager.centerItemPosition)
        }
        this.view?.findViewById<TextView>(R.id.dialog_change_infill_back)!!.setOnClickListener {
            close()
        }
        this.view?.findViewById<ImageView>(R.id.dialog_change_infill_questions)!!.setOnClickListener {
            changeInfillDialogPresenter.onClickAboutButton()
        }
        // Back press and outside taps do not dismiss the sheet. Only the Back text or a Next with
        // a non-null value closes it.
        this.isCancelable = false
    }

    override fun showUrlScreen(urlBrowser: String?) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(urlBrowser)
        startActivity(i)
    }

    private fun initInfillList() {
        layoutManager.setPostLayoutListener(CarouselZoomPostLayoutListener())
        view?.findViewById<RecyclerView>(R.id.recycler_view_infill)!!.layoutManager = layoutManager
        view?.findViewById<RecyclerView>(R.id.recycler_view_infill)!!.setHasFixedSize(true)
        infillListAdapter = InfillListAdapter()
        view?.findViewById<RecyclerView>(R.id.recycler_view_infill)!!.adapter = infillListAdapter
        // CenterScrollListener snaps the nearest item to the center when scrolling stops.
        view?.findViewById<RecyclerView>(R.id.recycler_view_infill)!!.addOnScrollListener(CenterScrollListener())
        layoutManager.setPostLayoutListener(CarouselZoomPostLayoutListener())
        // Each selection change reports the new center to the presenter, which routes it back here
        // through updateInfillData.
        layoutManager.addOnItemSelectionListener {
            changeInfillDialogPresenter.onCenterPosition(layoutManager.centerItemPosition)
        }
    }

    override fun setInfillList(colorDataDataList: List<Int>?) {
        infillListAdapter?.setList(colorDataDataList)
    }

    // Clears the background of the items next to the centered one
    override fun updateInfillData(index: Int?) {
        // For index 3 in a list of 5, items 2 and 4 are cleared. For index 4, only item 3 is
        // cleared, because 5 is not below the size. Index 0 has no left neighbour, so only item 1
        // is cleared, and only when the list has more than one entry.
        when {
            index != 0 -> {
                infillListAdapter?.getViewByPosition(if (index!! > 0) index - 1 else 0, R.id.item_infill_parent_layout)?.setBackgroundResource(0)
                if (index!! + 1 < (infillListAdapter?.data?.size!!)) {
                    infillListAdapter?.getViewByPosition(index + 1, R.id.item_infill_parent_layout)?.setBackgroundResource(0)
                }
            }
            index == 0 -> {
                if (index + 1 < (infillListAdapter?.data?.size!!)) {
                    infillListAdapter?.getViewByPosition(index + 1, R.id.item_infill_parent_layout)?.setBackgroundResource(0)
                }
            }
        }
    }

    override fun setSelectChoice(position: Int?) {
        // The presenter sends this only with a non-null choice, right after the list.
        // scrollToPosition jumps there without animation.
        this.view?.findViewById<RecyclerView>(R.id.recycler_view_infill)!!.scrollToPosition(position!!)
    }

    override fun showToast(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun close() {
        dismiss()
    }
}
