/*
 * Shows a loaded 3D model in a surface view and the order options around it, and passes most taps
 * and slider moves to TdModelPresenter. The presenter answers through the TdModelView methods
 * below: they fill texts, swap the model view, recolour option rows, and open dialogs or screens
 * through MainActivity. onViewCreated wires the listeners, the bottom sheet, the Instagram list
 * and two badges. start() must run after the view exists, since it gives the presenter the file
 * URI from the activity intent. The modelView field is shared by setModelOnView, reRenderModel,
 * setScale and the pause/resume callbacks, while unread-news state goes from a coroutine into
 * badge_visible_val, which a countdown timer copies onto the message badge.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.data.repositories.NewsRepositoryGlobal
import ralranor.studia3d.com.tdmodels.data.repositories.NewsRepositoryImpl
import ralranor.studia3d.com.tdmodels.domain.models.InstagramData
import ralranor.studia3d.com.tdmodels.domain.models.Material
import ralranor.studia3d.com.tdmodels.domain.models.MaterialList
import ralranor.studia3d.com.tdmodels.domain.models.OrderParams
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.screens.main.MainActivity
import ralranor.studia3d.com.tdmodels.presentation.screens.settings.SettingsLockOptionsGlobal
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.adapters.InstagramAdapterItems
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.Model
import ralranor.studia3d.com.tdmodels.presentation.screens.tdmodel.tdview.ModelSurfaceView
import ralranor.studia3d.com.tdmodels.presentation.tools.CustomDialog
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

/**
 * Implements ImageReadyCallback so the surface view can hand a finished preview image back through
 * onReadyCallback.
 */
class TdModelFragment : MvpAppCompatFragment(), TdModelView, ImageReadyCallback {
    /**
     * Filled by Moxy through the presenter binder, which builds it with provideTdModelPresenter;
     * listeners that touch it only run after binding.
     */
    @InjectPresenter
    lateinit var tdModelPresenter: TdModelPresenter

    /**
     * Uses requireContext() and the lazy interactor, so it works only while the fragment is
     * attached.
     */
    @ProvidePresenter
    fun provideTdModelPresenter(): TdModelPresenter {
        return TdModelPresenter(requireContext(), interactor)
    }

    /**
     * Fetched lazily because requireContext() fails before attach; the news coroutine in
     * onViewCreated also reads it to decide the badge state.
     */
    val interactor: NewsRepositoryImpl by lazy {
        NewsRepositoryGlobal.getRepository(requireContext())
    }

    /**
     * Its lock_settings flag decides in onViewCreated whether the unread-news check and badge
     * timer run at all.
     */
    val interactorLock: SettingsLockOptionsGlobal by lazy {
        SettingsLockOptionsGlobal.getRepository(requireContext())
    }

    /**
     * The scope carries only a name and no dispatcher, so work launched in it runs on
     * Dispatchers.Default rather than the main thread.
     */
    private val waiting_: CoroutineScope = CoroutineScope(CoroutineName("Waiting_scope_news_td"))

    /**
     * Current model surface view, null until a non-null model arrives; each new model gets a
     * freshly built view instead of reusing this one.
     */
    private var modelView: ModelSurfaceView? = null
    /**
     * Built with the fragment; the click lambda reads tdModelPresenter only when an item is
     * tapped, by which time Moxy has bound it.
     */
    private var instaAdapterItems: InstagramAdapterItems =
        InstagramAdapterItems { tdModelPresenter.onClickInstagram(it) }
    //notify bell
    private var badge_visible_val = false
    /**
     * Dot badge on the support button, shown or hidden by isVisibleNewMessage.
     */
    private var badge: Badge? = null
    /**
     * Dot badge on the message button, driven by isVisibleNewMessageNotify, which the timer in
     * starTimer calls.
     */
    private var badge2: Badge? = null

