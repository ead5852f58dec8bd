/*
 * Supplies a RealRxPermission obtained through its getInstance factory, which is passed the
 * Context bound in the Kodein container.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import android.content.Context
import com.vanniktech.rxpermission.RealRxPermission
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object RxPermissionCreator {

    operator fun invoke(binding: NoArgSimpleBindingKodein<*>): RealRxPermission {
        return RealRxPermission.getInstance(binding.instance<Context>())
    }
}
