/*
 * Pairs a category key string with an icon Int and a mutable selection flag, while the companion
 * lists the known category keys and a source-only marker for the icon parameter.
 */
package com.ralrenor.android.chat.domain.model.sticker

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Selection is a var defaulting to false, so it is changed on the instance itself.
 */
class StickerCategory(
    val stickerCategory: String,
    @Companion.StickersCategories val stickerCategoryIcon: Int,
    var isSelected: Boolean = false
) {
    companion object {
        /**
         * The stickerCategory parameter is a plain String, so keys outside this list are not
         * rejected here.
         */
        const val STICKER_CATEGORY_UNKNOWN = "unknown"
        const val STICKER_CATEGORY_WORDS = "words"
        const val STICKER_CATEGORY_LUNGS = "lung"
        const val STICKER_CATEGORY_EYES = "eye"
        const val STICKER_CATEGORY_HEARTS = "heart"
        const val STICKER_CATEGORY_BRAINS = "brain"
        const val STICKER_CATEGORY_KIDNEYS = "kidney"
        const val STICKER_CATEGORY_VARIOUS = "various"

        /**
         * Source retention means the marker is gone at runtime and checks no icon value.
         */
        @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
        @Retention(AnnotationRetention.SOURCE)
        annotation class StickersCategories
    }
}
