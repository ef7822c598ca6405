/*
 * Stores and loads Comment objects in the comments_post table through Room. Writes use the
 * adapters and the shared delete statement built once in the constructor, and each write runs in
 * its own transaction through Room's coroutine executor. Reads bind their arguments to a
 * RoomSQLiteQuery, look up every column index by name, and rebuild each Comment field by field.
 * The same converter instances turn list and enum fields into stored values on write and back on
 * read, so each converter's write and read methods must stay inverse. getAll hands back LiveData
 * that re-runs its query when the table changes, and the other reads deliver one result through
 * the coroutine continuation.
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

import com.ralrenor.android.storyline.domain.model.Action;
import com.ralrenor.android.storyline.domain.model.Attachment;
import com.ralrenor.android.storyline.domain.model.HashTagItem;
import com.ralrenor.android.storyline.domain.model.Mention;
import com.ralrenor.android.storyline.domain.model.UrlMetadata;
import com.ralrenor.android.storyline.domain.repository.room.converter.ActionsConverter;
import com.ralrenor.android.storyline.domain.repository.room.converter.ArrayStringConverter;
import com.ralrenor.android.storyline.domain.repository.room.converter.AttachmentsConverter;
import com.ralrenor.android.storyline.domain.repository.room.converter.CommentChildrenConverter;
import com.ralrenor.android.storyline.domain.repository.room.converter.CommentTypeConverter;
import com.ralrenor.android.storyline.domain.repository.room.converter.HastagsConverter;
import com.ralrenor.android.storyline.domain.repository.room.converter.MentionsConverter;
import com.ralrenor.android.storyline.domain.repository.room.converter.UrlMetadataConverter;
import com.ralrenor.android.storyline.domain.repository.room.entity.Comment;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Concrete DAO for the abstract CommentsDao. Every query method is implemented here except
 * addCommments, which wraps the superclass body in a transaction. Methods that take a Continuation
 * are Kotlin suspend functions as seen from Java, so their Object return value goes back to the
 * coroutine machinery rather than to a caller expecting the result directly.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentsDao_Impl extends CommentsDao {
  // The single database handle shared by every adapter, statement and query in this class.
  // Transactions, the invalidation tracker behind getAll, and the coroutine dispatch in
  // CoroutinesRoom all go through it.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE. Both save and saveAll go through it, so a row that
  // collides on a unique key is replaced rather than rejected.
  private final EntityInsertionAdapter<Comment> __insertionAdapterOfComment;

  // Deletes rows by their numeric id only; deleteAll uses it. The other fields of the passed
  // Comment are ignored.
  private final EntityDeletionOrUpdateAdapter<Comment> __deletionAdapterOfComment;

  // Rewrites every column of the row whose id matches the passed Comment; update and updateAll use
  // it.
  private final EntityDeletionOrUpdateAdapter<Comment> __updateAdapterOfComment;

  // Reusable compiled DELETE keyed on the postId and commentId strings, used only by
  // delete(postId, commentId). It is distinct from the id-based deletion adapter.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Maps Comment.Type to the integer stored in the type column and back. Writes call
  // getCommentTypeValue and reads call getCommentType, so both directions must agree for each
  // type.
  private final CommentTypeConverter __commentTypeConverter = new CommentTypeConverter();

  // Turns the author roles list into the single text value of authorRoles and back. Like the
  // converters below it, one instance serves every insert, update and read in this DAO.
  private final ArrayStringConverter __arrayStringConverter = new ArrayStringConverter();

  // Encodes the actions list into the actions text column and decodes it on read.
  private final ActionsConverter __actionsConverter = new ActionsConverter();

  // Encodes the attachments list into the attachments text column and decodes it on read.
  private final AttachmentsConverter __attachmentsConverter = new AttachmentsConverter();

  // Encodes the hashtag items into the hashTagItems text column and decodes them on read.
  private final HastagsConverter __hastagsConverter = new HastagsConverter();

  // Encodes the mentions list into the mentions text column and decodes it on read.
  private final MentionsConverter __mentionsConverter = new MentionsConverter();

  // Encodes the nested child comments into the children text column, so replies held in a Comment
  // are stored inside the parent's row as well as any rows of their own.
  private final CommentChildrenConverter __commentChildrenConverter = new CommentChildrenConverter();

  // Encodes the URL metadata list into the urlMetadata text column and decodes it on read.
  private final UrlMetadataConverter __urlMetadataConverter = new UrlMetadataConverter();

  // Builds each write adapter and the shared delete statement once. Each supplies its SQL through
  // createQuery, which Room prepares when the statement is first needed and then reuses, so
  // building the DAO costs no database work.
  public CommentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: its bind method fills 32 positional parameters that must line up, in order,
    // with the column list in createQuery.
    this.__insertionAdapterOfComment = new EntityInsertionAdapter<Comment>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL in the inserted row; when id is the table's
        // INTEGER PRIMARY KEY, SQLite then picks the next rowid, so a Comment built with id 0 gets
        // a fresh key. OR REPLACE deletes any row that collides on a unique constraint and writes
        // this one instead.
        return "INSERT OR REPLACE INTO `comments_post` (`id`,`type`,`postId`,`commentId`,`authorId`,`authorAvatar`,`authorMail`,`authorName`,`authorRoles`,`createdAt`,`updatedAt`,`actions`,`attachments`,`text`,`hashTagItems`,`mentions`,`commentsCount`,`dislikesCount`,`likesCount`,`sharesCount`,`viewsCount`,`parentId`,`children`,`allowLike`,`allowShare`,`canDelete`,`canEdit`,`canComment`,`urlMetadata`,`isLiked`,`isDisliked`,`isViewed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Comment value) {
        // Position 1 takes the raw id; the nullif in the SQL, not this code, decides whether 0
        // means "assign a new key".
        statement.bindLong(1, value.getId());
        // The type has no null branch here: whatever getCommentTypeValue returns is bound directly
        // as a long into position 2.
        statement.bindLong(2, __commentTypeConverter.getCommentTypeValue(value.getType()));
        // Each nullable String column follows the same pattern. Null is bound with bindNull, since
        // Android's bindString does not accept null, and any other value is bound as text at the
        // fixed position matching its column.
        if (value.getPostId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPostId());
        }
        if (value.getCommentId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCommentId());
        }
        if (value.getAuthorId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAuthorId());
        }
        if (value.getAuthorAvatar() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAuthorAvatar());
        }
        if (value.getAuthorMail() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getAuthorMail());
        }
        if (value.getAuthorName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getAuthorName());
        }
        // The list is first run through its converter and only the converter's result is checked
        // for null, so a null list and any list the converter maps to null both end up as SQL NULL
        // in position 9.
        final String _tmp = __arrayStringConverter.fromStringsPost(value.getAuthorRoles());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        // Timestamps and, below, the five counts are primitive values, so they are always bound as
        // numbers and can never be stored as NULL by this adapter.
        statement.bindLong(10, value.getCreatedAt());
        statement.bindLong(11, value.getUpdatedAt());
        // Actions, attachments, hashtags and mentions each go through their own converter and land
        // in positions 12, 13, 15 and 16; text at position 14 is stored as is.
        final String _tmp_1 = __actionsConverter.fromActionsPost(value.getActions());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        final String _tmp_2 = __attachmentsConverter.fromAttachmentPost(value.getAttachments());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_2);
        }
        if (value.getText() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getText());
        }
        final String _tmp_3 = __hastagsConverter.fromHashtagsPost(value.getHashTagItems());
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_3);
        }
        final String _tmp_4 = __mentionsConverter.fromMentionsPost(value.getMentions());
        if (_tmp_4 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_4);
        }
        // Positions 17 to 21 hold the comment, dislike, like, share and view counts in that order,
        // matching the column list; swapping two lines here would silently store one count under
        // another name.
        statement.bindLong(17, value.getCommentsCount());
        statement.bindLong(18, value.getDislikesCount());
        statement.bindLong(19, value.getLikesCount());
        statement.bindLong(20, value.getSharesCount());
        statement.bindLong(21, value.getViewsCount());
        // parentId is stored as is, and the children list is serialized by its converter into
        // position 23.
        if (value.getParentId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getParentId());
        }
        final String _tmp_5 = __commentChildrenConverter.fromChildenCommentPost(value.getChildren());
        if (_tmp_5 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_5);
        }
        // Nullable Boolean permission flags keep three states: null becomes SQL NULL, true becomes
        // 1 and false becomes 0. For example getAllowLike() returning false binds 0 at position
        // 24, while null leaves the column NULL so a read gives back null rather than false.
        final Integer _tmp_6;
        if (value.getAllowLike() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getAllowLike() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getAllowShare() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getAllowShare() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getCanDelete() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getCanDelete() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getCanEdit() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getCanEdit() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getCanComment() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getCanComment() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp_10);
        }
        // URL metadata goes through its converter into position 29, with a null result stored as
        // NULL.
        final String _tmp_11 = __urlMetadataConverter.fromUrlMetadataPost(value.getUrlMetadata());
        if (_tmp_11 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_11);
        }
        // isLiked, isDisliked and isViewed are primitive booleans, so positions 30 to 32 always
        // hold 0 or 1 and never NULL.
        final int _tmp_12 = value.isLiked() ? 1 : 0;
        statement.bindLong(30, _tmp_12);
        final int _tmp_13 = value.isDisliked() ? 1 : 0;
        statement.bindLong(31, _tmp_13);
        final int _tmp_14 = value.isViewed() ? 1 : 0;
        statement.bindLong(32, _tmp_14);
      }
    };
    // Delete adapter: only the id is bound, so two Comments with the same id delete the same row
    // whatever their other fields hold.
    this.__deletionAdapterOfComment = new EntityDeletionOrUpdateAdapter<Comment>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `comments_post` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Comment value) {
        statement.bindLong(1, value.getId());
      }
    };
    // Update adapter: binds the same 32 values as the insert adapter plus the id a second time for
    // the WHERE clause, 33 parameters in all.
    this.__updateAdapterOfComment = new EntityDeletionOrUpdateAdapter<Comment>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement instead of replacing another
        // row. A Comment whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `comments_post` SET `id` = ?,`type` = ?,`postId` = ?,`commentId` = ?,`authorId` = ?,`authorAvatar` = ?,`authorMail` = ?,`authorName` = ?,`authorRoles` = ?,`createdAt` = ?,`updatedAt` = ?,`actions` = ?,`attachments` = ?,`text` = ?,`hashTagItems` = ?,`mentions` = ?,`commentsCount` = ?,`dislikesCount` = ?,`likesCount` = ?,`sharesCount` = ?,`viewsCount` = ?,`parentId` = ?,`children` = ?,`allowLike` = ?,`allowShare` = ?,`canDelete` = ?,`canEdit` = ?,`canComment` = ?,`urlMetadata` = ?,`isLiked` = ?,`isDisliked` = ?,`isViewed` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Comment value) {
        // Position 1 is the SET id value; since it equals the WHERE id bound at position 33, the
        // row keeps its key.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, __commentTypeConverter.getCommentTypeValue(value.getType()));
        if (value.getPostId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPostId());
        }
        if (value.getCommentId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCommentId());
        }
        if (value.getAuthorId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAuthorId());
        }
        if (value.getAuthorAvatar() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAuthorAvatar());
        }
        if (value.getAuthorMail() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getAuthorMail());
        }
        if (value.getAuthorName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getAuthorName());
        }
        final String _tmp = __arrayStringConverter.fromStringsPost(value.getAuthorRoles());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        statement.bindLong(10, value.getCreatedAt());
        statement.bindLong(11, value.getUpdatedAt());
        final String _tmp_1 = __actionsConverter.fromActionsPost(value.getActions());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        final String _tmp_2 = __attachmentsConverter.fromAttachmentPost(value.getAttachments());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_2);
        }
        if (value.getText() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getText());
        }
        final String _tmp_3 = __hastagsConverter.fromHashtagsPost(value.getHashTagItems());
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_3);
        }
        final String _tmp_4 = __mentionsConverter.fromMentionsPost(value.getMentions());
        if (_tmp_4 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_4);
        }
        statement.bindLong(17, value.getCommentsCount());
        statement.bindLong(18, value.getDislikesCount());
        statement.bindLong(19, value.getLikesCount());
        statement.bindLong(20, value.getSharesCount());
        statement.bindLong(21, value.getViewsCount());
        if (value.getParentId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getParentId());
        }
        final String _tmp_5 = __commentChildrenConverter.fromChildenCommentPost(value.getChildren());
        if (_tmp_5 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_5);
        }
        // The nullable flags are encoded exactly as in the insert adapter, so a row written by
        // insert and later rewritten by update stores the same 1, 0 or NULL for the same Boolean.
        final Integer _tmp_6;
        if (value.getAllowLike() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getAllowLike() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getAllowShare() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getAllowShare() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getCanDelete() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getCanDelete() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getCanEdit() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getCanEdit() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getCanComment() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getCanComment() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp_10);
        }
        final String _tmp_11 = __urlMetadataConverter.fromUrlMetadataPost(value.getUrlMetadata());
        if (_tmp_11 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_11);
        }
        final int _tmp_12 = value.isLiked() ? 1 : 0;
        statement.bindLong(30, _tmp_12);
        final int _tmp_13 = value.isDisliked() ? 1 : 0;
        statement.bindLong(31, _tmp_13);
        final int _tmp_14 = value.isViewed() ? 1 : 0;
        statement.bindLong(32, _tmp_14);
        // The last parameter feeds WHERE `id` = ?, so rows are matched by numeric id only; postId
        // and commentId play no part in finding the row.
        statement.bindLong(33, value.getId());
      }
    };
    // Shared statement for delete(postId, commentId). Room hands out the same compiled statement
    // while it is not in use, so callers must release it after each use.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both columns must match; a row with the right postId but another commentId is kept.
        final String _query = "DELETE FROM comments_post WHERE postId = ? AND commentId = ?";
        return _query;
      }
    };
  }

  // Deletes the rows matching both postId and commentId. If postId or commentId is null, the bound
  // NULL makes "= ?" never true, so nothing is deleted.
  @Override
  public Object delete(final String postId, final String commentId, final Continuation<? super Unit> p2) {
    // The true flag asks Room to run the callable on its transaction dispatcher; the result
    // reaches the caller through the continuation p2.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquire hands out the shared statement; it must be matched by the release in the finally
        // block, or the next caller has to compile a new one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // Positional binding: index 1 is postId and index 2 is commentId, the order they appear in
        // the SQL.
        if (postId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, postId);
        }
        _argIndex = 2;
        if (commentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, commentId);
        }
        // Beginning the transaction after binding keeps the transaction short; endTransaction
        // commits only if setTransactionSuccessful was reached, and otherwise rolls back.
        __db.beginTransaction();
        try {
          // The affected row count is discarded, so deleting zero rows is not reported to the
          // caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ending the transaction before releasing the statement keeps the statement owned until
          // the write is fully committed or rolled back.
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, p2);
  }

  // Runs the superclass's addCommments body, with the three lists for first-level comments,
  // second-level comments and replies, inside one database transaction.
  @Override
  public Object addCommments(final List<Comment> firstLevel, final List<Comment> secondLevel,
      final List<Comment> replys, final Continuation<? super Unit> p3) {
    // withTransaction keeps the transaction open across suspensions in the passed block, so every
    // DAO call made by the superclass body joins it. If the body throws, all of its writes are
    // rolled back together.
    return RoomDatabaseKt.withTransaction(__db, new kotlin.jvm.functions.Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // The explicit super call is needed; calling addCommments on this object would re-enter
        // this override and open a new transaction each time, recursing without end.
        return CommentsDao_Impl.super.addCommments(firstLevel, secondLevel, replys, __cont);
      }
    }, p3);
  }

  // Deletes every Comment in the list by id, all in one transaction.
  @Override
  public Object deleteAll(final List<Comment> post, final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the id-based DELETE once per element. Ids that match no
          // row are skipped without error, and a failure partway rolls back the deletions already
          // made in this call.
          __deletionAdapterOfComment.handleMultiple(post);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p2);
  }

  // Inserts or replaces one Comment and returns the row id through the continuation.
  @Override
  public Object save(final Comment post, final Continuation<? super Long> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the rowid of the written row. For example a Comment with id 0
          // stored into a table whose last key is 6 gets 7 when id is the INTEGER PRIMARY KEY,
          // while a Comment with id 5 replaces row 5 and returns 5.
          long _result = __insertionAdapterOfComment.insertAndReturnId(post);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p2);
  }

  // Inserts or replaces every Comment in one transaction and returns their row ids.
  @Override
  public Object saveAll(final List<Comment> feeds, final Continuation<? super List<Long>> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The ids come back in the same order as the input list. A failure on any element rolls
          // back the whole batch, so no ids are returned for a partly written list.
          List<Long> _result = __insertionAdapterOfComment.insertAndReturnIdsList(feeds);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p2);
  }

  // Rewrites all columns of the row with this Comment's id in its own transaction.
  @Override
  public Object update(final Comment post, final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle's updated-row count is ignored, so updating a Comment that was never saved
          // silently changes nothing.
          __updateAdapterOfComment.handle(post);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p2);
  }

  // Rewrites each Comment in the list by id within a single transaction, so either all matching
  // rows change or, on failure, none do.
  @Override
  public Object updateAll(final List<Comment> posts, final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfComment.handleMultiple(posts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p2);
  }

  // Returns an observable list of all comments for one post. The query is bound once here with the
  // given postId and re-run on every later change to comments_post.
  @Override
  public LiveData<List<Comment>> getAll(final String postId) {
    // Newest first by createdAt. Rows with equal createdAt have no defined order between them, and
    // a null postId matches no rows because "= NULL" is never true.
    final String _sql = "SELECT * FROM comments_post WHERE postId = ? ORDER BY createdAt DESC";
    // Acquires a pooled query object sized for one argument; it stays bound for the life of the
    // LiveData and is only released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    // The invalidation tracker watches the comments_post table and, while the LiveData is active,
    // re-runs the callable on Room's executor whenever that table is written. The false flag means
    // each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"comments_post"}, false, new Callable<List<Comment>>() {
      @Override
      public List<Comment> call() throws Exception {
        // Each run opens a fresh cursor over the same bound statement, with no cancellation signal
        // and no copying of the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run rather than per row; a missing
          // column throws here, before any Comment is built, instead of returning partial data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "authorAvatar");
          final int _cursorIndexOfAuthorMail = CursorUtil.getColumnIndexOrThrow(_cursor, "authorMail");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfAuthorRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "authorRoles");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHashTagItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTagItems");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfDislikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikesCount");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfSharesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharesCount");
          final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCount");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
          final int _cursorIndexOfAllowLike = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLike");
          final int _cursorIndexOfAllowShare = CursorUtil.getColumnIndexOrThrow(_cursor, "allowShare");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfUrlMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMetadata");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfIsDisliked = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisliked");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewed");
          // The list is pre-sized to the cursor's row count so adding rows does not grow the
          // backing array.
          final List<Comment> _result = new ArrayList<Comment>(_cursor.getCount());
          // One Comment is built per row, and each column is read into a local before the single
          // constructor call at the end of the loop body.
          while(_cursor.moveToNext()) {
            final Comment _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Comment.Type _tmpType;
            final int _tmp;
            // The stored integer is read with getInt and mapped back through the same type
            // converter used when writing, so an integer the converter does not know depends
            // entirely on getCommentType's handling.
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __commentTypeConverter.getCommentType(_tmp);
            final String _tmpPostId;
            // Nullable text columns are checked with isNull first, so a SQL NULL becomes a Java
            // null rather than whatever getString would report for it.
            if (_cursor.isNull(_cursorIndexOfPostId)) {
              _tmpPostId = null;
            } else {
              _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
            }
            final String _tmpCommentId;
            if (_cursor.isNull(_cursorIndexOfCommentId)) {
              _tmpCommentId = null;
            } else {
              _tmpCommentId = _cursor.getString(_cursorIndexOfCommentId);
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
            // The raw text, or null when the column is NULL, is always handed to the converter, so
            // toStringsPost decides what a missing value becomes; the same holds for the other
            // list columns below.
            final List<String> _tmpAuthorRoles;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAuthorRoles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAuthorRoles);
            }
            _tmpAuthorRoles = __arrayStringConverter.toStringsPost(_tmp_1);
            final long _tmpCreatedAt;
            // createdAt and updatedAt are read as primitive longs with no null check, matching how
            // the write adapters always store a number there.
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final List<Action> _tmpActions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfActions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfActions);
            }
            // Actions and attachments are decoded by the converters that encoded them, which is
            // why the field instances are shared between the write adapters and these reads.
            _tmpActions = __actionsConverter.toActionsPost(_tmp_2);
            final List<Attachment> _tmpAttachments;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __attachmentsConverter.toAttachmentPost(_tmp_3);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final List<HashTagItem> _tmpHashTagItems;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfHashTagItems)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfHashTagItems);
            }
            // Hashtags and mentions follow the same read-text-then-convert pattern, with NULL
            // passed on to the converter as null.
            _tmpHashTagItems = __hastagsConverter.toHashtagsPost(_tmp_4);
            final List<Mention> _tmpMentions;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfMentions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfMentions);
            }
            _tmpMentions = __mentionsConverter.toMentionsPost(_tmp_5);
            final int _tmpCommentsCount;
            // The five counts are read with getInt in the same order the adapters bound them, so
            // each count lands back in the field it was written from.
            _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
            final int _tmpDislikesCount;
            _tmpDislikesCount = _cursor.getInt(_cursorIndexOfDislikesCount);
            final int _tmpLikesCount;
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
            final int _tmpSharesCount;
            _tmpSharesCount = _cursor.getInt(_cursorIndexOfSharesCount);
            final int _tmpViewsCount;
            _tmpViewsCount = _cursor.getInt(_cursorIndexOfViewsCount);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final ArrayList<Comment> _tmpChildren;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfChildren)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfChildren);
            }
            // The stored children text is decoded into an ArrayList of Comment, giving the row
            // back its nested replies.
            _tmpChildren = __commentChildrenConverter.toChildenCommentPost(_tmp_6);
            final Boolean _tmpAllowLike;
            final Integer _tmp_7;
            // Nullable flags reverse the write encoding: NULL gives null, 0 gives false, and any
            // other integer gives true. For example a stored 2 would come back as true, not as an
            // error.
            if (_cursor.isNull(_cursorIndexOfAllowLike)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfAllowLike);
            }
            final Integer _tmp_8 = _tmp_7;
            _tmpAllowLike = _tmp_8 == null ? null : _tmp_8 != 0;
            final Boolean _tmpAllowShare;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAllowShare)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfAllowShare);
            }
            final Integer _tmp_10 = _tmp_9;
            _tmpAllowShare = _tmp_10 == null ? null : _tmp_10 != 0;
            final Boolean _tmpCanDelete;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCanDelete)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfCanDelete);
            }
            final Integer _tmp_12 = _tmp_11;
            _tmpCanDelete = _tmp_12 == null ? null : _tmp_12 != 0;
            final Boolean _tmpCanEdit;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfCanEdit)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfCanEdit);
            }
            final Integer _tmp_14 = _tmp_13;
            _tmpCanEdit = _tmp_14 == null ? null : _tmp_14 != 0;
            final Boolean _tmpCanComment;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfCanComment)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfCanComment);
            }
            final Integer _tmp_16 = _tmp_15;
            _tmpCanComment = _tmp_16 == null ? null : _tmp_16 != 0;
            final List<UrlMetadata> _tmpUrlMetadata;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfUrlMetadata)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfUrlMetadata);
            }
            // URL metadata is decoded through its converter with the same null handling as the
            // other list columns.
            _tmpUrlMetadata = __urlMetadataConverter.toUrlMetadataPost(_tmp_17);
            final boolean _tmpIsLiked;
            final int _tmp_18;
            // The three primitive flags have no isNull check; any nonzero stored value reads as
            // true.
            _tmp_18 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_18 != 0;
            final boolean _tmpIsDisliked;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsDisliked);
            _tmpIsDisliked = _tmp_19 != 0;
            final boolean _tmpIsViewed;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmpIsViewed = _tmp_20 != 0;
            // The constructor arguments follow the table's column order; adding a column means
            // updating this call, the read blocks above and both write adapters together.
            _item = new Comment(_tmpId,_tmpType,_tmpPostId,_tmpCommentId,_tmpAuthorId,_tmpAuthorAvatar,_tmpAuthorMail,_tmpAuthorName,_tmpAuthorRoles,_tmpCreatedAt,_tmpUpdatedAt,_tmpActions,_tmpAttachments,_tmpText,_tmpHashTagItems,_tmpMentions,_tmpCommentsCount,_tmpDislikesCount,_tmpLikesCount,_tmpSharesCount,_tmpViewsCount,_tmpParentId,_tmpChildren,_tmpAllowLike,_tmpAllowShare,_tmpCanDelete,_tmpCanEdit,_tmpCanComment,_tmpUrlMetadata,_tmpIsLiked,_tmpIsDisliked,_tmpIsViewed);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the bound statement must survive so the next
          // invalidation can re-run the same query.
          _cursor.close();
        }
      }

      // The pooled statement is returned when the callable itself is garbage collected, which
      // happens only once the LiveData and its observers are gone.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads the single row matching both postId and commentId, or null when none matches.
  @Override
  public Object getById(final String postId, final String commentId,
      final Continuation<? super Comment> p3) {
    final String _sql = "SELECT * FROM comments_post WHERE postId = ? AND commentId = ?";
    // Two arguments are bound in SQL order: postId at index 1 and commentId at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    _argIndex = 2;
    if (commentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commentId);
    }
    // The false flag runs this read on Room's regular query dispatcher without a transaction; the
    // Comment or null is delivered through the continuation p3.
    return CoroutinesRoom.execute(__db, false, new Callable<Comment>() {
      @Override
      public Comment call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "authorAvatar");
          final int _cursorIndexOfAuthorMail = CursorUtil.getColumnIndexOrThrow(_cursor, "authorMail");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfAuthorRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "authorRoles");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHashTagItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTagItems");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfDislikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikesCount");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfSharesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharesCount");
          final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCount");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
          final int _cursorIndexOfAllowLike = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLike");
          final int _cursorIndexOfAllowShare = CursorUtil.getColumnIndexOrThrow(_cursor, "allowShare");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfUrlMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMetadata");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfIsDisliked = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisliked");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewed");
          final Comment _result;
          // Only the first row is read; if several rows share the postId and commentId pair, the
          // rest are ignored and which one comes first is not fixed by the SQL.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Comment.Type _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __commentTypeConverter.getCommentType(_tmp);
            final String _tmpPostId;
            if (_cursor.isNull(_cursorIndexOfPostId)) {
              _tmpPostId = null;
            } else {
              _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
            }
            final String _tmpCommentId;
            if (_cursor.isNull(_cursorIndexOfCommentId)) {
              _tmpCommentId = null;
            } else {
              _tmpCommentId = _cursor.getString(_cursorIndexOfCommentId);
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
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final List<Action> _tmpActions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfActions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfActions);
            }
            _tmpActions = __actionsConverter.toActionsPost(_tmp_2);
            final List<Attachment> _tmpAttachments;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __attachmentsConverter.toAttachmentPost(_tmp_3);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final List<HashTagItem> _tmpHashTagItems;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfHashTagItems)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfHashTagItems);
            }
            _tmpHashTagItems = __hastagsConverter.toHashtagsPost(_tmp_4);
            final List<Mention> _tmpMentions;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfMentions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfMentions);
            }
            _tmpMentions = __mentionsConverter.toMentionsPost(_tmp_5);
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
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final ArrayList<Comment> _tmpChildren;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfChildren)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfChildren);
            }
            _tmpChildren = __commentChildrenConverter.toChildenCommentPost(_tmp_6);
            final Boolean _tmpAllowLike;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfAllowLike)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfAllowLike);
            }
            final Integer _tmp_8 = _tmp_7;
            _tmpAllowLike = _tmp_8 == null ? null : _tmp_8 != 0;
            final Boolean _tmpAllowShare;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAllowShare)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfAllowShare);
            }
            final Integer _tmp_10 = _tmp_9;
            _tmpAllowShare = _tmp_10 == null ? null : _tmp_10 != 0;
            final Boolean _tmpCanDelete;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCanDelete)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfCanDelete);
            }
            final Integer _tmp_12 = _tmp_11;
            _tmpCanDelete = _tmp_12 == null ? null : _tmp_12 != 0;
            final Boolean _tmpCanEdit;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfCanEdit)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfCanEdit);
            }
            final Integer _tmp_14 = _tmp_13;
            _tmpCanEdit = _tmp_14 == null ? null : _tmp_14 != 0;
            final Boolean _tmpCanComment;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfCanComment)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfCanComment);
            }
            final Integer _tmp_16 = _tmp_15;
            _tmpCanComment = _tmp_16 == null ? null : _tmp_16 != 0;
            final List<UrlMetadata> _tmpUrlMetadata;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfUrlMetadata)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfUrlMetadata);
            }
            _tmpUrlMetadata = __urlMetadataConverter.toUrlMetadataPost(_tmp_17);
            final boolean _tmpIsLiked;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_18 != 0;
            final boolean _tmpIsDisliked;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsDisliked);
            _tmpIsDisliked = _tmp_19 != 0;
            final boolean _tmpIsViewed;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmpIsViewed = _tmp_20 != 0;
            _result = new Comment(_tmpId,_tmpType,_tmpPostId,_tmpCommentId,_tmpAuthorId,_tmpAuthorAvatar,_tmpAuthorMail,_tmpAuthorName,_tmpAuthorRoles,_tmpCreatedAt,_tmpUpdatedAt,_tmpActions,_tmpAttachments,_tmpText,_tmpHashTagItems,_tmpMentions,_tmpCommentsCount,_tmpDislikesCount,_tmpLikesCount,_tmpSharesCount,_tmpViewsCount,_tmpParentId,_tmpChildren,_tmpAllowLike,_tmpAllowShare,_tmpCanDelete,_tmpCanEdit,_tmpCanComment,_tmpUrlMetadata,_tmpIsLiked,_tmpIsDisliked,_tmpIsViewed);
          } else {
            // An empty cursor yields null rather than an exception, so callers must handle a
            // missing comment.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement is used once, so it is released right after its cursor is closed,
          // unlike in getAll.
          _statement.release();
        }
      }
    }, p3);
  }

  // Loads every row whose commentId is in the list, across all posts.
  @Override
  public Object getIn(final List<String> commentId, final Continuation<? super List<Comment>> p2) {
    // The SQL text is assembled per call because the number of placeholders depends on the list
    // size.
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM comments_post WHERE commentId IN (");
    // The list itself must not be null: size() on a null list throws before any query runs.
    final int _inputSize = commentId.size();
    // appendPlaceholders writes one "?" per element, separated by commas. For example a list of
    // three ids gives "IN (?,?,?)", and an empty list gives "IN ()".
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, since no other parameter appears in this query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound from index 1 upward in list order. A duplicated id returns its row only
    // once, because IN tests membership rather than producing one row per element.
    for (String _item : commentId) {
      // A null element binds NULL, which matches nothing under IN, so it neither adds rows nor
      // causes an error.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs on Room's query dispatcher without a transaction, and delivers the list through the
    // continuation p2.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Comment>>() {
      @Override
      public List<Comment> call() throws Exception {
        // The rest of the read mirrors getAll: indexes by name, then one Comment per row with the
        // same converters and the same null rules.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "authorAvatar");
          final int _cursorIndexOfAuthorMail = CursorUtil.getColumnIndexOrThrow(_cursor, "authorMail");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfAuthorRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "authorRoles");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHashTagItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTagItems");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfDislikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikesCount");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfSharesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharesCount");
          final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCount");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
          final int _cursorIndexOfAllowLike = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLike");
          final int _cursorIndexOfAllowShare = CursorUtil.getColumnIndexOrThrow(_cursor, "allowShare");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfUrlMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMetadata");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfIsDisliked = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisliked");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewed");
          // Capacity equals the row count. The list is empty, not null, when no commentId matched,
          // and row order is whatever SQLite returns, since the SQL has no ORDER BY.
          final List<Comment> _result = new ArrayList<Comment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Comment _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Comment.Type _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __commentTypeConverter.getCommentType(_tmp);
            final String _tmpPostId;
            if (_cursor.isNull(_cursorIndexOfPostId)) {
              _tmpPostId = null;
            } else {
              _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
            }
            final String _tmpCommentId;
            if (_cursor.isNull(_cursorIndexOfCommentId)) {
              _tmpCommentId = null;
            } else {
              _tmpCommentId = _cursor.getString(_cursorIndexOfCommentId);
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
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final List<Action> _tmpActions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfActions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfActions);
            }
            _tmpActions = __actionsConverter.toActionsPost(_tmp_2);
            final List<Attachment> _tmpAttachments;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __attachmentsConverter.toAttachmentPost(_tmp_3);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final List<HashTagItem> _tmpHashTagItems;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfHashTagItems)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfHashTagItems);
            }
            _tmpHashTagItems = __hastagsConverter.toHashtagsPost(_tmp_4);
            final List<Mention> _tmpMentions;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfMentions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfMentions);
            }
            _tmpMentions = __mentionsConverter.toMentionsPost(_tmp_5);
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
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final ArrayList<Comment> _tmpChildren;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfChildren)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfChildren);
            }
            _tmpChildren = __commentChildrenConverter.toChildenCommentPost(_tmp_6);
            final Boolean _tmpAllowLike;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfAllowLike)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfAllowLike);
            }
            final Integer _tmp_8 = _tmp_7;
            _tmpAllowLike = _tmp_8 == null ? null : _tmp_8 != 0;
            final Boolean _tmpAllowShare;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAllowShare)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfAllowShare);
            }
            final Integer _tmp_10 = _tmp_9;
            _tmpAllowShare = _tmp_10 == null ? null : _tmp_10 != 0;
            final Boolean _tmpCanDelete;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCanDelete)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfCanDelete);
            }
            final Integer _tmp_12 = _tmp_11;
            _tmpCanDelete = _tmp_12 == null ? null : _tmp_12 != 0;
            final Boolean _tmpCanEdit;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfCanEdit)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfCanEdit);
            }
            final Integer _tmp_14 = _tmp_13;
            _tmpCanEdit = _tmp_14 == null ? null : _tmp_14 != 0;
            final Boolean _tmpCanComment;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfCanComment)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfCanComment);
            }
            final Integer _tmp_16 = _tmp_15;
            _tmpCanComment = _tmp_16 == null ? null : _tmp_16 != 0;
            final List<UrlMetadata> _tmpUrlMetadata;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfUrlMetadata)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfUrlMetadata);
            }
            _tmpUrlMetadata = __urlMetadataConverter.toUrlMetadataPost(_tmp_17);
            final boolean _tmpIsLiked;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_18 != 0;
            final boolean _tmpIsDisliked;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsDisliked);
            _tmpIsDisliked = _tmp_19 != 0;
            final boolean _tmpIsViewed;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmpIsViewed = _tmp_20 != 0;
            // Built with the same 32 arguments in column order as in the other reads.
            _item_1 = new Comment(_tmpId,_tmpType,_tmpPostId,_tmpCommentId,_tmpAuthorId,_tmpAuthorAvatar,_tmpAuthorMail,_tmpAuthorName,_tmpAuthorRoles,_tmpCreatedAt,_tmpUpdatedAt,_tmpActions,_tmpAttachments,_tmpText,_tmpHashTagItems,_tmpMentions,_tmpCommentsCount,_tmpDislikesCount,_tmpLikesCount,_tmpSharesCount,_tmpViewsCount,_tmpParentId,_tmpChildren,_tmpAllowLike,_tmpAllowShare,_tmpCanDelete,_tmpCanEdit,_tmpCanComment,_tmpUrlMetadata,_tmpIsLiked,_tmpIsDisliked,_tmpIsViewed);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Cursor and statement are both released after this single use.
          _statement.release();
        }
      }
    }, p2);
  }

  // Loads the comments of one post whose commentId is absent from the given list.
  @Override
  public Object getNotIn(final String postId, final List<String> commentId, final Continuation<? super List<Comment>> p2) {
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // postId takes the first placeholder, so the list's placeholders come after it.
    _stringBuilder.append(" FROM comments_post WHERE postId = ? AND commentId NOT IN (");
    final int _inputSize = commentId.size();
    // The list must be non-null, since size() is called on it. With an empty list, NOT IN ()
    // excludes nothing, so every row of the post is returned.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is the post id plus the list size, so two ids give two placeholders,
    // bound at indices 2 and 3.
    final int _argCount = 1 + _inputSize;
    // The query object is acquired with room for postId plus every list element.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null postId binds NULL, and "postId = NULL" never holds, so the result is then empty.
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    _argIndex = 2;
    // List elements fill indices 2 upward in list order.
    for (String _item : commentId) {
      // A null element binds NULL inside NOT IN. Under SQL's three-valued logic, NOT IN then
      // evaluates to NULL for every row not equal to another element, so no rows are returned.
      // Rows whose own commentId is NULL are never returned either.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs on Room's query dispatcher without a transaction, and delivers the list through the
    // continuation p2.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Comment>>() {
      @Override
      public List<Comment> call() throws Exception {
        // The row mapping below matches the other reads column for column; changing the Comment
        // layout means changing all four read blocks together.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "authorAvatar");
          final int _cursorIndexOfAuthorMail = CursorUtil.getColumnIndexOrThrow(_cursor, "authorMail");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfAuthorRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "authorRoles");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHashTagItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTagItems");
          final int _cursorIndexOfMentions = CursorUtil.getColumnIndexOrThrow(_cursor, "mentions");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsCount");
          final int _cursorIndexOfDislikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikesCount");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final int _cursorIndexOfSharesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharesCount");
          final int _cursorIndexOfViewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewsCount");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
          final int _cursorIndexOfAllowLike = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLike");
          final int _cursorIndexOfAllowShare = CursorUtil.getColumnIndexOrThrow(_cursor, "allowShare");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfUrlMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "urlMetadata");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfIsDisliked = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisliked");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewed");
          // The list is pre-sized to the row count and stays empty when every comment of the post
          // is in the exclusion list.
          final List<Comment> _result = new ArrayList<Comment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Comment _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Comment.Type _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            // The type integer goes back through the shared type converter, exactly as in the
            // other reads.
            _tmpType = __commentTypeConverter.getCommentType(_tmp);
            final String _tmpPostId;
            if (_cursor.isNull(_cursorIndexOfPostId)) {
              _tmpPostId = null;
            } else {
              _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
            }
            final String _tmpCommentId;
            if (_cursor.isNull(_cursorIndexOfCommentId)) {
              _tmpCommentId = null;
            } else {
              _tmpCommentId = _cursor.getString(_cursorIndexOfCommentId);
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
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final List<Action> _tmpActions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfActions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfActions);
            }
            _tmpActions = __actionsConverter.toActionsPost(_tmp_2);
            final List<Attachment> _tmpAttachments;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __attachmentsConverter.toAttachmentPost(_tmp_3);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final List<HashTagItem> _tmpHashTagItems;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfHashTagItems)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfHashTagItems);
            }
            _tmpHashTagItems = __hastagsConverter.toHashtagsPost(_tmp_4);
            final List<Mention> _tmpMentions;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfMentions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfMentions);
            }
            _tmpMentions = __mentionsConverter.toMentionsPost(_tmp_5);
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
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final ArrayList<Comment> _tmpChildren;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfChildren)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfChildren);
            }
            // Children are decoded from the stored text, as in the other reads.
            _tmpChildren = __commentChildrenConverter.toChildenCommentPost(_tmp_6);
            final Boolean _tmpAllowLike;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfAllowLike)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfAllowLike);
            }
            final Integer _tmp_8 = _tmp_7;
            // NULL stays null, and any stored integer other than 0 becomes true.
            _tmpAllowLike = _tmp_8 == null ? null : _tmp_8 != 0;
            final Boolean _tmpAllowShare;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAllowShare)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfAllowShare);
            }
            final Integer _tmp_10 = _tmp_9;
            _tmpAllowShare = _tmp_10 == null ? null : _tmp_10 != 0;
            final Boolean _tmpCanDelete;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCanDelete)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfCanDelete);
            }
            final Integer _tmp_12 = _tmp_11;
            _tmpCanDelete = _tmp_12 == null ? null : _tmp_12 != 0;
            final Boolean _tmpCanEdit;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfCanEdit)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfCanEdit);
            }
            final Integer _tmp_14 = _tmp_13;
            _tmpCanEdit = _tmp_14 == null ? null : _tmp_14 != 0;
            final Boolean _tmpCanComment;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfCanComment)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfCanComment);
            }
            final Integer _tmp_16 = _tmp_15;
            _tmpCanComment = _tmp_16 == null ? null : _tmp_16 != 0;
            final List<UrlMetadata> _tmpUrlMetadata;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfUrlMetadata)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfUrlMetadata);
            }
            _tmpUrlMetadata = __urlMetadataConverter.toUrlMetadataPost(_tmp_17);
            final boolean _tmpIsLiked;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_18 != 0;
            final boolean _tmpIsDisliked;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsDisliked);
            _tmpIsDisliked = _tmp_19 != 0;
            final boolean _tmpIsViewed;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmpIsViewed = _tmp_20 != 0;
            // The constructor call takes the same 32 arguments in column order as the other reads.
            _item_1 = new Comment(_tmpId,_tmpType,_tmpPostId,_tmpCommentId,_tmpAuthorId,_tmpAuthorAvatar,_tmpAuthorMail,_tmpAuthorName,_tmpAuthorRoles,_tmpCreatedAt,_tmpUpdatedAt,_tmpActions,_tmpAttachments,_tmpText,_tmpHashTagItems,_tmpMentions,_tmpCommentsCount,_tmpDislikesCount,_tmpLikesCount,_tmpSharesCount,_tmpViewsCount,_tmpParentId,_tmpChildren,_tmpAllowLike,_tmpAllowShare,_tmpCanDelete,_tmpCanEdit,_tmpCanComment,_tmpUrlMetadata,_tmpIsLiked,_tmpIsDisliked,_tmpIsViewed);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released only after the cursor is closed, because the cursor reads
          // through it.
          _statement.release();
        }
      }
    }, p2);
  }
}
