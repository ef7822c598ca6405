/*
 * Loads the sticker categories from StickersRepository, converts them with StickerCategoryParser
 * and delivers the list to the caller. It takes no input, so runTask only hands the callback to
 * BaseInteractor, and run() fetches, converts and posts the delivery to mMainThread.
 */
package com.ralrenor.android.domain.interactors.chat.stickers.getStickersCategories;

import com.ralrenor.android.chat.domain.model.sticker.StickerCategory;
import com.ralrenor.android.data.repositories.stickers.StickersRepository;
import com.ralrenor.android.domain.base.BaseInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.parsers.StickerCategoryParser;

import java.util.ArrayList;

public class GetStickersCategoriesInteractorImpl extends BaseInteractor<ArrayList<StickerCategory>>
    implements GetStickersCategoriesInteractor {

  private StickersRepository mRepository;

  public GetStickersCategoriesInteractorImpl(StickersRepository repository) {
    this.mRepository = repository;
  }

  @Override
  public void run() {
    // There is no error branch; the converted list is passed to success as it is.
    ArrayList<StickerCategory> stickerCategories =
        StickerCategoryParser.getInstance().transform(mRepository.getStickersCategories());
    mMainThread.post(() -> deliverCategories(stickerCategories));
  }

  @Override
  public void runTask(DomainCallback<ArrayList<StickerCategory>> callback) {
    super.runTask(callback);
  }

  private void deliverCategories(ArrayList<StickerCategory> result) {
    mCallback.success(result);
  }
}
