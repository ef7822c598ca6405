/*
 * Turns sticker category responses into StickerCategory models, one per response in the same
 * order, each created with false as its third argument.
 */
package com.ralrenor.android.domain.models.parsers;

import com.ralrenor.android.chat.domain.model.sticker.StickerCategory;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.stickers.StickersCategoriesResponse;

import java.util.ArrayList;
import java.util.List;

public class StickerCategoryParser {

    private static StickerCategoryParser INSTANCE;

    public static StickerCategoryParser getInstance(){
        if(INSTANCE == null){
            INSTANCE = new StickerCategoryParser();
        }
        return INSTANCE;
    }

    /**
     * An empty list gives an empty result, and a null list throws.
     */
    public ArrayList<StickerCategory> transform(List<StickersCategoriesResponse> stickersCategoriesResponses){
        ArrayList<StickerCategory> stickerCategories = new ArrayList<>();
        for(int i = 0; i < stickersCategoriesResponses.size(); i++){
            stickerCategories.add(
                    new StickerCategory(
                            stickersCategoriesResponses.get(i).getStickerCategory(),
                            stickersCategoriesResponses.get(i).getStickerCategoryIcon(),
                            false)
            );
        }
        return stickerCategories;
    }
}
