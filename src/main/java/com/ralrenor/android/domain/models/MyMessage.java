/*
 * A mutable chat message model with a field group per kind: file attachments, map location,
 * sticker, reply preview, shared contact, call, poll and link preview. There are also UI flags for
 * search and selection. Kinds are told apart by the integer type code. Each argument-taking
 * constructor fixes that code and starts the state at SENT. getComplexType combines the type with
 * an image count that getImageCount parses from filePath. Sender checks compare ids with the user
 * id held by MyApplication.appInstance.
 */
package com.ralrenor.android.domain.models;

import com.google.gson.Gson;
import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.chat.domain.model.ContactListItem;
import com.ralrenor.android.chat.domain.model.call.CallEntity;
import com.ralrenor.android.chat.domain.model.sticker.Sticker;
import com.ralrenor.android.chat.util.GoogleStaticMapHelper;
import com.ralrenor.android.domain.entity.image.GallerySimpleImage;
import com.ralrenor.android.presentation.utils.UtilsDate;

@Deprecated
public class MyMessage {
    public enum MessageState {
        FAIL, TO_SEND, READ, SENT, RECEIVED, DELETED_FOR_OWN, DELETED_FOR_ALL
    }

    public enum MessageReplyType {
        REGULAR, IMAGE, VIDEO, AUDIO, LOCATION, DEFAULT_FILE, DOC_FILE, PDF_FILE, XLS_FILE, PPT_FILE
    }

    /**
     * File kind codes kept in fileType, ranging 0 to 7. They are a separate numbering from the
     * MESSAGE_* type codes, so the two sets must not be mixed.
     */
    public static final int FILE_IMAGE_TYPE = 0;
    public static final int FILE_VIDEO_TYPE = 1;
    public static final int FILE_PDF_TYPE = 2;
    public static final int FILE_DOC_TYPE = 3;
    public static final int FILE_AUDIO_TYPE = 4;
    public static final int FILE_OTHER_TYPE = 5;
    public static final int FILE_XLS_TYPE = 6;
    public static final int FILE_PPT_TYPE = 7;

    /**
     * Message type codes kept in type, ranging 1 to 15. getComplexType multiplies the code by 100,
     * so adding a code changes those combined values too.
     */
    public static final int MESSAGE_REGULAR_TYPE = 1;
    public static final int MESSAGE_GEO_TYPE = 2;
    public static final int MESSAGE_MEDIA_TYPE = 3;
    public static final int MESSAGE_STICKER_TYPE = 4;
    public static final int MESSAGE_ENCRYPT_INFO = 5;
    public static final int MESSAGE_EVENT_INFO = 6;
    public static final int MESSAGE_LINK_TYPE = 7;
    public static final int MESSAGE_REPLY = 8;
    public static final int MESSAGE_IMAGE_TYPE = 9;
    public static final int MESSAGE_VIDEO_TYPE = 10;
    public static final int MESSAGE_AUDIO_TYPE = 11;
    public static final int MESSAGE_FILE_TYPE = 12;
    /**
     * This is the only type for which getImageCount parses filePath as JSON.
     */
    public static final int MESSAGE_MULTI_IMAGE = 13;
    public static final int MESSAGE_CALL_TYPE = 14;
    public static final int MESSAGE_CONTACT_TYPE = 15;


    public enum GroupEventType {
        UNKNOWN,
        NO_MESSAGES_YET,
        USER_ADDED,
        USER_REMOVED,
        USER_LEFT,
        USER_JOIN_CHANNEL,
        ROOM_NAME_CHANGED,
        ROOM_TOPIC_CHANGED,
        ROOM_ANNOUNCEMENT_CHANGED,
        ROOM_DESCRIPTION_CHANGED,
        ROOM_PRIVACY_CHANGED,
        ROLE_ADDED,
        ROLE_REMOVED
    }

    /**
     * The event type, role and privacy fields all start null, and no constructor sets them; only
     * their setters do.
     */
    private GroupEventType mGroupEventType = null;

    public enum GroupRoles {
        ADMIN,
        MODERATOR,
        LEADER,
        OWNER,
        USER,
        BOT,
        GUEST
    }

    private GroupRoles mGroupRole = null;

    public enum GroupPrivacy {
        CHANNEL,
        PRIVATE_GROUP
    }

    private GroupPrivacy mGroupPrivacy = null;

    private String id;
    private String body;
    private String roomId;
    private int roomType;
    private String senderId;
    private String senderName;
    private String senderUsername;

    private int type;
    /**
     * Kept as a String. The regular and sticker constructors fill it from
     * UtilsDate.getCurrentTimeMillis, while the id constructor and the no-argument constructor
     * leave it null.
     */
    private String date;
    private MessageState mMessageState;
    /**
     * Held apart from id, and written only through setRocketId.
     */
    private String rocketId;
    private boolean hasToLoadMore;
    private boolean isEdited;

