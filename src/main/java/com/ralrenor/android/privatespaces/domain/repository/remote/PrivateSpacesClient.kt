package com.ralrenor.android.privatespaces.domain.repository.remote

import com.ralrenor.android.privatespaces.domain.repository.remote.safecall.ResultPrivateSpace
import java.util.concurrent.CancellationException

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Factory que retorna una instancia del servicio o cliente encargado de realizar
 * las peticiones a nuestro back end
 */
class PrivateSpacesClient {

    fun create(baseUrl: String, client: OkHttpClient): PrivateSpacesService {
        // Retrofit requires the base URL to end in "/". The service paths start with "/", so they
        // replace any path in the base URL.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .client(client)
            .build()

        return retrofit.create(PrivateSpacesService::class.java)
    }

    companion object {
        private val sharedInstance = PrivateSpacesClient()

        // Factory method - static
        val instance: PrivateSpacesClient
            get() = sharedInstance

        // Factory method - static
        val newInstance: PrivateSpacesClient
            get() = PrivateSpacesClient()

        suspend fun <T : Any> safeApiCall(
            call: suspend () -> ResultPrivateSpace<T>,
        ): ResultPrivateSpace<T> {
            return try {
                call.invoke()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // Every other exception becomes Error(-1, null), so callers cannot tell network, parsing
                // and other failures apart.
                ResultPrivateSpace.Error(-1, null)
            }
        }

    }
}
