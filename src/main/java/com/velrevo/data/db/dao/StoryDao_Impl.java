/*
 * Maps rows of the story table (channel_id, story_id, is_viewed) to and from StoryEntity objects
 * through a RoomDatabase. Writes (insert and the two deletes) are wrapped in RxJava Completables,
 * so nothing touches the database until a subscriber runs them, and each runs inside its own
 * transaction. Reads run at once on the calling thread and return a list or a single entity. The
 * delete statements are compiled once and shared between calls, so each use must acquire the
 * statement, bind it and release it afterwards.
 */
package com.velrevo.data.db.dao;

import android.database.Cursor;

import com.velrevo.data.db.entities.StoryEntity;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Completable;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoryDao_Impl implements StoryDao {
  private final RoomDatabase __db;

  // Binds one StoryEntity per insert; the OR REPLACE clause means a row clashing with an existing
  // one on a unique constraint overwrites it instead of failing.
  private final EntityInsertionAdapter<StoryEntity> __insertionAdapterOfStoryEntity;

  // Shared statement objects are handed out by acquire and must be handed back by release, which
  // the delete methods do in their finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStoryByChannel;

  public StoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoryEntity = new EntityInsertionAdapter<StoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `story` (`channel_id`,`story_id`,`is_viewed`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoryEntity value) {
        stmt.bindLong(1, value.getChannelId());
        stmt.bindLong(2, value.getStoryId());
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers turn any
        // nonzero value back into true.
        final int _tmp = value.isViewed() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfDeleteStory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM story WHERE channel_id=? AND story_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStoryByChannel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM story WHERE channel_id=?";
        return _query;
      }
    };
  }

  // Every column is read and written as a plain long or int, so no type converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable deleteStory(final long storyId, final long channelId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStory.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, channelId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, storyId);
        // Binding happens before the transaction starts; if the delete throws, endTransaction
        // without setTransactionSuccessful rolls back, and the Completable reports the exception
        // as an error.
        __db.beginTransaction();
        try {
          // The count of deleted rows is ignored, so deleting a story that does not exist still
          // completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction returns the statement for reuse even when the delete
          // failed.
          __preparedStmtOfDeleteStory.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteStoryByChannel(final long channelId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStoryByChannel.acquire();
        int _argIndex = 1;
        // Removes every story of the channel in one statement; a channel with no rows simply
        // deletes nothing.
        _stmt.bindLong(_argIndex, channelId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteStoryByChannel.release(_stmt);
        }
      }
    });
  }

  @Override
  public List<StoryEntity> getAll() {
    final String _sql = "SELECT * FROM story";
    // The query has no placeholders, hence zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Synchronous reads are rejected while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // The false flag skips cursor wrapping and the null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
      final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_viewed");
      // Presizing the list to the cursor's row count avoids regrowth; an empty table yields an
      // empty list, never null.
      final List<StoryEntity> _result = new ArrayList<StoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoryEntity _item;
        final long _tmpChannelId;
        _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
        final long _tmpStoryId;
        _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
        final boolean _tmpIsViewed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsViewed);
        // For example a stored 1 becomes true and 0 becomes false.
        _tmpIsViewed = _tmp != 0;
        _item = new StoryEntity(_tmpChannelId,_tmpStoryId,_tmpIsViewed);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoryEntity> getStoriesByChannel(final long channelId) {
    // Rows come back sorted by story_id, so callers get a channel's stories in ascending id order.
    final String _sql = "SELECT * FROM story WHERE channel_id=? ORDER BY story_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
      final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_viewed");
      final List<StoryEntity> _result = new ArrayList<StoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoryEntity _item;
        final long _tmpChannelId;
        _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
        final long _tmpStoryId;
        _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
        final boolean _tmpIsViewed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsViewed);
        _tmpIsViewed = _tmp != 0;
        _item = new StoryEntity(_tmpChannelId,_tmpStoryId,_tmpIsViewed);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StoryEntity getStory(final long storyId, final long channelId) {
    final String _sql = "SELECT * FROM story WHERE channel_id=? AND story_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
      final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_viewed");
      final StoryEntity _result;
      // Only the first matching row is read; with no match the method returns null, so callers
      // must check for it.
      if(_cursor.moveToFirst()) {
        final long _tmpChannelId;
        _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
        final long _tmpStoryId;
        _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
        final boolean _tmpIsViewed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsViewed);
        _tmpIsViewed = _tmp != 0;
        _result = new StoryEntity(_tmpChannelId,_tmpStoryId,_tmpIsViewed);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Completable insert(final StoryEntity story) {
    // The insert is deferred until subscription, and each subscription inserts again; a thrown
    // error aborts the transaction and reaches the subscriber.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStoryEntity.insert(story);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
