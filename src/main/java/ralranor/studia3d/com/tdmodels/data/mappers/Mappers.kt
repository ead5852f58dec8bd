/*
 * Converts network DTOs for users, tickets, news and messages into domain models, parsing their
 * timestamps with formatDateString. News text goes through NewsFragment.adapterItem_creator, which
 * also decides the news type. Order.toModel works the other way, turning a domain Order into a
 * mutable OrderParams.
 */
package ralranor.studia3d.com.tdmodels.data.mappers

import ralranor.studia3d.com.tdmodels.data.models.MessageDTO
import ralranor.studia3d.com.tdmodels.data.models.NewsDTO
import ralranor.studia3d.com.tdmodels.data.models.TicketDTO
import ralranor.studia3d.com.tdmodels.data.models.UserDTO
import ralranor.studia3d.com.tdmodels.domain.models.ColorData
import ralranor.studia3d.com.tdmodels.domain.models.Material
import ralranor.studia3d.com.tdmodels.domain.models.Message
import ralranor.studia3d.com.tdmodels.domain.models.NewsData
import ralranor.studia3d.com.tdmodels.domain.models.Order
import ralranor.studia3d.com.tdmodels.domain.models.OrderParams
import ralranor.studia3d.com.tdmodels.domain.models.Ticket
import ralranor.studia3d.com.tdmodels.domain.models.User
import ralranor.studia3d.com.tdmodels.presentation.screens.news.NewsFragment

fun UserDTO.toModel(): User {
    return User(
        id,picture, email,name,phoneNumber

    )
}
fun TicketDTO.toModel(): Ticket{
    lateinit var new_tick : Ticket
    // An unknown status string makes valueOf throw IllegalArgumentException, and createdAt must
    // hold at least 19 characters.
    new_tick = Ticket(id, user.toString(), title, formatDateString(createdAt),
        Ticket.Status.valueOf(status),unread)
    return new_tick
}
/**
 * When language_sel is 1, the _en text and title are used; 0 or any other value keeps the _ru
 * ones.
 */
fun NewsDTO.toModel(id_ :Int, language_sel: Int): NewsData{
    var  text_ru = when (language_sel) {
        0 -> text_ru
        1 -> text_en
        else -> text_ru
    }
    var  title_ru = when (language_sel) {
        0 -> title_ru
        1 -> title_en
        else -> title_ru
    }
    var item_creator :NewsFragment.adapterItem_creator = NewsFragment.adapterItem_creator(text_ru, title_ru)
    // An is_readed value of "false" or an empty one gives type 4; any other value takes its type
    // from checkfortype.
    val news_type=
        if (this.is_readed=="false") {
            4
        } else {
            if (this.is_readed.length > 0) {
                item_creator.checkfortype()
            }else{
                4
            }
        }
    // Links that contain "order" set notif_service to 1, and all other links set it to 0.
    val notif_service = if (this.link.contains("order")) {
        1
    } else {
        0
    }
    // The seventh argument is 0 for type 4 and 1 otherwise; the DTO's own id goes last, after the
    // id_ that the caller supplies.
    return NewsData(id_, news_type, notif_service, item_creator.content, item_creator.caption,
        this.link, if (news_type==4){0}else{1},false, this.id)
}
fun Order.toModel(): OrderParams{
    var newcolor = ColorData()
    newcolor.id = color
    var newparams_ = OrderParams(null, "", "", null, 0f, 0f, 0f, 0f, 0f,
        Material(1, listOf(newcolor) as MutableList<ColorData>, listOf(0), "Testing", null, false, 1.0, 0.0, ""),
        "1", 0f, 0, newcolor, 0, 0f, 0f, null, null, null)
    newparams_.idOrder = id.toString()
    // Size, area, volume and scale are overwritten only when the order has them; otherwise the
    // zero defaults above stay.
    if (sizeX != null)newparams_.sizeX = sizeX!!.toFloatOrNull()!!
    if (sizeY != null)newparams_.sizeY = sizeY!!.toFloatOrNull()!!
    if (sizeZ != null)newparams_.sizeZ = sizeZ!!.toFloatOrNull()!!
    if (area != null)newparams_.area = area!!.toFloatOrNull()!!
    if (volume != null)newparams_.volume = volume!!.toFloatOrNull()!!
    newparams_.material.id = material
    newparams_.count = count.toString()
    if (scale != null)newparams_.scale = scale!!.toFloatOrNull()!!
    newparams_.fillPercent = filling.toInt()
    newparams_.selectedFilling = filling.toInt()
    return newparams_
}
/**
 * The second argument is true only when the message's user equals userId.
 */
fun MessageDTO.toModel(userId: Int) : Message{
    val message = Message(formatDateString(createdAt), user == userId, text, file,fileName)
    return message
}
