package ralranor.studia3d.com.tdmodels.data.database

import androidx.room.RoomDatabase
import ralranor.studia3d.com.tdmodels.data.database.librarymodel.LibraryModelDBO
import ralranor.studia3d.com.tdmodels.data.database.librarymodel.LibraryModelDao

/**
 * The app's Room database (built by DatabaseCreator as "STUDIA_3D_DB"): the model library.
 */
@androidx.room.Database(entities = [LibraryModelDBO::class], version = 1, exportSchema = false)
abstract class Database : RoomDatabase() {
    abstract fun libraryDao(): LibraryModelDao
}
