/*
 * Contract for loading the stickers of one category, delivered as an ArrayList of Sticker models
 * to a DomainCallback.
 */
package com.ralrenor.android.domain.interactors.chat.stickers.getStickerCategory;

import com.ralrenor.android.chat.domain.model.sticker.Sticker;
import com.ralrenor.android.domain.callbacks.DomainCallback;

import java.util.ArrayList;

public interface GetStickersCategoryInteractor {

  void runTask(String category, DomainCallback<ArrayList<Sticker>> callback);
}
