/*
 * Contract for keeping mentions, the search query and the members list in step with edited text.
 */
package com.ralrenor.android.chat.domain.model

interface MentionsHandler {

    fun updateMentions(start: Int, before: Int, count: Int)

    fun updateQuery(mention: String)

    fun updateChatMembersListVisibility(isNeedToMakeVisible: Boolean)

    fun checkMention()

    fun clearMentions()

}
