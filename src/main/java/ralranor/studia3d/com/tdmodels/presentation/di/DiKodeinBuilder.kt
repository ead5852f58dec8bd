/*
 * Sets up the main Kodein container by importing the repository and interactor modules, then
 * binding the application Context and a Settings built from it.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import android.content.Context
import ralranor.studia3d.com.tdmodels.functionals.Settings
import ralranor.studia3d.com.tdmodels.presentation.TdApplication
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

internal object DiKodeinBuilder : (Kodein.MainBuilder) -> Unit {

    override fun invoke(builder: Kodein.MainBuilder) {
        with(builder) {
            import(repositoriesModule)
            import(interactorsModule)

            // The singleton reads TdApplication.instance on first request, so the application must
            // exist by then.
            bind<Context>() with singleton { TdApplication.instance }
            // sync = true synchronizes creation of the single Settings across threads; instance()
            // resolves the Context bound above.
            bind<Settings>() with singleton(sync = true) { Settings(instance()) }
        }
    }
}
