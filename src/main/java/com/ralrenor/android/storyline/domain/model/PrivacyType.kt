/*
 * Lists three audience scopes for content: ALL, CONTACTS and SPACE.
 */
package com.ralrenor.android.storyline.domain.model

enum class PrivacyType {
    ALL, CONTACTS, SPACE
}
