/*
 * Shows a full-window dialog for editing a chat message's text. Stored mentions appear as display
 * names and are turned back into usernames on save. setupViews swaps each "@username" for "@name"
 * and records a Mention with its start position in the shared mentions list, which
 * highlightMentionsText then colours. When members are supplied, a MentionsWatcher and a member
 * list let the user insert new mentions, and the mention positions are kept in step with edits
 * through updateMentions. Save writes every recorded name back as its username, hands the mutated
 * message to handler and dismisses. onCreate must create binding before setupViews runs, because
 * every method reads it.
 */
package com.ralrenor.android.chat.base.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.base.ui.watcher.MentionsWatcher
import com.ralrenor.android.chat.databinding.DialogEditChatMessageBinding
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.Mention
import com.ralrenor.android.chat.domain.model.MentionsHandler
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.chat.modules.chat.ui.adapter.ChatMembersAdapter
import com.ralrenor.android.chat.modules.chat.ui.decoration.ChatMembersDivider
import com.ralrenor.android.chat.modules.chat.viewmodel.OnChatMemberClickListener
import com.ralrenor.android.chat.util.StringUtils
import com.ralrenor.android.resources.getColorAttribute

/**
 * A topMargin of -1 selects the compact layout. A null members list leaves mention suggestions
 * switched off, and handler receives the same message instance after its text has been changed.
 */
