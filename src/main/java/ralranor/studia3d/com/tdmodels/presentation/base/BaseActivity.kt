/*
 * Common activity base, adding nothing to BaseMvpCompatActivity's Moxy support.
 */
package ralranor.studia3d.com.tdmodels.presentation.base

abstract class BaseActivity : BaseMvpCompatActivity()
