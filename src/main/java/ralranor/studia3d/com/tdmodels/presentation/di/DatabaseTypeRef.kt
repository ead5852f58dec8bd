/*
 * Keeps the Database type as a Kodein TypeReference subclass for lookup.
 */
package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.database.Database

import org.kodein.di.TypeReference

class DatabaseTypeRef : TypeReference<Database>()
