/*
 * Mutable holder for a URL's domain, page, title, description and image, all nullable.
 */
package com.ralrenor.android.chat.domain.model

data class MetaUrl(var urlDomain: String?, var urlPage: String?, var urlTitle: String?, var urlDescription: String?, var urlImage: String?)
