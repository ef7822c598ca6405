/*
 * Builds a fixed sticker catalog from drawable resources: six picker categories, the stickers in
 * each category, and the conversion of a sticker into the websocket request that sends it. Every
 * call creates fresh lists, so callers may change what they receive without affecting later calls.
 * A sticker is identified across sending and lookup by an id built as "sticker" + category + a
 * two-digit index, and getStickerResponse finds a received id again by rebuilding that category's
 * list. Changing an existing id, or moving it to another drawable, therefore changes how stickers
 * that were already sent are shown.
 */
package com.ralrenor.android.chat.domain.repository

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.domain.model.sticker.Sticker
import com.ralrenor.android.chat.domain.model.sticker.StickerCategory
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.StickerRequest
import java.util.Locale

/**
 * Holds no state; all members live in the companion object and are called without an instance.
 */
class StickersRepository {
    companion object {

        /**
         * Returns null when the category's list has no sticker with this id. Only the requested id
         * is lowercased, using Locale.ROOT. For example, ("brain", "STICKERBRAIN03") finds
         * "stickerbrain03", which uses the brain6 drawable.
         */
        fun getStickerResponse(category: String, stickerId: String): Sticker? {
            // The category picks the list before any id is compared, so an id looked up under the
            // wrong category returns null; for example, ("lung", "stickerbrain03") finds nothing.
            // An unrecognised category searches the various list, because getStickersByCategory
            // falls back to it.
            getStickersByCategory(category).firstOrNull {
                it.stickerId == stickerId.lowercase(
                    Locale.ROOT
                )
            }?.run {
                // run returns the found sticker from the whole function; only when no sticker
                // matches is the null below reached.
                return this
            }
            return null
        }

        /**
         * Null fields become an empty category, icon 0 and an empty id, so a request is built for
         * any sticker; 0 is not a valid Android resource id.
         */
        fun toStickerRequest(sticker: Sticker): StickerRequest {
            return StickerRequest(
                stickerCategory = sticker.stickerCategory ?: "",
                stickerIcon = sticker.stickerIcon ?: 0,
                stickerId = sticker.stickerId ?: ""
            )
        }

        /**
         * Lists the pickable categories in display order, and each category's icon is also one of
         * the stickers in that category. The words and unknown categories, which
         * getStickersByCategory handles, are not listed here.
         */
        fun getStickersCategories(): ArrayList<StickerCategory> {
            val stickersCategories: ArrayList<StickerCategory> = arrayListOf()
            // The brain icon, brain1, is the sticker with id stickerbrain08, the last in its list.
            stickersCategories.add(
                StickerCategory(
                    "brain",
                    R.drawable.sticker_organs_brain1
                )
            )
            // The lung icon, lungs1, is stickerlung07, which is also the last entry in its list.
            stickersCategories.add(
                StickerCategory(
                    "lung",
                    R.drawable.sticker_organs_lungs1
                )
            )
            // The kidney icon, kidneys1, is stickerkidney01, the first entry in its list.
            stickersCategories.add(
                StickerCategory(
                    "kidney",
                    R.drawable.sticker_organs_kidneys1
                )
            )
            // The heart icon, heart1, is stickerheart01.
            stickersCategories.add(
                StickerCategory(
                    "heart",
                    R.drawable.sticker_organs_heart1
                )
            )
            // The eye icon, eye1, is stickereye01.
            stickersCategories.add(
                StickerCategory(
                    "eye",
                    R.drawable.sticker_organs_eye1
                )
            )
            // "various" has no branch of its own in getStickersByCategory and is served by the
            // else branch; its icon, intestine1, is stickervarious01.
            stickersCategories.add(
                StickerCategory(
                    "various",
                    R.drawable.sticker_organs_intestine1
                )
            )
            return stickersCategories
        }

        /**
         * Builds the category's stickers in display order, passing the category, drawable and id
         * to each Sticker. The category stored in each sticker is the argument itself, while the
         * ids use a fixed word per branch. For example, "foo" falls into the else branch and gives
         * seven stickers whose category is "foo" but whose ids run from stickervarious01 to
         * stickervarious07.
         */
        fun getStickersByCategory(category: String): ArrayList<Sticker> {
            val stickers: ArrayList<Sticker> = arrayListOf()
            // The match is exact and case-sensitive, so "Brain" also ends up in the else branch.
            when (category) {
                "unknown" -> {
                    // "unknown" holds a single placeholder sticker whose id, "stickerunknown", has
                    // no index.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_placeholder,
                            stickerId = "sticker" + "unknown"
                        )
                    )
                }
                "words" -> {
                    // The words stickers run from stickerwords01 to stickerwords13, one per
                    // drawable in this order. Here and below, the id is the third argument, as the
                    // unknown case names it.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_words_hola,
                            stickerId = "sticker" + "words" + "01"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_words_emergency,
                            "sticker" + "words" + "02"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_words_yeah,
                            "sticker" + "words" + "03"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_words_sleepy,
                            "sticker" + "words" + "04"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_words_sos,
                            "sticker" + "words" + "05"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_words_ok,
                            "sticker" + "words" + "06"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_words_yes,
                            "sticker" + "words" + "07"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_words_guardia,
                            "sticker" + "words" + "08"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_words_ciao,
                            "sticker" + "words" + "09"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_words_thanks,
                            "sticker" + "words" + "10"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_words_hmmm,
                            "sticker" + "words" + "11"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_words_good_morning,
                            "sticker" + "words" + "12"
                        )
                    )
                    // This is the last words entry, stickerwords13; a new entry would take 14,
                    // which keeps the earlier ids unchanged.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_words_need_advice,
                            "sticker" + "words" + "13"
                        )
                    )
                }
                "brain" -> {
                    // Brain ids count up while drawable numbers count down: stickerbrain01 is
                    // brain8 and stickerbrain08 is brain1.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_brain8,
                            "sticker" + "brain" + "01"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_brain7,
                            "sticker" + "brain" + "02"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_brain6,
                            "sticker" + "brain" + "03"
                        )
                    )
                    // In this category, index plus drawable number is always nine; for example,
                    // stickerbrain04 is brain5.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_brain5,
                            "sticker" + "brain" + "04"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_brain4,
                            "sticker" + "brain" + "05"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_brain3,
                            "sticker" + "brain" + "06"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_brain2,
                            "sticker" + "brain" + "07"
                        )
                    )
                    // stickerbrain08 uses brain1, the drawable that is also the brain category
                    // icon.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_brain1,
                            "sticker" + "brain" + "08"
                        )
                    )
                }
                "lung" -> {
                    // Lung ids also count up against descending drawables: stickerlung01 is lungs7
                    // and stickerlung07 is lungs1.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_lungs7,
                            "sticker" + "lung" + "01"
                        )
                    )
                    // This entry's drawable is lung6, singular, unlike the lungs drawables around
                    // it.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_lung6,
                            "sticker" + "lung" + "02"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_lungs5,
                            "sticker" + "lung" + "03"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_lungs4,
                            "sticker" + "lung" + "04"
                        )
                    )
                    // In this category, index plus drawable number is always eight; for example,
                    // stickerlung05 is lungs3.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_lungs3,
                            "sticker" + "lung" + "05"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_lungs2,
                            "sticker" + "lung" + "06"
                        )
                    )
                    // stickerlung07 shares lungs1 with the lung category icon.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_lungs1,
                            "sticker" + "lung" + "07"
                        )
                    )
                }
                "heart" -> {
                    // Heart starts with heart1 as stickerheart01, the category icon, and then runs
                    // from heart8 down to heart2 for ids 02 to 08.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_heart1,
                            "sticker" + "heart" + "01"
                        )
                    )
                    // stickerheart02 is heart8; from here, each higher index takes the next lower
                    // drawable.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_heart8,
                            "sticker" + "heart" + "02"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_heart7,
                            "sticker" + "heart" + "03"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_heart6,
                            "sticker" + "heart" + "04"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_heart5,
                            "sticker" + "heart" + "05"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_heart4,
                            "sticker" + "heart" + "06"
                        )
                    )
                    // From stickerheart02 on, index plus drawable number is ten; for example,
                    // stickerheart07 is heart3.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_heart3,
                            "sticker" + "heart" + "07"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_heart2,
                            "sticker" + "heart" + "08"
                        )
                    )
                }
                "kidney" -> {
                    // Kidney follows the heart pattern: stickerkidney01 is kidneys1, then kidneys7
                    // down to kidneys2 cover ids 02 to 07.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_kidneys1,
                            "sticker" + "kidney" + "01"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_kidneys7,
                            "sticker" + "kidney" + "02"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_kidneys6,
                            "sticker" + "kidney" + "03"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_kidneys5,
                            "sticker" + "kidney" + "04"
                        )
                    )
                    // From stickerkidney02 on, index plus drawable number is nine; for example,
                    // stickerkidney05 is kidneys4.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_kidneys4,
                            "sticker" + "kidney" + "05"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_kidneys3,
                            "sticker" + "kidney" + "06"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_kidneys2,
                            "sticker" + "kidney" + "07"
                        )
                    )
                }
                "eye" -> {
                    // Eye follows the same pattern: stickereye01 is eye1, then eye7 down to eye2
                    // cover ids 02 to 07.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_eye1,
                            "sticker" + "eye" + "01"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_eye7,
                            "sticker" + "eye" + "02"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_eye6,
                            "sticker" + "eye" + "03"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_eye5,
                            "sticker" + "eye" + "04"
                        )
                    )
                    // From stickereye02 on, index plus drawable number is nine; for example,
                    // stickereye05 is eye4.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_eye4,
                            "sticker" + "eye" + "05"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_eye3,
                            "sticker" + "eye" + "06"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_eye2,
                            "sticker" + "eye" + "07"
                        )
                    )
                }
                else -> {
                    // This is the fallback for "various" and for every unmatched category, with
                    // ids stickervarious01 to stickervarious07.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_intestine1,
                            "sticker" + "various" + "01"
                        )
                    )
                    // Unlike the other organ categories, each various entry shows a different
                    // organ rather than numbered variants of one.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_tooth1,
                            "sticker" + "various" + "02"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_bone1,
                            "sticker" + "various" + "03"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_mouth1,
                            "sticker" + "various" + "04"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_bladder1,
                            "sticker" + "various" + "05"
                        )
                    )
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_liver1,
                            "sticker" + "various" + "06"
                        )
                    )
                    // stickervarious07 is the last entry of the fallback list.
                    stickers.add(
                        Sticker(
                            category,
                            R.drawable.sticker_organs_stomach1,
                            "sticker" + "various" + "07"
                        )
                    )
                }
            }
            // The new list has one entry for "unknown" and at least seven for any other input.
            return stickers
        }
    }
}