class DialogEditChatMessage(
    context: Context,
    private val message: ChatMessage,
    private val topMargin: Int,
    private val handler: (ChatMessage) -> Unit,
    private val members: ArrayList<ContactListItem>? = null,
) : Dialog(context), OnChatMemberClickListener, MentionsHandler {

    /**
     * Assigned in onCreate. Any method that runs earlier would throw on the uninitialised
     * property.
     */
    private lateinit var binding: DialogEditChatMessageBinding

    /**
     * Assigned only when members is non-null. The watcher that leads to updateQuery is registered
     * in that same branch.
     */
    private lateinit var chatMembersAdapter : ChatMembersAdapter

    private val mentions = ArrayList<Mention>()

    private fun clearAndDismiss() {
        // The keyboard was forced open in setupViews, so it is hidden here.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.edChatMessage.windowToken, 0)

        dismiss()
    }

    private fun highlightMentionsText() {
        val spans = binding.edChatMessage.editableText
            .getSpans(
                0, binding.edChatMessage.text?.length ?: 0,
                ForegroundColorSpan::class.java
            )

        for (span in spans) {
            binding.edChatMessage.editableText.removeSpan(span)
        }

        if (mentions.isEmpty()) return

        for (mention in mentions) {
            // An exception for one mention skips only that mention, so the rest are still
            // highlighted.
            try {
                val startPos = mention.startPosition
                val endPos = mention.name.length + startPos

                if (binding.edChatMessage.length() >= endPos &&
                    StringUtils.equals(binding.edChatMessage.text?.subSequence(startPos, endPos), mention.name)
                ) {
                    @ColorInt val color = getColorAttribute(
                        context,
                        R.attr.colorPrimary
                    )

                    val span = ForegroundColorSpan(color)

                    binding.edChatMessage.editableText
                        .setSpan(span, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                continue
            }
        }
    }

    private fun replaceMention(mention: MessageEntity.Mention, text: String) : String {
        var newText = text
        val pattern = "@" + mention.username
        val replacement = "@" + mention.name
        // Compute index of username
        var indexOfMention = newText.indexOf(pattern)
        while (indexOfMention != -1) {
            // Compute the difference in length between usernames and names
            val usernameEnd = indexOfMention + (mention.username?.length ?: 0) + 1
            val nameEnd = indexOfMention + (mention.name?.length ?: 0) + 1
            val diff = nameEnd - usernameEnd
            newText = newText.replaceRange(indexOfMention, indexOfMention + pattern.length, replacement)
            mentions.add(Mention("@${mention.name}", "@${mention.username}", indexOfMention))
            // Compute new indices of the other mentions
            val mentionsAfterCurrent = mentions.filter { indexOfMention < it.startPosition }
            for (currentMention in mentionsAfterCurrent) {
                currentMention.startPosition += diff
            }
            // Continue after the inserted name
            indexOfMention = newText.indexOf(pattern, indexOfMention + replacement.length)
        }

        return newText
    }

    private fun setupViews() {
        // With a margin, the dialog is pushed down and the inner container fills the height.
        // Without one, the editor is capped at six lines.
        if (topMargin != -1) {
            val layoutParams = binding.clDialogEditChatMessageContainer.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = topMargin

            binding.clDialogEditChatMessageContainer.requestLayout()

            binding.clEditChatMessageContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            binding.clEditChatMessageContainer.requestLayout()
        } else {
            binding.edChatMessage.maxLines = 6
        }

        val dialogMentions = message.messageMainData.mentions
        if (dialogMentions.isNullOrEmpty()) {
            binding.edChatMessage.setText(message.messageMainData.message)
        } else {
            // A null message body is treated as empty before the replacements run.
            var newMsg: String = message.messageMainData.message ?: ""
            dialogMentions.forEach { mention ->
                newMsg = replaceMention(mention, newMsg)
            }

            binding.edChatMessage.setText(newMsg)

            // Runs after setText because spans attach to the editable that is current at that
            // moment.
            highlightMentionsText()
        }

        if (members != null) {
            chatMembersAdapter = ChatMembersAdapter(this).apply {
                setData(members)
            }

            val chatMembersDivider = ChatMembersDivider(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.chat_members_divider,
                    null
                )
            )

            binding.rvDialogMembers.addItemDecoration(chatMembersDivider)

            binding.rvDialogMembers.layoutManager = LinearLayoutManager(context)

            binding.rvDialogMembers.adapter = chatMembersAdapter

            // Registered after setText, so loading the initial text does not reach the watcher.
            val textWatcher = MentionsWatcher(this@DialogEditChatMessage)

            binding.edChatMessage.addTextChangedListener(textWatcher)
        }

        // Click Listeners
        binding.btnEditMessageCancel.setOnClickListener {
            clearAndDismiss()
        }
        // Replaces each name with its username in ascending position order, and diff carries the
        // length change forward. For "hi @Robert and @Robert" with usernames "@bob", the first
        // swap covers 3 to 10, leaving diff at 3+4-10 = -3. The second then covers 12 to 19,
        // giving "hi @bob and @bob".
        binding.btnEditMessageSave.setOnClickListener {
            var newMessage = binding.edChatMessage.text.toString()
            var endHighlight: Int
            var currentStartHighlight: Int
            var currentEndHighlight: Int
            var diff = 0

            // Empty text only shows a toast, and the dialog stays open.
            if (newMessage.isNotEmpty()) {
                mentions.sortedBy { it.startPosition }
                    .forEach {  mentionStart ->
                        currentStartHighlight = mentionStart.startPosition + diff
                        currentEndHighlight = mentionStart.startPosition + mentionStart.name.length + diff
                        newMessage = newMessage.replaceRange(
                            startIndex = currentStartHighlight,
                            endIndex = currentEndHighlight,
                            replacement = mentionStart.username
                        )
                        endHighlight = mentionStart.startPosition + mentionStart.name.length
                        diff += mentionStart.startPosition + mentionStart.username.length - endHighlight
                    }

                // The passed message is modified in place before handler sees it.
                message.messageMainData.message = newMessage
                handler(message)
                clearAndDismiss()
            } else {
                Toast.makeText(context, R.string.error_empty_message, Toast.LENGTH_SHORT).show()
            }
        }

        // The field takes focus first so that the forced keyboard targets it.
        binding.edChatMessage.requestFocus()

        // Open keyboard
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * The query is the text between the last '@' before the cursor and the cursor itself. The list
     * hides when there is no query, or when the cursor sits right before a non-whitespace
     * character.
     */
    override fun checkMention() {
        // Check if @ symbol is present
        val selection = binding.edChatMessage.selectionStart
        val textBeforeSelection = binding.edChatMessage.text.toString().substring(0, selection)
        val query = StringUtils.substringAfterLast(textBeforeSelection, "@")

        // A null query hides the list.
        if (query == null) {
            updateChatMembersListVisibility(false)

            return
        }

        val textAfterSelection = binding.edChatMessage.text.toString().substring(selection)

        if (textAfterSelection.isNotEmpty() && !textAfterSelection.first().isWhitespace()) {
            updateChatMembersListVisibility(false)

            return
        }

        // A query that passes the StringUtils length and first-character checks is searched only
        // if its '@' starts the text or has a space before it.
        if (StringUtils.searchIsWithinMaxChars(query) && StringUtils.searchBeginsWithAlphaNumericChar(query)) {
            val indexOfAt = StringUtils.lastIndexOf(textBeforeSelection, "@")

            if (indexOfAt == 0 || StringUtils.spaceBeforeAtSymbol(textBeforeSelection, indexOfAt)) {
                updateQuery(query)
            } else {
                updateChatMembersListVisibility(false)
            }
        } else if (query.isBlank()) {
            updateQuery(query)
        } else {
            updateChatMembersListVisibility(false)
        }
    }

    override fun clearMentions() {
        mentions.clear()
    }

    override fun onChatMemberSelected(member: ContactListItem) {
        val name = "@${member.userData?.name}"
        val username = "@${member.userData?.username}"

        val cursorPos = binding.edChatMessage.selectionEnd
        val text = binding.edChatMessage.text.toString().substring(0, cursorPos)

        // Get start position of last '@' char
        val startPos = text.lastIndexOf("@")
        // Without an '@' before the cursor, the text is left unchanged.
        if (startPos == -1) return
        val endPos = startPos + name.length + 1

        // Replace current text
        binding.edChatMessage.text?.delete(startPos, cursorPos)
        binding.edChatMessage.text?.insert(startPos, "$name ")

        // Briefly switch the input type to refresh the keyboard state
        val inputType = binding.edChatMessage.inputType
        binding.edChatMessage.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        binding.edChatMessage.inputType = inputType

        binding.edChatMessage.setSelection(endPos)

        // Add mention to mentions' list
        val newMention = Mention(
            name = name,
            username = username,
            startPosition = startPos,
        )

        // Added after the text edit, so startPos refers to the final text.
        mentions.add(newMention)

        highlightMentionsText()

        updateChatMembersListVisibility(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogEditChatMessageBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupViews()
    }

    /**
     * Removes the window background and stretches the window to fill the screen, so only the
     * layout's own containers are drawn.
     */
    override fun onStart() {
        super.onStart()
        // Set transparent design
        window?.apply {
            setBackgroundDrawable(null)

            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Visibility changes only between VISIBLE and GONE. Any other current state is left as it is.
     */
    override fun updateChatMembersListVisibility(isNeedToMakeVisible: Boolean) {
        if (isNeedToMakeVisible && binding.rvDialogMembers.visibility == View.GONE) {
            binding.rvDialogMembers.visibility = View.VISIBLE
        } else if (!isNeedToMakeVisible && binding.rvDialogMembers.visibility == View.VISIBLE) {
            binding.rvDialogMembers.visibility = View.GONE
        }
    }

    /**
     * Start, before and count follow the TextWatcher change range. Mentions at or after start
     * shift by count - before. A mention whose characters are removed, or whose body the edited
     * range ends inside, is dropped, so it is no longer treated as a mention.
     */
    override fun updateMentions(start: Int, before: Int, count: Int) {
        // When before equals count, as in replacing one character with another, nothing changes
        // and no re-highlight happens. For example, inserting 3 characters at 2 (start 2, before
        // 0, count 3) moves a mention at 10 to 13. Deleting one character at 11 (start 11, before
        // 1, count 0) drops a mention "@Ann" at 10, because 12 > 10 and 11 < 14.
        if (mentions.isEmpty()) return

        val diffCharacters = {
            if (before == count) 0
            else {
                count - before
            }
        }

        if (before != count) {
            // Removals go to a copy, so the list being iterated is not changed mid-loop.
            val newMentions = ArrayList(mentions)

            mentions.forEach {
                if (start + before > it.startPosition && start < it.startPosition + it.name.length) {
                    // user has deleted part of one mention
                    newMentions.remove(it)
                } else if (start <= it.startPosition) {
                    it.startPosition += diffCharacters()
                } else if (start + count > it.startPosition + 1 &&
                    start + count < it.startPosition + it.name.length
                ) {
                    // user has deleted one mention
                    newMentions.remove(it)
                }
            }

            mentions.clear()
            mentions.addAll(newMentions)

            highlightMentionsText()
        }
    }

    /**
     * The adapter filters by the query and returns the number of matching rows. The list is shown
     * only when that number is positive.
     */
    override fun updateQuery(mention: String) {
        val rows = chatMembersAdapter.updateData(mention)

        if (rows <= 0) updateChatMembersListVisibility(false)
        else updateChatMembersListVisibility(true)
    }
}
