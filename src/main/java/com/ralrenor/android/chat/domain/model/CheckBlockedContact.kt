/*
 * Records whether a contact is blocked and by whom; the one-argument constructor leaves blocked
 * false.
 */
package com.ralrenor.android.chat.domain.model

class CheckBlockedContact {

    var blocked :Boolean =false
    var blockedBy : String?

    constructor(blocked:Boolean,blockedBy:String? ) {
        this.blocked = blocked
        this.blockedBy = blockedBy
    }

    constructor(blockedBy: String?) {
        this.blockedBy = blockedBy
    }

}
