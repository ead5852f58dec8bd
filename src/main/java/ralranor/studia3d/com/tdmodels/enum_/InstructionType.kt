/*
 * Binds eight instruction pages to their layout resources. Ordinals run from 0 to 7 in declaration
 * order, so PAGE_THREE, for example, has ordinal 2.
 */
package ralranor.studia3d.com.tdmodels.enum_

import androidx.annotation.LayoutRes
import ralranor.studia3d.com.tdmodels.R

/**
 * The LayoutRes annotation lets lint reject ids that are not layouts.
 */
enum class InstructionType(@LayoutRes val layoutResId: Int) {
    PAGE_ONE(R.layout.layout_instruction_page_one),
    PAGE_TWO(R.layout.layout_instruction_page_two),
    PAGE_THREE(R.layout.layout_instruction_page_three),
    PAGE_FOUR(R.layout.layout_instruction_page_four),
    PAGE_FIVE(R.layout.layout_instruction_page_five),
    PAGE_SIX(R.layout.layout_instruction_page_six),
    PAGE_SEVEN(R.layout.layout_instruction_page_seven),
    PAGE_EIGHT(R.layout.layout_instruction_page_eight)
}
