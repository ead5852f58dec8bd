/*
 * Creates Settings from the Context bound in the container, so a Context binding must exist when
 * this function runs.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import android.content.Context

import ralranor.studia3d.com.tdmodels.functionals.Settings

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal class SettingsSingleton : (NoArgSimpleBindingKodein<*>) -> Settings {
  override fun invoke(k: NoArgSimpleBindingKodein<*>): Settings = Settings(k.instance<Context>())
}
