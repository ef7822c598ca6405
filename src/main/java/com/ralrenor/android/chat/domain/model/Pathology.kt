package com.ralrenor.android.chat.domain.model

/**
 * Adds no state; equality and parceling come entirely from Selectable.
 */
class Pathology : Selectable {
    constructor(name: String) : super(name)

    constructor(id: Int, name: String) : super(id, name)
}
