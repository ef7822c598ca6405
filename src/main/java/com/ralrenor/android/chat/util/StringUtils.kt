/*
 * Turns chat markup into HTML tags and offers null-tolerant CharSequence helpers for matching,
 * comparing and slicing, plus checks used when searching text after an @ sign. The helpers sit in
 * the companion object, except substringAfterLast, which is an instance member that still uses the
 * companion's private constants and isEmpty. The formatting entry point chains three regex passes
 * in a fixed order. contains and startsWith route through indexOf and regionMatches, while the
 * lastIndexOf overloads delegate to String.lastIndexOf.
 */
package com.ralrenor.android.chat.util

import java.util.Locale

class StringUtils {
    companion object {

        const val AT = "@"
        /**
         * Upper bound for searchIsWithinMaxChars: lengths 1 through 13 pass.
         */
        private const val MAX_NUMBER_OF_CHARACTERS = 13
        private const val EMPTY = ""
        private const val INDEX_NOT_FOUND = -1

        /**
         * Matches a marker, a possibly empty run without that marker, then the marker again; group
         * 1 keeps the inner text, so "*hi*" becomes "<b>hi</b>".
         */
        private val regexBold = "\\*([^*]*)\\*".toRegex()
        private val regexItalic = "_([^_]*)_".toRegex()
        private val regexStrike = "~([^~]*)~".toRegex()

        private val regexNewLine = "\n".toRegex()


        /**
         * Each pass works on the previous pass's output, so "*_a_*" becomes "<b><i>a</i></b>".
         */
        fun String.extractRocketChatText(): String {
            return extractBoldText().extractItalicText().extractStrikeText()
        }

        private fun String.extractBoldText(): String {
            return regexBold.replace(this, "<b>$1</b>")
        }

        private fun String.extractItalicText(): String {
            return regexItalic.replace(this, "<i>$1</i>")
        }

        private fun String.extractStrikeText(): String {
            return regexStrike.replace(this, "<strike>$1</strike>")
        }

        private fun isEmpty(cs: CharSequence?): Boolean {
            return cs == null || cs.isEmpty()
        }

        /**
         * Either argument null gives false; an empty search sequence gives true, because it is
         * found at index 0.
         */
        fun contains(seq: CharSequence?, searchSeq: CharSequence?): Boolean {
            return if (seq != null && searchSeq != null) {
                indexOf(seq, searchSeq, 0) >= 0
            } else {
                false
            }
        }

        /**
         * Compares the first length characters of both sequences from index 0. Callers must make
         * sure both have at least length characters, and other must be non-null on the
         * char-by-char path.
         */
        private fun regionMatches(cs: CharSequence, other: CharSequence?, length: Int): Boolean {
            if (cs is String && other is String) {
                return cs.regionMatches(0, other, 0, length)
            } else {
                var index1 = 0
                var index2 = 0
                var remaining = length
                while (remaining-- > 0) {
                    val c1 = cs[index1++]
                    val c2 = other!![index2++]
                    if (c1 != c2) {
                        return false
                    }
                }
                return true
            }
        }

        /**
         * Identity is checked first, so two nulls count as equal.
         */
        fun equals(firstCharSequence: CharSequence?, secondCharSequence: CharSequence?): Boolean {
            return if (firstCharSequence === secondCharSequence) {
                true
            } else if (firstCharSequence != null && secondCharSequence != null) {
                if (firstCharSequence is String && secondCharSequence is String) {
                    firstCharSequence == secondCharSequence
                } else {
                    val length = firstCharSequence.length
                    if (length == secondCharSequence.length) {
                        regionMatches(firstCharSequence, secondCharSequence, length)
                    } else {
                        false
                    }
                }
            } else {
                false
            }
        }

        /**
         * Converts both arguments to String, so any CharSequence type searches the same way.
         */
        fun indexOf(charSequence: CharSequence, searchChar: CharSequence, start: Int): Int {
            return charSequence.toString().indexOf(searchChar.toString(), start)
        }

        fun String.removeEmailCharacters(): String {
            return substringBefore(AT).replace(".", EMPTY).replace("+", EMPTY)
        }

        /**
         * Removes every character that is not a digit or a space, so "ab 12-3" becomes " 123".
         */
        private var regexRemoveNumbers = "[^0-9 ]".toRegex()
        fun String.removeNumbers(): String {
            return regexRemoveNumbers.replace(this, EMPTY)
        }

        fun searchBeginsWithAlphaNumericChar(providedSearchText: String): Boolean {

            // Reads index 0, so an empty string throws; searchIsWithinMaxChars rejects length 0.
            return providedSearchText[0].isLetterOrDigit()

        }

        fun searchIsWithinMaxChars(providedSearchText: String): Boolean {
            val providedSearchTextLength = providedSearchText.length
            return providedSearchTextLength in 1..MAX_NUMBER_OF_CHARACTERS
        }

        fun spaceBeforeAtSymbol(
            currentTextBeforeCursor: String,
            atSymbolPosition: Int
        ): Boolean {
            // For "hi @" with position 3, the character at 2 is a space, so the result is true; an
            // @ at position 0 gives false.
            return atSymbolPosition > 0 && currentTextBeforeCursor[atSymbolPosition - 1].isWhitespace()
        }

        /**
         * Null, empty and all-whitespace input are all blank; whitespace follows
         * Character.isWhitespace.
         */
        fun isBlank(charSequence: CharSequence?): Boolean {
            val strLen = if (charSequence == null) {
                return true
            } else {
                charSequence.length
            }
            if (strLen != 0) {
                for (i in 0 until strLen) {
                    if (!Character.isWhitespace(charSequence[i])) {
                        return false
                    }
                }
                return true
            } else {
                return true
            }
        }

        fun startsWith(str: CharSequence?, prefix: CharSequence?): Boolean {
            return if (str == null || prefix == null) {
                // Two nulls match; exactly one null does not.
                str == null && prefix == null
            } else {
                return if (prefix.length > str.length) {
                    false
                } else {
                    regionMatches(str, prefix, prefix.length)
                }
            }
        }

        fun lastIndexOf(charSequence: CharSequence, searchChar: CharSequence, start: Int): Int {
            return charSequence.toString().lastIndexOf(searchChar.toString(), start)
        }

        fun lastIndexOf(seq: CharSequence?, searchSeq: CharSequence?): Int {
            return if (seq != null && searchSeq != null) {
                // Starting the backward search at seq.length covers the whole sequence.
                lastIndexOf(seq, searchSeq, seq.length)
            } else {
                -1
            }
        }

        /**
         * Negative positions count from the end: ("hello", -3, -1) becomes 2 and 4, giving "ll".
         * Start after end gives "", and end is clamped to the length.
         */
        fun substring(str: String?, startPosition: Int, endPosition: Int): String? {
            var start = startPosition
            var end = endPosition

            return if (str == null) {
                null
            } else {
                if (end < 0) {
                    end += str.length
                }

                if (start < 0) {
                    start += str.length
                }

                if (end > str.length) {
                    end = str.length
                }

                if (start > end) {
                    EMPTY
                } else {
                    if (start < 0) {
                        start = 0
                    }
                    if (end < 0) {
                        end = 0
                    }
                    str.substring(start, end)
                }
            }
        }

    /**
     * "a.b.c" with "." gives "c". An empty str comes back unchanged, an empty separator gives "",
     * no match gives null, and a separator at the very end gives "".
     */
    fun substringAfterLast(str: String, separator: String): String? {
        if (isEmpty(str)) {
            return str
        }
        if (isEmpty(separator)) {
            return EMPTY
        }
        val pos: Int = str.lastIndexOf(separator)
        if (pos == INDEX_NOT_FOUND) {
            return null
        }
        return if (pos == str.length - separator.length) EMPTY else str.substring(pos + separator.length)
    }

        /**
         * "hello" becomes "Hello"; Locale.ROOT keeps the case mapping independent of the device
         * language. An empty string throws at substring(0,1).
         */
        fun String.toCapitalize(): String {
            return substring(0,1).uppercase(Locale.ROOT) + substring(1)
        }

    }
}
