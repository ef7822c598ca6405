/*
 * Gson body that sets or clears the favorite flag on one room.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

class FavoriteRequest(
        @SerializedName("roomId")
        var roomId: String,
        @SerializedName("favorite")
        var favorite: Boolean)
