/*
 * Declares message operations scoped to a ticket by Int id. Sending reports only completion, and
 * sendFiles takes one multipart part plus optional text.
 */
package ralranor.studia3d.com.tdmodels.domain.repositories

import io.reactivex.Completable
import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.domain.models.Message
import okhttp3.MultipartBody

interface MessagesRepository {
    fun loadMessages(ticketId: Int): Single<List<Message>>
    fun sendMessage(ticketId: Int, message: String): Completable
    fun sendFiles(ticketId: Int, message: String?, filesSend: MultipartBody.Part): Completable
}
