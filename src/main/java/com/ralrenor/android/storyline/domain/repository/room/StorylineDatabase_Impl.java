/*
 * Room database backing posts, hash tags and comments in three SQLite tables: posts, hash_tags and
 * comments_post. createOpenHelper wraps a RoomOpenHelper delegate that creates or drops those
 * tables, checks on open that their live schema matches the expected columns, and forwards
 * lifecycle events to any registered callbacks. The open hook stores the database in mDatabase and
 * starts the invalidation tracker, which watches the same three tables named in
 * createInvalidationTracker. clearAllTables empties all three in one transaction and then compacts
 * the file. The three DAO accessors each build their implementation lazily, once per database
 * instance, with double-checked locking on this.
 */
package com.ralrenor.android.storyline.domain.repository.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ralrenor.android.storyline.domain.repository.room.dao.CommentsDao;
import com.ralrenor.android.storyline.domain.repository.room.dao.CommentsDao_Impl;
import com.ralrenor.android.storyline.domain.repository.room.dao.HashTagsDao;
import com.ralrenor.android.storyline.domain.repository.room.dao.HashTagsDao_Impl;
import com.ralrenor.android.storyline.domain.repository.room.dao.PostsDao;
import com.ralrenor.android.storyline.domain.repository.room.dao.PostsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StorylineDatabase_Impl extends StorylineDatabase {
  // Null until postsDao() first runs. volatile lets the unlocked null check in the accessor see a
  // DAO that another thread fully built under the lock; the same holds for the two fields below.
  private volatile PostsDao _postsDao;

  private volatile CommentsDao _commentsDao;

  private volatile HashTagsDao _hashTagsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The two hash strings passed after this delegate are checked by RoomOpenHelper against the
    // one stored in room_master_table, and the first equals the value createAllTables writes
    // there. Any change to these CREATE statements must be matched in onValidateSchema, or opening
    // will fail validation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS leaves an existing table untouched. Columns declared NOT NULL here are
        // exactly those validated with notNull true below, and id is the only primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `posts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `type` INTEGER NOT NULL, `serverId` TEXT, `authorId` TEXT, `authorAvatar` TEXT, `authorMail` TEXT, `authorName` TEXT, `authorRoles` TEXT, `authorSpecialty` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `attachments` TEXT, `commentableByRoles` TEXT, `text` TEXT, `hashTagItems` TEXT, `mentions` TEXT, `commentsCount` INTEGER NOT NULL, `dislikesCount` INTEGER NOT NULL, `likesCount` INTEGER NOT NULL, `sharesCount` INTEGER NOT NULL, `viewsCount` INTEGER NOT NULL, `notificationsEnabled` INTEGER, `parentId` TEXT, `allowLike` INTEGER, `allowShare` INTEGER, `canDelete` INTEGER, `canEdit` INTEGER, `canComment` INTEGER, `pinned` INTEGER, `privacyType` INTEGER, `urlMetadata` TEXT, `suggestion` TEXT, `visibleByRoles` TEXT, `targetSpaceIds` TEXT, `isLiked` INTEGER NOT NULL, `isViewed` INTEGER NOT NULL, `isShared` INTEGER NOT NULL, `scopes` TEXT, `isPendingValidation` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hash_tags` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idHashTag` TEXT, `content` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `weight` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `comments_post` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `postId` TEXT, `commentId` TEXT, `authorId` TEXT, `authorAvatar` TEXT, `authorMail` TEXT, `authorName` TEXT, `authorRoles` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `actions` TEXT, `attachments` TEXT, `text` TEXT, `hashTagItems` TEXT, `mentions` TEXT, `commentsCount` INTEGER NOT NULL, `dislikesCount` INTEGER NOT NULL, `likesCount` INTEGER NOT NULL, `sharesCount` INTEGER NOT NULL, `viewsCount` INTEGER NOT NULL, `parentId` TEXT, `children` TEXT, `allowLike` INTEGER, `allowShare` INTEGER, `canDelete` INTEGER, `canEdit` INTEGER, `canComment` INTEGER, `urlMetadata` TEXT, `isLiked` INTEGER NOT NULL, `isDisliked` INTEGER NOT NULL, `isViewed` INTEGER NOT NULL)");
        // A single-row table whose identity_hash ties the file to this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row with the same id, so running this again leaves one
        // row holding the current hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f830c9fdf5e23eabfbfd4e73b248563')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays. Callbacks are told of
        // the destructive migration after the drops.
        _db.execSQL("DROP TABLE IF EXISTS `posts`");
        _db.execSQL("DROP TABLE IF EXISTS `hash_tags`");
        _db.execSQL("DROP TABLE IF EXISTS `comments_post`");
        // mCallbacks stays null when no callbacks were registered, so each forwarding loop is
        // guarded.
        if (mCallbacks != null) {
          // Size is read once before the loop, so callbacks are notified in registration order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Only forwards the create event to callbacks; table creation itself happens in
        // createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before the tracker and callbacks run, so both see the open database.
        mDatabase = _db;
        // Sets up change tracking on this connection for the tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears any FTS sync triggers before a migration. The shadow-table map is empty, so none
        // of these three tables is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 40 matches the 40 columns put below. Column arguments are name, SQL type,
        // notNull and primary-key position, with id at position 1 and every other column at 0.
        final HashMap<String, TableInfo.Column> _columnsPosts = new HashMap<String, TableInfo.Column>(40);
        _columnsPosts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPosts.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsPosts.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
        _columnsPosts.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, 1));
        _columnsPosts.put("authorAvatar", new TableInfo.Column("authorAvatar", "TEXT", false, 0, null, 1));
        _columnsPosts.put("authorMail", new TableInfo.Column("authorMail", "TEXT", false, 0, null, 1));
        _columnsPosts.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, 1));
        _columnsPosts.put("authorRoles", new TableInfo.Column("authorRoles", "TEXT", false, 0, null, 1));
        _columnsPosts.put("authorSpecialty", new TableInfo.Column("authorSpecialty", "TEXT", false, 0, null, 1));
        _columnsPosts.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0, null, 1));
        _columnsPosts.put("commentableByRoles", new TableInfo.Column("commentableByRoles", "TEXT", false, 0, null, 1));
        _columnsPosts.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsPosts.put("hashTagItems", new TableInfo.Column("hashTagItems", "TEXT", false, 0, null, 1));
        _columnsPosts.put("mentions", new TableInfo.Column("mentions", "TEXT", false, 0, null, 1));
        _columnsPosts.put("commentsCount", new TableInfo.Column("commentsCount", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("dislikesCount", new TableInfo.Column("dislikesCount", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("likesCount", new TableInfo.Column("likesCount", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("sharesCount", new TableInfo.Column("sharesCount", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("viewsCount", new TableInfo.Column("viewsCount", "INTEGER", true, 0, null, 1));
        // Nullable INTEGER, unlike the counters above; a NOT NULL column in the live table here
        // would fail the comparison.
        _columnsPosts.put("notificationsEnabled", new TableInfo.Column("notificationsEnabled", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
        _columnsPosts.put("allowLike", new TableInfo.Column("allowLike", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("allowShare", new TableInfo.Column("allowShare", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("canDelete", new TableInfo.Column("canDelete", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("canEdit", new TableInfo.Column("canEdit", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("canComment", new TableInfo.Column("canComment", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("pinned", new TableInfo.Column("pinned", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("privacyType", new TableInfo.Column("privacyType", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("urlMetadata", new TableInfo.Column("urlMetadata", "TEXT", false, 0, null, 1));
        _columnsPosts.put("suggestion", new TableInfo.Column("suggestion", "TEXT", false, 0, null, 1));
        _columnsPosts.put("visibleByRoles", new TableInfo.Column("visibleByRoles", "TEXT", false, 0, null, 1));
        _columnsPosts.put("targetSpaceIds", new TableInfo.Column("targetSpaceIds", "TEXT", false, 0, null, 1));
        _columnsPosts.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("isViewed", new TableInfo.Column("isViewed", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("isShared", new TableInfo.Column("isShared", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("scopes", new TableInfo.Column("scopes", "TEXT", false, 0, null, 1));
        _columnsPosts.put("isPendingValidation", new TableInfo.Column("isPendingValidation", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected, so a live table that has any of them will not
        // match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPosts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPosts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPosts = new TableInfo("posts", _columnsPosts, _foreignKeysPosts, _indicesPosts);
        // Reads the columns, keys and indices of the table as it exists in the opened file.
        final TableInfo _existingPosts = TableInfo.read(_db, "posts");
        // Any difference in a column's name, type, nullability or key position fails here. Tables
        // are checked in order, posts, hash_tags, comments_post, and the first mismatch ends
        // validation.
        if (!_infoPosts.equals(_existingPosts)) {
          // The message names the table and the entity class, then prints both descriptions so the
          // differing column can be found.
          return new RoomOpenHelper.ValidationResult(false, "posts(com.ralrenor.android.storyline.domain.repository.room.entity.Post).\n"
                  + " Expected:\n" + _infoPosts + "\n"
                  + " Found:\n" + _existingPosts);
        }
        // Six columns expected; only id is the primary key.
        final HashMap<String, TableInfo.Column> _columnsHashTags = new HashMap<String, TableInfo.Column>(6);
        _columnsHashTags.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHashTags.put("idHashTag", new TableInfo.Column("idHashTag", "TEXT", false, 0, null, 1));
        _columnsHashTags.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsHashTags.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsHashTags.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsHashTags.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHashTags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHashTags = new HashSet<TableInfo.Index>(0);
        // Built the same way as posts, with no keys or indices.
        final TableInfo _infoHashTags = new TableInfo("hash_tags", _columnsHashTags, _foreignKeysHashTags, _indicesHashTags);
        final TableInfo _existingHashTags = TableInfo.read(_db, "hash_tags");
        if (!_infoHashTags.equals(_existingHashTags)) {
          return new RoomOpenHelper.ValidationResult(false, "hash_tags(com.ralrenor.android.storyline.domain.repository.room.entity.HashTag).\n"
                  + " Expected:\n" + _infoHashTags + "\n"
                  + " Found:\n" + _existingHashTags);
        }
        // 32 columns. Unlike posts, this table has actions, children and isDisliked, and no
        // userId, serverId, pinned or privacyType.
        final HashMap<String, TableInfo.Column> _columnsCommentsPost = new HashMap<String, TableInfo.Column>(32);
        _columnsCommentsPost.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCommentsPost.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("postId", new TableInfo.Column("postId", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("commentId", new TableInfo.Column("commentId", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("authorAvatar", new TableInfo.Column("authorAvatar", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("authorMail", new TableInfo.Column("authorMail", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("authorRoles", new TableInfo.Column("authorRoles", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("actions", new TableInfo.Column("actions", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("hashTagItems", new TableInfo.Column("hashTagItems", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("mentions", new TableInfo.Column("mentions", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("commentsCount", new TableInfo.Column("commentsCount", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("dislikesCount", new TableInfo.Column("dislikesCount", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("likesCount", new TableInfo.Column("likesCount", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("sharesCount", new TableInfo.Column("sharesCount", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("viewsCount", new TableInfo.Column("viewsCount", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("children", new TableInfo.Column("children", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("allowLike", new TableInfo.Column("allowLike", "INTEGER", false, 0, null, 1));
        _columnsCommentsPost.put("allowShare", new TableInfo.Column("allowShare", "INTEGER", false, 0, null, 1));
        _columnsCommentsPost.put("canDelete", new TableInfo.Column("canDelete", "INTEGER", false, 0, null, 1));
        _columnsCommentsPost.put("canEdit", new TableInfo.Column("canEdit", "INTEGER", false, 0, null, 1));
        _columnsCommentsPost.put("canComment", new TableInfo.Column("canComment", "INTEGER", false, 0, null, 1));
        _columnsCommentsPost.put("urlMetadata", new TableInfo.Column("urlMetadata", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("isDisliked", new TableInfo.Column("isDisliked", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("isViewed", new TableInfo.Column("isViewed", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentsPost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentsPost = new HashSet<TableInfo.Index>(0);
        // Same rule as the other two tables: no foreign keys or indices expected.
        final TableInfo _infoCommentsPost = new TableInfo("comments_post", _columnsCommentsPost, _foreignKeysCommentsPost, _indicesCommentsPost);
        final TableInfo _existingCommentsPost = TableInfo.read(_db, "comments_post");
        // A mismatch here is reported only when posts and hash_tags have already passed.
        if (!_infoCommentsPost.equals(_existingCommentsPost)) {
          return new RoomOpenHelper.ValidationResult(false, "comments_post(com.ralrenor.android.storyline.domain.repository.room.entity.Comment).\n"
                  + " Expected:\n" + _infoCommentsPost + "\n"
                  + " Found:\n" + _existingCommentsPost);
        }
        // Reached only when all three tables match, so there is no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6f830c9fdf5e23eabfbfd4e73b248563", "43a8e3f4681ac5689ac8537a4c854978");
    // The SQLite config takes the context and file name from Room's configuration. The
    // RoomOpenHelper above is the callback, so creation, opening and migration all pass through
    // the delegate.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory chosen in Room's configuration builds the actual helper that Room then uses.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps: no FTS shadow tables and no views, so the tracker watches only the three listed
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "posts","hash_tags","comments_post");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread before any database work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All three deletes run in one transaction and are committed only if each one succeeds. On
    // failure, endTransaction in the finally block rolls them all back.
    try {
      super.beginTransaction();
      // Deletes rows but keeps the tables. AUTOINCREMENT ids are not reset, because
      // sqlite_sequence is not cleared.
      _db.execSQL("DELETE FROM `posts`");
      _db.execSQL("DELETE FROM `hash_tags`");
      _db.execSQL("DELETE FROM `comments_post`");
      super.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is always closed before the cleanup
      // steps.
      super.endTransaction();
      // Writes the WAL back into the main file. The cursor is closed at once because only the side
      // effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction. That is why this comes only after
      // endTransaction, and is skipped when _db.inTransaction() is true.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PostsDao postsDao() {
    // The fast path reads the volatile field without a lock. Two threads that both find null enter
    // the block one after the other: the first builds the DAO, and the second sees it set and
    // returns that same instance.
    if (_postsDao != null) {
      return _postsDao;
    } else {
      // The lock is on the database object, shared with the other two DAO accessors.
      synchronized(this) {
        if(_postsDao == null) {
          _postsDao = new PostsDao_Impl(this);
        }
        return _postsDao;
      }
    }
  }

  @Override
  public CommentsDao commentsDao() {
    // Same double-checked scheme as postsDao; one CommentsDao_Impl per database instance.
    if (_commentsDao != null) {
      return _commentsDao;
    } else {
      synchronized(this) {
        if(_commentsDao == null) {
          _commentsDao = new CommentsDao_Impl(this);
        }
        return _commentsDao;
      }
    }
  }

  @Override
  public HashTagsDao hashTagsDao() {
    // Same double-checked scheme; the HashTagsDao_Impl is built only on first use.
    if (_hashTagsDao != null) {
      return _hashTagsDao;
    } else {
      synchronized(this) {
        if(_hashTagsDao == null) {
          _hashTagsDao = new HashTagsDao_Impl(this);
        }
        return _hashTagsDao;
      }
    }
  }
}
