/*
 * Gson model of one action listed on a comment: its kind, its author and the author's email, with
 * the id read from "_id".
 */
package com.ralrenor.android.storyline.domain.model

import com.google.gson.annotations.SerializedName

class Action {

    @SerializedName("action")
    var action: String? = null

    /**
     * Other code can read this but cannot assign it; Gson fills it by reflection.
     */
    @SerializedName("author")
    var author: Author? = null
        private set

    @SerializedName("authorEmail")
    var authorEmail: String? = null

    @SerializedName("_id")
    var id: String? = null

    /**
     * Action kinds in the userAction.* form.
     */
    companion object {
        const val ACTION_VIEW = "userAction.view"
        const val ACTION_LIKE = "userAction.like"
        const val ACTION_SHARE = "userAction.share"
        const val ACTION_DISLIKE = "userAction.dislike"
    }
}
