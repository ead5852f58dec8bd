/*
 * Shows a full-screen tutorial dialog with a transparent background, and the presenter decides
 * which page it shows. Once the presenter field is bound, the presenter shows page one on first
 * attach. After that, each tap on the dialog calls onNextPageTutorial, which answers with
 * showPageTutorial for the next page or with close after the last page. Each page replaces
 * whatever the tutorial_parent_layout frame held, so the frame holds at most one page at a time.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.tutorial

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.enum_.InstructionType
import moxy.MvpAppCompatDialogFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class TutorialDialogFragment : MvpAppCompatDialogFragment(), TutorialDialogView {
    companion object {
        const val TAG_DIALOG_FRAGMENT_TUTORIAL = "TAG_DIALOG_FRAGMENT_TUTORIAL"

        /**
         * The arguments bundle is empty, so the dialog takes no parameters.
         */
        fun newInstance(): TutorialDialogFragment {
            val args = Bundle()
            val fragment = TutorialDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The presenters binder assigns this field; because it is lateinit, reading it before binding
     * throws.
     */
    @InjectPresenter lateinit var tutorialDialogPresenter: TutorialDialogPresenter

    @ProvidePresenter
    fun provideTutorialDialogPresenter(): TutorialDialogPresenter =
        TutorialDialogPresenter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stretches the window to the screen and clears its default background so that only the
        // inflated page is drawn.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taps on parts of the frame not covered by the page view also move the tutorial forward.
        requireView()
            .findViewById<FrameLayout>(R.id.tutorial_parent_layout)
            .setOnClickListener {
                tutorialDialogPresenter.onNextPageTutorial()
            }
    }

    override fun showPageTutorial(layoutResId: Int) {
        // Clearing the frame first keeps a single page in it; without this step, each new page
        // would stack on top of the old ones.
        requireView().findViewById<FrameLayout>(R.id.tutorial_parent_layout).removeAllViews()
        // The page is inflated without a parent, so its XML root layout params are dropped and
        // have to be set explicitly below.
        val view = LayoutInflater.from(requireContext()).inflate(layoutResId, null, false)
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
        )
        requireView()
            .findViewById<FrameLayout>(R.id.tutorial_parent_layout)
            .addView(view)

        view.setOnClickListener {
            tutorialDialogPresenter.onNextPageTutorial()
        }

        // Page seven is recognised by comparing layout ids, because the id is all this method
        // receives.
        if (layoutResId == InstructionType.PAGE_SEVEN.layoutResId) {
            val seekBar: SeekBar = view.findViewById(R.id.seekbar)
            // The seek bar on this page is only a picture; swallow all touches
            seekBar.setOnTouchListener { _, _ ->
                return@setOnTouchListener true
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This repeats the sizing after super.onStart, where DialogFragment shows the dialog, so
        // the full-screen size applies to the window that is actually shown.
        dialog?.window?.setLayout(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        );
    }

    /**
     * The view state calls this when the presenter runs past the last page.
     */
    override fun close() {
        dismiss()
    }
}
