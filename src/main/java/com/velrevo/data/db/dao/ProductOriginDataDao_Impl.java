/*
 * Records, for each shopping cart row, where its product was added from (screen, banner, position,
 * story, brand room, searched text and the trade flag), and reads that back joined with the cart.
 * getIdFromShoppingCartTable finds the cart row id for a product and modality, and an origin row
 * must carry that id. existProduct tells whether such a row already exists, and insert or update
 * then writes it. getProductsWithOriginData lists one modality's cart lines together with their
 * origins. Every method returns a deferred RxJava source: writes run in a transaction, and queries
 * are bound when the method is called, not when it is subscribed.
 */
package com.velrevo.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrevo.data.db.entities.ProductOriginDataEntity;
import com.velrevo.data.db.entities.queries.QueryProductWithOriginData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Room access for the product_origin_data table. Its id is the shopping_cart row id (primary key
 * and foreign key with ON DELETE CASCADE, as the migration to version 17 creates it), so origin
 * rows are joined to the cart on that id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductOriginDataDao_Impl extends ProductOriginDataDao {
  private final RoomDatabase __db;

  // Writes all eight columns with INSERT OR REPLACE, so inserting an id that already has a row
  // replaces that row instead of failing.
  private final EntityInsertionAdapter<ProductOriginDataEntity> __insertionAdapterOfProductOriginDataEntity;

  // Updates the row whose id matches the entity's id; the id is bound twice, once as the new value
  // and once in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<ProductOriginDataEntity> __updateAdapterOfProductOriginDataEntity;

  public ProductOriginDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductOriginDataEntity = new EntityInsertionAdapter<ProductOriginDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `product_origin_data` (`id`,`screen`,`banner_id`,`position`,`trade`,`story_id`,`brand_room_id`,`text_searched`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductOriginDataEntity value) {
        // Shared with the update adapter, so both statements bind placeholders 1 to 8 in exactly
        // the same way.
        __bind(stmt, value);
      }
    };
    this.__updateAdapterOfProductOriginDataEntity = new EntityDeletionOrUpdateAdapter<ProductOriginDataEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort the statement and throw, which rolls back the
        // caller's transaction.
        return "UPDATE OR ABORT `product_origin_data` SET `id` = ?,`screen` = ?,`banner_id` = ?,`position` = ?,`trade` = ?,`story_id` = ?,`brand_room_id` = ?,`text_searched` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductOriginDataEntity value) {
        __bind(stmt, value);
        // Placeholder 9 is the WHERE id; because it equals placeholder 1, an update never changes
        // a row's id.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  /** Binds the eight columns in the order both statements above list them. */
  private static void __bind(SupportSQLiteStatement stmt, ProductOriginDataEntity value) {
    // Nullable fields bind SQL NULL rather than 0, so a missing banner, position, story or brand
    // room stays NULL in the table.
    stmt.bindLong(1, value.getId());
    if (value.getScreen() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getScreen());
    }
    if (value.getBannerId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, value.getBannerId());
    }
    if (value.getPosition() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, value.getPosition());
    }
    // SQLite has no boolean type, so trade is stored as 1 or 0; the join reads it back with != 0.
    stmt.bindLong(5, value.getTrade() ? 1 : 0);
    if (value.getStoryId() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindLong(6, value.getStoryId());
    }
    if (value.getPriteNoId() == null) {
      stmt.bindNull(7);
    } else {
      // The brand_room_id column takes getPriteNoId, and the join returns that column as the last
      // constructor argument.
      stmt.bindLong(7, value.getPriteNoId());
    }
    if (value.getTextSearched() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getTextSearched());
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final ProductOriginDataEntity productOriginData) {
    // Nothing is written until subscription; each subscription inserts again and replaces the row
    // written before.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // An exception skips setTransactionSuccessful, so endTransaction rolls the write back and
        // the Completable errors.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProductOriginDataEntity.insert(productOriginData);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final ProductOriginDataEntity productOriginData) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of changed rows, which is ignored here: an id with no row
          // updates nothing and the Completable still completes.
          __updateAdapterOfProductOriginDataEntity.handle(productOriginData);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<QueryProductWithOriginData>> getProductsWithOriginData(final String modality) {
    // The result's id is shc.product_id, not the cart row id that the join matches on. The INNER
    // JOIN drops cart rows that have no origin row, and origin rows that have no cart row.
    final String _sql = "SELECT shc.product_id AS id, shc.name, shc.cart_quantity, shc.quantity_special_price, "
            + "shc.special_price, shc.price, shc.shelf_id, shc.department_id, shc.sponsored, shc.suggested, "
            + "shc.is_best_price, pod.screen, pod.banner_id, pod.position, shc.store_id, pod.trade, "
            + "shc.public_price, pod.story_id, shc.unit, shc.quantity, pod.text_searched, pod.brand_room_id "
            + "FROM product_origin_data AS pod INNER JOIN shopping_cart AS shc ON pod.id = shc.id "
            + "WHERE shc.modality = ?";
    // Acquired and bound now; every subscription reruns the query with this modality, and finalize
    // releases it once the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null modality binds NULL, which shc.modality = ? never matches, so the list comes back
    // empty.
    if (modality == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modality);
    }
    return RxRoom.createSingle(new Callable<List<QueryProductWithOriginData>>() {
      @Override
      public List<QueryProductWithOriginData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are found by the aliases in the SELECT; a renamed column throws
          // IllegalArgumentException here, before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCartQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_quantity");
          final int _cursorIndexOfQuantitySpecialPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_special_price");
          final int _cursorIndexOfSpecialPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "special_price");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfShelfId = CursorUtil.getColumnIndexOrThrow(_cursor, "shelf_id");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "department_id");
          final int _cursorIndexOfSponsored = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsored");
          final int _cursorIndexOfSuggested = CursorUtil.getColumnIndexOrThrow(_cursor, "suggested");
          final int _cursorIndexOfBestPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "is_best_price");
          final int _cursorIndexOfScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
          final int _cursorIndexOfBannerId = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "store_id");
          final int _cursorIndexOfTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "trade");
          final int _cursorIndexOfPublicPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "public_price");
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfTextSearched = CursorUtil.getColumnIndexOrThrow(_cursor, "text_searched");
          final int _cursorIndexOfPriteNoId = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_room_id");
          // Sized to the row count; no matching row yields an empty list, and the Single still
          // succeeds.
          final List<QueryProductWithOriginData> _result = new ArrayList<QueryProductWithOriginData>(_cursor.getCount());
          // The constructor arguments are positional, so their order must follow
          // QueryProductWithOriginData's constructor: for example, trade is argument 16 and
          // brand_room_id is the last, argument 22.
          while(_cursor.moveToNext()) {
            // Nullable columns read as 0 for the non-null numbers, as Room reads a primitive.
            _result.add(new QueryProductWithOriginData(
                _cursor.getLong(_cursorIndexOfId),
                _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
                _cursor.getInt(_cursorIndexOfCartQuantity),
                _cursor.getInt(_cursorIndexOfQuantitySpecialPrice),
                _cursor.getDouble(_cursorIndexOfSpecialPrice),
                _cursor.getDouble(_cursorIndexOfPrice),
                _cursor.getLong(_cursorIndexOfShelfId),
                _cursor.getLong(_cursorIndexOfDepartmentId),
                _cursor.getInt(_cursorIndexOfSponsored),
                _cursor.getInt(_cursorIndexOfSuggested),
                _cursor.getInt(_cursorIndexOfBestPrice),
                _cursor.isNull(_cursorIndexOfScreen) ? null : _cursor.getString(_cursorIndexOfScreen),
                _cursor.getInt(_cursorIndexOfBannerId),
                _cursor.getInt(_cursorIndexOfPosition),
                _cursor.getLong(_cursorIndexOfStoreId),
                _cursor.getInt(_cursorIndexOfTrade) != 0,
                _cursor.getDouble(_cursorIndexOfPublicPrice),
                _cursor.getLong(_cursorIndexOfStoryId),
                _cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit),
                _cursor.isNull(_cursorIndexOfQuantity) ? null : _cursor.getString(_cursorIndexOfQuantity),
                _cursor.isNull(_cursorIndexOfTextSearched) ? null : _cursor.getString(_cursorIndexOfTextSearched),
                _cursor.getLong(_cursorIndexOfPriteNoId)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Boolean> existProduct(final long id) {
    // count(*) without GROUP BY always returns one row, so the value is 0 or 1 and the Maybe emits
    // false or true; for example, id 42 with no origin row gives 0, hence false.
    final String _sql = "SELECT count(*) > 0 FROM product_origin_data WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // Maybe.fromCallable completes empty when the callable returns null; the statement is bound
    // once and rerun on each subscription.
    return Maybe.fromCallable(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0) != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Long> getIdFromShoppingCartTable(final long productId, final String modality) {
    // Both product and modality must match; the id returned is the value that insert and update
    // expect as the origin row's id.
    final String _sql = "SELECT id FROM shopping_cart WHERE product_id = ? AND modality = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, productId);
    // A null modality binds NULL, which matches no row, so the Maybe completes empty.
    if (modality == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, modality);
    }
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // No match returns null, which makes the Maybe complete empty; when several rows match,
          // only the first row's id is emitted.
          if(_cursor.moveToFirst()) {
            _result = _cursor.isNull(0) ? null : _cursor.getLong(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
