/*
 * Gives every activity that extends it Moxy's presenter handling.
 */
package ralranor.studia3d.com.tdmodels.presentation.base

import moxy.MvpAppCompatActivity

abstract class BaseMvpCompatActivity : MvpAppCompatActivity()