    private int fileType;
    private String thumbnail;
    private String fileId;
    private String fileName;
    private String urlFile;
    private String fullUrlFile;
    /**
     * For MESSAGE_MULTI_IMAGE this holds a JSON array of GallerySimpleImage, not a path, and
     * getImageCount parses it.
     */
    private String filePath;
    private boolean fileDownloaded = false;
    private boolean fileDownloading = false;

    /**
     * Boxed, so it stays null until setAudioDuration is called.
     */
    private Integer audioDuration;

    // geo message
    public double lat;
    public double lng;
    private String urlMap;

    //sticker
    public Sticker sticker;

    public MessageReplyType replyType;
    public String replyDescription;
    public String replyAuthorName;

    //shared contact
    private ContactListItem sharedContact;

    private CallEntity callEntity;

    //poll
    private String pollId;
    /**
     * Kept by setPollId alongside pollId rather than derived from it, so the two can disagree
     * after an empty id is set.
     */
    private boolean hasPoll;

    public String mLinkUrl;
    /**
     * Link title, description and image start as empty strings, while mLinkUrl and mLinkDomain
     * start null.
     */
    public String mLinkTitle = "";
    public String mLinkDomain;
    public String mLinkDescription = "";
    public String mLinkImage = "";

    private String avatar;

    /**
     * UI-only flags used for search highlighting and selection, set solely through their setters.
     */
    private boolean isSearchSelected;
    private String searchedTerm;
    private boolean isSelected;

    /**
     * Leaves type at 0, which matches no MESSAGE_* code, and leaves state, id and date null until
     * setters run.
     */
    public MyMessage() {
    }

    /**
     * Unlike the other argument constructors, this one takes the id and leaves date null.
     */
    public MyMessage(String id, String body, String roomId, String senderId, int roomType) {
        type = MESSAGE_REGULAR_TYPE;
        mMessageState = MessageState.SENT;
        this.id = id;
        this.body = body;
        this.roomId = roomId;
        this.roomType = roomType;
        this.senderId = senderId;
        this.mLinkTitle = "";
        this.mLinkDescription = "";
        this.mLinkImage = "";
    }

    // message regular
    public MyMessage(String body, String roomId, String senderId, int roomType) {
        this.body = body;
        this.roomId = roomId;
        this.roomType = roomType;
        this.senderId = senderId;
        type = MESSAGE_REGULAR_TYPE;
        date = UtilsDate.getCurrentTimeMillis();
        mMessageState = MessageState.SENT;
        hasToLoadMore = false;
        this.mLinkTitle = "";
        this.mLinkDescription = "";
        this.mLinkImage = "";
    }

    // geo message
    public MyMessage(String body, String roomId, String senderId, int roomType, double lat, double lng) {
        // Builds a regular message first, then changes type to geo and derives urlMap once from
        // the coordinates through the static map helper.
        this(body, roomId, senderId, roomType);
        type = MESSAGE_GEO_TYPE;
        this.lat = lat;
        this.lng = lng;
        urlMap = GoogleStaticMapHelper.Companion.getUrlMap(lat, lng);
    }

    // sticker
    public MyMessage(Sticker sticker, String roomId, String senderId, int roomType) {
        this.sticker = sticker;
        body = "";
        this.roomId = roomId;
        this.roomType = roomType;
        this.senderId = senderId;
        type = MESSAGE_STICKER_TYPE;
        date = UtilsDate.getCurrentTimeMillis();
        mMessageState = MessageState.SENT;
        hasToLoadMore = false;
        this.mLinkTitle = "";
        this.mLinkDescription = "";
        this.mLinkImage = "";
    }

    public String getId() {
        return id;
    }

