/*
 * Keeps one lazily built NewsRepositoryImpl shared by every getRepository caller.
 */
package ralranor.studia3d.com.tdmodels.data.repositories

import android.content.Context

class NewsRepositoryGlobal {
    companion object {

        @Volatile
        private var instance: NewsRepositoryImpl? = null

        fun getRepository(context: Context): NewsRepositoryImpl {
            // Rechecking under the lock stops two threads that both saw null from building two
            // instances.
            if (instance == null) synchronized(this) {
                if (instance == null) instance = buildRepository()
            }
            return instance!!
        }

        private fun buildRepository(): NewsRepositoryImpl {
            return NewsRepositoryImpl()
        }
    }
}
