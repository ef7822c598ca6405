/*
 * Marker annotation for type usages; it has no members and is discarded after compilation.
 */
package com.ralrenor.android.storyline.domain.model

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class SuggestionActionType
