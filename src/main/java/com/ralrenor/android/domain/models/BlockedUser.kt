/*
 * A User that also carries a mutable isSelected flag; the two parent arguments after username are
 * always null.
 */
package com.ralrenor.android.domain.models

import com.ralrenor.android.chat.domain.model.User

class BlockedUser(
    id: String?,
    avatarUrl: String?,
    name: String?,
    username: String?,
    role: UserRole?,
    var isSelected: Boolean,
    verified: Boolean
) : User(id, avatarUrl, name, username, null, null, role, verified)
