/*
 * Holds one lazily built Preloaded_dilevery shared across the process; the repository getter uses
 * double-checked locking on the volatile field, so concurrent first calls create only one.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.createorder

class PreloadedDeliveryContainerGlobal {

    companion object {
        @Volatile
        private var instance: Preloaded_dilevery? = null

        val repository: Preloaded_dilevery get() =
            instance ?: synchronized(this) {
                instance ?: buildRepository()
                    .also { instance = it }
            }

        private fun buildRepository() = Preloaded_dilevery()
    }
}
