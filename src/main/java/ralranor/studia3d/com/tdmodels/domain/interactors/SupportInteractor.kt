/*
 * Drives support chat. Tickets are listed and created through TicketsRepository, while messages
 * and file attachments for a ticket go through MessagesRepository, keyed by the Int ticket id. The
 * two repositories are used independently, and no state is kept here.
 */
package ralranor.studia3d.com.tdmodels.domain.interactors

import io.reactivex.Completable
import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.domain.models.Message
import ralranor.studia3d.com.tdmodels.domain.models.Ticket
import ralranor.studia3d.com.tdmodels.domain.repositories.MessagesRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.TicketsRepository

import okhttp3.MultipartBody

class SupportInteractor(
    private val ticketsRepository: TicketsRepository,
    private val messagesRepository: MessagesRepository
) {

    fun loadTickets(): Single<List<Ticket>> {
        return ticketsRepository.loadTickets()
    }

    /**
     * Only the theme is sent, and the Int emitted is whatever the repository returns for the new
     * ticket.
     */
    fun createTicket(theme: String): Single<Int> {
        return ticketsRepository.createTicket(theme)
    }

    fun loadMessages(ticketId: Int): Single<List<Message>> {
        return messagesRepository.loadMessages(ticketId)
    }

    /**
     * Sends text only, since attachments go through sendFiles.
     */
    fun sendMessage(ticketId: Int, message: String): Completable {
        return messagesRepository.sendMessage(ticketId, message)
    }

    /**
     * The text may be null; it goes to the repository unchanged, with the file part.
     */
    fun sendFiles(ticketId: Int, message: String?, filesSend: MultipartBody.Part): Completable {
        return messagesRepository.sendFiles(ticketId, message, filesSend)
    }

}
