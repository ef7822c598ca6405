/*
 * Maps stickers to gallery grid items and back, carrying icon, id and category name in both
 * directions. The mapper is one shared instance, created lazily by getInstance.
 */
package com.ralrenor.android.presentation.models.mappers;

import com.ralrenor.android.chat.domain.model.sticker.Sticker;
import com.ralrenor.android.presentation.models.StickerGalleryGridItem;

import java.util.ArrayList;
import java.util.List;

public class StickerGalleryGridItemMapper {

    private static StickerGalleryGridItemMapper INSTANCE;

    private StickerGalleryGridItemMapper(){

    }
    public static StickerGalleryGridItemMapper getInstance(){
        if (INSTANCE == null)
            INSTANCE = new StickerGalleryGridItemMapper();
        return INSTANCE;
    }
    /**
     * Produces one grid item per sticker, in input order; an empty list gives an empty result.
     */
    public ArrayList<StickerGalleryGridItem> transform(List<Sticker> list){

        ArrayList<StickerGalleryGridItem> result = new ArrayList<>();

        for (int x=0; x<list.size();x++){
            result.add(new StickerGalleryGridItem(list.get(x).getStickerIcon(),list.get(x).getStickerId(), list.get(x).getStickerCategory()));
        }
        return result;
    }

    public Sticker transform(StickerGalleryGridItem stickerGalleryGridItem){
        // The argument order here differs from the grid item constructor: Sticker takes the
        // category name first, then icon and id, while the grid item takes icon, id, category.
        return new Sticker(stickerGalleryGridItem.getStickerCategoryName(), stickerGalleryGridItem.getStickerIcon(), stickerGalleryGridItem.getStickerId());
    }
}
