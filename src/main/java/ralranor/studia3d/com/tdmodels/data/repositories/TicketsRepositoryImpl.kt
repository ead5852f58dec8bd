/*
 * Loads and creates tickets through the tickets API, and authorizes each request with the access
 * token it reads from TokensRepository first. Loaded ticket DTOs are mapped to domain Ticket
 * models, and ticket creation emits only the new id.
 */
package ralranor.studia3d.com.tdmodels.data.repositories

import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.data.mappers.toModel
import ralranor.studia3d.com.tdmodels.data.models.TicketDTO
import ralranor.studia3d.com.tdmodels.data.network.TicketsApi
import ralranor.studia3d.com.tdmodels.domain.models.Ticket
import ralranor.studia3d.com.tdmodels.domain.repositories.TicketsRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.presentation.tools.toBearerToken

class TicketsRepositoryImpl(
    private val ticketsApi: TicketsApi,
    private val tokensRepository: TokensRepository
) : TicketsRepository {
    override fun loadTickets(): Single<List<Ticket>> {
        return tokensRepository.getToken().flatMap { token ->
            ticketsApi.loadTickets(token.toBearerToken())
                .map { listDTO: List<TicketDTO> ->
                    listDTO.map { it.toModel() }
                }
        }
    }

    override fun createTicket(theme: String): Single<Int> {
        return tokensRepository.getToken().flatMap { token ->
            ticketsApi.createTicket(token.toBearerToken(), mapOf("title" to theme))
                .map { it.id }
        }
    }
}
