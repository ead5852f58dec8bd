/*
 * Builds a Kodein module that wires the Firebase SDK clients into data sources, the data sources
 * into repositories, and the repositories into the screen view models. Each `instance<T>()` call
 * is resolved by type only when a binding's block runs. So the order of the `bind` declarations
 * does not matter, as long as every requested type is bound somewhere in the container.
 * `singleton` blocks run once per container and their result is reused on every later retrieval.
 * `provider` blocks run again on every retrieval, so objects built that way are not shared unless
 * the factory they call returns a shared object.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import ralranor.studia3d.com.tdmodels.data.db.DbFirestore
import ralranor.studia3d.com.tdmodels.data.db.DbUserFirebase
import ralranor.studia3d.com.tdmodels.data.db.ExternalStorageDataSource
import ralranor.studia3d.com.tdmodels.data.db.FbUserDataSource
import ralranor.studia3d.com.tdmodels.data.db.FirebaseDbDataSource
import ralranor.studia3d.com.tdmodels.data.db.FirebaseDbModelsDataSource
import ralranor.studia3d.com.tdmodels.data.db.FirebaseStorageDbDataSource
import ralranor.studia3d.com.tdmodels.data.db.FirestoreDbDataSource
import ralranor.studia3d.com.tdmodels.data.db.ModelsFirestore
import ralranor.studia3d.com.tdmodels.data.db.UserDataSource
import ralranor.studia3d.com.tdmodels.data.db.UserFirestore
import ralranor.studia3d.com.tdmodels.data.repos.MessageRepository
import ralranor.studia3d.com.tdmodels.data.repos.MessageRepositoryImpl
import ralranor.studia3d.com.tdmodels.data.repos.ModelsRepository
import ralranor.studia3d.com.tdmodels.data.repos.ModelsRepositoryImpl
import ralranor.studia3d.com.tdmodels.data.repos.UserRepository
import ralranor.studia3d.com.tdmodels.data.repos.UserRepositoryImpl
import ralranor.studia3d.com.tdmodels.presentation.viewmodels.ChatActivityViewModel
import ralranor.studia3d.com.tdmodels.presentation.viewmodels.ChatListActivityViewModel
import ralranor.studia3d.com.tdmodels.presentation.viewmodels.ChatMessageViewModel
import ralranor.studia3d.com.tdmodels.presentation.viewmodels.CreateUserActivityViewModel
import ralranor.studia3d.com.tdmodels.presentation.viewmodels.FavoritesActivityViewModel
import ralranor.studia3d.com.tdmodels.presentation.viewmodels.MainActivityViewModel
import ralranor.studia3d.com.tdmodels.presentation.viewmodels.ModelDetailsActivityViewModel
import ralranor.studia3d.com.tdmodels.presentation.viewmodels.ProfileActivityViewModel
import ralranor.studia3d.com.tdmodels.presentation.viewmodels.SearchActivityViewModel
import ralranor.studia3d.com.tdmodels.presentation.viewmodels.SettingsActivityViewModel
import ralranor.studia3d.com.tdmodels.presentation.viewmodels.SignInActivityViewModel
import ralranor.studia3d.com.tdmodels.presentation.viewmodels.SignUpActivityViewModel
import ralranor.studia3d.com.tdmodels.presentation.viewmodels.UpdateProfileActivityViewModel
import ralranor.studia3d.com.tdmodels.presentation.viewmodels.UploadModelActivityViewModel
import ralranor.studia3d.com.tdmodels.presentation.viewmodels.WelcomeActivityViewModel
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

/**
 * Top-level module value that has to be imported into a Kodein container before any of these
 * bindings can be retrieved; by default Kodein rejects a second binding for the same type unless
 * overriding is allowed.
 */
