package com.ralrenor.android.storyline.util

import android.text.Editable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

class EnrichedTextHelper {

    companion object {
        /**
         * Receive a content and change every hashtag and mentions to color @color.
         * @param editable al the object that editable will change the color
         * @param color is the color of the text that will be change
         */
        fun highlightText(editable: Editable, @ColorInt color: Int) {
            var startHashtag = 0
            var startMention = 0
            var isHashtag = false
            var isMention = false

            // Each step clears any color on position i first, so text that no longer forms a tag
            // loses its color.
            for (i in 0 until editable.length) {
                removeSpan(editable, i, i + 1)
                val c = editable[i]

                // Colors from '#' through the first disallowed character, which is colored too:
                // "#ab " colors four characters. A tag still open at the end is colored after the
                // loop, and the '#' that closes one tag does not open another.
                if (isHashtag && !Hashtag.isHashtagCharAllowed(c)) {
                    for (j in startHashtag..i) {
                        addSpan(editable, j, j + 1, color)
                    }
                    isHashtag = false
                } else if (c == Hashtag.HASHTAG_START_CHARACTER) {
                    startHashtag = i
                    isHashtag = true
                }

                // A mention is colored only once the end mark follows it, mark included; an '@'
                // with no end mark is never colored.
                if (isMention && c.toString() == Mention.END_CHARACTER_METION) {
                    for (j in startMention..i) {
                        addSpan(editable, j, j + 1, color)
                    }
                    isMention = false
                } else if (c == Mention.START_CHARACTER_METION) {
                    startMention = i
                    isMention = true
                }
            }
            if (isHashtag) {
                for (j in startHashtag until editable.length) {
                    addSpan(editable, j, j + 1, color)
                }
            }
        }

        /**
         * The purpose of this code is to add a span to an existing editable coloring the hashtag.
         * @param editable where is going to find the span to color
         * @param start is the start that's go to add the span
         * @param end is the end that's go to add the span
         * @param color is the color for the span
         */
        private fun addSpan(editable: Editable, start: Int, end: Int, @ColorInt color: Int) {
            // Positions that already hold a color span are skipped, so a character inside both a
            // hashtag and a mention keeps a single span.
            val foregroundSpan = editable.getSpans(start, end, ForegroundColorSpan::class.java)
            if (foregroundSpan.isEmpty()) {
                editable.setSpan(
                    ForegroundColorSpan(color),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        /**
         * The purpose of this code is to remove a span to an existing editable,
         * so it can by recolor again.
         * @param editable where is going to find the span to remove
         * @param start is the start to look for a span
         * @param end is the end to look for a span
         */
        private fun removeSpan(editable: Editable, start: Int, end: Int) {
            val foregroundSpan =
                editable.getSpans(start, end, ForegroundColorSpan::class.java)
            if (foregroundSpan.isNotEmpty()) {
                val size = foregroundSpan.size
                for (i in 0 until size) {
                    editable.removeSpan(foregroundSpan[i])
                }
            }
        }
    }

    class Hashtag {

        companion object {

            /**
             * Used to identify the start of a hashtag string.
             */
            const val HASHTAG_START_CHARACTER = '#'

            /**
             * Checks which hashtag belongs to recieved indes.
             */
            fun getCurrentHashtag(s: CharSequence, start: Int): String? {
                val indexCurrentHashtag = getIndexCurrentHashtag(s, start)

                // Returns the tag without '#', e.g. "#tag" gives "tag"; null when the walk stops
                // on anything but '#'.
                return if (indexCurrentHashtag >= 0 && s[indexCurrentHashtag] == HASHTAG_START_CHARACTER) {
                    var end = indexCurrentHashtag + 1
                    while (end < s.length && isHashtagCharAllowed(s[end])) {
                        end++
                    }
                    s.subSequence(indexCurrentHashtag + 1, end).toString()
                } else {
                    null
                }
            }

            /**
             * Walks left from start, or from the last character when start equals the length, over
             * allowed characters. Returns the index of the first disallowed one, or -1: in "ab
             * #tag" with start 7 it returns 3.
             */
            fun getIndexCurrentHashtag(s: CharSequence, start: Int): Int {
                var index =
                    if (start == s.length) start - 1 else start

                while (index >= 0 && isHashtagCharAllowed(s[index])) {
                    index--
                }
                return index
            }

            private val HASHTAG_SPECIAL_CHARACTERS_ALLOWED = listOf('_', '-')

            fun isHashtagCharAllowed(c: Char) =
                Character.isLetter(c) ||
                    Character.isDigit(c) ||
                    HASHTAG_SPECIAL_CHARACTERS_ALLOWED.contains(c)
        }
    }

    class Mention {

        companion object {

            /**
             * Used to identify the start of a mention string.
             */
            const val START_CHARACTER_METION =
                '@'

            /**
             * Used to identify the end of a mention string.
             */
            const val END_CHARACTER_METION =
                "\uFEFF" // Byte order mark

            fun getCurrentMention(s: CharSequence, start: Int): String? {
                val indexCurrentMention = getIndexCurrentMention(s, start)

                return if (indexCurrentMention >= 0 && s[indexCurrentMention] == START_CHARACTER_METION) {
                    var end = indexCurrentMention + 1
                    // Only letters count here, so digits or '_' end the mention name.
                    while (end < s.length && Character.isLetter(s[end])) {
                        end++
                    }
                    s.subSequence(indexCurrentMention + 1, end).toString()
                } else {
                    null
                }
            }

            /**
             * Same walk as the hashtag one but over letters only; returns -1 when it runs off the
             * start.
             */
            fun getIndexCurrentMention(s: CharSequence, start: Int): Int {
                var index =
                    if (start == s.length) start - 1 else start

                while (index >= 0 && Character.isLetter(s[index])) {
                    index--
                }
                return index
            }
        }
    }
}
