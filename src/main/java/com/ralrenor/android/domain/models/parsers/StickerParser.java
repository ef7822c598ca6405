/*
 * Converts between sticker responses, sticker requests and Sticker models. toSticker uses
 * StickersRepository to find the icon and falls back to the "unknown" sticker when the lookup
 * fails.
 */
package com.ralrenor.android.domain.models.parsers;

import com.ralrenor.android.chat.domain.model.sticker.Sticker;
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.StickerRequest;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.stickers.StickersResponse;
import com.ralrenor.android.data.repositories.stickers.StickersRepository;

import java.util.ArrayList;
import java.util.List;

public class StickerParser {

    private static StickerParser INSTANCE;

    public static StickerParser getInstance(){
        if(INSTANCE == null){
            INSTANCE = new StickerParser();
        }
        return INSTANCE;
    }

    /**
     * Changes the request's id and name as a side effect whenever a fallback applies. The returned
     * Sticker keeps the requested category even when the icon comes from the "unknown" category.
     */
    public Sticker toSticker(StickerRequest stickerRequest, StickersRepository stickersRepository){
        String lookupCategory = stickerRequest.getStickerCategory();
        String requestedCategory = stickerRequest.getStickerCategory();

        StickersResponse existingSticker = stickersRepository.getStickerResponse(lookupCategory, stickerRequest.getStickerName());
        // For the "unknown" category, id and name are rewritten, but lookupCategory stays
        // "unknown". So the second lookup becomes ("unknown", "stickerunknown").
        if(requestedCategory.equals("unknown")){
            stickerRequest.setStickerId("stickerunknown");
            stickerRequest.setStickerName("stickerunknown");
        }
        // Stickers missing from the repository fall back to the "unknown" sticker icon
        if(existingSticker == null) {
            stickerRequest.setStickerId("stickerunknown");
            stickerRequest.setStickerName("stickerunknown");
            lookupCategory = "unknown";
        }
        // The second lookup must find something. Whenever a fallback applies, the repository has
        // to hold "stickerunknown" under "unknown", or getStickerIcon is called on null.
        return new Sticker(
                requestedCategory,
                stickersRepository.getStickerResponse(lookupCategory, stickerRequest.getStickerName()).getStickerIcon(),
                stickerRequest.getStickerId());
    }

    public StickerRequest toStickerRequest(Sticker sticker){
        return new StickerRequest(
                sticker.getStickerCategory(),
                sticker.getStickerIcon(),
                sticker.getStickerId());
    }

    /**
     * Keeps response order and copies category, icon and id for each sticker.
     */
    public ArrayList<Sticker> transform(List<StickersResponse> stickersResponses) {
        ArrayList<Sticker> stickersList = new ArrayList<>();
        for (int i = 0; i < stickersResponses.size(); i++) {
            stickersList.add(
                    new Sticker(
                            stickersResponses.get(i).getStickerCategory(),
                            stickersResponses.get(i).getStickerIcon(),
                            stickersResponses.get(i).getStickerId())
            );
        }
        return stickersList;
    }
}
