/*
 * Mutable holder for a group's ids, names, members, admin ids and avatar; admins starts as an
 * empty list.
 */
package com.ralrenor.android.chat.domain.model

class Group {

    var id: String? = null

    var name: String? = null
    var fullName: String? = null
    var members: ArrayList<MemberGroup>? = null
    var admins = arrayListOf<String>()
    var date: String? = null
    var adminId: String? = null
    var creatorName: String? = null
    var avatarUrl: String? = null
    var isCurrentUserAdmin: Boolean = false


    /**
     * Appends with no duplicate check, so the same id can be added twice.
     */
    fun addNewAdminId(memberGroup: String) {
        admins.add(memberGroup)
    }


}
