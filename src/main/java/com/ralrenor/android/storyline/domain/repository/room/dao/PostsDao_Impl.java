/*
 * Persists Post objects in the SQLite table posts and reads them back, mapping all 40 columns to
 * and from Post fields. Writes use three entity adapters (insert-or-replace, delete by id, update
 * by id) and two shared statements (delete every row, delete by serverId), and each write runs in
 * its own transaction through Room's coroutine executor. Reads are either suspend queries that run
 * once and release their statement in finally, or LiveData queries that rerun whenever posts
 * changes and release it only on finalize. Every read rebuilds Post column by column through the
 * same converter instances the binds use, so binds and reads must stay in step.
 */
package com.ralrenor.android.storyline.domain.repository.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrenor.android.storyline.domain.model.Attachment;
import com.ralrenor.android.storyline.domain.model.HashTagItem;
import com.ralrenor.android.storyline.domain.model.Mention;
import com.ralrenor.android.storyline.domain.model.PrivacyType;
import com.ralrenor.android.storyline.domain.model.Suggestion;
import com.ralrenor.android.storyline.domain.model.UrlMetadata;
import com.ralrenor.android.storyline.domain.repository.remote.response.SpecialtyResponse;
import com.ralrenor.android.storyline.domain.repository.room.converter.ArrayStringConverter;
import com.ralrenor.android.storyline.domain.repository.room.converter.AttachmentsConverter;
import com.ralrenor.android.storyline.domain.repository.room.converter.HastagsConverter;
import com.ralrenor.android.storyline.domain.repository.room.converter.MentionsConverter;
import com.ralrenor.android.storyline.domain.repository.room.converter.PostPrivacyConverter;
import com.ralrenor.android.storyline.domain.repository.room.converter.PostTypeConverter;
import com.ralrenor.android.storyline.domain.repository.room.converter.SpecialtyConverter;
import com.ralrenor.android.storyline.domain.repository.room.converter.SuggestionConverter;
import com.ralrenor.android.storyline.domain.repository.room.converter.UrlMetadataConverter;
import com.ralrenor.android.storyline.domain.repository.room.entity.Post;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Concrete implementation of the abstract PostsDao. Each overridden method supplies its SQL and
 * the parameter binding or cursor mapping, except addPosts, which wraps the superclass's own body
 * in a transaction. All fields are final and set once, either at declaration or in the
 * constructor.
 */
@SuppressWarnings("unchecked")
public final class PostsDao_Impl extends PostsDao {
  /**
   * Database that every statement, transaction and query in this class runs against. It also
   * provides the invalidation tracker that drives the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its 40-parameter binder. save and saveAll reuse it,
   * so the SQL is compiled once instead of on every call.
   */
  private final EntityInsertionAdapter<Post> __insertionAdapterOfPost;

  /**
   * Deletes one row per Post by matching id alone. Only deleteAll(List) uses it.
   */
  private final EntityDeletionOrUpdateAdapter<Post> __deletionAdapterOfPost;

  /**
   * Rewrites every column of the row whose id equals the Post's id. update and updateAll share it.
   */
  private final EntityDeletionOrUpdateAdapter<Post> __updateAdapterOfPost;

  /**
   * Reusable DELETE FROM posts statement with no parameters. deleteAll() takes it with acquire and
   * hands it back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable delete that removes rows by serverId. delete(String) binds its single parameter
   * before each run.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Maps Post.Type to and from the integer in the type column. It is used on every bind and every
   * read.
   */
  private final PostTypeConverter __postTypeConverter = new PostTypeConverter();

  /**
   * Turns a List<String> into the text stored in authorRoles, commentableByRoles, visibleByRoles,
   * targetSpaceIds and scopes, and turns that text back into a list. These five columns share this
   * one instance, so they share one text format.
   */
  private final ArrayStringConverter __arrayStringConverter = new ArrayStringConverter();

  /**
   * Converts authorSpecialty between SpecialtyResponse and its stored text.
   */
  private final SpecialtyConverter __specialtyConverter = new SpecialtyConverter();

  /**
   * Converts the attachments column between List<Attachment> and stored text.
   */
  private final AttachmentsConverter __attachmentsConverter = new AttachmentsConverter();

  /**
   * Converts hashTagItems between List<HashTagItem> and stored text.
   */
  private final HastagsConverter __hastagsConverter = new HastagsConverter();

  /**
   * Converts the mentions column between List<Mention> and stored text.
   */
  private final MentionsConverter __mentionsConverter = new MentionsConverter();

  /**
   * Maps PrivacyType to and from the integer in the privacyType column.
   */
  private final PostPrivacyConverter __postPrivacyConverter = new PostPrivacyConverter();

  /**
   * Converts urlMetadata between List<UrlMetadata> and stored text.
   */
  private final UrlMetadataConverter __urlMetadataConverter = new UrlMetadataConverter();

  /**
   * Converts the suggestion column between Suggestion and stored text.
   */
  private final SuggestionConverter __suggestionConverter = new SuggestionConverter();

