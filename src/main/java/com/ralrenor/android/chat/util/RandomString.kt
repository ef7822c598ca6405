/*
 * Builds random strings of a requested length from a 64-character alphabet, using one shared
 * SecureRandom.
 */
package com.ralrenor.android.chat.util

import java.security.SecureRandom

class RandomString {

    companion object {
        private const val ALPHABET =
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-_"

        private val RANDOM = SecureRandom()

        @JvmStatic
        fun generate(count: Int): String {
            val builder = StringBuilder()
            // Each character is drawn independently. A count of 0 or less gives an empty string.
            for (i in 0 until count) {
                val index = (RANDOM.nextInt((ALPHABET.length)))
                builder.append(ALPHABET[index])
            }
            return builder.toString()
        }
    }

}
