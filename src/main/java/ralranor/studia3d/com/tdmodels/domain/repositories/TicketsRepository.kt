/*
 * Declares listing tickets and creating one from a theme; creation emits an Int.
 */
package ralranor.studia3d.com.tdmodels.domain.repositories

import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.domain.models.Ticket

interface TicketsRepository {
    fun loadTickets(): Single<List<Ticket>>
    fun createTicket(theme: String):Single<Int>
}
