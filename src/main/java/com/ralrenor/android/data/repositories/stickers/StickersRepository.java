/*
 * Declares lookups for the sticker categories, for the stickers within one category, and for a
 * single sticker found by category and sticker id.
 */
package com.ralrenor.android.data.repositories.stickers;

import com.ralrenor.android.chat.domain.repository.remote.websocket.response.stickers.StickersCategoriesResponse;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.stickers.StickersResponse;

import java.util.ArrayList;

public interface StickersRepository {
    ArrayList<StickersResponse> getStickersByCategory(String category);

    StickersResponse getStickerResponse(String category, String stickerId);

    ArrayList<StickersCategoriesResponse> getStickersCategories();
}
