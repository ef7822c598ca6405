/*
 * Comparator that sorts mentions by ascending startPosition.
 */
package com.ralrenor.android.chat.modules.chat.viewmodel

import com.ralrenor.android.chat.domain.model.Mention

import java.util.Comparator

class MentionStartPositionComparator<T> : Comparator<T> {
    /**
     * Both arguments are cast to Mention, so T must be Mention or a subtype.
     */
    override fun compare(o1: T, o2: T) = compareValues((o1 as Mention).startPosition, (o2 as Mention).startPosition)
}
