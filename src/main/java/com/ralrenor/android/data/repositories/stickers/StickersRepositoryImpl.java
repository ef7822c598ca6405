/*
 * Supplies the sticker catalogue from hard-coded tables. Each category name maps to a list of
 * stickers, and each sticker pairs a drawable resource with a lowercase id string. A fixed list
 * names the browsable categories, each with a preview drawable. getStickerResponse finds one
 * sticker by rebuilding its category's list through getStickersByCategory and scanning it. Nothing
 * is cached: every call builds new lists, and the only state is the shared instance returned by
 * getInstance.
 */
package com.ralrenor.android.data.repositories.stickers;

import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.stickers.StickersCategoriesResponse;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.stickers.StickersResponse;

import java.util.ArrayList;
import java.util.Locale;

public class StickersRepositoryImpl implements StickersRepository {

    /**
     * Holds the single instance; it stays null until the first getInstance call.
     */
    private static StickersRepository INSTANCE;

    /**
     * Creates the instance on first use and returns that same object on every later call.
     */
    public static StickersRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new StickersRepositoryImpl();
        }
        return INSTANCE;
    }

    /**
     * Lowercases the requested id with Locale.ROOT before comparing, so the case of the request
     * doesn't matter and locale-specific case rules are avoided. The stored ids, all lowercase
     * literals, must then match exactly. For example, category "brain" with id "StickerBrain02"
     * becomes "stickerbrain02" and returns the entry built from sticker_organs_brain7. Returns
     * null when nothing matches.
     */
    @Override
    public StickersResponse getStickerResponse(String category, String stickerId) {
        // An unrecognised category gets the default set from getStickersByCategory, so the search
        // then runs over the seven default stickers instead of failing.
        ArrayList<StickersResponse> stickers = getStickersByCategory(category);
        for (StickersResponse stickerResponse : stickers) {
            // Every category list holds at least one sticker, so a null stickerId throws
            // NullPointerException here.
            if (stickerResponse.getStickerId().equals(stickerId.toLowerCase(Locale.ROOT))) {
                return stickerResponse;
            }
        }
        return null;
    }

    /**
     * Switches on the exact, case-sensitive category name. "brain" and "heart" give eight
     * stickers; "lung", "kidney" and "eye" give seven; "words" gives thirteen; "unknown" gives one
     * placeholder. Any other name, such as "various" or "Brain", gets the seven-sticker default
     * set. Each sticker's category field is the argument as passed, so a default lookup with "foo"
     * yields entries tagged "foo".
     */
    @Override
    public ArrayList<StickersResponse> getStickersByCategory(String category) {
        // A fresh list is built on each call, so callers may modify the result without affecting
        // later lookups.
        ArrayList<StickersResponse> data = new ArrayList<>();
        // A switch on a String compares with equals and throws NullPointerException for a null
        // category.
        switch (category) {
            case "brain":
                // Ids count up in list order while drawable suffixes do not follow it (brain01
                // uses brain8, brain08 uses brain1). getStickerResponse matches the id, not the
                // drawable name.
                data.add(new StickersResponse(category, R.drawable.sticker_organs_brain8, "stickerbrain01"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_brain7, "stickerbrain02"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_brain6, "stickerbrain03"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_brain5, "stickerbrain04"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_brain4, "stickerbrain05"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_brain3, "stickerbrain06"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_brain2, "stickerbrain07"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_brain1, "stickerbrain08"));
                break;
            case "heart":
                // The heart set starts at heart1 and then counts down from heart8, so heart02
                // shows heart8.
                data.add(new StickersResponse(category, R.drawable.sticker_organs_heart1, "stickerheart01"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_heart8, "stickerheart02"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_heart7, "stickerheart03"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_heart6, "stickerheart04"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_heart5, "stickerheart05"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_heart4, "stickerheart06"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_heart3, "stickerheart07"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_heart2, "stickerheart08"));
                break;
            case "lung":
                data.add(new StickersResponse(category, R.drawable.sticker_organs_lungs7, "stickerlung01"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_lung6, "stickerlung02"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_lungs5, "stickerlung03"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_lungs4, "stickerlung04"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_lungs3, "stickerlung05"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_lungs2, "stickerlung06"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_lungs1, "stickerlung07"));
                break;
            case "kidney":
                data.add(new StickersResponse(category, R.drawable.sticker_organs_kidneys1, "stickerkidney01"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_kidneys7, "stickerkidney02"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_kidneys6, "stickerkidney03"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_kidneys5, "stickerkidney04"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_kidneys4, "stickerkidney05"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_kidneys3, "stickerkidney06"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_kidneys2, "stickerkidney07"));
                break;
            case "eye":
                data.add(new StickersResponse(category, R.drawable.sticker_organs_eye1, "stickereye01"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_eye7, "stickereye02"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_eye6, "stickereye03"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_eye5, "stickereye04"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_eye4, "stickereye05"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_eye3, "stickereye06"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_eye2, "stickereye07"));
                break;
            case "words":
                // "words" has no entry in getStickersCategories, so these stickers are reached
                // only by passing "words" directly.
                data.add(new StickersResponse(category, R.drawable.sticker_words_hola, "stickerwords01"));
                data.add(new StickersResponse(category, R.drawable.sticker_words_emergency, "stickerwords02"));
                data.add(new StickersResponse(category, R.drawable.sticker_words_yeah, "stickerwords03"));
                data.add(new StickersResponse(category, R.drawable.sticker_words_sleepy, "stickerwords04"));
                data.add(new StickersResponse(category, R.drawable.sticker_words_sos, "stickerwords05"));
                data.add(new StickersResponse(category, R.drawable.sticker_words_ok, "stickerwords06"));
                data.add(new StickersResponse(category, R.drawable.sticker_words_yes, "stickerwords07"));
                data.add(new StickersResponse(category, R.drawable.sticker_words_guardia, "stickerwords08"));
                data.add(new StickersResponse(category, R.drawable.sticker_words_ciao, "stickerwords09"));
                data.add(new StickersResponse(category, R.drawable.sticker_words_thanks, "stickerwords10"));
                data.add(new StickersResponse(category, R.drawable.sticker_words_hmmm, "stickerwords11"));
                data.add(new StickersResponse(category, R.drawable.sticker_words_good_morning, "stickerwords12"));
                data.add(new StickersResponse(category, R.drawable.sticker_words_need_advice, "stickerwords13"));
                break;
            // The default label comes before case "unknown", but Java still matches "unknown" to
            // its own case. The default branch runs only when no case label equals the name.
            default:
                // "various" and any unrecognised category
                data.add(new StickersResponse(category, R.drawable.sticker_organs_intestine1, "stickervarious01"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_tooth1, "stickervarious02"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_bone1, "stickervarious03"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_mouth1, "stickervarious04"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_bladder1, "stickervarious05"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_liver1, "stickervarious06"));
                data.add(new StickersResponse(category, R.drawable.sticker_organs_stomach1, "stickervarious07"));
                break;
            // Maps to one placeholder sticker, so getStickerResponse("unknown", "StickerUnknown")
            // returns it.
            case "unknown":
                data.add(new StickersResponse(category, R.drawable.sticker_placeholder, "stickerunknown"));
                break;
        }

        // The returned list is never empty, because every branch, default included, adds at least
        // one sticker.
        return data;
    }

    /**
     * Lists six categories in a fixed order (brain, lung, kidney, heart, eye, various), which
     * differs from the switch order. "words" and "unknown" have stickers in getStickersByCategory
     * but no entry here.
     */
    @Override
    public ArrayList<StickersCategoriesResponse> getStickersCategories() {
        ArrayList<StickersCategoriesResponse> stickersCategories = new ArrayList<>();
        stickersCategories.add(new StickersCategoriesResponse("brain", R.drawable.sticker_organs_brain1));
        stickersCategories.add(new StickersCategoriesResponse("lung", R.drawable.sticker_organs_lungs1));
        stickersCategories.add(new StickersCategoriesResponse("kidney", R.drawable.sticker_organs_kidneys1));
        stickersCategories.add(new StickersCategoriesResponse("heart", R.drawable.sticker_organs_heart1));
        stickersCategories.add(new StickersCategoriesResponse("eye", R.drawable.sticker_organs_eye1));
        // "various" has no case of its own and is served by the default branch, whose first
        // sticker uses intestine1, the same drawable used as the preview here.
        stickersCategories.add(new StickersCategoriesResponse("various", R.drawable.sticker_organs_intestine1));

        return stickersCategories;
    }
}