    /**
     * Creates a new Gson and reparses filePath on every call. It returns 0 for any type other than
     * multi-image, or when fromJson gives null, as Gson does for a null or empty string. A
     * malformed string makes fromJson throw instead of returning 0.
     */
    public int getImageCount() {
        if (type == MESSAGE_MULTI_IMAGE) {
            Gson gson = new Gson();
            GallerySimpleImage[] images = gson.fromJson(filePath, GallerySimpleImage[].class);
            if (images != null) {
               return images.length;
            } else {
               return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Packs type and image count into one int. For example, a multi-image message with 3 images
     * gives 13*100+3 = 1303, and a sticker gives 4*100+0 = 400. The values stay distinct only
     * while the count is below 100.
     */
    public int getComplexType() {
        return type * 100 + getImageCount();
    }

    public String getBody() {
        return body;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getDate() {
        return date;
    }

    public MessageState getMessageState() {
        return mMessageState;
    }

    public void setMessageState(MessageState messageState) {
        this.mMessageState = messageState;
    }

    public String getRocketId() {
        return rocketId;
    }

    public void setRocketId(String id) {
        this.rocketId = id;
    }

    /**
     * Despite the query-like name, this only sets the flag; it does not read it.
     */
    public void hasToLoadMore(boolean hasToLoadMore) {
        this.hasToLoadMore = hasToLoadMore;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }


    public int getType() {
        return type;
    }

    /**
     * Changing the type also changes getComplexType, and decides whether getImageCount parses
     * filePath.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getThumbnail() {
        return thumbnail;
    }


    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUrlFile() {
        return urlFile;
    }

    public void setUrlFile(String urlFile) {
        this.urlFile = urlFile;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFullUrlFile() {
        return fullUrlFile;
    }

    public void setFullUrlFile(String fullUrlFile) {
        this.fullUrlFile = fullUrlFile;
    }

    public boolean isFileDownloaded() {
        return fileDownloaded;
    }

    public void setFileDownloaded(boolean fileDownloaded) {
        this.fileDownloaded = fileDownloaded;
    }

    public boolean isFileDownloading() {
        return fileDownloading;
    }

    public void setFileDownloading(boolean fileDownloading) {
        this.fileDownloading = fileDownloading;
    }

    public GroupRoles getGroupRole() {
        return mGroupRole;
    }

    public void setGroupRole(GroupRoles mGroupRole) {
        this.mGroupRole = mGroupRole;
    }

    public GroupPrivacy getGroupPrivacy() {
        return mGroupPrivacy;
    }

    public void setGroupPrivacy(GroupPrivacy groupPrivacy) {
        this.mGroupPrivacy = groupPrivacy;
    }

    public GroupEventType getGroupEventType() {
        return mGroupEventType;
    }

    public void setGroupEventType(GroupEventType groupEventType) {
        this.mGroupEventType = groupEventType;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setIsEdited(boolean isEdited) {
        this.isEdited = isEdited;
    }

    /**
     * Ignores this message's senderId and compares only the argument with the app's user id. A
     * null argument throws NullPointerException.
     */
    public boolean amISender(String mySenderId) {
        return mySenderId.equals(MyApplication.appInstance.getMyUserId());
    }

    public boolean amISender() {
        // Checks senderId for null first, so a message without a sender returns false.
        return senderId != null && senderId.equals(MyApplication.appInstance.getMyUserId());
    }

    public String getUrlMap() {
        return urlMap;
    }

    public void setUrlMap(String urlMap) {
        // Overwrites the URL derived by the geo constructor, with no link back to lat and lng.
        this.urlMap = urlMap;
    }

    public MessageReplyType getReplyType() {
        return replyType;
    }

    public void setReplyType(MessageReplyType replyType) {
        this.replyType = replyType;
    }

    public String getReplyDescription() {
        return replyDescription;
    }

    public void setReplyDescription(String replyDescription) {
        this.replyDescription = replyDescription;
    }

    public String getReplyAuthorName() {
        return replyAuthorName;
    }

    public void setReplyAuthorName(String replyAuthorName) {
        this.replyAuthorName = replyAuthorName;
    }

    public Integer getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(Integer audioDuration) {
        this.audioDuration = audioDuration;
    }

    public ContactListItem getSharedContact() {
        return sharedContact;
    }

    public void setSharedContact(ContactListItem sharedContact) {
        this.sharedContact = sharedContact;
    }

    public String getPollId() {
        return pollId;
    }

    /**
     * A non-empty id is stored and marks hasPoll true. An empty id clears hasPoll but keeps any
     * earlier pollId: setPollId("p1") then setPollId("") leaves getPollId() as "p1" while
     * hasPoll() is false. A null id throws NullPointerException from isEmpty.
     */
    public void setPollId(String pollId) {
        if (!pollId.isEmpty()) {
            this.pollId = pollId;
            this.hasPoll = true;
        } else {
            this.hasPoll = false;
        }
    }

    public boolean hasPoll() {
        return this.hasPoll;
    }

    public void setCallEntity(CallEntity callEntity) {
        this.callEntity = callEntity;
    }

    public CallEntity getCallEntity() {
        return callEntity;
    }

    public String getLinkImage() {
        return mLinkImage;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public String getLinkTitle() {
        return mLinkTitle;
    }

    public String getLinkDescription() {
        return mLinkDescription;
    }

    public String getLinkDomain() {
        return mLinkDomain;
    }

    public double getLat() {
        return lat;
    }

    public void setLinkDomain(String mLinkDomain) {
        this.mLinkDomain = mLinkDomain;
    }

    public void setLinkImage(String mLinkImage) {
        this.mLinkImage = mLinkImage;
    }

    public void setLinkUrl(String mLinkUrl) {
        this.mLinkUrl = mLinkUrl;
    }

    public void setLinkDescription(String mLinkDescription) {
        this.mLinkDescription = mLinkDescription;
    }

    public void setLinkTitle(String mLinkTitle) {
        this.mLinkTitle = mLinkTitle;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isSearchSelected() {
        return isSearchSelected;
    }

    public void setSearchSelected(boolean searchSelected) {
        isSearchSelected = searchSelected;
    }

    public String getSearchedTerm() {
        return searchedTerm;
    }

    public void setSearchedTerm(String searchedTerm) {
        this.searchedTerm = searchedTerm;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Stores the sticker only; type is not switched to MESSAGE_STICKER_TYPE.
     */
    public void setSticker(Sticker sticker) {
        this.sticker = sticker;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderUsername(String senderUsername) {
        this.senderUsername = senderUsername;
    }

    public String getSenderUsername() {
        return senderUsername;
    }
}