  /**
   * Wires each adapter and shared statement to __db. Only the SQL text and the binding code are
   * supplied here; each statement is compiled from createQuery when it is first acquired.
   */
  public PostsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter used by save and saveAll. Its bind method fills parameters 1 to 40 in
    // exactly the column order listed in createQuery, so adding, removing or reordering a column
    // means changing both together.
    this.__insertionAdapterOfPost = new EntityInsertionAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose key collides delete the old row and write the new one,
        // instead of failing. nullif(?, 0) turns an id of 0 into NULL, so a fresh Post still
        // holding 0 gets its key from the database. For example, a Post with id 0 is stored as a
        // new row, while one with id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `posts` (`id`,`userId`,`type`,`serverId`,`authorId`,`authorAvatar`,`authorMail`,`authorName`,`authorRoles`,`authorSpecialty`,`createdAt`,`updatedAt`,`attachments`,`commentableByRoles`,`text`,`hashTagItems`,`mentions`,`commentsCount`,`dislikesCount`,`likesCount`,`sharesCount`,`viewsCount`,`notificationsEnabled`,`parentId`,`allowLike`,`allowShare`,`canDelete`,`canEdit`,`canComment`,`pinned`,`privacyType`,`urlMetadata`,`suggestion`,`visibleByRoles`,`targetSpaceIds`,`isLiked`,`isViewed`,`isShared`,`scopes`,`isPendingValidation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Post value) {
        // Parameter 1 is the raw id. The nullif in the SQL, not this line, handles the 0 case.
        stmt.bindLong(1, value.getId());
        // Every nullable text field follows one rule: a null field binds SQL NULL, and anything
        // else binds the string as is. An empty string therefore stays distinct from null.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        // The type is bound through the converter with no null branch. The column always receives
        // the converter's integer for whatever getType returns.
        stmt.bindLong(3, __postTypeConverter.getPostTypeValue(value.getType()));
        if (value.getServerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServerId());
        }
        if (value.getAuthorId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAuthorId());
        }
        if (value.getAuthorAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuthorAvatar());
        }
        if (value.getAuthorMail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAuthorMail());
        }
        if (value.getAuthorName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAuthorName());
        }
        // List columns are stored as single text values, and the converter's result decides the
        // column. A null result stores NULL; otherwise its text is stored and must be readable
        // again by toStringsPost.
        final String _tmp = __arrayStringConverter.fromStringsPost(value.getAuthorRoles());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // authorSpecialty is flattened to text by the specialty converter, and a null result
        // becomes NULL.
        final String _tmp_1 = __specialtyConverter.fromSpecialty(value.getAuthorSpecialty());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        // createdAt and updatedAt are primitive longs bound without a null check. getAll,
        // getAllByEmail and getWithHashtag all sort on createdAt.
        stmt.bindLong(11, value.getCreatedAt());
        stmt.bindLong(12, value.getUpdatedAt());
        // Attachments are serialized by their converter, and the read side restores them with
        // toAttachmentPost.
        final String _tmp_2 = __attachmentsConverter.fromAttachmentPost(value.getAttachments());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        // commentableByRoles uses the same string-list converter as authorRoles, so both columns
        // share one text format.
        final String _tmp_3 = __arrayStringConverter.fromStringsPost(value.getCommentableByRoles());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        // The post text is stored verbatim, or as NULL when it is absent.
        if (value.getText() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getText());
        }
        // Hashtag items are serialized through __hastagsConverter into the hashTagItems column.
        final String _tmp_4 = __hastagsConverter.fromHashtagsPost(value.getHashTagItems());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        // Mentions are serialized the same way into the mentions column.
        final String _tmp_5 = __mentionsConverter.fromMentionsPost(value.getMentions());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        // The five counters are primitive ints widened to long for binding. Reads narrow them back
        // with getInt.
        stmt.bindLong(18, value.getCommentsCount());
        stmt.bindLong(19, value.getDislikesCount());
        stmt.bindLong(20, value.getLikesCount());
        stmt.bindLong(21, value.getSharesCount());
        stmt.bindLong(22, value.getViewsCount());
        // Nullable Boolean fields keep three states: null binds NULL, true binds 1 and false binds
        // 0. The Integer temporary carries the null case through to the bind below. allowLike,
        // allowShare, canDelete, canEdit, canComment and pinned repeat the same steps.
        final Integer _tmp_6;
        if (value.getNotificationsEnabled() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getNotificationsEnabled() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_6);
        }
        // parentId is nullable text and is stored as NULL when the Post has no value for it.
        if (value.getParentId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getParentId());
        }
        // allowLike uses the tri-state encoding. For example, false binds 0, not NULL, so it reads
        // back as false rather than null.
        final Integer _tmp_7;
        if (value.getAllowLike() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getAllowLike() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getAllowShare() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getAllowShare() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_8);
        }
        // canDelete is one more nullable flag, at parameter 27.
        final Integer _tmp_9;
        if (value.getCanDelete() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getCanDelete() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getCanEdit() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getCanEdit() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.getCanComment() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getCanComment() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_11);
        }
        // pinned ends the run of tri-state flags at parameter 30.
        final Integer _tmp_12;
        if (value.getPinned() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.getPinned() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_12);
        }
        // privacyType, like type, is bound as its converter's integer with no null branch.
        stmt.bindLong(31, __postPrivacyConverter.getPrivacyTypeValue(value.getPrivacyType()));
        // The URL metadata list is serialized to text, or NULL when the converter returns null.
        final String _tmp_13 = __urlMetadataConverter.fromUrlMetadataPost(value.getUrlMetadata());
        if (_tmp_13 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_13);
        }
        // The suggestion object is stored as text in parameter 33.
        final String _tmp_14 = __suggestionConverter.fromSuggestion(value.getSuggestion());
        if (_tmp_14 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_14);
        }
        // visibleByRoles and targetSpaceIds reuse the string-list converter, at parameters 34 and
        // 35.
        final String _tmp_15 = __arrayStringConverter.fromStringsPost(value.getVisibleByRoles());
        if (_tmp_15 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_15);
        }
        final String _tmp_16 = __arrayStringConverter.fromStringsPost(value.getTargetSpaceIds());
        if (_tmp_16 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_16);
        }
        // isLiked, isViewed and isShared are primitive booleans, so they always bind 0 or 1 and
        // never NULL. For example, isLiked true binds 1.
        final int _tmp_17 = value.isLiked() ? 1 : 0;
        stmt.bindLong(36, _tmp_17);
        final int _tmp_18 = value.isViewed() ? 1 : 0;
        stmt.bindLong(37, _tmp_18);
        final int _tmp_19 = value.isShared() ? 1 : 0;
        stmt.bindLong(38, _tmp_19);
        // scopes holds the text that getWithHashtag matches with LIKE. The format produced here
        // therefore decides which patterns can find a post.
        final String _tmp_20 = __arrayStringConverter.fromStringsPost(value.getScopes());
        if (_tmp_20 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_20);
        }
        // isPendingValidation fills parameter 40, the last placeholder in the INSERT. The number
        // of binds must equal the 40 question marks.
        final int _tmp_21 = value.isPendingValidation() ? 1 : 0;
        stmt.bindLong(40, _tmp_21);
      }
    };
    // Delete adapter. Only the id matters, so every other field of the passed Post is ignored, and
    // a Post whose id matches no row deletes nothing.
    this.__deletionAdapterOfPost = new EntityDeletionOrUpdateAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `posts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Post value) {
        // The id is bound raw here, without nullif, so an id of 0 targets a row whose id is
        // literally 0.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter used by update and updateAll. It writes all 40 columns of the row identified
    // by the Post's id.
    this.__updateAdapterOfPost = new EntityDeletionOrUpdateAdapter<Post>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash stop the statement with an exception. The caller's
        // transaction then ends without being marked successful and rolls back. There are 41
        // parameters: 40 for SET and one for WHERE.
        return "UPDATE OR ABORT `posts` SET `id` = ?,`userId` = ?,`type` = ?,`serverId` = ?,`authorId` = ?,`authorAvatar` = ?,`authorMail` = ?,`authorName` = ?,`authorRoles` = ?,`authorSpecialty` = ?,`createdAt` = ?,`updatedAt` = ?,`attachments` = ?,`commentableByRoles` = ?,`text` = ?,`hashTagItems` = ?,`mentions` = ?,`commentsCount` = ?,`dislikesCount` = ?,`likesCount` = ?,`sharesCount` = ?,`viewsCount` = ?,`notificationsEnabled` = ?,`parentId` = ?,`allowLike` = ?,`allowShare` = ?,`canDelete` = ?,`canEdit` = ?,`canComment` = ?,`pinned` = ?,`privacyType` = ?,`urlMetadata` = ?,`suggestion` = ?,`visibleByRoles` = ?,`targetSpaceIds` = ?,`isLiked` = ?,`isViewed` = ?,`isShared` = ?,`scopes` = ?,`isPendingValidation` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Post value) {
        // Parameters 1 to 40 are filled exactly as in the insertion adapter, except that id is
        // bound raw without nullif.
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, __postTypeConverter.getPostTypeValue(value.getType()));
        if (value.getServerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServerId());
        }
        if (value.getAuthorId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAuthorId());
        }
        if (value.getAuthorAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuthorAvatar());
        }
        if (value.getAuthorMail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAuthorMail());
        }
        if (value.getAuthorName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAuthorName());
        }
        // The converters run again on every update, so a changed list is written in full rather
        // than merged with what the row held.
        final String _tmp = __arrayStringConverter.fromStringsPost(value.getAuthorRoles());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1 = __specialtyConverter.fromSpecialty(value.getAuthorSpecialty());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        stmt.bindLong(11, value.getCreatedAt());
        stmt.bindLong(12, value.getUpdatedAt());
        final String _tmp_2 = __attachmentsConverter.fromAttachmentPost(value.getAttachments());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        final String _tmp_3 = __arrayStringConverter.fromStringsPost(value.getCommentableByRoles());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        if (value.getText() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getText());
        }
        final String _tmp_4 = __hastagsConverter.fromHashtagsPost(value.getHashTagItems());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final String _tmp_5 = __mentionsConverter.fromMentionsPost(value.getMentions());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        stmt.bindLong(18, value.getCommentsCount());
        stmt.bindLong(19, value.getDislikesCount());
        stmt.bindLong(20, value.getLikesCount());
        stmt.bindLong(21, value.getSharesCount());
        stmt.bindLong(22, value.getViewsCount());
        // Tri-state flags keep null as NULL here too. Updating with a null field therefore clears
        // a stored true or false.
        final Integer _tmp_6;
        if (value.getNotificationsEnabled() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getNotificationsEnabled() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_6);
        }
        if (value.getParentId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getParentId());
        }
        final Integer _tmp_7;
        if (value.getAllowLike() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getAllowLike() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getAllowShare() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getAllowShare() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getCanDelete() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getCanDelete() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getCanEdit() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getCanEdit() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.getCanComment() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getCanComment() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_11);
        }
        final Integer _tmp_12;
        if (value.getPinned() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.getPinned() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_12);
        }
        // The privacy value is rewritten on every update, even when it has not changed.
        stmt.bindLong(31, __postPrivacyConverter.getPrivacyTypeValue(value.getPrivacyType()));
        final String _tmp_13 = __urlMetadataConverter.fromUrlMetadataPost(value.getUrlMetadata());
        if (_tmp_13 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_13);
        }
        final String _tmp_14 = __suggestionConverter.fromSuggestion(value.getSuggestion());
        if (_tmp_14 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_14);
        }
        final String _tmp_15 = __arrayStringConverter.fromStringsPost(value.getVisibleByRoles());
        if (_tmp_15 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_15);
        }
        final String _tmp_16 = __arrayStringConverter.fromStringsPost(value.getTargetSpaceIds());
        if (_tmp_16 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_16);
        }
        // Primitive flags always overwrite the stored value with 0 or 1.
        final int _tmp_17 = value.isLiked() ? 1 : 0;
        stmt.bindLong(36, _tmp_17);
        final int _tmp_18 = value.isViewed() ? 1 : 0;
        stmt.bindLong(37, _tmp_18);
        final int _tmp_19 = value.isShared() ? 1 : 0;
        stmt.bindLong(38, _tmp_19);
        final String _tmp_20 = __arrayStringConverter.fromStringsPost(value.getScopes());
        if (_tmp_20 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_20);
        }
        final int _tmp_21 = value.isPendingValidation() ? 1 : 0;
        stmt.bindLong(40, _tmp_21);
        // Parameter 41 feeds WHERE id = ? with the same id written by SET, so an update never
        // moves a row to a new id. For id 12 the statement sets id = 12 where id = 12; an id that
        // matches no row changes nothing.
        stmt.bindLong(41, value.getId());
      }
    };
    // Statement behind deleteAll(). It removes every row in posts and takes no parameters.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM posts";
        return _query;
      }
    };
    // Statement behind delete(String). It matches on serverId, not on the local id column.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM posts WHERE serverId = ?";
        return _query;
      }
    };
  }

  /**
   * Runs PostsDao's own addPosts body inside RoomDatabaseKt.withTransaction. Every DAO call that
   * body makes shares one transaction, and an exception thrown from it rolls all of its writes
   * back. The three lists are passed through unchanged; what each one means is decided by the
   * superclass body.
   */
  @Override
  public Object addPosts(final List<Post> posts, final List<Post> added, final List<Post> always,
      final Continuation<? super Unit> $completion) {
    // withTransaction takes the block as a Function1 over a continuation, so the suspending
    // superclass call runs inside the transaction's coroutine context.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // PostsDao_Impl.super is required here. Calling addPosts on this would re-enter this
        // override and wrap it again, recursing without end.
        return PostsDao_Impl.super.addPosts(posts, added, always, __cont);
      }
    }, $completion);
  }

  /**
   * Inserts or replaces one Post and returns the row id that SQLite reports for the written row.
   */
  @Override
  public Object save(final Post post, final Continuation<? super Long> $completion) {
    // The true flag tells CoroutinesRoom.execute that the callable opens a transaction, so it runs
    // on Room's transaction executor. The result resumes $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Explicit transaction: begin, write, mark successful, then end in finally. If the insert
        // throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the Post through the insertion adapter and yields the written
          // row's id. For a Post still holding id 0 this is how the caller learns the key the
          // database assigned.
          final Long _result = __insertionAdapterOfPost.insertAndReturnId(post);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction must run even after an exception; otherwise the connection would stay
          // inside an open transaction.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts or replaces each Post in list order and returns their row ids in that same order; for
   * example, three posts give a list of three ids. All inserts share one transaction, so a failure
   * part way leaves none of them written.
   */
  @Override
  public Object saveAll(final List<Post> post, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnIdsList reuses the one compiled statement and rebinds it for each
          // element.
          final List<Long> _result = __insertionAdapterOfPost.insertAndReturnIdsList(post);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes each listed Post by id inside one transaction, and posts whose id has no row are
   * passed over without error. This overload is separate from deleteAll(Continuation), which
   * clears the whole table.
   */
  @Override
  public Object deleteAll(final List<Post> post, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple rebinds the delete statement for each element and runs it. The total of
          // affected rows it returns is dropped here.
          __deletionAdapterOfPost.handleMultiple(post);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Overwrites the stored row whose id equals the post's id. If no row has that id, nothing is
   * written and no error is raised; it never inserts.
   */
  @Override
  public Object update(final Post post, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds all 41 parameters and executes once. Its count of changed rows is
          // discarded.
          __updateAdapterOfPost.handle(post);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Updates each Post in list order inside a single transaction. One failing update rolls back the
   * ones before it.
   */
  @Override
  public Object updateAll(final List<Post> post, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An empty list runs no statement, and the transaction commits with no changes.
          __updateAdapterOfPost.handleMultiple(post);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes every post row, for every user, in one statement and one transaction. Afterward the
   * LiveData queries on posts rerun, so their observers receive empty lists or null.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction starts and handed back in finally
        // after it ends. While this call holds it, a concurrent call gets its own statement
        // instead of rebinding this one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of removed rows, but the count is not used.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release makes the compiled statement available again, so the next deleteAll does not
          // recompile it.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes rows whose serverId equals postId; the local id column is not consulted. A null postId
   * binds NULL, and because serverId = NULL is never true in SQL, nothing is deleted.
   */
  @Override
  public Object delete(final String postId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // The parameter is bound before the transaction begins, outside the try, since binding
        // touches only the statement.
        int _argIndex = 1;
        if (postId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, postId);
        }
        __db.beginTransaction();
        try {
          // Several rows can share a serverId, and all of them go.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Handing the statement back lets the next delete reuse it without recompiling.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Observes every post whose userId equals userId, newest createdAt first, and reruns whenever
   * posts is written through this database. A null userId binds NULL, which matches no row, so the
   * list is empty.
   */
  @Override
  public LiveData<List<Post>> getAll(final String userId) {
    final String _sql = "SELECT * FROM posts WHERE userId=? ORDER BY createdAt DESC";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument. The value bound
    // into it is kept for every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The parameter is bound once, here, and not inside the callable. Every later rerun reuses
    // this binding.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // createLiveData registers the callable against the posts table. The false flag means each run
    // is a plain read, not wrapped in a transaction, and the query runs while the LiveData is
    // active and again after each invalidation.
    return __db.getInvalidationTracker().createLiveData(new String[]{"posts"}, false, new Callable<List<Post>>() {
      @Override
      public List<Post> call() throws Exception {
        // DBUtil.query runs the statement. false means the cursor is not copied into memory first,
        // and null means there is no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run rather than once per row.
          // getColumnIndexOrThrow throws if a column is missing, so SELECT * must keep returning
          // every name listed here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "authorAvatar");
          final int _cursorIndexOfAuthorMail = CursorUtil.getColumnIndexOrThrow(_cursor, "authorMail");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfAuthorRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "authorRoles");
          final int _cursorIndexOfAuthorSpecialty = CursorUtil.getColumnIndexOrThrow(_cursor, "authorSpecialty");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfCommentableByRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "commentableByRoles");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHashTagItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTagItems");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfDislikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikesCount");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfSharesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharesCount");
          final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCount");
          final int _cursorIndexOfNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationsEnabled");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfAllowLike = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLike");
          final int _cursorIndexOfAllowShare = CursorUtil.getColumnIndexOrThrow(_cursor, "allowShare");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfPrivacyType = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyType");
          final int _cursorIndexOfUrlMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMetadata");
          final int _cursorIndexOfSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
          final int _cursorIndexOfVisibleByRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleByRoles");
          final int _cursorIndexOfTargetSpaceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "targetSpaceIds");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewed");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
          final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
          final int _cursorIndexOfIsPendingValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "isPendingValidation");
          // The list is sized to the row count up front. With no rows the loop is skipped and an
          // empty list is emitted, never null.
          final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
          // Each pass reads one row into a new Post. moveToNext returns false after the last row.
          while(_cursor.moveToNext()) {
            final Post _item;
            final long _tmpId;
            // id is a primitive long, so it is read without a null check.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserId;
            // Nullable text columns are tested with isNull first, so SQL NULL becomes a Java null
            // instead of depending on what getString does for NULL.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Post.Type _tmpType;
            final int _tmp;
            // type is read as an int and handed to the converter. There is no null check, which
            // matches the bind side, where the column always gets a value.
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __postTypeConverter.getPostType(_tmp);
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final String _tmpAuthorAvatar;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
              _tmpAuthorAvatar = null;
            } else {
              _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
            }
            final String _tmpAuthorMail;
            if (_cursor.isNull(_cursorIndexOfAuthorMail)) {
              _tmpAuthorMail = null;
            } else {
              _tmpAuthorMail = _cursor.getString(_cursorIndexOfAuthorMail);
            }
            final String _tmpAuthorName;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpAuthorName = null;
            } else {
              _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final List<String> _tmpAuthorRoles;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAuthorRoles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAuthorRoles);
            }
            // The converter receives the raw text, or null when the column held NULL, and decides
            // which list to return in each case.
            _tmpAuthorRoles = __arrayStringConverter.toStringsPost(_tmp_1);
            final SpecialtyResponse _tmpAuthorSpecialty;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAuthorSpecialty)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAuthorSpecialty);
            }
            // The specialty text is decoded the same way, and a NULL column passes null into
            // toSpecialty.
            _tmpAuthorSpecialty = __specialtyConverter.toSpecialty(_tmp_2);
            final long _tmpCreatedAt;
            // Timestamps come back as longs, the same width they were bound with.
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final List<Attachment> _tmpAttachments;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            // Attachment text is decoded by toAttachmentPost, the inverse of the bind side's
            // fromAttachmentPost.
            _tmpAttachments = __attachmentsConverter.toAttachmentPost(_tmp_3);
            final List<String> _tmpCommentableByRoles;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCommentableByRoles)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCommentableByRoles);
            }
            _tmpCommentableByRoles = __arrayStringConverter.toStringsPost(_tmp_4);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final List<HashTagItem> _tmpHashTagItems;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHashTagItems)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHashTagItems);
            }
            _tmpHashTagItems = __hastagsConverter.toHashtagsPost(_tmp_5);
            final List<Mention> _tmpMentions;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMentions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMentions);
            }
            _tmpMentions = __mentionsConverter.toMentionsPost(_tmp_6);
            final int _tmpCommentsCount;
            // Counters are read with getInt. They were bound from ints, so the values round-trip
            // unchanged.
            _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
            final int _tmpDislikesCount;
            _tmpDislikesCount = _cursor.getInt(_cursorIndexOfDislikesCount);
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final int _tmpSharesCount;
            _tmpSharesCount = _cursor.getInt(_cursorIndexOfSharesCount);
            final int _tmpViewsCount;
            _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
            final Boolean _tmpNotificationsEnabled;
            final Integer _tmp_7;
            // Tri-state flag decoding: NULL gives null, 0 gives false, and any other integer gives
            // true. For example, a stored 1 and a stored 2 both read as true.
            if (_cursor.isNull(_cursorIndexOfNotificationsEnabled)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
            }
            if (_tmp_7 == null) {
              _tmpNotificationsEnabled = null;
            } else {
              _tmpNotificationsEnabled = _tmp_7 != 0;
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              // parentId keeps NULL as a Java null.
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Boolean _tmpAllowLike;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAllowLike)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfAllowLike);
            }
            if (_tmp_8 == null) {
              _tmpAllowLike = null;
            } else {
              _tmpAllowLike = _tmp_8 != 0;
            }
            final Boolean _tmpAllowShare;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAllowShare)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfAllowShare);
            }
            if (_tmp_9 == null) {
              _tmpAllowShare = null;
            } else {
              _tmpAllowShare = _tmp_9 != 0;
            }
            final Boolean _tmpCanDelete;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCanDelete)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfCanDelete);
            }
            if (_tmp_10 == null) {
              _tmpCanDelete = null;
            } else {
              _tmpCanDelete = _tmp_10 != 0;
            }
            final Boolean _tmpCanEdit;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCanEdit)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfCanEdit);
            }
            if (_tmp_11 == null) {
              _tmpCanEdit = null;
            } else {
              _tmpCanEdit = _tmp_11 != 0;
            }
            final Boolean _tmpCanComment;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCanComment)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfCanComment);
            }
            if (_tmp_12 == null) {
              _tmpCanComment = null;
            } else {
              _tmpCanComment = _tmp_12 != 0;
            }
            final Boolean _tmpPinned;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfPinned)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfPinned);
            }
            if (_tmp_13 == null) {
              _tmpPinned = null;
            } else {
              _tmpPinned = _tmp_13 != 0;
            }
            final PrivacyType _tmpPrivacyType;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfPrivacyType);
            // privacyType is decoded through its converter from the stored int.
            _tmpPrivacyType = __postPrivacyConverter.getPrivacyType(_tmp_14);
            final List<UrlMetadata> _tmpUrlMetadata;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfUrlMetadata)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfUrlMetadata);
            }
            // URL metadata text becomes a List<UrlMetadata> again, and NULL passes null to the
            // converter.
            _tmpUrlMetadata = __urlMetadataConverter.toUrlMetadataPost(_tmp_15);
            final Suggestion _tmpSuggestion;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfSuggestion)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfSuggestion);
            }
            // The suggestion text is restored to a Suggestion by its converter.
            _tmpSuggestion = __suggestionConverter.toSuggestion(_tmp_16);
            final List<String> _tmpVisibleByRoles;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfVisibleByRoles)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfVisibleByRoles);
            }
            _tmpVisibleByRoles = __arrayStringConverter.toStringsPost(_tmp_17);
            final List<String> _tmpTargetSpaceIds;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfTargetSpaceIds)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfTargetSpaceIds);
            }
            _tmpTargetSpaceIds = __arrayStringConverter.toStringsPost(_tmp_18);
            final boolean _tmpIsLiked;
            final int _tmp_19;
            // Primitive flags are read with getInt and compared with 0, so any nonzero value is
            // true. There is no null check, because the bind side never writes NULL to these
            // columns.
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_19 != 0;
            final boolean _tmpIsViewed;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmpIsViewed = _tmp_20 != 0;
            final boolean _tmpIsShared;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_21 != 0;
            final List<String> _tmpScopes;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfScopes)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfScopes);
            }
            // scopes is decoded like the other string lists, with the same converter instance.
            _tmpScopes = __arrayStringConverter.toStringsPost(_tmp_22);
            final boolean _tmpIsPendingValidation;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsPendingValidation);
            _tmpIsPendingValidation = _tmp_23 != 0;
            // Post is built through its 40-argument constructor. The arguments are positional and
            // follow the same sequence as the columns, so a new column must be added to both in
            // the same place.
            _item = new Post(_tmpId,_tmpUserId,_tmpType,_tmpServerId,_tmpAuthorId,_tmpAuthorAvatar,_tmpAuthorMail,_tmpAuthorName,_tmpAuthorRoles,_tmpAuthorSpecialty,_tmpCreatedAt,_tmpUpdatedAt,_tmpAttachments,_tmpCommentableByRoles,_tmpText,_tmpHashTagItems,_tmpMentions,_tmpCommentsCount,_tmpDislikesCount,_tmpLikesCount,_tmpSharesCount,_tmpViewsCount,_tmpNotificationsEnabled,_tmpParentId,_tmpAllowLike,_tmpAllowShare,_tmpCanDelete,_tmpCanEdit,_tmpCanComment,_tmpPinned,_tmpPrivacyType,_tmpUrlMetadata,_tmpSuggestion,_tmpVisibleByRoles,_tmpTargetSpaceIds,_tmpIsLiked,_tmpIsViewed,_tmpIsShared,_tmpScopes,_tmpIsPendingValidation);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even if a converter throws. The query object is
          // not released here, because the LiveData may run this callable again.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is garbage collected, because every
      // rerun reuses its bound argument. Releasing it after a single run would return a query to
      // the pool while this LiveData still needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same shape as getAll, but filtered on authorMail, the address stored on each post, newest
   * first. A null email binds NULL and yields an empty list.
   */
  @Override
  public LiveData<List<Post>> getAllByEmail(final String email) {
    // ORDER BY createdAt DESC puts a post created at 2000 before one created at 1000. Rows with
    // equal createdAt have no fixed order.
    final String _sql = "SELECT * FROM posts WHERE authorMail=? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    // Only the posts table is watched, so writes to other tables never trigger a rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"posts"}, false, new Callable<List<Post>>() {
      @Override
      public List<Post> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Index lookups repeat on each run, because each run gets a new cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "authorAvatar");
          final int _cursorIndexOfAuthorMail = CursorUtil.getColumnIndexOrThrow(_cursor, "authorMail");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfAuthorRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "authorRoles");
          final int _cursorIndexOfAuthorSpecialty = CursorUtil.getColumnIndexOrThrow(_cursor, "authorSpecialty");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfCommentableByRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "commentableByRoles");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHashTagItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTagItems");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfDislikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikesCount");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfSharesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharesCount");
          final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCount");
          final int _cursorIndexOfNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationsEnabled");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfAllowLike = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLike");
          final int _cursorIndexOfAllowShare = CursorUtil.getColumnIndexOrThrow(_cursor, "allowShare");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfPrivacyType = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyType");
          final int _cursorIndexOfUrlMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMetadata");
          final int _cursorIndexOfSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
          final int _cursorIndexOfVisibleByRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleByRoles");
          final int _cursorIndexOfTargetSpaceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "targetSpaceIds");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewed");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
          final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
          final int _cursorIndexOfIsPendingValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "isPendingValidation");
          // An author with no posts produces an empty list, not null.
          final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Post _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Post.Type _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __postTypeConverter.getPostType(_tmp);
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final String _tmpAuthorAvatar;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
              _tmpAuthorAvatar = null;
            } else {
              _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
            }
            final String _tmpAuthorMail;
            if (_cursor.isNull(_cursorIndexOfAuthorMail)) {
              _tmpAuthorMail = null;
            } else {
              _tmpAuthorMail = _cursor.getString(_cursorIndexOfAuthorMail);
            }
            final String _tmpAuthorName;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpAuthorName = null;
            } else {
              _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final List<String> _tmpAuthorRoles;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAuthorRoles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAuthorRoles);
            }
            // authorRoles comes back from the same text format that fromStringsPost wrote.
            _tmpAuthorRoles = __arrayStringConverter.toStringsPost(_tmp_1);
            final SpecialtyResponse _tmpAuthorSpecialty;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAuthorSpecialty)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAuthorSpecialty);
            }
            _tmpAuthorSpecialty = __specialtyConverter.toSpecialty(_tmp_2);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final List<Attachment> _tmpAttachments;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __attachmentsConverter.toAttachmentPost(_tmp_3);
            final List<String> _tmpCommentableByRoles;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCommentableByRoles)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCommentableByRoles);
            }
            _tmpCommentableByRoles = __arrayStringConverter.toStringsPost(_tmp_4);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final List<HashTagItem> _tmpHashTagItems;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHashTagItems)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHashTagItems);
            }
            _tmpHashTagItems = __hastagsConverter.toHashtagsPost(_tmp_5);
            final List<Mention> _tmpMentions;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMentions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMentions);
            }
            _tmpMentions = __mentionsConverter.toMentionsPost(_tmp_6);
            final int _tmpCommentsCount;
            _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
            final int _tmpDislikesCount;
            _tmpDislikesCount = _cursor.getInt(_cursorIndexOfDislikesCount);
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final int _tmpSharesCount;
            _tmpSharesCount = _cursor.getInt(_cursorIndexOfSharesCount);
            final int _tmpViewsCount;
            _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
            final Boolean _tmpNotificationsEnabled;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNotificationsEnabled)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
            }
            if (_tmp_7 == null) {
              _tmpNotificationsEnabled = null;
            } else {
              // A stored 0 becomes Boolean false, which is distinct from the null that a NULL
              // column yields.
              _tmpNotificationsEnabled = _tmp_7 != 0;
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Boolean _tmpAllowLike;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAllowLike)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfAllowLike);
            }
            if (_tmp_8 == null) {
              _tmpAllowLike = null;
            } else {
              _tmpAllowLike = _tmp_8 != 0;
            }
            final Boolean _tmpAllowShare;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAllowShare)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfAllowShare);
            }
            if (_tmp_9 == null) {
              _tmpAllowShare = null;
            } else {
              _tmpAllowShare = _tmp_9 != 0;
            }
            final Boolean _tmpCanDelete;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCanDelete)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfCanDelete);
            }
            if (_tmp_10 == null) {
              _tmpCanDelete = null;
            } else {
              _tmpCanDelete = _tmp_10 != 0;
            }
            final Boolean _tmpCanEdit;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCanEdit)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfCanEdit);
            }
            if (_tmp_11 == null) {
              _tmpCanEdit = null;
            } else {
              _tmpCanEdit = _tmp_11 != 0;
            }
            final Boolean _tmpCanComment;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCanComment)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfCanComment);
            }
            if (_tmp_12 == null) {
              _tmpCanComment = null;
            } else {
              _tmpCanComment = _tmp_12 != 0;
            }
            final Boolean _tmpPinned;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfPinned)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfPinned);
            }
            if (_tmp_13 == null) {
              _tmpPinned = null;
            } else {
              _tmpPinned = _tmp_13 != 0;
            }
            final PrivacyType _tmpPrivacyType;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfPrivacyType);
            // privacyType has no NULL branch, mirroring the bind that always supplies the
            // converter's integer.
            _tmpPrivacyType = __postPrivacyConverter.getPrivacyType(_tmp_14);
            final List<UrlMetadata> _tmpUrlMetadata;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfUrlMetadata)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfUrlMetadata);
            }
            _tmpUrlMetadata = __urlMetadataConverter.toUrlMetadataPost(_tmp_15);
            final Suggestion _tmpSuggestion;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfSuggestion)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfSuggestion);
            }
            _tmpSuggestion = __suggestionConverter.toSuggestion(_tmp_16);
            final List<String> _tmpVisibleByRoles;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfVisibleByRoles)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfVisibleByRoles);
            }
            _tmpVisibleByRoles = __arrayStringConverter.toStringsPost(_tmp_17);
            final List<String> _tmpTargetSpaceIds;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfTargetSpaceIds)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfTargetSpaceIds);
            }
            _tmpTargetSpaceIds = __arrayStringConverter.toStringsPost(_tmp_18);
            final boolean _tmpIsLiked;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsLiked);
            // isLiked is a plain boolean, so a post always reads as liked or not liked.
            _tmpIsLiked = _tmp_19 != 0;
            final boolean _tmpIsViewed;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmpIsViewed = _tmp_20 != 0;
            final boolean _tmpIsShared;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_21 != 0;
            final List<String> _tmpScopes;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfScopes)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfScopes);
            }
            _tmpScopes = __arrayStringConverter.toStringsPost(_tmp_22);
            final boolean _tmpIsPendingValidation;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsPendingValidation);
            _tmpIsPendingValidation = _tmp_23 != 0;
            // Each row becomes a fresh Post, so an emitted list never shares objects with an
            // earlier emission.
            _item = new Post(_tmpId,_tmpUserId,_tmpType,_tmpServerId,_tmpAuthorId,_tmpAuthorAvatar,_tmpAuthorMail,_tmpAuthorName,_tmpAuthorRoles,_tmpAuthorSpecialty,_tmpCreatedAt,_tmpUpdatedAt,_tmpAttachments,_tmpCommentableByRoles,_tmpText,_tmpHashTagItems,_tmpMentions,_tmpCommentsCount,_tmpDislikesCount,_tmpLikesCount,_tmpSharesCount,_tmpViewsCount,_tmpNotificationsEnabled,_tmpParentId,_tmpAllowLike,_tmpAllowShare,_tmpCanDelete,_tmpCanEdit,_tmpCanComment,_tmpPinned,_tmpPrivacyType,_tmpUrlMetadata,_tmpSuggestion,_tmpVisibleByRoles,_tmpTargetSpaceIds,_tmpIsLiked,_tmpIsViewed,_tmpIsShared,_tmpScopes,_tmpIsPendingValidation);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor here releases its memory window; the bound query stays alive for
          // reruns.
          _cursor.close();
        }
      }

      // Released on finalize for the same reason as in getAll: the query must outlive each
      // individual run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one post by serverId, using the same column and SQL as getByServerId; the local id
   * column is not used. It runs once as a suspend call and resumes with null when no row matches
   * or id is null.
   */
  @Override
  public Object getById(final String id, final Continuation<? super Post> $completion) {
    // LIMIT 1 caps the result at one row. If several rows share a serverId, this query does not
    // fix which one is returned.
    final String _sql = "SELECT * FROM posts WHERE serverId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The false flag runs the read outside a transaction, on Room's query executor.
    return CoroutinesRoom.execute(__db, false, new Callable<Post>() {
      @Override
      public Post call() throws Exception {
        // The statement was bound before execute, so the callable only reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "authorAvatar");
          final int _cursorIndexOfAuthorMail = CursorUtil.getColumnIndexOrThrow(_cursor, "authorMail");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfAuthorRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "authorRoles");
          final int _cursorIndexOfAuthorSpecialty = CursorUtil.getColumnIndexOrThrow(_cursor, "authorSpecialty");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfCommentableByRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "commentableByRoles");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHashTagItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTagItems");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfDislikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikesCount");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfSharesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharesCount");
          final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCount");
          final int _cursorIndexOfNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationsEnabled");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfAllowLike = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLike");
          final int _cursorIndexOfAllowShare = CursorUtil.getColumnIndexOrThrow(_cursor, "allowShare");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfPrivacyType = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyType");
          final int _cursorIndexOfUrlMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMetadata");
          final int _cursorIndexOfSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
          final int _cursorIndexOfVisibleByRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleByRoles");
          final int _cursorIndexOfTargetSpaceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "targetSpaceIds");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewed");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
          final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
          final int _cursorIndexOfIsPendingValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "isPendingValidation");
          final Post _result;
          // moveToFirst is false on an empty cursor, which leads to the null result below instead
          // of an exception.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Post.Type _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            // The converter receives whatever int the type column holds for this row.
            _tmpType = __postTypeConverter.getPostType(_tmp);
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final String _tmpAuthorAvatar;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
              _tmpAuthorAvatar = null;
            } else {
              _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
            }
            final String _tmpAuthorMail;
            if (_cursor.isNull(_cursorIndexOfAuthorMail)) {
              _tmpAuthorMail = null;
            } else {
              _tmpAuthorMail = _cursor.getString(_cursorIndexOfAuthorMail);
            }
            final String _tmpAuthorName;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpAuthorName = null;
            } else {
              _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final List<String> _tmpAuthorRoles;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAuthorRoles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAuthorRoles);
            }
            _tmpAuthorRoles = __arrayStringConverter.toStringsPost(_tmp_1);
            final SpecialtyResponse _tmpAuthorSpecialty;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAuthorSpecialty)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAuthorSpecialty);
            }
            _tmpAuthorSpecialty = __specialtyConverter.toSpecialty(_tmp_2);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final List<Attachment> _tmpAttachments;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __attachmentsConverter.toAttachmentPost(_tmp_3);
            final List<String> _tmpCommentableByRoles;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCommentableByRoles)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCommentableByRoles);
            }
            _tmpCommentableByRoles = __arrayStringConverter.toStringsPost(_tmp_4);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final List<HashTagItem> _tmpHashTagItems;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHashTagItems)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHashTagItems);
            }
            _tmpHashTagItems = __hastagsConverter.toHashtagsPost(_tmp_5);
            final List<Mention> _tmpMentions;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMentions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMentions);
            }
            _tmpMentions = __mentionsConverter.toMentionsPost(_tmp_6);
            final int _tmpCommentsCount;
            _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
            final int _tmpDislikesCount;
            _tmpDislikesCount = _cursor.getInt(_cursorIndexOfDislikesCount);
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final int _tmpSharesCount;
            _tmpSharesCount = _cursor.getInt(_cursorIndexOfSharesCount);
            final int _tmpViewsCount;
            _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
            final Boolean _tmpNotificationsEnabled;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNotificationsEnabled)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
            }
            if (_tmp_7 == null) {
              _tmpNotificationsEnabled = null;
            } else {
              _tmpNotificationsEnabled = _tmp_7 != 0;
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Boolean _tmpAllowLike;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAllowLike)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfAllowLike);
            }
            if (_tmp_8 == null) {
              _tmpAllowLike = null;
            } else {
              _tmpAllowLike = _tmp_8 != 0;
            }
            final Boolean _tmpAllowShare;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAllowShare)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfAllowShare);
            }
            if (_tmp_9 == null) {
              _tmpAllowShare = null;
            } else {
              _tmpAllowShare = _tmp_9 != 0;
            }
            final Boolean _tmpCanDelete;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCanDelete)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfCanDelete);
            }
            if (_tmp_10 == null) {
              _tmpCanDelete = null;
            } else {
              _tmpCanDelete = _tmp_10 != 0;
            }
            final Boolean _tmpCanEdit;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCanEdit)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfCanEdit);
            }
            if (_tmp_11 == null) {
              _tmpCanEdit = null;
            } else {
              _tmpCanEdit = _tmp_11 != 0;
            }
            final Boolean _tmpCanComment;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCanComment)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfCanComment);
            }
            if (_tmp_12 == null) {
              _tmpCanComment = null;
            } else {
              _tmpCanComment = _tmp_12 != 0;
            }
            final Boolean _tmpPinned;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfPinned)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfPinned);
            }
            if (_tmp_13 == null) {
              _tmpPinned = null;
            } else {
              _tmpPinned = _tmp_13 != 0;
            }
            final PrivacyType _tmpPrivacyType;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfPrivacyType);
            _tmpPrivacyType = __postPrivacyConverter.getPrivacyType(_tmp_14);
            final List<UrlMetadata> _tmpUrlMetadata;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfUrlMetadata)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfUrlMetadata);
            }
            _tmpUrlMetadata = __urlMetadataConverter.toUrlMetadataPost(_tmp_15);
            final Suggestion _tmpSuggestion;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfSuggestion)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfSuggestion);
            }
            _tmpSuggestion = __suggestionConverter.toSuggestion(_tmp_16);
            final List<String> _tmpVisibleByRoles;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfVisibleByRoles)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfVisibleByRoles);
            }
            _tmpVisibleByRoles = __arrayStringConverter.toStringsPost(_tmp_17);
            final List<String> _tmpTargetSpaceIds;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfTargetSpaceIds)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfTargetSpaceIds);
            }
            _tmpTargetSpaceIds = __arrayStringConverter.toStringsPost(_tmp_18);
            final boolean _tmpIsLiked;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_19 != 0;
            final boolean _tmpIsViewed;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmpIsViewed = _tmp_20 != 0;
            final boolean _tmpIsShared;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_21 != 0;
            final List<String> _tmpScopes;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfScopes)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfScopes);
            }
            _tmpScopes = __arrayStringConverter.toStringsPost(_tmp_22);
            final boolean _tmpIsPendingValidation;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsPendingValidation);
            _tmpIsPendingValidation = _tmp_23 != 0;
            // The single matching row is turned into a Post exactly as the list readers do it.
            _result = new Post(_tmpId,_tmpUserId,_tmpType,_tmpServerId,_tmpAuthorId,_tmpAuthorAvatar,_tmpAuthorMail,_tmpAuthorName,_tmpAuthorRoles,_tmpAuthorSpecialty,_tmpCreatedAt,_tmpUpdatedAt,_tmpAttachments,_tmpCommentableByRoles,_tmpText,_tmpHashTagItems,_tmpMentions,_tmpCommentsCount,_tmpDislikesCount,_tmpLikesCount,_tmpSharesCount,_tmpViewsCount,_tmpNotificationsEnabled,_tmpParentId,_tmpAllowLike,_tmpAllowShare,_tmpCanDelete,_tmpCanEdit,_tmpCanComment,_tmpPinned,_tmpPrivacyType,_tmpUrlMetadata,_tmpSuggestion,_tmpVisibleByRoles,_tmpTargetSpaceIds,_tmpIsLiked,_tmpIsViewed,_tmpIsShared,_tmpScopes,_tmpIsPendingValidation);
          } else {
            // Null tells the caller that no stored post has the requested serverId.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This one-shot query releases its pooled statement right after the cursor closes. The
          // LiveData queries, by contrast, hold theirs until finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Observes the single post whose local id equals id, the column the update and delete adapters
   * key on. The LiveData emits null while no such row exists and the rebuilt Post once it does,
   * refreshing after every write to posts.
   */
  @Override
  public LiveData<Post> getByIdLive(final long id) {
    final String _sql = "SELECT * FROM posts WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Because id is a primitive long, bindLong needs no null check. An id of 0 looks for a row
    // keyed literally 0.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"posts"}, false, new Callable<Post>() {
      @Override
      public Post call() throws Exception {
        // Every rerun reads the whole row again, even when the write that triggered it touched a
        // different post.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "authorAvatar");
          final int _cursorIndexOfAuthorMail = CursorUtil.getColumnIndexOrThrow(_cursor, "authorMail");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfAuthorRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "authorRoles");
          final int _cursorIndexOfAuthorSpecialty = CursorUtil.getColumnIndexOrThrow(_cursor, "authorSpecialty");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfCommentableByRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "commentableByRoles");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHashTagItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTagItems");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfDislikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikesCount");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfSharesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharesCount");
          final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCount");
          final int _cursorIndexOfNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationsEnabled");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfAllowLike = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLike");
          final int _cursorIndexOfAllowShare = CursorUtil.getColumnIndexOrThrow(_cursor, "allowShare");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfPrivacyType = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyType");
          final int _cursorIndexOfUrlMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMetadata");
          final int _cursorIndexOfSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
          final int _cursorIndexOfVisibleByRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleByRoles");
          final int _cursorIndexOfTargetSpaceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "targetSpaceIds");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewed");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
          final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
          final int _cursorIndexOfIsPendingValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "isPendingValidation");
          final Post _result;
          // At most one row can come back, because of LIMIT 1.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Post.Type _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __postTypeConverter.getPostType(_tmp);
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final String _tmpAuthorAvatar;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
              _tmpAuthorAvatar = null;
            } else {
              _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
            }
            final String _tmpAuthorMail;
            if (_cursor.isNull(_cursorIndexOfAuthorMail)) {
              _tmpAuthorMail = null;
            } else {
              _tmpAuthorMail = _cursor.getString(_cursorIndexOfAuthorMail);
            }
            final String _tmpAuthorName;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpAuthorName = null;
            } else {
              _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final List<String> _tmpAuthorRoles;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAuthorRoles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAuthorRoles);
            }
            _tmpAuthorRoles = __arrayStringConverter.toStringsPost(_tmp_1);
            final SpecialtyResponse _tmpAuthorSpecialty;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAuthorSpecialty)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAuthorSpecialty);
            }
            _tmpAuthorSpecialty = __specialtyConverter.toSpecialty(_tmp_2);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final List<Attachment> _tmpAttachments;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __attachmentsConverter.toAttachmentPost(_tmp_3);
            final List<String> _tmpCommentableByRoles;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCommentableByRoles)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCommentableByRoles);
            }
            _tmpCommentableByRoles = __arrayStringConverter.toStringsPost(_tmp_4);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final List<HashTagItem> _tmpHashTagItems;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHashTagItems)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHashTagItems);
            }
            _tmpHashTagItems = __hastagsConverter.toHashtagsPost(_tmp_5);
            final List<Mention> _tmpMentions;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMentions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMentions);
            }
            _tmpMentions = __mentionsConverter.toMentionsPost(_tmp_6);
            final int _tmpCommentsCount;
            _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
            final int _tmpDislikesCount;
            _tmpDislikesCount = _cursor.getInt(_cursorIndexOfDislikesCount);
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final int _tmpSharesCount;
            _tmpSharesCount = _cursor.getInt(_cursorIndexOfSharesCount);
            final int _tmpViewsCount;
            _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
            final Boolean _tmpNotificationsEnabled;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNotificationsEnabled)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
            }
            if (_tmp_7 == null) {
              _tmpNotificationsEnabled = null;
            } else {
              _tmpNotificationsEnabled = _tmp_7 != 0;
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Boolean _tmpAllowLike;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAllowLike)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfAllowLike);
            }
            if (_tmp_8 == null) {
              _tmpAllowLike = null;
            } else {
              _tmpAllowLike = _tmp_8 != 0;
            }
            final Boolean _tmpAllowShare;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAllowShare)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfAllowShare);
            }
            if (_tmp_9 == null) {
              _tmpAllowShare = null;
            } else {
              _tmpAllowShare = _tmp_9 != 0;
            }
            final Boolean _tmpCanDelete;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCanDelete)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfCanDelete);
            }
            if (_tmp_10 == null) {
              _tmpCanDelete = null;
            } else {
              _tmpCanDelete = _tmp_10 != 0;
            }
            final Boolean _tmpCanEdit;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCanEdit)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfCanEdit);
            }
            if (_tmp_11 == null) {
              _tmpCanEdit = null;
            } else {
              _tmpCanEdit = _tmp_11 != 0;
            }
            final Boolean _tmpCanComment;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCanComment)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfCanComment);
            }
            if (_tmp_12 == null) {
              _tmpCanComment = null;
            } else {
              _tmpCanComment = _tmp_12 != 0;
            }
            final Boolean _tmpPinned;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfPinned)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfPinned);
            }
            if (_tmp_13 == null) {
              _tmpPinned = null;
            } else {
              _tmpPinned = _tmp_13 != 0;
            }
            final PrivacyType _tmpPrivacyType;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfPrivacyType);
            // The privacy type for this single row is decoded from its stored int.
            _tmpPrivacyType = __postPrivacyConverter.getPrivacyType(_tmp_14);
            final List<UrlMetadata> _tmpUrlMetadata;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfUrlMetadata)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfUrlMetadata);
            }
            _tmpUrlMetadata = __urlMetadataConverter.toUrlMetadataPost(_tmp_15);
            final Suggestion _tmpSuggestion;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfSuggestion)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfSuggestion);
            }
            _tmpSuggestion = __suggestionConverter.toSuggestion(_tmp_16);
            final List<String> _tmpVisibleByRoles;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfVisibleByRoles)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfVisibleByRoles);
            }
            _tmpVisibleByRoles = __arrayStringConverter.toStringsPost(_tmp_17);
            final List<String> _tmpTargetSpaceIds;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfTargetSpaceIds)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfTargetSpaceIds);
            }
            _tmpTargetSpaceIds = __arrayStringConverter.toStringsPost(_tmp_18);
            final boolean _tmpIsLiked;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_19 != 0;
            final boolean _tmpIsViewed;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmpIsViewed = _tmp_20 != 0;
            final boolean _tmpIsShared;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_21 != 0;
            final List<String> _tmpScopes;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfScopes)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfScopes);
            }
            _tmpScopes = __arrayStringConverter.toStringsPost(_tmp_22);
            final boolean _tmpIsPendingValidation;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsPendingValidation);
            _tmpIsPendingValidation = _tmp_23 != 0;
            // The live Post is rebuilt from scratch on each change; no earlier instance is
            // modified.
            _result = new Post(_tmpId,_tmpUserId,_tmpType,_tmpServerId,_tmpAuthorId,_tmpAuthorAvatar,_tmpAuthorMail,_tmpAuthorName,_tmpAuthorRoles,_tmpAuthorSpecialty,_tmpCreatedAt,_tmpUpdatedAt,_tmpAttachments,_tmpCommentableByRoles,_tmpText,_tmpHashTagItems,_tmpMentions,_tmpCommentsCount,_tmpDislikesCount,_tmpLikesCount,_tmpSharesCount,_tmpViewsCount,_tmpNotificationsEnabled,_tmpParentId,_tmpAllowLike,_tmpAllowShare,_tmpCanDelete,_tmpCanEdit,_tmpCanComment,_tmpPinned,_tmpPrivacyType,_tmpUrlMetadata,_tmpSuggestion,_tmpVisibleByRoles,_tmpTargetSpaceIds,_tmpIsLiked,_tmpIsViewed,_tmpIsShared,_tmpScopes,_tmpIsPendingValidation);
          } else {
            // Emitting null rather than throwing means a deleted row reaches observers as a null
            // value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize releases the pooled query for the same reason as in the other LiveData readers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspend lookup of one post by serverId that returns null when none matches. A null serverId
   * binds NULL, which matches nothing.
   */
  @Override
  public Object getByServerId(final String serverId, final Continuation<? super Post> $completion) {
    final String _sql = "SELECT * FROM posts WHERE serverId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    // The read needs no transaction, so false is passed.
    return CoroutinesRoom.execute(__db, false, new Callable<Post>() {
      @Override
      public Post call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "authorAvatar");
          final int _cursorIndexOfAuthorMail = CursorUtil.getColumnIndexOrThrow(_cursor, "authorMail");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfAuthorRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "authorRoles");
          final int _cursorIndexOfAuthorSpecialty = CursorUtil.getColumnIndexOrThrow(_cursor, "authorSpecialty");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfCommentableByRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "commentableByRoles");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHashTagItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTagItems");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfDislikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikesCount");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfSharesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharesCount");
          final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCount");
          final int _cursorIndexOfNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationsEnabled");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfAllowLike = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLike");
          final int _cursorIndexOfAllowShare = CursorUtil.getColumnIndexOrThrow(_cursor, "allowShare");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfPrivacyType = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyType");
          final int _cursorIndexOfUrlMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMetadata");
          final int _cursorIndexOfSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
          final int _cursorIndexOfVisibleByRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleByRoles");
          final int _cursorIndexOfTargetSpaceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "targetSpaceIds");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewed");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
          final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
          final int _cursorIndexOfIsPendingValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "isPendingValidation");
          final Post _result;
          // Only the first row is read; LIMIT 1 means no other row can follow.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Post.Type _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __postTypeConverter.getPostType(_tmp);
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final String _tmpAuthorAvatar;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
              _tmpAuthorAvatar = null;
            } else {
              _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
            }
            final String _tmpAuthorMail;
            if (_cursor.isNull(_cursorIndexOfAuthorMail)) {
              _tmpAuthorMail = null;
            } else {
              _tmpAuthorMail = _cursor.getString(_cursorIndexOfAuthorMail);
            }
            final String _tmpAuthorName;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpAuthorName = null;
            } else {
              _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final List<String> _tmpAuthorRoles;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAuthorRoles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAuthorRoles);
            }
            _tmpAuthorRoles = __arrayStringConverter.toStringsPost(_tmp_1);
            final SpecialtyResponse _tmpAuthorSpecialty;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAuthorSpecialty)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAuthorSpecialty);
            }
            _tmpAuthorSpecialty = __specialtyConverter.toSpecialty(_tmp_2);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final List<Attachment> _tmpAttachments;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __attachmentsConverter.toAttachmentPost(_tmp_3);
            final List<String> _tmpCommentableByRoles;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCommentableByRoles)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCommentableByRoles);
            }
            _tmpCommentableByRoles = __arrayStringConverter.toStringsPost(_tmp_4);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final List<HashTagItem> _tmpHashTagItems;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHashTagItems)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHashTagItems);
            }
            _tmpHashTagItems = __hastagsConverter.toHashtagsPost(_tmp_5);
            final List<Mention> _tmpMentions;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMentions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMentions);
            }
            _tmpMentions = __mentionsConverter.toMentionsPost(_tmp_6);
            final int _tmpCommentsCount;
            _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
            final int _tmpDislikesCount;
            _tmpDislikesCount = _cursor.getInt(_cursorIndexOfDislikesCount);
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final int _tmpSharesCount;
            _tmpSharesCount = _cursor.getInt(_cursorIndexOfSharesCount);
            final int _tmpViewsCount;
            _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
            final Boolean _tmpNotificationsEnabled;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNotificationsEnabled)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
            }
            if (_tmp_7 == null) {
              _tmpNotificationsEnabled = null;
            } else {
              _tmpNotificationsEnabled = _tmp_7 != 0;
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Boolean _tmpAllowLike;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAllowLike)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfAllowLike);
            }
            if (_tmp_8 == null) {
              _tmpAllowLike = null;
            } else {
              _tmpAllowLike = _tmp_8 != 0;
            }
            final Boolean _tmpAllowShare;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAllowShare)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfAllowShare);
            }
            if (_tmp_9 == null) {
              _tmpAllowShare = null;
            } else {
              _tmpAllowShare = _tmp_9 != 0;
            }
            final Boolean _tmpCanDelete;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCanDelete)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfCanDelete);
            }
            if (_tmp_10 == null) {
              _tmpCanDelete = null;
            } else {
              _tmpCanDelete = _tmp_10 != 0;
            }
            final Boolean _tmpCanEdit;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCanEdit)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfCanEdit);
            }
            if (_tmp_11 == null) {
              _tmpCanEdit = null;
            } else {
              _tmpCanEdit = _tmp_11 != 0;
            }
            final Boolean _tmpCanComment;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCanComment)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfCanComment);
            }
            if (_tmp_12 == null) {
              _tmpCanComment = null;
            } else {
              _tmpCanComment = _tmp_12 != 0;
            }
            final Boolean _tmpPinned;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfPinned)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfPinned);
            }
            if (_tmp_13 == null) {
              _tmpPinned = null;
            } else {
              _tmpPinned = _tmp_13 != 0;
            }
            final PrivacyType _tmpPrivacyType;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfPrivacyType);
            _tmpPrivacyType = __postPrivacyConverter.getPrivacyType(_tmp_14);
            final List<UrlMetadata> _tmpUrlMetadata;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfUrlMetadata)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfUrlMetadata);
            }
            _tmpUrlMetadata = __urlMetadataConverter.toUrlMetadataPost(_tmp_15);
            final Suggestion _tmpSuggestion;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfSuggestion)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfSuggestion);
            }
            _tmpSuggestion = __suggestionConverter.toSuggestion(_tmp_16);
            final List<String> _tmpVisibleByRoles;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfVisibleByRoles)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfVisibleByRoles);
            }
            _tmpVisibleByRoles = __arrayStringConverter.toStringsPost(_tmp_17);
            final List<String> _tmpTargetSpaceIds;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfTargetSpaceIds)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfTargetSpaceIds);
            }
            _tmpTargetSpaceIds = __arrayStringConverter.toStringsPost(_tmp_18);
            final boolean _tmpIsLiked;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_19 != 0;
            final boolean _tmpIsViewed;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmpIsViewed = _tmp_20 != 0;
            final boolean _tmpIsShared;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_21 != 0;
            final List<String> _tmpScopes;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfScopes)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfScopes);
            }
            _tmpScopes = __arrayStringConverter.toStringsPost(_tmp_22);
            final boolean _tmpIsPendingValidation;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsPendingValidation);
            _tmpIsPendingValidation = _tmp_23 != 0;
            _result = new Post(_tmpId,_tmpUserId,_tmpType,_tmpServerId,_tmpAuthorId,_tmpAuthorAvatar,_tmpAuthorMail,_tmpAuthorName,_tmpAuthorRoles,_tmpAuthorSpecialty,_tmpCreatedAt,_tmpUpdatedAt,_tmpAttachments,_tmpCommentableByRoles,_tmpText,_tmpHashTagItems,_tmpMentions,_tmpCommentsCount,_tmpDislikesCount,_tmpLikesCount,_tmpSharesCount,_tmpViewsCount,_tmpNotificationsEnabled,_tmpParentId,_tmpAllowLike,_tmpAllowShare,_tmpCanDelete,_tmpCanEdit,_tmpCanComment,_tmpPinned,_tmpPrivacyType,_tmpUrlMetadata,_tmpSuggestion,_tmpVisibleByRoles,_tmpTargetSpaceIds,_tmpIsLiked,_tmpIsViewed,_tmpIsShared,_tmpScopes,_tmpIsPendingValidation);
          } else {
            // No row with this serverId yields null, which completes the continuation.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query goes back immediately, because a suspend read never reruns.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Fetches every post whose serverId is in serverIds, in a single query. The SQL is built on each
   * call, because the number of placeholders depends on the list size.
   */
  @Override
  public Object getIn(final List<String> serverIds, final Continuation<? super List<Post>> $completion) {
    // The SQL text is assembled in the builder that StringUtil.newStringBuilder supplies.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM posts WHERE serverId IN (");
    // serverIds.size() is called directly, so a null list throws before any query runs.
    final int _inputSize = serverIds.size();
    // appendPlaceholders writes one ? per element, separated by commas; three ids give IN (?,?,?).
    // An empty list gives IN (), which SQLite accepts and which matches no row, so the result is
    // empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one argument per id. The 0 + reflects that the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids bind in list order to placeholders 1 to n. A null element binds NULL, which never equals
    // any serverId, so it matches nothing. A repeated id only adds a placeholder, and each
    // matching row is still returned once.
    for (String _item : serverIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Post>>() {
      @Override
      public List<Post> call() throws Exception {
        // There is no ORDER BY, so rows come back in whatever order SQLite produces, not in the
        // order of serverIds.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "authorAvatar");
          final int _cursorIndexOfAuthorMail = CursorUtil.getColumnIndexOrThrow(_cursor, "authorMail");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfAuthorRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "authorRoles");
          final int _cursorIndexOfAuthorSpecialty = CursorUtil.getColumnIndexOrThrow(_cursor, "authorSpecialty");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfCommentableByRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "commentableByRoles");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHashTagItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTagItems");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfDislikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikesCount");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfSharesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharesCount");
          final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCount");
          final int _cursorIndexOfNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationsEnabled");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfAllowLike = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLike");
          final int _cursorIndexOfAllowShare = CursorUtil.getColumnIndexOrThrow(_cursor, "allowShare");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfPrivacyType = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyType");
          final int _cursorIndexOfUrlMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMetadata");
          final int _cursorIndexOfSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
          final int _cursorIndexOfVisibleByRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleByRoles");
          final int _cursorIndexOfTargetSpaceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "targetSpaceIds");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewed");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
          final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
          final int _cursorIndexOfIsPendingValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "isPendingValidation");
          // Rows whose serverId is NULL never satisfy IN, so they are absent from this list.
          final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // The name _item_1 is used because _item already names the loop variable over
            // serverIds in the enclosing method.
            final Post _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Post.Type _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __postTypeConverter.getPostType(_tmp);
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final String _tmpAuthorAvatar;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
              _tmpAuthorAvatar = null;
            } else {
              _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
            }
            final String _tmpAuthorMail;
            if (_cursor.isNull(_cursorIndexOfAuthorMail)) {
              _tmpAuthorMail = null;
            } else {
              _tmpAuthorMail = _cursor.getString(_cursorIndexOfAuthorMail);
            }
            final String _tmpAuthorName;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpAuthorName = null;
            } else {
              _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final List<String> _tmpAuthorRoles;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAuthorRoles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAuthorRoles);
            }
            _tmpAuthorRoles = __arrayStringConverter.toStringsPost(_tmp_1);
            final SpecialtyResponse _tmpAuthorSpecialty;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAuthorSpecialty)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAuthorSpecialty);
            }
            _tmpAuthorSpecialty = __specialtyConverter.toSpecialty(_tmp_2);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final List<Attachment> _tmpAttachments;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __attachmentsConverter.toAttachmentPost(_tmp_3);
            final List<String> _tmpCommentableByRoles;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCommentableByRoles)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCommentableByRoles);
            }
            _tmpCommentableByRoles = __arrayStringConverter.toStringsPost(_tmp_4);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final List<HashTagItem> _tmpHashTagItems;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHashTagItems)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHashTagItems);
            }
            _tmpHashTagItems = __hastagsConverter.toHashtagsPost(_tmp_5);
            final List<Mention> _tmpMentions;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMentions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMentions);
            }
            _tmpMentions = __mentionsConverter.toMentionsPost(_tmp_6);
            final int _tmpCommentsCount;
            _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
            final int _tmpDislikesCount;
            _tmpDislikesCount = _cursor.getInt(_cursorIndexOfDislikesCount);
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final int _tmpSharesCount;
            _tmpSharesCount = _cursor.getInt(_cursorIndexOfSharesCount);
            final int _tmpViewsCount;
            _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
            final Boolean _tmpNotificationsEnabled;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNotificationsEnabled)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
            }
            if (_tmp_7 == null) {
              _tmpNotificationsEnabled = null;
            } else {
              _tmpNotificationsEnabled = _tmp_7 != 0;
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Boolean _tmpAllowLike;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAllowLike)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfAllowLike);
            }
            if (_tmp_8 == null) {
              _tmpAllowLike = null;
            } else {
              _tmpAllowLike = _tmp_8 != 0;
            }
            final Boolean _tmpAllowShare;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAllowShare)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfAllowShare);
            }
            if (_tmp_9 == null) {
              _tmpAllowShare = null;
            } else {
              _tmpAllowShare = _tmp_9 != 0;
            }
            final Boolean _tmpCanDelete;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCanDelete)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfCanDelete);
            }
            if (_tmp_10 == null) {
              _tmpCanDelete = null;
            } else {
              _tmpCanDelete = _tmp_10 != 0;
            }
            final Boolean _tmpCanEdit;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCanEdit)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfCanEdit);
            }
            if (_tmp_11 == null) {
              _tmpCanEdit = null;
            } else {
              _tmpCanEdit = _tmp_11 != 0;
            }
            final Boolean _tmpCanComment;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCanComment)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfCanComment);
            }
            if (_tmp_12 == null) {
              _tmpCanComment = null;
            } else {
              _tmpCanComment = _tmp_12 != 0;
            }
            final Boolean _tmpPinned;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfPinned)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfPinned);
            }
            if (_tmp_13 == null) {
              _tmpPinned = null;
            } else {
              _tmpPinned = _tmp_13 != 0;
            }
            final PrivacyType _tmpPrivacyType;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfPrivacyType);
            _tmpPrivacyType = __postPrivacyConverter.getPrivacyType(_tmp_14);
            final List<UrlMetadata> _tmpUrlMetadata;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfUrlMetadata)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfUrlMetadata);
            }
            _tmpUrlMetadata = __urlMetadataConverter.toUrlMetadataPost(_tmp_15);
            final Suggestion _tmpSuggestion;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfSuggestion)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfSuggestion);
            }
            _tmpSuggestion = __suggestionConverter.toSuggestion(_tmp_16);
            final List<String> _tmpVisibleByRoles;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfVisibleByRoles)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfVisibleByRoles);
            }
            _tmpVisibleByRoles = __arrayStringConverter.toStringsPost(_tmp_17);
            final List<String> _tmpTargetSpaceIds;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfTargetSpaceIds)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfTargetSpaceIds);
            }
            _tmpTargetSpaceIds = __arrayStringConverter.toStringsPost(_tmp_18);
            final boolean _tmpIsLiked;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_19 != 0;
            final boolean _tmpIsViewed;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmpIsViewed = _tmp_20 != 0;
            final boolean _tmpIsShared;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_21 != 0;
            final List<String> _tmpScopes;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfScopes)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfScopes);
            }
            _tmpScopes = __arrayStringConverter.toStringsPost(_tmp_22);
            final boolean _tmpIsPendingValidation;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsPendingValidation);
            _tmpIsPendingValidation = _tmp_23 != 0;
            // Each matching row is decoded independently of the input list, so a caller wanting
            // input order must re-sort by serverId.
            _item_1 = new Post(_tmpId,_tmpUserId,_tmpType,_tmpServerId,_tmpAuthorId,_tmpAuthorAvatar,_tmpAuthorMail,_tmpAuthorName,_tmpAuthorRoles,_tmpAuthorSpecialty,_tmpCreatedAt,_tmpUpdatedAt,_tmpAttachments,_tmpCommentableByRoles,_tmpText,_tmpHashTagItems,_tmpMentions,_tmpCommentsCount,_tmpDislikesCount,_tmpLikesCount,_tmpSharesCount,_tmpViewsCount,_tmpNotificationsEnabled,_tmpParentId,_tmpAllowLike,_tmpAllowShare,_tmpCanDelete,_tmpCanEdit,_tmpCanComment,_tmpPinned,_tmpPrivacyType,_tmpUrlMetadata,_tmpSuggestion,_tmpVisibleByRoles,_tmpTargetSpaceIds,_tmpIsLiked,_tmpIsViewed,_tmpIsShared,_tmpScopes,_tmpIsPendingValidation);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query built for this call is released once the single run finishes.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Fetches every post whose serverId is not in serverIds. If the list contains a null element,
   * NOT IN can never be true and the result is empty. Otherwise, rows with a NULL serverId are
   * left out.
   */
  @Override
  public Object getNotIn(final List<String> serverIds, final Continuation<? super List<Post>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // An empty list gives NOT IN (). SQLite treats this as true for every row, even one whose
    // serverId is NULL, so all posts come back.
    _stringBuilder.append(" FROM posts WHERE serverId NOT IN (");
    // As in getIn, a null list throws at this call.
    final int _inputSize = serverIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding matches getIn: placeholder n receives the n-th id.
    for (String _item : serverIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Post>>() {
      @Override
      public List<Post> call() throws Exception {
        // Like getIn, the result has no ORDER BY and so no guaranteed order.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "authorAvatar");
          final int _cursorIndexOfAuthorMail = CursorUtil.getColumnIndexOrThrow(_cursor, "authorMail");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfAuthorRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "authorRoles");
          final int _cursorIndexOfAuthorSpecialty = CursorUtil.getColumnIndexOrThrow(_cursor, "authorSpecialty");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfCommentableByRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "commentableByRoles");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHashTagItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTagItems");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfDislikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikesCount");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfSharesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharesCount");
          final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCount");
          final int _cursorIndexOfNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationsEnabled");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfAllowLike = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLike");
          final int _cursorIndexOfAllowShare = CursorUtil.getColumnIndexOrThrow(_cursor, "allowShare");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfPrivacyType = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyType");
          final int _cursorIndexOfUrlMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMetadata");
          final int _cursorIndexOfSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
          final int _cursorIndexOfVisibleByRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleByRoles");
          final int _cursorIndexOfTargetSpaceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "targetSpaceIds");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewed");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
          final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
          final int _cursorIndexOfIsPendingValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "isPendingValidation");
          final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Post _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Post.Type _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __postTypeConverter.getPostType(_tmp);
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final String _tmpAuthorAvatar;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
              _tmpAuthorAvatar = null;
            } else {
              _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
            }
            final String _tmpAuthorMail;
            if (_cursor.isNull(_cursorIndexOfAuthorMail)) {
              _tmpAuthorMail = null;
            } else {
              _tmpAuthorMail = _cursor.getString(_cursorIndexOfAuthorMail);
            }
            final String _tmpAuthorName;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpAuthorName = null;
            } else {
              _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final List<String> _tmpAuthorRoles;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAuthorRoles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAuthorRoles);
            }
            _tmpAuthorRoles = __arrayStringConverter.toStringsPost(_tmp_1);
            final SpecialtyResponse _tmpAuthorSpecialty;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAuthorSpecialty)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAuthorSpecialty);
            }
            _tmpAuthorSpecialty = __specialtyConverter.toSpecialty(_tmp_2);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final List<Attachment> _tmpAttachments;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __attachmentsConverter.toAttachmentPost(_tmp_3);
            final List<String> _tmpCommentableByRoles;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCommentableByRoles)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCommentableByRoles);
            }
            _tmpCommentableByRoles = __arrayStringConverter.toStringsPost(_tmp_4);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final List<HashTagItem> _tmpHashTagItems;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHashTagItems)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHashTagItems);
            }
            _tmpHashTagItems = __hastagsConverter.toHashtagsPost(_tmp_5);
            final List<Mention> _tmpMentions;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMentions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMentions);
            }
            _tmpMentions = __mentionsConverter.toMentionsPost(_tmp_6);
            final int _tmpCommentsCount;
            _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
            final int _tmpDislikesCount;
            _tmpDislikesCount = _cursor.getInt(_cursorIndexOfDislikesCount);
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final int _tmpSharesCount;
            _tmpSharesCount = _cursor.getInt(_cursorIndexOfSharesCount);
            final int _tmpViewsCount;
            _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
            final Boolean _tmpNotificationsEnabled;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNotificationsEnabled)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
            }
            if (_tmp_7 == null) {
              _tmpNotificationsEnabled = null;
            } else {
              _tmpNotificationsEnabled = _tmp_7 != 0;
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Boolean _tmpAllowLike;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAllowLike)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfAllowLike);
            }
            if (_tmp_8 == null) {
              _tmpAllowLike = null;
            } else {
              _tmpAllowLike = _tmp_8 != 0;
            }
            final Boolean _tmpAllowShare;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAllowShare)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfAllowShare);
            }
            if (_tmp_9 == null) {
              _tmpAllowShare = null;
            } else {
              _tmpAllowShare = _tmp_9 != 0;
            }
            final Boolean _tmpCanDelete;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCanDelete)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfCanDelete);
            }
            if (_tmp_10 == null) {
              _tmpCanDelete = null;
            } else {
              _tmpCanDelete = _tmp_10 != 0;
            }
            final Boolean _tmpCanEdit;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCanEdit)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfCanEdit);
            }
            if (_tmp_11 == null) {
              _tmpCanEdit = null;
            } else {
              _tmpCanEdit = _tmp_11 != 0;
            }
            final Boolean _tmpCanComment;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCanComment)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfCanComment);
            }
            if (_tmp_12 == null) {
              _tmpCanComment = null;
            } else {
              _tmpCanComment = _tmp_12 != 0;
            }
            final Boolean _tmpPinned;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfPinned)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfPinned);
            }
            if (_tmp_13 == null) {
              _tmpPinned = null;
            } else {
              _tmpPinned = _tmp_13 != 0;
            }
            final PrivacyType _tmpPrivacyType;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfPrivacyType);
            _tmpPrivacyType = __postPrivacyConverter.getPrivacyType(_tmp_14);
            final List<UrlMetadata> _tmpUrlMetadata;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfUrlMetadata)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfUrlMetadata);
            }
            _tmpUrlMetadata = __urlMetadataConverter.toUrlMetadataPost(_tmp_15);
            final Suggestion _tmpSuggestion;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfSuggestion)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfSuggestion);
            }
            _tmpSuggestion = __suggestionConverter.toSuggestion(_tmp_16);
            final List<String> _tmpVisibleByRoles;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfVisibleByRoles)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfVisibleByRoles);
            }
            _tmpVisibleByRoles = __arrayStringConverter.toStringsPost(_tmp_17);
            final List<String> _tmpTargetSpaceIds;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfTargetSpaceIds)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfTargetSpaceIds);
            }
            _tmpTargetSpaceIds = __arrayStringConverter.toStringsPost(_tmp_18);
            final boolean _tmpIsLiked;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_19 != 0;
            final boolean _tmpIsViewed;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmpIsViewed = _tmp_20 != 0;
            final boolean _tmpIsShared;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_21 != 0;
            final List<String> _tmpScopes;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfScopes)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfScopes);
            }
            _tmpScopes = __arrayStringConverter.toStringsPost(_tmp_22);
            final boolean _tmpIsPendingValidation;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsPendingValidation);
            _tmpIsPendingValidation = _tmp_23 != 0;
            // Rows outside the given ids are rebuilt in full, including every converted list
            // column.
            _item_1 = new Post(_tmpId,_tmpUserId,_tmpType,_tmpServerId,_tmpAuthorId,_tmpAuthorAvatar,_tmpAuthorMail,_tmpAuthorName,_tmpAuthorRoles,_tmpAuthorSpecialty,_tmpCreatedAt,_tmpUpdatedAt,_tmpAttachments,_tmpCommentableByRoles,_tmpText,_tmpHashTagItems,_tmpMentions,_tmpCommentsCount,_tmpDislikesCount,_tmpLikesCount,_tmpSharesCount,_tmpViewsCount,_tmpNotificationsEnabled,_tmpParentId,_tmpAllowLike,_tmpAllowShare,_tmpCanDelete,_tmpCanEdit,_tmpCanComment,_tmpPinned,_tmpPrivacyType,_tmpUrlMetadata,_tmpSuggestion,_tmpVisibleByRoles,_tmpTargetSpaceIds,_tmpIsLiked,_tmpIsViewed,_tmpIsShared,_tmpScopes,_tmpIsPendingValidation);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is handed back after the single run.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Observes posts whose scopes text matches the pattern id with LIKE, newest first. Only the
   * scopes column is searched; hashTagItems is not consulted.
   */
  @Override
  public LiveData<List<Post>> getWithHashtag(final String id) {
    // id is the whole LIKE pattern, and no % is added to it. A caller wanting a substring match
    // must pass something like %abc%. Without wildcards, LIKE compares the entire text and ignores
    // ASCII case, and a _ or % inside id acts as a wildcard.
    final String _sql = "SELECT * FROM posts WHERE scopes LIKE ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL. LIKE NULL is never true, so the list is empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Like the other LiveData readers, this one reruns after every write to posts.
    return __db.getInvalidationTracker().createLiveData(new String[]{"posts"}, false, new Callable<List<Post>>() {
      @Override
      public List<Post> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "authorAvatar");
          final int _cursorIndexOfAuthorMail = CursorUtil.getColumnIndexOrThrow(_cursor, "authorMail");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfAuthorRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "authorRoles");
          final int _cursorIndexOfAuthorSpecialty = CursorUtil.getColumnIndexOrThrow(_cursor, "authorSpecialty");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfCommentableByRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "commentableByRoles");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHashTagItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTagItems");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfDislikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikesCount");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfSharesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharesCount");
          final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCount");
          final int _cursorIndexOfNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationsEnabled");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfAllowLike = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLike");
          final int _cursorIndexOfAllowShare = CursorUtil.getColumnIndexOrThrow(_cursor, "allowShare");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfPrivacyType = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyType");
          final int _cursorIndexOfUrlMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMetadata");
          final int _cursorIndexOfSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
          final int _cursorIndexOfVisibleByRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleByRoles");
          final int _cursorIndexOfTargetSpaceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "targetSpaceIds");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewed");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isShared");
          final int _cursorIndexOfScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "scopes");
          final int _cursorIndexOfIsPendingValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "isPendingValidation");
          // An unmatched pattern emits an empty list rather than null.
          final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Post _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Post.Type _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __postTypeConverter.getPostType(_tmp);
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final String _tmpAuthorId;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _tmpAuthorId = null;
            } else {
              _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            }
            final String _tmpAuthorAvatar;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
              _tmpAuthorAvatar = null;
            } else {
              _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
            }
            final String _tmpAuthorMail;
            if (_cursor.isNull(_cursorIndexOfAuthorMail)) {
              _tmpAuthorMail = null;
            } else {
              _tmpAuthorMail = _cursor.getString(_cursorIndexOfAuthorMail);
            }
            final String _tmpAuthorName;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpAuthorName = null;
            } else {
              _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final List<String> _tmpAuthorRoles;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAuthorRoles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAuthorRoles);
            }
            _tmpAuthorRoles = __arrayStringConverter.toStringsPost(_tmp_1);
            final SpecialtyResponse _tmpAuthorSpecialty;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAuthorSpecialty)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAuthorSpecialty);
            }
            _tmpAuthorSpecialty = __specialtyConverter.toSpecialty(_tmp_2);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final List<Attachment> _tmpAttachments;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __attachmentsConverter.toAttachmentPost(_tmp_3);
            final List<String> _tmpCommentableByRoles;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCommentableByRoles)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCommentableByRoles);
            }
            _tmpCommentableByRoles = __arrayStringConverter.toStringsPost(_tmp_4);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final List<HashTagItem> _tmpHashTagItems;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHashTagItems)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHashTagItems);
            }
            _tmpHashTagItems = __hastagsConverter.toHashtagsPost(_tmp_5);
            final List<Mention> _tmpMentions;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMentions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMentions);
            }
            _tmpMentions = __mentionsConverter.toMentionsPost(_tmp_6);
            final int _tmpCommentsCount;
            _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
            final int _tmpDislikesCount;
            _tmpDislikesCount = _cursor.getInt(_cursorIndexOfDislikesCount);
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final int _tmpSharesCount;
            _tmpSharesCount = _cursor.getInt(_cursorIndexOfSharesCount);
            final int _tmpViewsCount;
            _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
            final Boolean _tmpNotificationsEnabled;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNotificationsEnabled)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
            }
            if (_tmp_7 == null) {
              _tmpNotificationsEnabled = null;
            } else {
              _tmpNotificationsEnabled = _tmp_7 != 0;
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Boolean _tmpAllowLike;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAllowLike)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfAllowLike);
            }
            if (_tmp_8 == null) {
              _tmpAllowLike = null;
            } else {
              _tmpAllowLike = _tmp_8 != 0;
            }
            final Boolean _tmpAllowShare;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAllowShare)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfAllowShare);
            }
            if (_tmp_9 == null) {
              _tmpAllowShare = null;
            } else {
              _tmpAllowShare = _tmp_9 != 0;
            }
            final Boolean _tmpCanDelete;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCanDelete)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfCanDelete);
            }
            if (_tmp_10 == null) {
              _tmpCanDelete = null;
            } else {
              _tmpCanDelete = _tmp_10 != 0;
            }
            final Boolean _tmpCanEdit;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCanEdit)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfCanEdit);
            }
            if (_tmp_11 == null) {
              _tmpCanEdit = null;
            } else {
              _tmpCanEdit = _tmp_11 != 0;
            }
            final Boolean _tmpCanComment;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCanComment)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfCanComment);
            }
            if (_tmp_12 == null) {
              _tmpCanComment = null;
            } else {
              _tmpCanComment = _tmp_12 != 0;
            }
            final Boolean _tmpPinned;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfPinned)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfPinned);
            }
            if (_tmp_13 == null) {
              _tmpPinned = null;
            } else {
              _tmpPinned = _tmp_13 != 0;
            }
            final PrivacyType _tmpPrivacyType;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfPrivacyType);
            _tmpPrivacyType = __postPrivacyConverter.getPrivacyType(_tmp_14);
            final List<UrlMetadata> _tmpUrlMetadata;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfUrlMetadata)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfUrlMetadata);
            }
            _tmpUrlMetadata = __urlMetadataConverter.toUrlMetadataPost(_tmp_15);
            final Suggestion _tmpSuggestion;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfSuggestion)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfSuggestion);
            }
            _tmpSuggestion = __suggestionConverter.toSuggestion(_tmp_16);
            final List<String> _tmpVisibleByRoles;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfVisibleByRoles)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfVisibleByRoles);
            }
            _tmpVisibleByRoles = __arrayStringConverter.toStringsPost(_tmp_17);
            final List<String> _tmpTargetSpaceIds;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfTargetSpaceIds)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfTargetSpaceIds);
            }
            _tmpTargetSpaceIds = __arrayStringConverter.toStringsPost(_tmp_18);
            final boolean _tmpIsLiked;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_19 != 0;
            final boolean _tmpIsViewed;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmpIsViewed = _tmp_20 != 0;
            final boolean _tmpIsShared;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_21 != 0;
            final List<String> _tmpScopes;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfScopes)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfScopes);
            }
            // scopes is read back here from the same text the LIKE pattern matched against.
            _tmpScopes = __arrayStringConverter.toStringsPost(_tmp_22);
            final boolean _tmpIsPendingValidation;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsPendingValidation);
            _tmpIsPendingValidation = _tmp_23 != 0;
            // The emitted Post carries its decoded scopes list, not the raw text that matched.
            _item = new Post(_tmpId,_tmpUserId,_tmpType,_tmpServerId,_tmpAuthorId,_tmpAuthorAvatar,_tmpAuthorMail,_tmpAuthorName,_tmpAuthorRoles,_tmpAuthorSpecialty,_tmpCreatedAt,_tmpUpdatedAt,_tmpAttachments,_tmpCommentableByRoles,_tmpText,_tmpHashTagItems,_tmpMentions,_tmpCommentsCount,_tmpDislikesCount,_tmpLikesCount,_tmpSharesCount,_tmpViewsCount,_tmpNotificationsEnabled,_tmpParentId,_tmpAllowLike,_tmpAllowShare,_tmpCanDelete,_tmpCanEdit,_tmpCanComment,_tmpPinned,_tmpPrivacyType,_tmpUrlMetadata,_tmpSuggestion,_tmpVisibleByRoles,_tmpTargetSpaceIds,_tmpIsLiked,_tmpIsViewed,_tmpIsShared,_tmpScopes,_tmpIsPendingValidation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query for this LiveData also lives until the callable is finalized, so every
      // rerun keeps the same bound pattern.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
