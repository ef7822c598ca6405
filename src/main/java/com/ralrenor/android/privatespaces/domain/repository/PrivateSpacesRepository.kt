/*
 * Fetches, joins and switches private spaces over a REST service and turns each HTTP response into
 * a ResultPrivateSpace. Every public method is a suspend function whose body runs inside
 * PrivateSpacesClient.safeApiCall and uses the one service instance built at construction. A
 * non-successful response always yields an Error carrying the HTTP status code. A successful
 * response with no body is handled two ways: the two list fetches fall back to an empty value and
 * still report Success, while the other three report Error(-1).
 */
package com.ralrenor.android.privatespaces.domain.repository

import com.ralrenor.android.privatespaces.domain.model.MySpaces
import com.ralrenor.android.privatespaces.domain.model.Space
import com.ralrenor.android.privatespaces.domain.repository.remote.PrivateSpacesClient
import com.ralrenor.android.privatespaces.domain.repository.remote.PrivateSpacesService
import com.ralrenor.android.privatespaces.domain.repository.remote.response.JoinSpaceResponse
import com.ralrenor.android.privatespaces.domain.repository.remote.response.SpaceResponsePending
import com.ralrenor.android.privatespaces.domain.repository.remote.safecall.ResultPrivateSpace

import okhttp3.OkHttpClient

class PrivateSpacesRepository(baseUrl: String, client: OkHttpClient) {

    /**
     * Built once from baseUrl and client when the repository is constructed; every method shares
     * it.
     */
    private val restClient: PrivateSpacesService = PrivateSpacesClient.newInstance.create(baseUrl, client)

    suspend fun getPendingSpaces(): ResultPrivateSpace<List<SpaceResponsePending>> = PrivateSpacesClient.safeApiCall {
        // Stays empty if the body is null, so a successful response with no body still gives
        // Success with an empty list.
        var pendingSpaces: List<SpaceResponsePending> = arrayListOf()
        val response = restClient.getPendingSpaces()
        when {
            response.isSuccessful -> {
                response.body()?.let {
                    pendingSpaces = it.spaces
                }
            }
            else -> {
                // The labelled return leaves the safeApiCall block, so the Success line below is
                // skipped.
                return@safeApiCall ResultPrivateSpace.Error(code = response.code())
            }
        }
        ResultPrivateSpace.Success(pendingSpaces)
    }

    suspend fun getSpaces(): ResultPrivateSpace<MySpaces> = PrivateSpacesClient.safeApiCall {
        // Same fallback as above: a null body gives Success with a default MySpaces.
        var mySpaces: MySpaces = MySpaces()
        val response = restClient.getSpaces()
        when {
            response.isSuccessful -> {
                response.body()?.let {
                    mySpaces = MySpaces.valueOf(it.spaces)
                }
            }
            else -> {
                return@safeApiCall ResultPrivateSpace.Error(code = response.code())
            }
        }
        ResultPrivateSpace.Success(mySpaces)
    }


    /**
     * There is no dedicated endpoint; it fetches the full space list and picks the one whose id
     * equals idSpace.
     */
    suspend fun getCurrentSpaceName(idSpace : String): ResultPrivateSpace<Space> = PrivateSpacesClient.safeApiCall {
        val response = restClient.getSpaces()
        when {
            response.isSuccessful -> {
                response.body()?.let {

                        // find returns the first match, so with duplicate ids the earliest in the
                        // list wins; no match gives null and then Error(-1).
                        val currentSpace = it.spaces.find { it.id == idSpace }

                            if(currentSpace != null){
                            ResultPrivateSpace.Success(Space.valueOf(currentSpace))
                        }
                        else
                            ResultPrivateSpace.Error(-1)


                } ?: ResultPrivateSpace.Error(-1)

            }
            else -> {
                ResultPrivateSpace.Error(code = response.code())
            }
        }
    }


    suspend fun joinSpace(spaceId :String): ResultPrivateSpace<JoinSpaceResponse> = PrivateSpacesClient.safeApiCall {
        val response = restClient.joinSpace(spaceId)
        when {
            response.isSuccessful -> {
                response.body()
                    ?.let {
                        ResultPrivateSpace.Success(it)
                    } ?: ResultPrivateSpace.Error(-1)
            }
            else -> {
                ResultPrivateSpace.Error(response.code())
            }
        }
    }

    suspend fun switchSpace(spaceId:String): ResultPrivateSpace<Space> = PrivateSpacesClient.safeApiCall {
        val response = restClient.spaceSwitch(spaceId)
        when {
            response.isSuccessful -> {
                response.body()
                    ?.let {
                        ResultPrivateSpace.Success(Space.valueOf(it.res))
                    } ?: ResultPrivateSpace.Error(-1)
            }
            else -> {
                ResultPrivateSpace.Error(response.code())
            }
        }
    }

}
