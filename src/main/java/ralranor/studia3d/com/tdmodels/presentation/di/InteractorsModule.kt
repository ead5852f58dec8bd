/*
 * Registers ten interactor types in a Kodein container. Each interactor is built from one
 * constructor argument, which Kodein resolves by the parameter's type. Because the module is a
 * function over Kodein.Builder, it is applied while a container is being built. Every dependency
 * it pulls must therefore be bound by the time an interactor is first retrieved, not when this
 * code runs.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.domain.interactors.AuthInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.DevicesInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.LibraryInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.MemoryInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.NewsInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.OrderInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.OrdersInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.SocialMediaInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.SupportInteractor
import ralranor.studia3d.com.tdmodels.domain.interactors.UserInteractor

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider

internal class InteractorsModule : (Kodein.Builder) -> Unit {
  override fun invoke(builder: Kodein.Builder) {
    with(receiver = builder) {
      // A provider binding runs its lambda on every retrieval, so each injection gets a new
      // interactor rather than a shared one.
      bind<LibraryInteractor>() with provider { LibraryInteractor(instance()) }
      bind<SupportInteractor>() with provider { SupportInteractor(instance()) }
      bind<AuthInteractor>() with provider { AuthInteractor(instance()) }
      bind<UserInteractor>() with provider { UserInteractor(instance()) }
      bind<DevicesInteractor>() with provider { DevicesInteractor(instance()) }
      bind<OrdersInteractor>() with provider { OrdersInteractor(instance()) }
      bind<OrderInteractor>() with provider { OrderInteractor(instance()) }
      bind<SocialMediaInteractor>() with provider { SocialMediaInteractor(instance()) }
      bind<MemoryInteractor>() with provider { MemoryInteractor(instance()) }
      bind<NewsInteractor>() with provider { NewsInteractor(instance()) }
    }
  }
}
