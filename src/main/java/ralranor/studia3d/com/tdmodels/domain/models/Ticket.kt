/*
 * Holds a ticket's id, owner id, title, creation date, OPEN or CLOSE status, and unread flag.
 */
package ralranor.studia3d.com.tdmodels.domain.models

import java.io.Serializable
import java.util.Date

data class Ticket(val id:Int,
                  val userId:String,
                  val title:String,
                  val createdAt:Date,
                  val status:Status,
                  val unread:Boolean) : Serializable {

    enum class Status {
        OPEN,
        CLOSE
    }
}
