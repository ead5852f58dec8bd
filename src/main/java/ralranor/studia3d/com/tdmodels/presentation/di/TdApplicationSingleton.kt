/*
 * Returns TdApplication.instance as the binding's value, so the container hands out that object
 * instead of constructing one.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.presentation.TdApplication

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal class TdApplicationSingleton : (NoArgSimpleBindingKodein<*>) -> TdApplication {
  override fun invoke(kodein: NoArgSimpleBindingKodein<*>): TdApplication {
    return TdApplication.instance
  }
}