    companion object {
        /**
         * Arguments bundle is attached empty, so the fragment reads its input from the activity
         * intent in start() instead.
         */
        fun newInstance(): TdModelFragment {
            val fragment = TdModelFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_view_model, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background colour string comes from Settings; Color.parseColor throws
        // IllegalArgumentException if it is not a valid colour.
        requireView().findViewById<RelativeLayout>(R.id.viewLayout)
            .setBackgroundColor(Color.parseColor(Settings(requireContext()).colorBackground))

        requireView().findViewById<SeekBar>(R.id.seekBar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStopTrackingTouch(seek: SeekBar) {}
                override fun onStartTrackingTouch(seek: SeekBar) {}
                // fromUser is not checked, so progress set from code by setSeekBarProgress also
                // reaches the presenter, just like a drag.
                override fun onProgressChanged(
                    seek: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    tdModelPresenter.onProgressChanged(progress)
                }
            })

        // The top-bar buttons are looked up with safe calls, so a layout without one of these ids
        // simply skips its listener.
        requireView().findViewById<ImageView>(R.id.button_profile)
            ?.setOnClickListener { tdModelPresenter.onClickBtnProfile() }
        requireView().findViewById<ImageView>(R.id.button_message)
            ?.setOnClickListener { tdModelPresenter.onClickBtnMessage() }
        requireView().findViewById<ImageView>(R.id.button_library)
            ?.setOnClickListener { tdModelPresenter.onClickBtnLibrary() }
        requireView().findViewById<ImageView>(R.id.button_support)
            ?.setOnClickListener { tdModelPresenter.onClickBtnSupport() }

        requireView().findViewById<ImageView>(R.id.button_memory)
            ?.setOnClickListener { tdModelPresenter.onClickBtnMemory() }

        requireView().findViewById<ImageView>(R.id.button_shop)
            ?.setOnClickListener {
                tdModelPresenter.onClickBtnShop()
            }


        // Each option row opens its dialog through the presenter, which decides what to show and
        // calls back with the data.
        requireView().findViewById<LinearLayout>(R.id.sizeLayout)
            .setOnClickListener { tdModelPresenter.onClickHabaridDialog() }
        requireView().findViewById<LinearLayout>(R.id.countLayout)
            .setOnClickListener { tdModelPresenter.onClickCountOrderDialog() }
        requireView().findViewById<LinearLayout>(R.id.colorLayout)
            .setOnClickListener { tdModelPresenter.onClickChangeColorDialog() }
        requireView().findViewById<LinearLayout>(R.id.infillLayout)
            .setOnClickListener { tdModelPresenter.onClickChangeInfillDialog() }
        requireView().findViewById<LinearLayout>(R.id.materialLayout)
            .setOnClickListener { tdModelPresenter.onClickChangeMaterialDialog() }
        requireView().findViewById<LinearLayout>(R.id.linearLayoutInsta)
            .setOnClickListener { tdModelPresenter.onClickOpenOutInsta() }
        requireView().findViewById<LinearLayout>(R.id.create_order)
            .setOnClickListener { tdModelPresenter.onClickCreateOrder() }
        requireView().findViewById<TextView>(R.id.textTermsCompany)
            .setOnClickListener { tdModelPresenter.onClickTerms() }
        requireView().findViewById<TextView>(R.id.textAboutCompany)
            .setOnClickListener { tdModelPresenter.onClickAboutCompany() }

        val llBottomSheet: View = view.findViewById(R.id.bottomSheet)
        val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(llBottomSheet)
        // Turning off fit-to-contents is what lets the sheet use the half-expanded state; with a
        // ratio of 0.215 that state sits at 21.5% of the parent height.
        bottomSheetBehavior.isFitToContents = false
        bottomSheetBehavior.halfExpandedRatio = 0.215f

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        requireView().findViewById<TextView>(R.id.scale)
            .setOnClickListener {
                // Cycles the sheet: any state other than half-expanded goes to half-expanded, and
                // half-expanded goes to expanded, so collapsed → half → expanded → half on
                // repeated taps.
                if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                } else if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        // Needs the inflated RecyclerView, so it runs here rather than at construction.
        initInstagramAdapter()
        //badge
        badge = QBadgeView(context)
            .bindTarget(requireView().findViewById<View>(R.id.button_support))
            .setBadgeGravity(Gravity.START or Gravity.TOP)
            .setBadgeBackgroundColor(Color.parseColor("#FF4141"))
            .setGravityOffset(0f, 0f, true)
        badge?.setBadgeTextSize(4f, true)
        badge2 = QBadgeView(context)
            .bindTarget(requireView().findViewById(R.id.button_message))
            .setBadgeGravity(Gravity.START or Gravity.TOP)
            .setBadgeBackgroundColor(Color.parseColor("#FF4141"))
            .setGravityOffset(0f, 0f, true)
        badge2?.setBadgeTextSize(4f, true)

        // With settings unlocked, the timer fires about every second for 3000 ms, at 0, 1000 and
        // 2000 ms and at finish. The coroutine sets badge_visible_val after 2200 ms, so only the
        // finish call at 3000 ms can show the fetched news state; earlier calls see false and hide
        // the badge.
        if(!interactorLock.lock_settings) {
            starTimer()
            waiting_.launch() {
                delay(2200)
                badge_visible_val = !interactor.IsNewsReaded()
            }
        }
    }

