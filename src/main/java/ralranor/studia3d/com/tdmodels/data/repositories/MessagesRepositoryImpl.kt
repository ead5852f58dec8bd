/*
 * Loads, sends and uploads ticket messages through the messages API, and each call first gets a
 * token from the tokens repository and passes it in bearer form. Loaded DTOs become domain
 * messages carrying the current user's id, which comes from the cached user or, if that source is
 * empty, a fresh load. Both send operations drop the response and only signal completion or error.
 */
package ralranor.studia3d.com.tdmodels.data.repositories

import io.reactivex.Completable
import io.reactivex.Single
import ralranor.studia3d.com.tdmodels.data.mappers.toModel
import ralranor.studia3d.com.tdmodels.data.models.MessageDTO
import ralranor.studia3d.com.tdmodels.data.network.MessagesApi
import ralranor.studia3d.com.tdmodels.domain.models.Message
import ralranor.studia3d.com.tdmodels.domain.repositories.MessagesRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.TokensRepository
import ralranor.studia3d.com.tdmodels.domain.repositories.UserRepository
import ralranor.studia3d.com.tdmodels.presentation.tools.toBearerToken
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class MessagesRepositoryImpl(
    private val messagesApi: MessagesApi,
    private val userRepository: UserRepository,
    private val tokensRepository: TokensRepository
) : MessagesRepository {

    override fun loadMessages(ticketId: Int): Single<List<Message>> {
        return tokensRepository.getToken()
            .flatMap { token -> messagesApi.loadMessages(token.toBearerToken(), ticketId.toString()) }
            .flatMap { mapUserToMessage(it) }
    }

    override fun sendMessage(ticketId: Int, message: String): Completable {
        return tokensRepository.getToken()
            .flatMap { token ->
                messagesApi.sendMessage(
                    token.toBearerToken(),
                    mapOf("ticket" to ticketId.toString(), "text" to message))
            }
            .ignoreElement()
    }

    override fun sendFiles(ticketId: Int, message: String?, filesSend: MultipartBody.Part): Completable {
        return tokensRepository.getToken()
            .flatMap { token ->
                val typeForm = MultipartBody.FORM
                // The ticket id is sent as a form-typed part, and the map is mutable so the
                // optional text part can be added.
                val callMap = mutableMapOf("ticket" to ticketId.toString() .toRequestBody(typeForm))
                if (message != null) {
                    callMap["text"] = message.toRequestBody(typeForm)
                }

                messagesApi.sendFiles(token.toBearerToken(), filesSend, callMap)
            }
            .ignoreElement()
    }

    /**
     * loadUser is subscribed only when the cached source completes empty, and every DTO then gets
     * that same user id.
     */
    private fun mapUserToMessage(dtoList: List<MessageDTO>): Single<List<Message>> {
        return userRepository.getCachedUser()
            .switchIfEmpty(userRepository.loadUser())
            .map { user -> dtoList.map { it.toModel(user.id) } }
    }

}
