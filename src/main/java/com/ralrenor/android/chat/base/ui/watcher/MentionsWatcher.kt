/*
 * Passes edits in a message field to the MentionsHandler. Before a change, it clears all mentions
 * if the whole non-blank text is about to be deleted. During a change, it reports the edited
 * range. After a change, it hides the member list when no '@' is left, or else asks the handler to
 * check for a mention.
 */
package com.ralrenor.android.chat.base.ui.watcher

import android.text.Editable
import android.text.TextWatcher

import com.ralrenor.android.chat.domain.model.MentionsHandler
import com.ralrenor.android.chat.util.StringUtils

class MentionsWatcher(private val mentionsHandler: MentionsHandler) :
    TextWatcher {
    override fun beforeTextChanged(chars: CharSequence, start: Int, count: Int, after: Int) {
        // Matches deleting everything at once: for "hi @a", start 0, count 5 and after 0.
        if (!StringUtils.isBlank(chars) && start == 0 && count == chars.length && after == 0) {
            mentionsHandler.clearMentions()
        }
    }

    override fun onTextChanged(chars: CharSequence, start: Int, before: Int, count: Int) {
        mentionsHandler.updateMentions(start, before, count)
    }

    override fun afterTextChanged(editable: Editable) {
        if (!editable.contains('@')) {
            mentionsHandler.updateChatMembersListVisibility(false)
        } else {
            mentionsHandler.checkMention()
        }
    }
}
