/*
 * Loads the stickers of one category from StickersRepository, turns them into Sticker models with
 * StickerParser, and delivers the list to the caller. runTask records the category before passing
 * the callback to BaseInteractor, and run() fetches, converts and posts the delivery to
 * mMainThread.
 */
package com.ralrenor.android.domain.interactors.chat.stickers.getStickerCategory;

import com.ralrenor.android.chat.domain.model.sticker.Sticker;
import com.ralrenor.android.data.repositories.stickers.StickersRepository;
import com.ralrenor.android.domain.base.BaseInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.parsers.StickerParser;

import java.util.ArrayList;

public class GetStickersCategoryInteractorImpl extends BaseInteractor<ArrayList<Sticker>>
    implements GetStickersCategoryInteractor {

  private String mStickersCategory;

  private StickersRepository mRepository;

  public GetStickersCategoryInteractorImpl(StickersRepository repository) {
    this.mRepository = repository;
  }

  @Override
  public void run() {

    // Fetching and parsing both finish before the post, so only the finished list crosses to
    // mMainThread.
    ArrayList<Sticker> stickers =
        StickerParser.getInstance().transform(mRepository.getStickersByCategory(mStickersCategory));

    mMainThread.post(() -> deliverStickers(stickers));
  }

  @Override
  public void runTask(String category, DomainCallback<ArrayList<Sticker>> callback) {
    // Set before super.runTask because run() reads mStickersCategory.
    this.mStickersCategory = category;
    super.runTask(callback);
  }

  private void deliverStickers(ArrayList<Sticker> result) {
    mCallback.success(result);
  }
}
