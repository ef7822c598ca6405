package com.ralrenor.android.privatespaces.domain.repository.remote

import com.ralrenor.android.privatespaces.domain.repository.remote.response.JoinSpaceResponse
import com.ralrenor.android.privatespaces.domain.repository.remote.response.PendingSpacesResponse
import com.ralrenor.android.privatespaces.domain.repository.remote.response.SpaceResponsePS
import com.ralrenor.android.privatespaces.domain.repository.remote.response.SpacesResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Interfaz para la configuración de las peticiones a nuestro sistema back end
 *
 * Mediante la utilización de anotaciones de Retrofit2 configuramos las peticiones entrantes
 * y salientes.
 */
interface PrivateSpacesService {



    //region POST
    /**
     * Petición POST para obtener el acceso al espacio privado
     */
    @POST("/api/v1/spaces/{spaceId}/accept")
    suspend fun joinSpace(
        @Path("spaceId") spaceId: String
    ): Response<JoinSpaceResponse>
    //endregion

    //region GET

    /**
     * Petición GET para la obtención de todos lo spaces o espacios
     * que el usuario entre en la app.
     */
    @GET("/api/v1/spaces?type=joined")
    suspend fun getSpaces(
    ): Response<SpacesResponse>

    /**
     * Petición GET para la obtención de todos lo spaces o espacios privados
     * a los que el usuario ha sido invitado y están en estado pendiante de ser aceptadas
     *
     * Se debe aceptar o rechazar la invitación a unirte a dicho space o espacio
     */
    @GET("/api/v1/spaces?type=pending")
    suspend fun getPendingSpaces(
    ): Response<PendingSpacesResponse>

    /**
     * Petición encargada de cambiar al space seleccionado
     *
     * @property [spaceid] Identificador del space o espacio.
     */
    @GET("/api/v1/user/space.switch")
    suspend fun spaceSwitch(
        @Query("spaceid") spaceid: String
    ): Response<SpaceResponsePS>

    //endregion
}
