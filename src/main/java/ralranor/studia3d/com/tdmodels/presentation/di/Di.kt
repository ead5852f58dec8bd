package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.repositories.AddressLocalRepository
import ralranor.studia3d.com.tdmodels.data.repositories.AuthLocalRepository
import ralranor.studia3d.com.tdmodels.data.repositories.DevicesLocalRepository
import ralranor.studia3d.com.tdmodels.data.repositories.LibraryLocalRepository
import ralranor.studia3d.com.tdmodels.data.repositories.MaterialsLocalRepository
import ralranor.studia3d.com.tdmodels.data.repositories.MemoryLocalRepository
import ralranor.studia3d.com.tdmodels.data.repositories.NewsLocalRepository
import ralranor.studia3d.com.tdmodels.data.repositories.OrderLocalRepository
import ralranor.studia3d.com.tdmodels.data.repositories.OrdersLocalRepository
import ralranor.studia3d.com.tdmodels.data.repositories.SocialMediaLocalRepository
import ralranor.studia3d.com.tdmodels.data.repositories.SupportLocalRepository
import ralranor.studia3d.com.tdmodels.data.repositories.UserLocalRepository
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
import ralranor.studia3d.com.tdmodels.domain.repositories.AddressRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.AuthRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.DevicesRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.LibraryModelRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.MaterialsRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.MemoryRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.MessagesRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.NewsRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.OrderRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.OrdersRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.SocialMediaRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.TicketsRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.UserRepository

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

const val INTERACTORS_MODULE_NAME = "interactors"
const val REPOSITORIES_MODULE_NAME = "repositories"

/**
 * Every binding here is a provider, so each retrieval builds a new interactor; only the
 * repositories passed in are shared.
 */
val interactorsModule = Kodein.Module(INTERACTORS_MODULE_NAME) {
    // bind() with no type argument binds under the lambda's return type; each instance() argument
    // is resolved by the parameter type of the constructor.
    bind() from provider { LibraryInteractor(instance()) }
    bind<SupportInteractor>() with provider { SupportInteractor(instance(), instance()) }
    bind<AuthInteractor>() with provider { AuthInteractor(instance(), instance()) }
    bind<UserInteractor>() with provider { UserInteractor(instance()) }
    bind() from provider { DevicesInteractor(instance()) }
    bind() from provider { OrdersInteractor(instance()) }
    bind() from provider { OrderInteractor(instance(), instance(), instance()) }
    bind() from provider { SocialMediaInteractor(instance()) }
    bind() from provider { MemoryInteractor(instance()) }
    bind() from provider { NewsInteractor(instance()) }
}

/**
 * instance(...) bindings build their object once, when this module is imported into a container;
 * every retrieval then returns that same object.
 */
val repositoriesModule = Kodein.Module(REPOSITORIES_MODULE_NAME) {
    bind<LibraryModelRepository>() with instance(LibraryLocalRepository())

    bind<NewsRepository>() with instance(NewsLocalRepository())

    // TicketsRepository and MessagesRepository each get their own SupportLocalRepository object,
    // so state held by one is not seen through the other.
    bind<TicketsRepository>() with instance(SupportLocalRepository())
    bind<MessagesRepository>() with instance(SupportLocalRepository())

    // singleton defers construction to the first retrieval and reuses that object afterwards.
    bind<AuthRepository>() with singleton { AuthLocalRepository() }
    bind<UserRepository>() with singleton { UserLocalRepository() }

    bind<DevicesRepository>() with instance(DevicesLocalRepository())

    bind<OrdersRepository>() with instance(OrdersLocalRepository())

    bind<OrderRepository>() with instance(OrderLocalRepository())

    bind<MaterialsRepository>() with instance(MaterialsLocalRepository())

    bind<AddressRepository>() with instance(AddressLocalRepository())

    bind<SocialMediaRepository>() with instance(SocialMediaLocalRepository())

    bind<MemoryRepository>() with singleton { MemoryLocalRepository() }
}

/**
 * Bindings are looked up at retrieval time, so interactors can depend on repositories whichever
 * module is imported first.
 */
val kodein = Kodein {
    import(repositoriesModule)
    import(interactorsModule)
}
