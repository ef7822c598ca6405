/*
 * Contract for loading the sticker categories, delivered as an ArrayList of StickerCategory models
 * to a DomainCallback.
 */
package com.ralrenor.android.domain.interactors.chat.stickers.getStickersCategories;

import com.ralrenor.android.chat.domain.model.sticker.StickerCategory;
import com.ralrenor.android.domain.callbacks.DomainCallback;

import java.util.ArrayList;

public interface GetStickersCategoriesInteractor {

  void runTask(DomainCallback<ArrayList<StickerCategory>> callback);
}
