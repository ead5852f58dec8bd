/*
 * Bottom-sheet dialog where the user pages through materials in a ViewPager2 and confirms one.
 * newInstance packs the list and a start index into the arguments. Moxy builds the presenter from
 * them through provideChangeMaterialDialogPresenter. Taps on the arrows, info icon and next button
 * go to the presenter, which answers through the view methods below (swipe, select, open a URL,
 * toast, close). The back text closes the dialog directly.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changematerial

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager2.widget.ViewPager2

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.domain.models.Material
import ralranor.studia3d.com.tdmodels.domain.models.MaterialList
import ralranor.studia3d.com.tdmodels.presentation.screens.dialog.changematerial.adapter.ViewPagerListAdapter

import moxy.MvpBottomSheetDialogFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ChangeMaterialDialogFragment : MvpBottomSheetDialogFragment(), ChangeMaterialDialogView {

    /**
     * Set by Moxy through ChangeMaterialDialogFragment$$PresentersBinder, not by this class.
     */
    @InjectPresenter
    lateinit var changeMaterialDialogPresenter: ChangeMaterialDialogPresenter

    @ProvidePresenter
    fun provideChangeMaterialDialogPresenter(): ChangeMaterialDialogPresenter {
        // Reads back the list and index that newInstance stored. The index is always present,
        // because newInstance writes 0 for a null choice.
        val materialArgumentData = arguments?.getSerializable(TAG_DIALOG_FRAGMENT_MATERIAL_DATA) as MaterialList
        val choiceMaterialData = arguments?.getInt(TAG_DIALOG_FRAGMENT_MATERIAL_DATA_CHOICE)
        return ChangeMaterialDialogPresenter(
            materialList = materialArgumentData,
            materialChoice = choiceMaterialData
        )
    }

    companion object {
        const val TAG_DIALOG_FRAGMENT_MATERIAL_DATA = "TAG_DIALOG_FRAGMENT_MATERIAL_DATA"
        const val TAG_DIALOG_FRAGMENT_MATERIAL_DATA_CHOICE =
            "TAG_DIALOG_FRAGMENT_MATERIAL_DATA_CHOICE"
        const val TAG_DIALOG_FRAGMENT_MATERIAL = "TAG_DIALOG_FRAGMENT_MATERIAL"

        fun newInstance(materialLis: MaterialList?, choiceMaterial: Int?): ChangeMaterialDialogFragment {
            val fragment = ChangeMaterialDialogFragment()
            val args = Bundle()
            args.putSerializable(TAG_DIALOG_FRAGMENT_MATERIAL_DATA, materialLis)
            // A null choice becomes 0, so the pager starts on its first page; for example null
            // gives 0, and 3 stays 3.
            args.putInt(TAG_DIALOG_FRAGMENT_MATERIAL_DATA_CHOICE, choiceMaterial.takeIf { it != null } ?: 0)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null until initMaterialList runs in onViewCreated, and the safe calls below skip silently
     * while it is null.
     */
    private var viewPagerListAdapter: ViewPagerListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_change_material, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMaterialList()
        requireView().findViewById<FrameLayout>(R.id.image_btn_right).setOnClickListener {
            changeMaterialDialogPresenter.onClickRightBtn()
        }

        requireView().findViewById<FrameLayout>(R.id.image_btn_left).setOnClickListener {
            changeMaterialDialogPresenter.onClickLeftBtn()
        }

        // Registers the same arrow ids as child-click targets inside the pager items, so arrows
        // drawn on a page step the pager like the outer buttons. This must come after
        // initMaterialList, or the safe call skips it.
        viewPagerListAdapter?.addChildClickViewIds(R.id.image_btn_right, R.id.image_btn_left)
        viewPagerListAdapter?.setOnItemChildClickListener { _, view, _ ->
            when(view.id) {
                R.id.image_btn_left -> changeMaterialDialogPresenter.onClickLeftBtn()
                R.id.image_btn_right -> changeMaterialDialogPresenter.onClickRightBtn()
            }
        }

        requireView().findViewById<ImageView>(R.id.image_view_questions).setOnClickListener {
            val material = viewPagerListAdapter?.getItem(requireView().findViewById<ViewPager2>(R.id.view_pager_material).currentItem)
            changeMaterialDialogPresenter.onClickAboutMaterial(material)
        }

        requireView().findViewById<Button>(R.id.dialog_change_material_button_next).setOnClickListener {
            val material = viewPagerListAdapter?.getItem(requireView().findViewById<ViewPager2>(R.id.view_pager_material).currentItem)
            // Sends the shown material together with its page index, and the presenter puts both
            // into its event.
            changeMaterialDialogPresenter.onClickNextButton(material, requireView().findViewById<ViewPager2>(R.id.view_pager_material).currentItem)
        }

        requireView().findViewById<TextView>(R.id.dialog_change_material_back).setOnClickListener {
            close()
        }

        // Back presses and touches outside the sheet do not dismiss it. Only the back text and a
        // confirmed choice close it.
        isCancelable = false
    }

    private fun initMaterialList() {
        viewPagerListAdapter = ViewPagerListAdapter()
        requireView().findViewById<ViewPager2>(R.id.view_pager_material).adapter = viewPagerListAdapter
    }

    /**
     * Hands the address to whatever app handles ACTION_VIEW for it, usually a browser.
     */
    override fun showUrlScreen(urlBrowser: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(urlBrowser)
        startActivity(intent)
    }

    override fun swipeRight() {
        val currentPosition = requireView().findViewById<ViewPager2>(R.id.view_pager_material).currentItem
        // ViewPager2 clamps the target to the page range, so a right swipe on the last page stays
        // put; swipeLeft behaves the same way on page 0.
        requireView().findViewById<ViewPager2>(R.id.view_pager_material).setCurrentItem(currentPosition + 1)
    }

    override fun swipeLeft() {
        val currentPosition = requireView().findViewById<ViewPager2>(R.id.view_pager_material).currentItem
        requireView().findViewById<ViewPager2>(R.id.view_pager_material).setCurrentItem(currentPosition - 1)
    }

    override fun setMaterialList(materialDataList: List<Material>?) {
        viewPagerListAdapter?.setList(materialDataList)
    }

    override fun setSelectChoice(position: Int?) {
        // The presenter sends this only with a non-null choice and only after setMaterialList, so
        // the pager already has pages to select.
        requireView().findViewById<ViewPager2>(R.id.view_pager_material).currentItem = position!!
    }

    override fun close() {
        dismiss()
    }

    override fun showToast(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
