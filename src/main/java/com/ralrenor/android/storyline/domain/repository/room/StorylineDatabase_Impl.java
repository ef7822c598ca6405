package com.ralrenor.android.storyline.domain.repository.room;

import androidx.room.i_2;
import androidx.room.l;
import androidx.room.o;
import androidx.room.z.g_2;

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
  // Volatile so the unlocked read in postsDao sees a fully constructed DAO. The same applies to
  // the next two fields.
  private volatile PostsDao _postsDao;

  private volatile CommentsDao _commentsDao;

  private volatile HashTagsDao _hashTagsDao;

  @Override
  protected e.s.a.c createOpenHelper(androidx.room.c config) {
    final o _openCallback = new o(config, new o.a(12) {
      @Override
      public void createAllTables(e.s.a.b _db) {
        // IF NOT EXISTS lets this run against a file that already has the table without failing.
        // Any column added here must also be added to _columnsPosts in onValidateSchema, or
        // validation rejects the schema.
        _db.l("CREATE TABLE IF NOT EXISTS `posts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `type` INTEGER NOT NULL, `serverId` TEXT, `authorId` TEXT, `authorAvatar` TEXT, `authorMail` TEXT, `authorName` TEXT, `authorRoles` TEXT, `authorSpecialty` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `attachments` TEXT, `commentableByRoles` TEXT, `text` TEXT, `hashTagItems` TEXT, `mentions` TEXT, `commentsCount` INTEGER NOT NULL, `dislikesCount` INTEGER NOT NULL, `likesCount` INTEGER NOT NULL, `sharesCount` INTEGER NOT NULL, `viewsCount` INTEGER NOT NULL, `notificationsEnabled` INTEGER, `parentId` TEXT, `allowLike` INTEGER, `allowShare` INTEGER, `canDelete` INTEGER, `canEdit` INTEGER, `canComment` INTEGER, `pinned` INTEGER, `privacyType` INTEGER, `urlMetadata` TEXT, `suggestion` TEXT, `visibleByRoles` TEXT, `targetSpaceIds` TEXT, `isLiked` INTEGER NOT NULL, `isViewed` INTEGER NOT NULL, `isShared` INTEGER NOT NULL, `scopes` TEXT, `isPendingValidation` INTEGER NOT NULL)");
        _db.l("CREATE TABLE IF NOT EXISTS `hash_tags` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idHashTag` TEXT, `content` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `weight` INTEGER NOT NULL)");
        _db.l("CREATE TABLE IF NOT EXISTS `comments_post` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `postId` TEXT, `commentId` TEXT, `authorId` TEXT, `authorAvatar` TEXT, `authorMail` TEXT, `authorName` TEXT, `authorRoles` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `actions` TEXT, `attachments` TEXT, `text` TEXT, `hashTagItems` TEXT, `mentions` TEXT, `commentsCount` INTEGER NOT NULL, `dislikesCount` INTEGER NOT NULL, `likesCount` INTEGER NOT NULL, `sharesCount` INTEGER NOT NULL, `viewsCount` INTEGER NOT NULL, `parentId` TEXT, `children` TEXT, `allowLike` INTEGER, `allowShare` INTEGER, `canDelete` INTEGER, `canEdit` INTEGER, `canComment` INTEGER, `urlMetadata` TEXT, `isLiked` INTEGER NOT NULL, `isDisliked` INTEGER NOT NULL, `isViewed` INTEGER NOT NULL)");
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Keyed by a fixed id, so repeated runs replace the single row rather than add one. The
        // hash must equal the first string passed to the open callback at the end of this
        // constructor call.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f830c9fdf5e23eabfbfd4e73b248563')");
      }

      @Override
      public void dropAllTables(e.s.a.b _db) {
        // Only the three entity tables are dropped; room_master_table is left in place.
        _db.l("DROP TABLE IF EXISTS `posts`");
        _db.l("DROP TABLE IF EXISTS `hash_tags`");
        _db.l("DROP TABLE IF EXISTS `comments_post`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((l.b) mCallbacks.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void onCreate(e.s.a.b _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((l.b) mCallbacks.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void onOpen(e.s.a.b _db) {
        // The field is set before the tracker is initialised and before callbacks run, so both see
        // the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((l.b) mCallbacks.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(e.s.a.b _db) {
        androidx.room.z.c.a(_db);
      }

      @Override
      public void onPostMigrate(e.s.a.b _db) {
      }

      @Override
      protected o.b onValidateSchema(e.s.a.b _db) {
        // The capacity equals the column count: 40 entries follow, one per column in the CREATE
        // statement for posts. The third argument is true exactly where that statement says NOT
        // NULL. Only id carries 1 in the fourth argument, matching its PRIMARY KEY.
        final HashMap<String, g_2.a> _columnsPosts = new HashMap<String, g_2.a>(40);
        _columnsPosts.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsPosts.put("userId", new g_2.a("userId", "TEXT", false, 0, null, 1));
        _columnsPosts.put("type", new g_2.a("type", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("serverId", new g_2.a("serverId", "TEXT", false, 0, null, 1));
        _columnsPosts.put("authorId", new g_2.a("authorId", "TEXT", false, 0, null, 1));
        _columnsPosts.put("authorAvatar", new g_2.a("authorAvatar", "TEXT", false, 0, null, 1));
        _columnsPosts.put("authorMail", new g_2.a("authorMail", "TEXT", false, 0, null, 1));
        _columnsPosts.put("authorName", new g_2.a("authorName", "TEXT", false, 0, null, 1));
        _columnsPosts.put("authorRoles", new g_2.a("authorRoles", "TEXT", false, 0, null, 1));
        _columnsPosts.put("authorSpecialty", new g_2.a("authorSpecialty", "TEXT", false, 0, null, 1));
        _columnsPosts.put("createdAt", new g_2.a("createdAt", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("updatedAt", new g_2.a("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("attachments", new g_2.a("attachments", "TEXT", false, 0, null, 1));
        _columnsPosts.put("commentableByRoles", new g_2.a("commentableByRoles", "TEXT", false, 0, null, 1));
        _columnsPosts.put("text", new g_2.a("text", "TEXT", false, 0, null, 1));
        _columnsPosts.put("hashTagItems", new g_2.a("hashTagItems", "TEXT", false, 0, null, 1));
        _columnsPosts.put("mentions", new g_2.a("mentions", "TEXT", false, 0, null, 1));
        _columnsPosts.put("commentsCount", new g_2.a("commentsCount", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("dislikesCount", new g_2.a("dislikesCount", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("likesCount", new g_2.a("likesCount", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("sharesCount", new g_2.a("sharesCount", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("viewsCount", new g_2.a("viewsCount", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("notificationsEnabled", new g_2.a("notificationsEnabled", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("parentId", new g_2.a("parentId", "TEXT", false, 0, null, 1));
        _columnsPosts.put("allowLike", new g_2.a("allowLike", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("allowShare", new g_2.a("allowShare", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("canDelete", new g_2.a("canDelete", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("canEdit", new g_2.a("canEdit", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("canComment", new g_2.a("canComment", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("pinned", new g_2.a("pinned", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("privacyType", new g_2.a("privacyType", "INTEGER", false, 0, null, 1));
        _columnsPosts.put("urlMetadata", new g_2.a("urlMetadata", "TEXT", false, 0, null, 1));
        _columnsPosts.put("suggestion", new g_2.a("suggestion", "TEXT", false, 0, null, 1));
        _columnsPosts.put("visibleByRoles", new g_2.a("visibleByRoles", "TEXT", false, 0, null, 1));
        _columnsPosts.put("targetSpaceIds", new g_2.a("targetSpaceIds", "TEXT", false, 0, null, 1));
        _columnsPosts.put("isLiked", new g_2.a("isLiked", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("isViewed", new g_2.a("isViewed", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("isShared", new g_2.a("isShared", "INTEGER", true, 0, null, 1));
        _columnsPosts.put("scopes", new g_2.a("scopes", "TEXT", false, 0, null, 1));
        _columnsPosts.put("isPendingValidation", new g_2.a("isPendingValidation", "INTEGER", true, 0, null, 1));
        // Empty because posts declares no foreign keys or indices. Adding one to the table means
        // adding it here too.
        final HashSet<g_2.b> _foreignKeysPosts = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesPosts = new HashSet<g_2.d>(0);
        final g_2 _infoPosts = new g_2("posts", _columnsPosts, _foreignKeysPosts, _indicesPosts);
        final g_2 _existingPosts = g_2.a(_db, "posts");
        // Tables are checked in a fixed order. The first mismatch returns at once with expected
        // and found dumps, and later tables are not checked.
        if (!_infoPosts.equals(_existingPosts)) {
          return new o.b(false, "posts(com.ralrenor.android.storyline.domain.repository.room.entity.Post).\n"
                  + " Expected:\n" + _infoPosts + "\n"
                  + " Found:\n" + _existingPosts);
        }
        // Six entries, matching the six hash_tags columns.
        final HashMap<String, g_2.a> _columnsHashTags = new HashMap<String, g_2.a>(6);
        _columnsHashTags.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsHashTags.put("idHashTag", new g_2.a("idHashTag", "TEXT", false, 0, null, 1));
        _columnsHashTags.put("content", new g_2.a("content", "TEXT", false, 0, null, 1));
        _columnsHashTags.put("createdAt", new g_2.a("createdAt", "INTEGER", true, 0, null, 1));
        _columnsHashTags.put("updatedAt", new g_2.a("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsHashTags.put("weight", new g_2.a("weight", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysHashTags = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesHashTags = new HashSet<g_2.d>(0);
        final g_2 _infoHashTags = new g_2("hash_tags", _columnsHashTags, _foreignKeysHashTags, _indicesHashTags);
        final g_2 _existingHashTags = g_2.a(_db, "hash_tags");
        if (!_infoHashTags.equals(_existingHashTags)) {
          return new o.b(false, "hash_tags(com.ralrenor.android.storyline.domain.repository.room.entity.HashTag).\n"
                  + " Expected:\n" + _infoHashTags + "\n"
                  + " Found:\n" + _existingHashTags);
        }
        // 32 entries, matching the 32 comments_post columns. Unlike posts, this table has actions,
        // children and isDisliked, and lacks pinned, privacyType and the like.
        final HashMap<String, g_2.a> _columnsCommentsPost = new HashMap<String, g_2.a>(32);
        _columnsCommentsPost.put("id", new g_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsCommentsPost.put("type", new g_2.a("type", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("postId", new g_2.a("postId", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("commentId", new g_2.a("commentId", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("authorId", new g_2.a("authorId", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("authorAvatar", new g_2.a("authorAvatar", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("authorMail", new g_2.a("authorMail", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("authorName", new g_2.a("authorName", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("authorRoles", new g_2.a("authorRoles", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("createdAt", new g_2.a("createdAt", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("updatedAt", new g_2.a("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("actions", new g_2.a("actions", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("attachments", new g_2.a("attachments", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("text", new g_2.a("text", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("hashTagItems", new g_2.a("hashTagItems", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("mentions", new g_2.a("mentions", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("commentsCount", new g_2.a("commentsCount", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("dislikesCount", new g_2.a("dislikesCount", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("likesCount", new g_2.a("likesCount", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("sharesCount", new g_2.a("sharesCount", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("viewsCount", new g_2.a("viewsCount", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("parentId", new g_2.a("parentId", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("children", new g_2.a("children", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("allowLike", new g_2.a("allowLike", "INTEGER", false, 0, null, 1));
        _columnsCommentsPost.put("allowShare", new g_2.a("allowShare", "INTEGER", false, 0, null, 1));
        _columnsCommentsPost.put("canDelete", new g_2.a("canDelete", "INTEGER", false, 0, null, 1));
        _columnsCommentsPost.put("canEdit", new g_2.a("canEdit", "INTEGER", false, 0, null, 1));
        _columnsCommentsPost.put("canComment", new g_2.a("canComment", "INTEGER", false, 0, null, 1));
        _columnsCommentsPost.put("urlMetadata", new g_2.a("urlMetadata", "TEXT", false, 0, null, 1));
        _columnsCommentsPost.put("isLiked", new g_2.a("isLiked", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("isDisliked", new g_2.a("isDisliked", "INTEGER", true, 0, null, 1));
        _columnsCommentsPost.put("isViewed", new g_2.a("isViewed", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b> _foreignKeysCommentsPost = new HashSet<g_2.b>(0);
        final HashSet<g_2.d> _indicesCommentsPost = new HashSet<g_2.d>(0);
        final g_2 _infoCommentsPost = new g_2("comments_post", _columnsCommentsPost, _foreignKeysCommentsPost, _indicesCommentsPost);
        final g_2 _existingCommentsPost = g_2.a(_db, "comments_post");
        if (!_infoCommentsPost.equals(_existingCommentsPost)) {
          return new o.b(false, "comments_post(com.ralrenor.android.storyline.domain.repository.room.entity.Comment).\n"
                  + " Expected:\n" + _infoCommentsPost + "\n"
                  + " Found:\n" + _existingCommentsPost);
        }
        // Reached only when all three tables matched.
        return new o.b(true, null);
      }
    }, "6f830c9fdf5e23eabfbfd4e73b248563", "43a8e3f4681ac5689ac8537a4c854978");
    // The open callback is attached here, so the hooks defined above run when the returned helper
    // opens the database.
    final e.s.a.c.b.a _sqliteConfigBuilder = e.s.a.c.b.a(config.b);
    _sqliteConfigBuilder.c(config.c);
    _sqliteConfigBuilder.b(_openCallback);
    final e.s.a.c.b _sqliteConfig = _sqliteConfigBuilder.a();
    final e.s.a.c _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected i_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every entity table must be listed here. There are no shadow tables or views, so both maps
    // stay empty.
    return new i_2(this, _shadowTablesMap, _viewTables, "posts","hash_tags","comments_post");
  }

  @Override
  public void clearAllTables() {
    // Runs first, so clearing is refused on the main thread before any write starts.
    super.assertNotMainThread();
    final e.s.a.b _db = super.getOpenHelper().b();
    try {
      // All three DELETEs share one transaction: either every table is emptied or, if one throws
      // before setTransactionSuccessful, none is.
      super.beginTransaction();
      _db.l("DELETE FROM `posts`");
      _db.l("DELETE FROM `hash_tags`");
      _db.l("DELETE FROM `comments_post`");
      super.setTransactionSuccessful();
    } finally {
      // This finally block also runs when a DELETE throws, after the transaction ends without
      // being marked successful. The checkpoint cursor is closed at once because only its side
      // effect is wanted.
      super.endTransaction();
      _db.G("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction. That is why this comes only after
      // endTransaction, and is skipped when _db.Q() is true.
      if (!_db.Q()) {
        _db.l("VACUUM");
      }
    }
  }

  @Override
  public PostsDao postsDao() {
    // Double-checked locking: once the field is set, callers skip the lock. The check inside
    // synchronized stops two threads from each creating a DAO, so one instance serves this
    // database.
    if (_postsDao != null) {
      return _postsDao;
    } else {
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
    // Same lazy single-instance pattern as postsDao, locking on this database object.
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
    // Same lazy single-instance pattern. All three getters share one lock, so creating one DAO
    // briefly blocks the others' first creation.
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
