/*
 * Lists the supported languages, each carrying its two-letter upper-case code as a string value.
 */
package com.ralrenor.android.presentation.utils

class Enums {
    enum class Language(val code: String) {
        EN("EN"),
        DE("DE"),
        FR("FR"),
        ES("ES"),
        PT("PT"),
        IT("IT"),
        NL("NL"),
        PL("PL"),
        RU("RU")
    }
}
