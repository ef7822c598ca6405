/*
 * A Selectable built from a name, with or without a numeric id.
 */
package com.ralrenor.android.chat.domain.model

class Drug : Selectable {
    constructor(id: Int, name: String) : super(id, name)

    constructor(name: String) : super(name)
}
