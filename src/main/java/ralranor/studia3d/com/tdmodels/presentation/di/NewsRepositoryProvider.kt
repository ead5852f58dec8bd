package ralranor.studia3d.com.tdmodels.presentation.di

import ralranor.studia3d.com.tdmodels.data.repositories.NewsRepositoryImpl

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object NewsRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> NewsRepositoryImpl {

    /**
     * The news repository takes its api and token source per call, so it needs no binding here.
     */
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): NewsRepositoryImpl = NewsRepositoryImpl()
}
