/*
 * Creates the Room database named "STUDIA_3D_DB" from the Context bound in the Kodein container.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import android.content.Context
import androidx.room.Room
import ralranor.studia3d.com.tdmodels.data.database.Database
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object DatabaseCreator {

    operator fun invoke(binding: NoArgSimpleBindingKodein<*>): Database {
        return Room.databaseBuilder(binding.instance<Context>(), Database::class.java, "STUDIA_3D_DB")
                .fallbackToDestructiveMigration()
                .build()
    }
}
