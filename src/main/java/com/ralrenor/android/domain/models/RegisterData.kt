/*
 * Mutable holder for registration input; the two agreement flags start false and every other field
 * starts null.
 */
package com.ralrenor.android.domain.models

import com.ralrenor.android.chat.domain.model.UserItem

data class RegisterData(
  var email: String? = null,
  var password: String? = null,
  var role: UserItem.Role? = null,
  var isAgreementTerms: Boolean = false,
  var isAgreementAdvertising: Boolean = false,
  var country: Country? = null
)
