/*
 * Writes and reads the country table through Room. saveCountries returns a Completable that
 * inserts a whole list in one transaction when subscribed, using INSERT OR REPLACE so a row
 * clashing on a key is overwritten. getCountries runs synchronously on the calling thread and maps
 * each row to a CountryEntity. The entity's decimalAmount value is stored in the number_decimals
 * column, so the Java and SQL names differ there.
 */
package com.velrevo.data.db.dao;

import android.database.Cursor;

import com.velrevo.data.db.entities.CountryEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;

public final class CountryDao_Impl implements CountryDao {
    private final RoomDatabase __db;
    /**
     * Binds one CountryEntity to the eight placeholders, in the column order of the insert
     * statement.
     */
    private final EntityInsertionAdapter<CountryEntity> __insertionAdapterOfCountryEntity;

    public CountryDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfCountryEntity = new EntityInsertionAdapter<CountryEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement database, CountryEntity data) {
                // The id is bound as given; unlike a nullif insert, an id of 0 is stored as 0.
                database.bindLong(1, data.getId());
                if (data.getName() == null) {
                    database.bindNull(2);
                } else {
                    database.bindString(2, data.getName());
                }
                if (data.getCode() == null) {
                    database.bindNull(3);
                } else {
                    database.bindString(3, data.getCode());
                }
                if (data.getLanguage() == null) {
                    database.bindNull(4);
                } else {
                    database.bindString(4, data.getLanguage());
                }
                if (data.getUrlDomain() == null) {
                    database.bindNull(5);
                } else {
                    database.bindString(5, data.getUrlDomain());
                }
                // decimalAmount is a primitive, so this column never receives NULL from here.
                database.bindLong(6, data.getDecimalAmount());
                if (data.getUrlFlag() == null) {
                    database.bindNull(7);
                } else {
                    database.bindString(7, data.getUrlFlag());
                }
                if (data.getPhoneCode() == null) {
                    database.bindNull(8);
                } else {
                    database.bindString(8, data.getPhoneCode());
                }
            }

            @Override
            public String createQuery() {
                // A row whose key clashes with an existing row replaces it.
                return "INSERT OR REPLACE INTO `country` (`id`,`name`,`code`,`language`,`url_domain`,`number_decimals`,`url_flag`,`phone_code`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<CountryEntity> getCountries() {
        // The second argument is 0 because the query has no placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM country", 0);
        // Room's guard against running this blocking read inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // The read runs in a transaction so all rows come from one state, which is marked
        // successful only after the last row is mapped.
        this.__db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
            try {
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                int _cursorIndexOfUrlDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "url_domain");
                int _cursorIndexOfDecimalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "number_decimals");
                int _cursorIndexOfUrlFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "url_flag");
                int _cursorIndexOfPhoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_code");
                List<CountryEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    int _tmpId = _cursor.getInt(_cursorIndexOfId);
                    String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                    String _tmpCode = _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode);
                    String _tmpLanguage = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                    String _tmpUrlDomain = _cursor.isNull(_cursorIndexOfUrlDomain) ? null : _cursor.getString(_cursorIndexOfUrlDomain);
                    // number_decimals is read into an int without a null check, unlike the text
                    // columns.
                    int _tmpDecimalAmount = _cursor.getInt(_cursorIndexOfDecimalAmount);
                    String _tmpUrlFlag = _cursor.isNull(_cursorIndexOfUrlFlag) ? null : _cursor.getString(_cursorIndexOfUrlFlag);
                    String _tmpPhoneCode = _cursor.isNull(_cursorIndexOfPhoneCode) ? null : _cursor.getString(_cursorIndexOfPhoneCode);
                    _result.add(new CountryEntity(_tmpId, _tmpName, _tmpCode, _tmpLanguage, _tmpUrlDomain, _tmpDecimalAmount, _tmpUrlFlag, _tmpPhoneCode));
                }
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // The statement goes back to Room's pool even when mapping throws, and must not be
                // used after release.
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Completable saveCountries(final List<? extends CountryEntity> countries) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                CountryDao_Impl.this.__db.beginTransaction();
                try {
                    // One transaction for the whole list; any failure rolls back every row.
                    CountryDao_Impl.this.__insertionAdapterOfCountryEntity.insert(countries);
                    CountryDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    CountryDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }
}
