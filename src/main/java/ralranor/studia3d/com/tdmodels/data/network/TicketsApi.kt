/*
 * Retrofit calls for support tickets: listing the user's tickets and creating one from a string
 * map. Both send the caller's Authorization value and parse replies as TicketDTO.
 */
package ralranor.studia3d.com.tdmodels.data.network

import io.reactivex.Single

import ralranor.studia3d.com.tdmodels.data.models.TicketDTO

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface TicketsApi {

    @Headers("Accept: application/json; version=1.1")
    @GET("/api/users/me/tickets/")
    fun loadTickets(@Header("Authorization") authToken: String):
            Single<List<TicketDTO>>

    /**
     * The path has no leading slash, so it resolves relative to the base URL's path, unlike
     * loadTickets.
     */
    @Headers("Accept: application/json; version=1.1")
    @POST("api/tickets/")
    fun createTicket(@Header("Authorization") authToken: String, @Body body: Map<String, String>):
            Single<TicketDTO>


}