val repositoriesModule = Kodein.Module {
        bind<FirestoreDbDataSource>() with
                // Every consumer of `FirestoreDbDataSource` gets this one `DbFirestore`, built
                // with both auth and Firestore on first retrieval.
                singleton { DbFirestore(instance<FirebaseAuth>(), instance<FirebaseFirestore>()) }

        bind<FirebaseAuth>() with
                singleton { FirebaseAuth.getInstance() }

        bind<FirebaseFirestore>() with
                singleton {
                    // Firestore settings must be applied before the instance is used for any reads
                    // or writes, otherwise the SDK throws `IllegalStateException`. Doing it inside
                    // a singleton applies them exactly once, on first resolution.
                    val init = FirebaseFirestore.getInstance()
                    val settings = FirebaseFirestoreSettings.Builder()
                            .setPersistenceEnabled(false)
                            .build()
                    init.firestoreSettings = settings
                    return@singleton init
                }

        bind<DatabaseReference>() with
                // Each retrieval asks the SDK again for the root reference of the default Realtime
                // Database.
                provider { FirebaseDatabase.getInstance().reference }

        bind<WelcomeActivityViewModel>() with
                provider { WelcomeActivityViewModel(instance<UserRepository>()) }

        bind<ChatActivityViewModel>() with
                provider { ChatActivityViewModel(instance<MessageRepository>()) }

        bind<FirebaseDbModelsDataSource>() with
                // A fresh `ModelsFirestore` is built per retrieval, but all of them share the
                // singleton Firestore configured above.
                provider { ModelsFirestore(instance<FirebaseFirestore>()) }

        bind<MainActivityViewModel>() with
                provider { MainActivityViewModel(instance<ModelsRepository>()) }

        bind<FirebaseDbDataSource>() with
                // This binding builds a separate `DbFirestore` through its one-argument
                // constructor, unrelated to the singleton bound under `FirestoreDbDataSource`.
                provider { DbFirestore(instance<FirebaseFirestore>()) }

        bind<MessageRepository>() with
                provider { MessageRepositoryImpl(instance<FirebaseDbDataSource>()) }

        bind<ModelsRepository>() with
                provider { ModelsRepositoryImpl(instance<FirebaseDbModelsDataSource>()) }

        bind<FbUserDataSource>() with
                // Combines the auth client with the Realtime Database root reference from the
                // provider above.
                provider { DbUserFirebase(instance<FirebaseAuth>(), instance<DatabaseReference>()) }

        bind<ExternalStorageDataSource>() with
                provider { FirebaseStorageDbDataSource(instance<FirebaseStorage>()) }

        bind<FirebaseStorage>() with
                // Although this is a `provider`, `getInstance()` returns the SDK's default storage
                // object, so callers still end up with the same underlying instance.
                provider { FirebaseStorage.getInstance() }

        bind<ChatMessageViewModel>() with
                provider { ChatMessageViewModel(instance<FirebaseStorage>()) }

        bind<UserDataSource>() with
                // Kept as a singleton, so every `UserRepositoryImpl` built below shares one
                // `UserFirestore`.
                singleton { UserFirestore(instance<FirebaseFirestore>(), instance<FirebaseStorage>()) }

        bind<UserRepository>() with
                // Each retrieval builds a new repository along with a new `DbUserFirebase` and
                // storage data source. Only the `UserDataSource` argument is reused across
                // retrievals.
                provider { UserRepositoryImpl(instance<UserDataSource>(), instance<FbUserDataSource>(), instance<ExternalStorageDataSource>()) }

        bind<CreateUserActivityViewModel>() with
                provider { CreateUserActivityViewModel(instance<UserRepository>(), instance<FirebaseStorage>()) }

        bind<SignUpActivityViewModel>() with
                provider { SignUpActivityViewModel(instance<UserRepository>()) }

        bind<SignInActivityViewModel>() with
                // Unlike most view models here, this is a `singleton`, so every retrieval in the
                // container's lifetime returns the same `SignInActivityViewModel` and any state it
                // holds.
                singleton { SignInActivityViewModel(instance<UserRepository>()) }

        bind<UpdateProfileActivityViewModel>() with
                provider { UpdateProfileActivityViewModel(instance<UserRepository>(), instance<FirebaseStorage>()) }

        bind<ProfileActivityViewModel>() with
                provider { ProfileActivityViewModel(instance<UserRepository>()) }

        bind<ModelDetailsActivityViewModel>() with
                provider { ModelDetailsActivityViewModel(instance<ModelsRepository>()) }

        bind<StorageReference>() with
                // Root storage reference, taken once from the `FirebaseStorage` binding and then
                // reused.
                singleton { instance<FirebaseStorage>().reference }

        bind<UploadModelActivityViewModel>() with
                provider { UploadModelActivityViewModel(instance<ModelsRepository>(), instance<FirebaseStorage>()) }

        bind<SearchActivityViewModel>() with
                provider { SearchActivityViewModel(instance<ModelsRepository>()) }

        bind<FavoritesActivityViewModel>() with
                // Only view model binding here that receives both the models and the user
                // repositories, each built fresh for it.
                provider { FavoritesActivityViewModel(instance<ModelsRepository>(), instance<UserRepository>()) }

        bind<SettingsActivityViewModel>() with
                provider { SettingsActivityViewModel(instance<UserRepository>()) }

        bind<ChatListActivityViewModel>() with
                provider { ChatListActivityViewModel(instance<MessageRepository>()) }

        bind<FirebaseDatabase>() with
                // Shared database client for code that asks for `FirebaseDatabase` directly; the
                // `DatabaseReference` provider above calls `getInstance()` on its own instead of
                // going through this binding.
                singleton { FirebaseDatabase.getInstance() }
}
