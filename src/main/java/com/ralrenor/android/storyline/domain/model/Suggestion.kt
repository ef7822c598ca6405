/*
 * Holds who made a suggestion and an integer action code; the constants define codes one to six.
 */
package com.ralrenor.android.storyline.domain.model

const val VIEW = 1
const val SHARE = 2
const val LIKE = 3
const val COMMENT = 4
const val EXTERNAL = 5
const val ARTICLE = 6

class Suggestion {
    var suggestionAuthor: String? = null
    var suggestionAuthorId: String? = null
    var suggestionAction: Int? = null
}
