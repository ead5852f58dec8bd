/*
 * Builds domain Material and ColorData objects from their DTOs.
 */
package ralranor.studia3d.com.tdmodels.data.mappers

import ralranor.studia3d.com.tdmodels.data.models.ColorDTO
import ralranor.studia3d.com.tdmodels.data.models.MaterialDTO
import ralranor.studia3d.com.tdmodels.domain.models.ColorData
import ralranor.studia3d.com.tdmodels.domain.models.Material

fun MaterialDTO.toModel(): Material{
    return Material(
        id,
        this.colors?.let {
            if (it.isEmpty()) {
                mutableListOf(ColorData())
            } else {
                it.map { it.toModel() }.toMutableList()
            }
        }?: mutableListOf(ColorData()),
        this.only100Infill.getFillings(),this.name, this.tutorialLink,this.needProfessional,this.price,0.0,this.image)
}
/**
 * true gives the single filling [100]; false gives 10 through 100 in steps of 10.
 */
fun Boolean.getFillings(): List<Int>{
    return if (this){
        listOf(100)
    }else{
        listOf(10,20,30,40,50,60,70,80,90,100)
    }
}
fun ColorDTO.toModel(): ColorData{
    return ColorData(
        id,
        color,
        name
    )
}
