/*
 * Wraps a name, with an optional id, as a Selectable allergy.
 */
package com.ralrenor.android.chat.domain.model

class Allergy: Selectable {
    constructor(name: String) : super(name)
    constructor(id: Int, name: String) : super(id, name)

}
