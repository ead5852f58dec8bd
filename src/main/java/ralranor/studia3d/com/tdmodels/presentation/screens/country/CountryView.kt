/*
 * Declares the commands CountryPresenter sends to its screen. Each uses OneExecutionStateStrategy,
 * so a command sent while no view is attached waits for the next attach, and once delivered it is
 * not replayed to a recreated view.
 */
package ralranor.studia3d.com.tdmodels.presentation.screens.country

import java.util.ArrayList

import ralranor.studia3d.com.tdmodels.presentation.screens.country.adapter.MySection

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface CountryView : MvpView{
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startProgressBar()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun stopProgressBar()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorToast()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setCountryList(listCountry: ArrayList<MySection>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()
}
