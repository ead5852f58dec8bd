package ralranor.studia3d.com.tdmodels.presentation.screens.createorder

import ralranor.studia3d.com.tdmodels.domain.interactors.OrderInteractor
import ralranor.studia3d.com.tdmodels.presentation.di.kodein
import ralranor.studia3d.com.tdmodels.presentation.tools.executeSingle
import org.kodein.di.generic.instance

class Preloaded_dilevery {
    private val orderInteractor: OrderInteractor by kodein.instance()

    val listStringPickUp: ArrayList<String> = ArrayList()
    val listCostPickUp: ArrayList<Int> = ArrayList()

    fun preload() {
        orderInteractor.getPickUpList("1").executeSingle({
            // Clearing first means a repeated preload replaces the lists instead of appending;
            // entries with a null name or cost are left out of both lists.
            listStringPickUp.clear()
            listCostPickUp.clear()
            it.forEach {
                val cost = it.cost
                it.name?.let {
                    if (cost != null) {
                        listStringPickUp.add(it)
                        listCostPickUp.add(cost)
                    }
                }
            }
        }, {

        })
    }
}