    /**
     * CountDownTimer posts its callbacks to the looper of the thread that starts it, here the main
     * thread, so the badge is changed on the UI thread.
     */
    fun starTimer() {
        object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                isVisibleNewMessageNotify(badge_visible_val)
            }
            override fun onFinish() {
                isVisibleNewMessageNotify(badge_visible_val)
            }
        }.start()
    }

    override fun isVisibleNewMessageNotify(isVisible: Boolean) {
        // Setting a single space as text shows the badge as a small dot with no number; false
        // hides it instead.
        if(isVisible) {
            badge2?.setBadgeText(" ")
        }
        else {
            badge2?.hide(true)
        }
    }

    override fun isVisibleNewMessage(isVisible: Boolean) {
        if(isVisible) {
            badge?.setBadgeText(" ");
        }
        else {
            badge?.hide(true);
        }
    }

    /**
     * Passes this fragment as the callback, so the image arrives later in onReadyCallback; with no
     * model view nothing happens.
     */
    private fun getImage(nameModel: String) {
        modelView?.getImage(nameModel, this)
    }

    private fun changeScaleModelSurfaceView(scale: Float) {
        modelView?.changeScale(scale)
    }

    private fun initInstagramAdapter() {
        // Horizontal, non-reversed list for the Instagram items.
        val mLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        requireView().findViewById<RecyclerView>(R.id.recyclerViewInstagram).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerViewInstagram).adapter = instaAdapterItems
    }

    fun start() {
        // Skipped while detached. The URI extra may be absent, in which case null is passed to the
        // presenter unchanged.
        if (activity != null) {
            val uriFile = requireActivity().intent.getParcelableExtra<Uri>("MAIN_ACTIVITY_FILE_URI")
            tdModelPresenter.start(uriFile)
        }
    }

    override fun startProgressBar() {
        toggleProgressVisibility(show = true)
    }

    override fun stopProgressBar() {
        toggleProgressVisibility(show = false)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun toggleProgressVisibility(show: Boolean) {
    }

    override fun showErrorDialog(titleId: Int, messageId: Int) {
        // Resolves both resource ids to strings before handing them to CustomDialog with the host
        // activity.
        CustomDialog(activity, resources.getString(titleId), resources.getString(messageId))
    }

    override fun showToast(message: String) {
        Toast.makeText(
            context, message,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * The old view is removed first, and the new one is inserted at index 0 so it draws behind the
     * other children of viewLayout; onResume starts its rendering. With a null model, the old view
     * is only removed from the layout, and the field keeps pointing at it.
     */
    override fun setModelOnView(model: Model?) {
        if (modelView != null) {
            val viewLayout = requireView().findViewById<RelativeLayout>(R.id.viewLayout)
            viewLayout?.removeView(modelView)
        }
        if (model != null) {
            modelView = ModelSurfaceView(requireContext(), model)
            val viewLayout = requireView().findViewById<RelativeLayout>(R.id.viewLayout)
            viewLayout?.addView(modelView, 0)
            modelView?.onResume()
        }
    }

    /**
     * Same swap as setModelOnView, but it also reapplies the background colour from Settings,
     * which happens only when a view already existed.
     */
    override fun reRenderModel(model: Model?) {
        if (modelView != null) {
            val context = requireContext()
            requireView().findViewById<RelativeLayout>(R.id.viewLayout)
                .setBackgroundColor(Color.parseColor(Settings(context).colorBackground))
            requireView().findViewById<RelativeLayout>(R.id.viewLayout)
                .removeView(modelView)
        }
        if (model != null) {
            modelView = ModelSurfaceView(requireContext(), model)
            requireView().findViewById<RelativeLayout>(R.id.viewLayout)
                .addView(modelView, 0)
            modelView?.onResume()
        }
    }

    override fun setNameText(nameText: String?) {
        if (nameText != null) {
            requireView().findViewById<TextView>(R.id.name).text = nameText
        }
    }

    override fun setFormatText(formatText: String?) {
        if (formatText != null) {
            requireView().findViewById<TextView>(R.id.format).text = formatText
        }
    }

    /**
     * Appends a space and the pieces string to the count, e.g. 3 becomes "3 " followed by the pcs
     * text; a null count is printed through toString().
     */
    override fun setCountText(countData: Int?) {
        requireView().findViewById<TextView>(R.id.count).text =
            (countData.toString().plus(" ").plus(getString(R.string.pcs)))
    }

    /**
     * Values above 9999 show as "9999...", e.g. 12000.0 → "9999..." while 250.5 → "250.5". The
     * same text goes to the bottom label and, with the scale prefix, to the sheet handle.
     */
    override fun setScaleText(textProgress: Float?) {
        if (textProgress != null) {
            var textProgressLimit: String? = textProgress.toString()
            if (textProgress > 9999) {
                textProgressLimit = "9999..."
            }
            requireView().findViewById<TextView>(R.id.scaleBottom).text = textProgressLimit
            requireView().findViewById<TextView>(R.id.scale)
                .text = getString(R.string.scale_colon) + " " + textProgressLimit
        }
    }

    /**
     * Every axis is capped at 9999 separately and shown in Y/X/Z order, e.g. x=10, y=20, z=30
     * gives "20.0/10.0/30.0"; if any axis is null the text is left unchanged.
     */
    override fun setSizeModelText(newX: Float?, newY: Float?, newZ: Float?) {
        if (newX != null && newY != null && newZ != null) {
            var newXData: String? = newX.toString()
            var newYData: String? = newY.toString()
            var newZData: String? = newZ.toString()
            if (newX > 9999) {
                newXData = "9999..."
            }
            if (newY > 9999) {
                newYData = "9999..."
            }
            if (newZ > 9999) {
                newZData = "9999..."
            }
            requireView().findViewById<TextView>(R.id.size).text = "$newYData/$newXData/$newZData"
        }
    }

    /**
     * Switches only the unit labels between centimetre and inch strings; the numbers themselves
     * come from the other setters.
     */
    override fun setMetricsSystemText(isMetricsSystem: Boolean) {
        if (isMetricsSystem) {
            requireView().findViewById<TextView>(R.id.sizeTitle).text =
                getString(R.string.sizewhl) + " (" + getString(R.string.sm) + ")"
            requireView().findViewById<TextView>(R.id.volume_metric).text =
                getString(R.string.volume) + " (" +getString(R.string.sm_three)+")"
            requireView().findViewById<TextView>(R.id.area_metric).text =
                getString(R.string.area) + " (" +getString(R.string.sm_two)+")"
        } else {
            requireView().findViewById<TextView>(R.id.sizeTitle).text =
                getString(R.string.sizewhl) + " (" + getString(R.string.inch) + ")"
            requireView().findViewById<TextView>(R.id.volume_metric).text =
                getString(R.string.volume) + " (" +getString(R.string.inch_three)+")"
            requireView().findViewById<TextView>(R.id.area_metric).text =
                getString(R.string.area) + " (" +getString(R.string.inch_two)+")"
        }
    }

    override fun setVolumeText(newVolume: Float?) {
        if (newVolume != null) {
            // Html.fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N); older devices
            // use the single-argument form. Both branches apply the same 9999 cap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (newVolume > 9999) {
                    requireView().findViewById<TextView>(R.id.volume).text = "9999..."
                } else {
                    requireView().findViewById<TextView>(R.id.volume).text =
                        Html.fromHtml(newVolume.toString(), Html.FROM_HTML_MODE_COMPACT)
                }
            } else {
                if (newVolume > 9999) {
                    requireView().findViewById<TextView>(R.id.volume).text = "9999..."
                } else {
                    requireView().findViewById<TextView>(R.id.volume).text =
                        Html.fromHtml(newVolume.toString())
                }
            }
        }
    }

    override fun setSquareText(newSquare: Float?) {
        if (newSquare != null) {
            // Same version split and 9999 cap as setVolumeText, applied to the area field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (newSquare > 9999) {
                    requireView().findViewById<TextView>(R.id.area).text = "9999..."
                } else {
                    requireView().findViewById<TextView>(R.id.area).text =
                        Html.fromHtml(newSquare.toString(), Html.FROM_HTML_MODE_COMPACT)
                }
            } else {
                if (newSquare > 9999) {
                    requireView().findViewById<TextView>(R.id.area).text = "9999..."
                } else {
                    requireView().findViewById<TextView>(R.id.area).text =
                        Html.fromHtml(newSquare.toString())
                }
            }
        }
    }

    override fun setSeekBarMax(maxVolume: Int?) {
        // maxVolume must not be null, since !! throws NullPointerException; the value is
        // multiplied by 100, so 5 gives a maximum of 500.
        requireView().findViewById<SeekBar>(R.id.seekBar).max = maxVolume!! * 100
    }

    override fun setSeekBarProgress(progressVolume: Int?) {
        // Must not be null. Setting progress from code fires onProgressChanged, which sends it
        // back to the presenter.
        requireView().findViewById<SeekBar>(R.id.seekBar).progress = progressVolume!!
    }

    /**
     * Scales the renderer's model, asks for a redraw, then tells the surface view about the new
     * scale; with no model view, only the calls on null are skipped.
     */
    override fun setScale(scale: Float?) {
        if (scale != null) {
            @Suppress("SENSELESS_COMPARISON")
            if(modelView?.renderer != null)
               modelView?.renderer?.model?.setScale(scale)
            modelView?.requestRender()
            changeScaleModelSurfaceView(scale)
        }
    }

    override fun hideKeyboard() {
        // Uses the focused view's window token, or a new View when nothing has focus, then asks
        // the input manager to hide the soft keyboard.
        val inputManager = context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Check if no view has focus:
        val currentFocusedView: View? = activity?.currentFocus
        inputManager.hideSoftInputFromWindow(
            (currentFocusedView ?: View(activity)).windowToken,
            0
        );
    }

    override fun setInstaDataList(instaList: List<InstagramData>?) {
        if (instaList != null) {
            // Null lists are ignored; a non-null list replaces the adapter's whole data set.
            instaAdapterItems.instagramDataList = instaList
        }
    }

    /**
     * Dialogs and screens are hosted by MainActivity; the cast throws ClassCastException if the
     * fragment sits in another activity.
     */
    override fun showChangeSizeDialog(scaleProgress: Float?, model: Model?) {
        (requireActivity() as MainActivity).showChangeSizeDialog(scaleProgress, model)
    }

    override fun showTutorialDialog() {
        (requireActivity() as MainActivity).showTutorialDialog()
    }

    override fun showMemoryFragment() {
        (requireActivity() as MainActivity).showMemoryFragment()
    }

    override fun showShopFragment() {
        // Opens the shop page with ACTION_VIEW in whatever app handles web links; startActivity
        // throws ActivityNotFoundException if none exists.
        val openBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/store/"))
        startActivity(openBrowserIntent)
    }

    override fun showChangeCountDialog(countOrder: Int?) {
        (requireActivity() as MainActivity).showChangeCountDialog(countOrder)
    }

    override fun showChangeColorDialog(material: Material?, choiceColor: Int?) {
        (requireActivity() as MainActivity).showChangeColorDialog(material, choiceColor)
    }

    override fun showChangeInfillDialog(material: Material?, choiceInfill: Int?) {
        (requireActivity() as MainActivity).showChangeInfillDialog(material, choiceInfill)
    }

    override fun showChangeMaterialDialog(materialList: MaterialList?, choiceInfill: Int?) {
        (requireActivity() as MainActivity).showChangeMaterialDialog(materialList, choiceInfill)
    }

    override fun changeColorButtonColor(isSelected: Boolean?) {
        // isSelected must not be null. true applies the highlight background, the pressed icon and
        // the light text; false restores the theme colours and the normal icon.
        if (isSelected!!) {
            requireView().findViewById<LinearLayout>(R.id.colorLayout)
                .setBackgroundColor(Color.parseColor("#4D9FF8"))
            requireView().findViewById<ImageView>(R.id.colorImage)
                .setImageResource(R.drawable.ic_color_press)
            requireView().findViewById<TextView>(R.id.colorText)
                .setTextColor(Color.parseColor("#FFFAFA"))
        } else {
            requireView().findViewById<LinearLayout>(R.id.colorLayout)
                .setBackgroundColor(resources.getColor(R.color.backgroundItem))
            requireView().findViewById<ImageView>(R.id.colorImage)
                .setImageResource(R.drawable.ic_color)
            requireView().findViewById<TextView>(R.id.colorText)
                .setTextColor(resources.getColor(R.color.colorText))
        }
    }

    override fun changeInfillButtonColor(isSelected: Boolean?) {
        // Same selected/unselected styling as the colour row, applied to the infill row.
        if (isSelected!!) {
            requireView().findViewById<LinearLayout>(R.id.infillLayout)
                .setBackgroundColor(Color.parseColor("#4D9FF8"))
            requireView().findViewById<ImageView>(R.id.infillImage)
                .setImageResource(R.drawable.ic_infill_press)
            requireView().findViewById<TextView>(R.id.infillText)
                .setTextColor(Color.parseColor("#FFFAFA"))
        } else {
            requireView().findViewById<LinearLayout>(R.id.infillLayout)
                .setBackgroundColor(resources.getColor(R.color.backgroundItem))
            requireView().findViewById<ImageView>(R.id.infillImage)
                .setImageResource(R.drawable.ic_infill)
            requireView().findViewById<TextView>(R.id.infillText)
                .setTextColor(resources.getColor(R.color.colorText))
        }
    }

    override fun changeMaterialButtonColor(isSelected: Boolean?) {
        // Same selected/unselected styling as the colour row, applied to the material row.
        if (isSelected!!) {
            requireView().findViewById<LinearLayout>(R.id.materialLayout)
                .setBackgroundColor(Color.parseColor("#4D9FF8"))
            requireView().findViewById<ImageView>(R.id.materialImage)
                .setImageResource(R.drawable.ic_material_press)
            requireView().findViewById<TextView>(R.id.materialText)
                .setTextColor(Color.parseColor("#FFFAFA"))
        } else {
            requireView().findViewById<LinearLayout>(R.id.materialLayout)
                .setBackgroundColor(resources.getColor(R.color.backgroundItem))
            requireView().findViewById<ImageView>(R.id.materialImage)
                .setImageResource(R.drawable.ic_material)
            requireView().findViewById<TextView>(R.id.materialText)
                .setTextColor(resources.getColor(R.color.colorText))
        }
    }

    override fun changeCreateOrderButtonColor(isSelected: Boolean?) {
        // Besides the text colour, this toggles isEnabled on the row, and a disabled row takes
        // taps without calling onClickCreateOrder.
        if (isSelected!!) {
            requireView().findViewById<TextView>(R.id.create_order_text)
                .setTextColor(resources.getColor(R.color.colorTextLight))
            requireView().findViewById<LinearLayout>(R.id.create_order)
                .isEnabled = true
        } else {
            requireView().findViewById<TextView>(R.id.create_order_text)
                .setTextColor(resources.getColor(R.color.colorTextLightWhite))
            requireView().findViewById<LinearLayout>(R.id.create_order)
                .isEnabled = false
        }
    }

    override fun openIntentBrowserInstagram(urlString: String) {
        // Opens the link supplied by the presenter in an external app through ACTION_VIEW.
        val openBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
        startActivity(openBrowserIntent)
    }

    override fun showCreateOrderFragment(orderParameters: OrderParams?) {
        // Null order parameters are dropped, so no screen opens.
        if(orderParameters != null) {
            (requireActivity() as MainActivity).showCreateOrderFragment(orderParameters)
        }
    }

    override fun getImagePreviewModel(nameModel: String) {
        // Starts the preview capture; the result comes back asynchronously through
        // onReadyCallback.
        getImage(nameModel)
    }

    override fun openProfileFragment() {
        (requireActivity() as MainActivity).showProfileFragment()
    }

    override fun openLibraryFragment() {
        (requireActivity() as MainActivity).showLibraryFragment()
    }

    override fun openSupportFragment() {
        (requireActivity() as MainActivity).showSupportFragment()
    }

    override fun openNewsFragment() {
        (requireActivity() as MainActivity).showNewsFragment()
    }

    /**
     * Keeps the surface view's rendering in step with the fragment lifecycle; with no model
     * loaded, both calls do nothing.
     */
    override fun onPause() {
        super.onPause()
        modelView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        modelView?.onResume()
    }

    override fun onReadyCallback(pathUri: Uri) {
        // Hands the URI of the saved preview image to the presenter to store.
        tdModelPresenter.saveImage(pathUri)
    }

}
