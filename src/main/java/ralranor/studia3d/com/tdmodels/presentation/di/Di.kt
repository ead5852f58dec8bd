/*
 * Declares the app's dependency graph with Kodein: one module binds interactors, another binds
 * network APIs, storage, permissions and repositories, and a top-level container is built from
 * DiKodeinBuilder. Interactor constructors get their arguments by type lookup, so they resolve
 * against whatever bindings the container holds. Each repository, API and infrastructure builder
 * passes its binding context to a factory function, so that function can fetch its own
 * dependencies in turn. Each binding chooses whether its object is shared or rebuilt per lookup,
 * and that choice decides which state objects share.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.database.Database
import ralranor.studia3d.com.tdmodels.data.database.librarymodel.LibraryModelDao
import ralranor.studia3d.com.tdmodels.data.network.AddressApi
import ralranor.studia3d.com.tdmodels.data.network.AuthApi
import ralranor.studia3d.com.tdmodels.data.network.DevicesApi
import ralranor.studia3d.com.tdmodels.data.network.MaterialsApi
import ralranor.studia3d.com.tdmodels.data.network.MemoriesApi
import ralranor.studia3d.com.tdmodels.data.network.MessagesApi
import ralranor.studia3d.com.tdmodels.data.network.NewsApi
import ralranor.studia3d.com.tdmodels.data.network.OrderApi
import ralranor.studia3d.com.tdmodels.data.network.OrdersApi
import ralranor.studia3d.com.tdmodels.data.network.SocialMediaApi
import ralranor.studia3d.com.tdmodels.data.network.TicketsApi
import ralranor.studia3d.com.tdmodels.data.network.UserApi
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import com.vanniktech.rxpermission.RealRxPermission
import retrofit2.Retrofit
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

/**
 * Each module is identified by one of these names when it is imported into a container.
 */
const val INTERACTORS_MODULE_NAME = "interactors"
const val REPOSITORIES_MODULE_NAME = "repositories"

/**
 * Every interactor is bound with provider, so each retrieval builds a new interactor, and state
 * kept inside one lives only as long as its caller holds it.
 */
val interactorsModule = Kodein.Module(INTERACTORS_MODULE_NAME) {
    // bind() with no type argument takes the bound type from the builder's return type, so this
    // binds LibraryInteractor just as bind<LibraryInteractor>() would. Each instance() is resolved
    // by the type of its constructor parameter; if no binding exists for that type, the failure
    // comes at retrieval, not when the module is declared.
    bind() from provider { LibraryInteractor(instance()) }
    bind<SupportInteractor>() with provider { SupportInteractor(instance(), instance()) }
    bind<AuthInteractor>() with provider { AuthInteractor(instance(), instance()) }
    bind<UserInteractor>() with provider { UserInteractor(instance()) }
    bind() from provider { DevicesInteractor(instance()) }
    bind() from provider { OrdersInteractor(instance()) }
    // Three lookups, one per constructor parameter, each resolved by that parameter's own declared
    // type.
    bind() from provider { OrderInteractor(instance(), instance(), instance()) }
    bind() from provider { SocialMediaInteractor(instance()) }
    bind() from provider { MemoryInteractor(instance()) }
    bind() from provider { NewsInteractor(instance()) }
}

/**
 * singleton bindings build their object at the first retrieval and return that same object
 * afterwards; provider bindings (those whose builder takes a NoArgBindingKodein) build a new one
 * each time.
 */
val repositoriesModule = Kodein.Module(REPOSITORIES_MODULE_NAME) {
    // Retrofit, Database, the DAO and the permission helper are singletons, so every lookup
    // anywhere in the graph returns the same shared object.
    bind<Retrofit>() with singleton { RetrofitProvider(this) }
    // TokensRepository is a provider, so two lookups give two separate objects, and anything held
    // only inside one of them is not seen through the other.
    bind<TokensRepository>() with provider { TokensRepositoryProvider(this) }
    bind<Database>() with singleton { DatabaseCreator(this) }
    bind<LibraryModelDao>() with singleton { LibraryModelDaoProvider(this) }
    bind<RealRxPermission>() with singleton { RxPermissionCreator(this) }

    // API bindings are providers, so each lookup builds a new API object.
    bind<AuthApi>() with provider { AuthApiProvider(this) }
    bind<UserApi>() with provider { UserApiProvider(this) }
    bind<DevicesApi>() with provider { DevicesApiProvider(this) }
    bind<AddressApi>() with provider { AddressApiProvider(this) }
    bind<MaterialsApi>() with provider { MaterialsApiProvider(this) }
    bind<MemoriesApi>() with provider { MemoriesApiProvider(this) }
    bind<MessagesApi>() with provider { MessagesApiProvider(this) }
    bind<NewsApi>() with provider { NewsApiProvider(this) }
    bind<OrderApi>() with provider { OrderApiProvider(this) }
    bind<OrdersApi>() with provider { OrdersApiProvider(this) }
    bind<SocialMediaApi>() with provider { SocialMediaApiProvider(this) }
    bind<TicketsApi>() with provider { TicketsApiProvider(this) }

    // Only three repositories are singletons: LibraryModelRepository, NewsRepository and
    // UserRepository. For example, two interactors that each request UserRepository share one
    // object, while two that request AuthRepository each get their own.
    bind<LibraryModelRepository>() with singleton { LibraryModelRepositoryProvider(this) }

    bind<NewsRepository>() with singleton { NewsRepositoryProvider(this) }

    bind<TicketsRepository>() with provider { TicketsRepositoryProvider(this) }
    bind<MessagesRepository>() with provider { MessagesRepositoryProvider(this) }

    bind<AuthRepository>() with provider { AuthRepositoryProvider(this) }
    bind<UserRepository>() with singleton { UserRepositoryProvider(this) }

    bind<DevicesRepository>() with provider { DevicesRepositoryProvider(this) }

    bind<OrdersRepository>() with provider { OrdersRepositoryProvider(this) }

    bind<OrderRepository>() with provider { OrderRepositoryProvider(this) }

    bind<MaterialsRepository>() with provider { MaterialsRepositoryProvider(this) }

    bind<AddressRepository>() with provider { AddressRepositoryProvider(this) }

    bind<SocialMediaRepository>() with provider { SocialMediaRepositoryProvider(this) }

    bind<MemoryRepository>() with provider { MemoriesRepositoryProvider(this) }
}

/**
 * The container is built when this file's top-level properties are first initialized, and
 * DiKodeinBuilder runs as its configuration. The modules above take effect only if that builder
 * imports them.
 */
val kodein = Kodein(init = DiKodeinBuilder)
