/*
 * Converts domain sticker categories into list items, one per category in input order, using each
 * category's name and icon. The mapper is one shared instance, created on the first getInstance
 * call.
 */
package com.ralrenor.android.presentation.models.mappers;

import com.ralrenor.android.chat.domain.model.sticker.StickerCategory;
import com.ralrenor.android.presentation.models.StickerCategoryListItem;

import java.util.ArrayList;
import java.util.List;

public class StickerCategoryListItemMapper {

    private static StickerCategoryListItemMapper INSTANCE;

    private StickerCategoryListItemMapper(){

    }
    public static StickerCategoryListItemMapper getInstance(){
        if (INSTANCE == null)
            INSTANCE = new StickerCategoryListItemMapper();
        return INSTANCE;
    }
    /**
     * The third constructor argument is always false, so every item starts with that flag cleared.
     * An empty list yields an empty result.
     */
    public ArrayList<StickerCategoryListItem> transform(List<StickerCategory> list){
        ArrayList<StickerCategoryListItem> result = new ArrayList<>();

        for (int x=0; x<list.size();x++){
            result.add(new StickerCategoryListItem(list.get(x).getStickerCategory(),list.get(x).getStickerCategoryIcon(), false));
        }

        return result;
    }
}
