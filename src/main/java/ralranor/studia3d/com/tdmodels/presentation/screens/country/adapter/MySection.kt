/*
 * One list row: a header flag plus a payload, shown as text.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.country.adapter

import com.chad.library.adapter.base.entity.JSectionEntity

class MySection(override val isHeader: Boolean, val `object`: Any) : JSectionEntity()
