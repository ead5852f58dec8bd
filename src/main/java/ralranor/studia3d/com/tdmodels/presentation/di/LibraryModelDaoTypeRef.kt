/*
 * Keeps the LibraryModelDao type as a Kodein TypeReference subclass for lookup.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.database.librarymodel.LibraryModelDao

import org.kodein.di.TypeReference

class LibraryModelDaoTypeRef : TypeReference<LibraryModelDao>()
