/*
 * Connects MemoryFragment to Moxy's presenter handling. getPresenterFields reports one field. That
 * field's providePresenter gets a new instance from the fragment's provideMemoryPresenter, and its
 * bind stores the result in the fragment's memoryPresenter property.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.memory

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `MemoryFragment$$PresentersBinder` : PresenterBinder<MemoryFragment>() {

    /**
     * Names the memoryPresenter property and the MemoryPresenter class that Moxy manages for it.
     */
    inner class MemoryPresenterBinder : PresenterField<MemoryFragment>(
        "memoryPresenter",
        null,
        MemoryPresenter::class.java
    ) {
        override fun bind(target: MemoryFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter on this field returns the MemoryPresenter
            // built by the fragment.
            target.memoryPresenter = presenter as MemoryPresenter
        }

        override fun providePresenter(delegated: MemoryFragment): MvpPresenter<*> {
            return delegated.provideMemoryPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in MemoryFragment>> {
        // Capacity 1 matches the single field added below.
        val presenters = ArrayList<PresenterField<in MemoryFragment>>(1)
        presenters.add(MemoryPresenterBinder())
        return presenters
    }
}
