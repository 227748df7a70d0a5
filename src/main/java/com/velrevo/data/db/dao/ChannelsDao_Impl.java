/*
 * Stores and reads story channels in the SQLite table channels through Room, grouped by placement.
 * Rows are written in bulk with INSERT OR REPLACE, read back for one placement as ChannelEntity
 * objects, and deleted for one placement. Each operation is wrapped in an RxJava Completable or
 * Maybe, so the SQL that writes or reads rows runs only on subscription. Placement values are
 * stored as their enum names by two private mappers, which must stay in step with each other and
 * with the Placement enum. The insert adapter and the delete statement are built once in the
 * constructor and reused across calls.
 */
package com.velrevo.data.db.dao;

import android.database.Cursor;

import com.velrevo.data.db.entities.ChannelEntity;
import com.velrevo.domain.models.stories.Placement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public final class ChannelsDao_Impl implements ChannelsDao {
    private final RoomDatabase __db;
    /**
     * Binds one ChannelEntity to the twelve placeholders of the insert statement, in the column
     * order of createQuery.
     */
    private final EntityInsertionAdapter<ChannelEntity> __insertionAdapterOfChannelEntity;
    /**
     * A single compiled DELETE that is reused; each use must release it so the next caller can
     * acquire it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteChannelsByPlacement;

    public ChannelsDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfChannelEntity = new EntityInsertionAdapter<ChannelEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement database, ChannelEntity data) {
                // Positions 1 to 12 follow the column list in createQuery, so adding a column
                // means changing both.
                database.bindLong(1, data.getKey());
                database.bindLong(2, data.getId());
                if (data.getBrandId() == null) {
                    database.bindNull(3);
                } else {
                    database.bindLong(3, data.getBrandId().longValue());
                }
                if (data.getBrandName() == null) {
                    database.bindNull(4);
                } else {
                    database.bindString(4, data.getBrandName());
                }
                if (data.getName() == null) {
                    database.bindNull(5);
                } else {
                    database.bindString(5, data.getName());
                }
                if (data.getTitle() == null) {
                    database.bindNull(6);
                } else {
                    database.bindString(6, data.getTitle());
                }
                if (data.getUrlLogo() == null) {
                    database.bindNull(7);
                } else {
                    database.bindString(7, data.getUrlLogo());
                }
                if (data.getPosition() == null) {
                    database.bindNull(8);
                } else {
                    database.bindLong(8, data.getPosition().intValue());
                }
                // Booleans are stored as 1 or 0; reading treats any non-zero value as true.
                database.bindLong(9, data.getStatus() ? 1L : 0L);
                if (data.getActiveStoryId() == null) {
                    database.bindNull(10);
                } else {
                    database.bindLong(10, data.getActiveStoryId().longValue());
                }
                if (data.getPlacement() == null) {
                    database.bindNull(11);
                } else {
                    // The placement is stored as its enum name, for example STORE_HOME.
                    database.bindString(11, ChannelsDao_Impl.this.__Placement_enumToString(data.getPlacement()));
                }
                database.bindLong(12, data.isEachStoryViewed() ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns a key of 0 into NULL, so a new entity whose key is still 0 is
                // never stored with key 0. OR REPLACE removes an existing row that clashes on a
                // unique or primary key and inserts this one.
                return "INSERT OR REPLACE INTO `channels` (`key`,`id`,`brand_id`,`brand_name`,`name`,`title`,`url_logo`,`position`,`status`,`active_story_id`,`placement_id`,`is_each_story_viewed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteChannelsByPlacement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM channels WHERE placement_id = ?";
            }
        };
    }

    /**
     * No type converters are needed, because Placement is converted by the private mappers below.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * An unknown constant throws IllegalArgumentException, so a new Placement value needs a case
     * here and in __Placement_stringToEnum.
     */
    private String __Placement_enumToString(Placement value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case STORE_HOME:
                return "STORE_HOME";
            case BRAND_ROOM_MAIN_CHANNEL:
                return "BRAND_ROOM_MAIN_CHANNEL";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        }
    }

    /**
     * Stored text that matches no case makes the whole read fail with IllegalArgumentException,
     * not just skip the row.
     */
    private Placement __Placement_stringToEnum(String value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case "STORE_HOME":
                return Placement.STORE_HOME;
            case "BRAND_ROOM_MAIN_CHANNEL":
                return Placement.BRAND_ROOM_MAIN_CHANNEL;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * With a null placement the WHERE clause compares with NULL, which is never true in SQL, so
     * nothing is deleted.
     */
    @Override
    public Completable deleteChannelsByPlacement(final Placement placement) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                SupportSQLiteStatement _stmt = ChannelsDao_Impl.this.__preparedStmtOfDeleteChannelsByPlacement.acquire();
                Placement _placement = placement;
                if (_placement == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, ChannelsDao_Impl.this.__Placement_enumToString(_placement));
                }
                // Without setTransactionSuccessful, endTransaction rolls the delete back, so a
                // failing statement leaves the table unchanged.
                ChannelsDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    ChannelsDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ChannelsDao_Impl.this.__db.endTransaction();
                    // Released after the transaction ends so the shared statement can be acquired
                    // again.
                    ChannelsDao_Impl.this.__preparedStmtOfDeleteChannelsByPlacement.release(_stmt);
                }
            }
        });
    }

    @Override
    public Maybe<List<ChannelEntity>> getChannelsByPlacement(final Placement placement) {
        // Rows with is_each_story_viewed 0 sort before rows with 1; rows with equal values keep no
        // defined order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE placement_id = ? ORDER BY is_each_story_viewed", 1);
        // The placement is bound here, when the Maybe is built, not at subscription; null matches
        // no rows.
        if (placement == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, __Placement_enumToString(placement));
        }
        return Maybe.fromCallable(new Callable<List<ChannelEntity>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<ChannelEntity> call() throws Exception {
                boolean _tmpStatus;
                boolean _tmpIsEachStoryViewed;
                // Closing the cursor in finally keeps it from leaking when mapping a row throws.
                Cursor _cursor = DBUtil.query(ChannelsDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_id");
                    int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_name");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfUrlLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "url_logo");
                    int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfActiveStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "active_story_id");
                    int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
                    int _cursorIndexOfIsEachStoryViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_each_story_viewed");
                    // Pre-sized to the row count. No matching rows gives an empty list, which
                    // Maybe.fromCallable emits as a success, not as an empty Maybe.
                    List<ChannelEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpKey = _cursor.getLong(_cursorIndexOfKey);
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        Long _tmpBrandId = _cursor.isNull(_cursorIndexOfBrandId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfBrandId));
                        String _tmpBrandName = _cursor.isNull(_cursorIndexOfBrandName) ? null : _cursor.getString(_cursorIndexOfBrandName);
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpUrlLogo = _cursor.isNull(_cursorIndexOfUrlLogo) ? null : _cursor.getString(_cursorIndexOfUrlLogo);
                        Integer _tmpPosition = _cursor.isNull(_cursorIndexOfPosition) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPosition));
                        if (_cursor.getInt(_cursorIndexOfStatus) != 0) {
                            _tmpStatus = true;
                        } else {
                            _tmpStatus = false;
                        }
                        Long _tmpActiveStoryId = _cursor.isNull(_cursorIndexOfActiveStoryId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfActiveStoryId));
                        // Read without a null check; a NULL column gives a null string, which maps
                        // to a null Placement.
                        Placement _tmpPlacement = ChannelsDao_Impl.this.__Placement_stringToEnum(_cursor.getString(_cursorIndexOfPlacementId));
                        if (_cursor.getInt(_cursorIndexOfIsEachStoryViewed) != 0) {
                            _tmpIsEachStoryViewed = true;
                        } else {
                            _tmpIsEachStoryViewed = false;
                        }
                        _result.add(new ChannelEntity(_tmpKey, _tmpId, _tmpBrandId, _tmpBrandName, _tmpName, _tmpTitle, _tmpUrlLogo, _tmpPosition, _tmpStatus, _tmpActiveStoryId, _tmpPlacement, _tmpIsEachStoryViewed));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Completable insertChannels(final List<ChannelEntity> channels) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ChannelsDao_Impl.this.__db.beginTransaction();
                try {
                    // All rows go in one transaction, so a failure on any row rolls back the whole
                    // list.
                    ChannelsDao_Impl.this.__insertionAdapterOfChannelEntity.insert(channels);
                    ChannelsDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ChannelsDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }
}
