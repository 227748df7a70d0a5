/*
 * Implements CampaignsDao on a RoomDatabase. Rows of the campaigns table are written through one
 * insertion adapter, one update adapter and four shared single-statement writes. Reads join
 * campaigns with prizes, products_campaigns and shopping_cart to find which campaigns the cart has
 * reached. Blocking methods run at once on the calling thread, with writes inside their own
 * transaction. The Single, Maybe, Observable, Completable and LiveData methods bind their
 * arguments when called but run the SQL only when the returned source is subscribed or observed.
 * Most reads repeat the same QueryCampaignPrizeData column list and the same CASE that prices a
 * cart line, so a change to either must be made in every copy.
 */
package com.velrevo.data.db.dao.jalvoDex;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velrevo.data.db.entities.jalvoDex.CampaignEntity;
import com.velrevo.data.db.entities.queries.QueryCampaignPrizeData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Holds no state of its own besides the database handle and the adapters and statement holders
 * built in the constructor, so one instance can serve every caller of the DAO.
 */
public final class CampaignsDao_Impl extends CampaignsDao {
  /**
   * Database handle that every method queries through. Its transaction calls wrap each write, and
   * its invalidation tracker drives the two LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by each insertCampaign call. It binds all sixteen
   * CampaignEntity columns into the INSERT OR ABORT statement.
   */
  private final EntityInsertionAdapter<CampaignEntity> __insertionAdapterOfCampaignEntity;

  /**
   * Built once and reused by updateCampaign. It writes all sixteen columns of the row whose key
   * matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<CampaignEntity> __updateAdapterOfCampaignEntity;

  /**
   * Shared holder for the parameterless delete of invalid rows. deleteCampaignsInvalid acquires it
   * and releases it again on every run.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCampaignsInvalid;

  /**
   * Shared holder for the write that sets campaign_valid to 0 on one row key. Used only by
   * updateColumnValidCampaignById.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateColumnValidCampaignById;

  /**
   * Shared holder for the delete of one row by its key, used by deleteCampaignByCampaignId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCampaignByCampaignId;

  /**
   * Shared holder for the write that sets campaign_viewed to 1 on one row key, used by
   * updateColumnViewedCampaign.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateColumnViewedCampaign;

  /**
   * Only builds the adapters and statement holders and runs no SQL. Each holder compiles its query
   * the first time it is acquired, so a broken SQL text shows up on first use, not here.
   */
  public CampaignsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs the INSERT text with a bind method. The parameter positions in
    // bind must line up with the column list in the text.
    this.__insertionAdapterOfCampaignEntity = new EntityInsertionAdapter<CampaignEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity built with id 0 is inserted
        // without an explicit key and SQLite picks one when id is the integer primary key. Any
        // other id is written as given. OR ABORT makes a key or unique clash fail the statement
        // with an exception instead of replacing the row.
        return "INSERT OR ABORT INTO `campaigns` (`id`,`campaign_id`,`store_id_modality`,`brand`,`campaign_type`,`end_date`,`is_acquisition`,`limit_to_apply`,`logo`,`minimum_order_amount`,`start_date`,`status`,`tag`,`url_terms_and_conditions`,`campaign_viewed`,`campaign_valid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CampaignEntity value) {
        // Parameter positions follow the column list one to one. Adding a column means adding it
        // to the query text and to this bind sequence at the same place, and doing the same in the
        // update adapter.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCampaignId());
        // Nullable String fields are bound as SQL NULL when absent, because Android's bindString
        // rejects a null value.
        if (value.getStoreIdModality() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoreIdModality());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBrand());
        }
        if (value.getCampaignType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCampaignType());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndDate());
        }
        // isAcquisition is a nullable Boolean, so it keeps three states in the table: NULL, 1 for
        // true and 0 for false. The readers below map them back the same way.
        final Integer _tmp;
        if (value.isAcquisition() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAcquisition() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        // limit_to_apply is bound with no NULL case. Whatever getLimitToApply returns goes in as
        // an integer.
        stmt.bindLong(8, value.getLimitToApply());
        if (value.getLogo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLogo());
        }
        // minimum_order_amount goes in as a double. Every winner query compares a campaign's
        // summed cart value against this number.
        stmt.bindDouble(10, value.getMinimumOrderAmount());
        if (value.getStartDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStartDate());
        }
        // status, campaign_viewed and campaign_valid have no NULL branch and always store 1 or 0.
        // The read queries filter on campaign_valid = 1 and campaign_viewed = 0 with exactly these
        // values.
        stmt.bindLong(12, value.getStatus() ? 1L : 0L);
        if (value.getTag() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTag());
        }
        if (value.getUrlTermsAndConditions() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrlTermsAndConditions());
        }
        stmt.bindLong(15, value.isCampaignViewed() ? 1L : 0L);
        stmt.bindLong(16, value.isCampaignValid() ? 1L : 0L);
      }
    };
    // The update adapter reuses the insert's bind layout and adds one more parameter for the WHERE
    // clause.
    this.__updateAdapterOfCampaignEntity = new EntityDeletionOrUpdateAdapter<CampaignEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites every column, id included, and WHERE id = ? picks the row by the
        // same value, so the row keeps its key. OR ABORT turns a constraint clash into an
        // exception, and the transaction in updateCampaign then rolls back.
        return "UPDATE OR ABORT `campaigns` SET `id` = ?,`campaign_id` = ?,`store_id_modality` = ?,`brand` = ?,`campaign_type` = ?,`end_date` = ?,`is_acquisition` = ?,`limit_to_apply` = ?,`logo` = ?,`minimum_order_amount` = ?,`start_date` = ?,`status` = ?,`tag` = ?,`url_terms_and_conditions` = ?,`campaign_viewed` = ?,`campaign_valid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CampaignEntity value) {
        // Positions 1 to 16 bind the same values in the same order as the insert adapter, so both
        // bind methods must change together when a column is added or moved.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCampaignId());
        if (value.getStoreIdModality() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoreIdModality());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBrand());
        }
        if (value.getCampaignType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCampaignType());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndDate());
        }
        final Integer _tmp;
        if (value.isAcquisition() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAcquisition() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        stmt.bindLong(8, value.getLimitToApply());
        if (value.getLogo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLogo());
        }
        stmt.bindDouble(10, value.getMinimumOrderAmount());
        if (value.getStartDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStartDate());
        }
        stmt.bindLong(12, value.getStatus() ? 1L : 0L);
        if (value.getTag() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTag());
        }
        if (value.getUrlTermsAndConditions() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrlTermsAndConditions());
        }
        stmt.bindLong(15, value.isCampaignViewed() ? 1L : 0L);
        stmt.bindLong(16, value.isCampaignValid() ? 1L : 0L);
        // Position 17 feeds WHERE id = ?. An entity whose id matches no row updates nothing and
        // raises no error.
        stmt.bindLong(17, value.getId());
      }
    };
    // Holds the bulk delete run by deleteCampaignsInvalid. It has no parameters, so nothing is
    // bound before it runs.
    this.__preparedStmtOfDeleteCampaignsInvalid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose campaign_valid is 0, which is the value
        // updateColumnValidCampaignById writes. Rows with NULL in that column are not matched by =
        // 0.
        final String _query = "\n            DELETE FROM campaigns\n            WHERE campaign_valid = 0\n        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateColumnValidCampaignById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears campaign_valid on one row chosen by the row key id, not by campaign_id. After
        // this, every query that requires campaign_valid = 1 skips the row.
        final String _query = "\n            UPDATE campaigns SET campaign_valid = 0\n            WHERE id = ?\n        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCampaignByCampaignId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the row key id. The value passed to deleteCampaignByCampaignId is compared
        // with the id column, not with campaign_id.
        final String _query = "\n            DELETE FROM campaigns\n            WHERE id = ?\n        ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateColumnViewedCampaign = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets campaign_viewed to 1 on one row key. thereIsACampaignNoViewedAndParticipate counts
        // only rows where it is still 0.
        final String _query = "\n            UPDATE campaigns SET campaign_viewed = 1\n            WHERE id = ?\n        ";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because no type converter is involved. Every column maps to a number, a
   * String or a Boolean, and booleans are turned into 1 and 0 inline in the bind and read code.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Blocking delete of one row by its key, run on the calling thread inside its own transaction.
   * An id with no row deletes nothing and returns normally.
   */
  @Override
  public void deleteCampaignByCampaignId(long id) {
    // Room's guard that fails fast if this blocking write is called from inside a coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The finally block gives it back, even when
    // the delete throws, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCampaignByCampaignId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    // The transaction commits only if setTransactionSuccessful is reached. An exception from
    // executeUpdateDelete skips that call, and endTransaction then rolls back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is not handed to another caller while this
      // transaction is still open.
      __preparedStmtOfDeleteCampaignByCampaignId.release(_stmt);
    }
  }

  /**
   * Returns at once without touching the table. The delete runs each time the Completable is
   * subscribed, on the subscriber's scheduler, and an SQL error arrives as onError.
   */
  @Override
  public Completable deleteCampaignsInvalid() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCampaignsInvalid.acquire();
        __db.beginTransaction();
        try {
          // The number of deleted rows is discarded. A table with no invalid rows still completes
          // normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCampaignsInvalid.release(_stmt);
        }
      }
    });
  }

  /**
   * Blocking lookup of the row key id for a tag within one store modality. If several rows match,
   * the id of the first row SQLite returns is used; if none match, the result is null.
   */
  @Override
  public Long getCampaignIdByTag(final String tag, final String storeCart) {
    final String _sql = "\n            SELECT id FROM campaigns\n            WHERE tag = ? AND store_id_modality = ?\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null tag or store is bound as NULL. Because tag = NULL is never true in SQL, such a call
    // returns null even when rows with a missing tag exist.
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    _argIndex = 2;
    if (storeCart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeCart);
    }
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor first. The cursor is read directly and must be
    // closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // Only the first row is read. An empty result and a NULL id both leave the method returning
      // null, so callers cannot tell these two cases apart.
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The RoomSQLiteQuery came from a shared pool through acquire. Releasing it right after the
      // cursor closes returns it for reuse, since this blocking method runs only once.
      _statement.release();
    }
  }

  /**
   * Single that loads one campaign, by row key, with its prize data and the priced value of the
   * cart lines linked to it. The SUM has no GROUP BY, so the query yields exactly one row even for
   * an unknown id; that row of NULLs is turned into an error further down.
   */
  @Override
  public Single<QueryCampaignPrizeData> getCampaignPrizeDataById(final long idCampaign) {
    // The CASE prices each cart line in one of four ways. With special_price > 0 and
    // quantity_special_price = 0, every unit gets the special price. With more units than
    // quantity_special_price, units up to the limit get the special price and the rest the normal
    // price. With no more units than the limit, every unit gets the special price. Otherwise,
    // every unit gets the normal price. Example with price 10, special 8 and limit 2: 5 units give
    // 8*2 + 10*3 = 46, 2 units give 16, and a special price of 0 gives 50.
    final String _sql = "\n            SELECT \n            \n            campaigns.id AS campaign_id, prizes.prize_id, campaigns.brand, campaigns.campaign_type,  \n            campaigns.start_date, campaigns.end_date, campaigns.is_acquisition, \n            campaigns.limit_to_apply, campaigns.minimum_order_amount, \n            campaigns.url_terms_and_conditions, campaigns.logo, campaigns.campaign_viewed, \n            campaigns.campaign_valid, campaigns.tag, prizes.prize_type, prizes.discount_type, \n            prizes.discount_amount, prizes.maximum_discount_per_order,\n        \n            IFNULL(\n            SUM(CASE \n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price = 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity)\n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.cart_quantity > shopping_cart.quantity_special_price) THEN (shopping_cart.special_price * shopping_cart.quantity_special_price) + (shopping_cart.price * ABS(shopping_cart.cart_quantity - shopping_cart.quantity_special_price)) \n            WHEN (shopping_cart.cart_quantity <= shopping_cart.quantity_special_price AND shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price > 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity) \n            ELSE (shopping_cart.price * shopping_cart.cart_quantity) \n            END)\n        , 0) AS accumulated_amount\n            FROM campaigns\n            INNER JOIN prizes ON prizes.id_campaign = campaigns.id\n            LEFT JOIN products_campaigns ON products_campaigns.id_campaign = campaigns.id\n            LEFT JOIN shopping_cart ON shopping_cart.id = products_campaigns.id_product\n            WHERE campaigns.id = ?\n        ";
    // One slot for the campaign key. In the SQL above, IFNULL turns the sum into 0 when the LEFT
    // JOINs find no linked cart line, because SUM over NULL columns only is NULL. The bare
    // campaign and prize columns beside the aggregate come from one of the joined rows, and each
    // cart line is added once per prize row the campaign has.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The key is bound now. Every later subscription reruns the same bound query against the
    // current table contents.
    _statement.bindLong(_argIndex, idCampaign);
    return RxRoom.createSingle(new Callable<QueryCampaignPrizeData>() {
      // The bound query must outlive one run, because the Single can call call() again on every
      // subscription. It is therefore released only when this callable is garbage collected.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public QueryCampaignPrizeData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by the alias names in the SELECT. getColumnIndexOrThrow throws if an
          // alias is renamed in the SQL but not here.
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_id");
          final int _cursorIndexOfPrizeId = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfCampaignType = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_type");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfIsAcquisition = CursorUtil.getColumnIndexOrThrow(_cursor, "is_acquisition");
          final int _cursorIndexOfLimitToApply = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_to_apply");
          final int _cursorIndexOfMinimumOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_order_amount");
          final int _cursorIndexOfUrlTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "url_terms_and_conditions");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfIsCampaignViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_viewed");
          final int _cursorIndexOfIsCampaignValid = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_valid");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfPrizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_type");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_amount");
          final int _cursorIndexOfMaximumDiscountPerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "maximum_discount_per_order");
          final int _cursorIndexOfAccumulatedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulated_amount");
          final QueryCampaignPrizeData _result;
          // Only the first row is mapped. Because of the aggregate it is always present, even when
          // nothing matched.
          if (_cursor.moveToFirst()) {
            final long _tmpCampaignId;
            // campaign_id is campaigns.id under an alias. getLong would read a NULL as 0, which is
            // why the empty check further down asks the cursor whether the value is NULL instead
            // of testing this number.
            _tmpCampaignId = _cursor.getLong(_cursorIndexOfCampaignId);
            final long _tmpPrizeId;
            _tmpPrizeId = _cursor.getLong(_cursorIndexOfPrizeId);
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpCampaignType;
            if (_cursor.isNull(_cursorIndexOfCampaignType)) {
              _tmpCampaignType = null;
            } else {
              _tmpCampaignType = _cursor.getString(_cursorIndexOfCampaignType);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final Boolean _tmpIsAcquisition;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAcquisition)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAcquisition);
            }
            // A NULL is_acquisition stays null, 0 becomes false and any other number becomes true.
            _tmpIsAcquisition = _tmp == null ? null : _tmp != 0;
            final int _tmpLimitToApply;
            _tmpLimitToApply = _cursor.getInt(_cursorIndexOfLimitToApply);
            final double _tmpMinimumOrderAmount;
            _tmpMinimumOrderAmount = _cursor.getDouble(_cursorIndexOfMinimumOrderAmount);
            final String _tmpUrlTermsAndConditions;
            if (_cursor.isNull(_cursorIndexOfUrlTermsAndConditions)) {
              _tmpUrlTermsAndConditions = null;
            } else {
              _tmpUrlTermsAndConditions = _cursor.getString(_cursorIndexOfUrlTermsAndConditions);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final boolean _tmpIsCampaignViewed;
            final int _tmp_1;
            // campaign_viewed and campaign_valid are read as plain ints with no NULL check, so a
            // NULL reads as 0 and maps to false.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCampaignViewed);
            _tmpIsCampaignViewed = _tmp_1 != 0;
            final boolean _tmpIsCampaignValid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCampaignValid);
            _tmpIsCampaignValid = _tmp_2 != 0;
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpPrizeType;
            if (_cursor.isNull(_cursorIndexOfPrizeType)) {
              _tmpPrizeType = null;
            } else {
              _tmpPrizeType = _cursor.getString(_cursorIndexOfPrizeType);
            }
            final String _tmpDiscountType;
            if (_cursor.isNull(_cursorIndexOfDiscountType)) {
              _tmpDiscountType = null;
            } else {
              _tmpDiscountType = _cursor.getString(_cursorIndexOfDiscountType);
            }
            final double _tmpDiscountAmount;
            _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
            // maximum_discount_per_order is read as a String, unlike discount_amount, which is
            // read as a double. A numeric value stored in that column comes back as its text form.
            final String _tmpMaximumDiscountPerOrder;
            if (_cursor.isNull(_cursorIndexOfMaximumDiscountPerOrder)) {
              _tmpMaximumDiscountPerOrder = null;
            } else {
              _tmpMaximumDiscountPerOrder = _cursor.getString(_cursorIndexOfMaximumDiscountPerOrder);
            }
            final double _tmpAccumulatedAmount;
            // accumulated_amount is the IFNULL-wrapped sum, so it is 0 when no linked line is in
            // the cart.
            _tmpAccumulatedAmount = _cursor.getDouble(_cursorIndexOfAccumulatedAmount);
            // The nineteen values are passed by position. Their order must match
            // QueryCampaignPrizeData's constructor, and every mapper in this class builds the
            // object the same way.
            _result = new QueryCampaignPrizeData(_tmpCampaignId,_tmpPrizeId,_tmpBrand,_tmpCampaignType,_tmpStartDate,_tmpEndDate,_tmpIsAcquisition,_tmpLimitToApply,_tmpMinimumOrderAmount,_tmpUrlTermsAndConditions,_tmpLogo,_tmpIsCampaignViewed,_tmpIsCampaignValid,_tmpTag,_tmpPrizeType,_tmpDiscountType,_tmpDiscountAmount,_tmpMaximumDiscountPerOrder,_tmpAccumulatedAmount);
          } else {
            _result = null;
          }
          // A campaign id with no prize row, or no campaign, yields a single row of NULLs from the
          // aggregate. The Single then fails with EmptyResultSetException instead of emitting null.
          if(_result == null || _cursor.isNull(_cursorIndexOfCampaignId)) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Only the cursor is closed. The statement stays bound for later subscriptions until
          // finalize releases it.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Same query and mapping as getCampaignPrizeDataById, but as LiveData. It reruns whenever one of
   * the four tables changes, and it emits null instead of failing when the campaign or its prize
   * row is missing.
   */
  @Override
  public LiveData<QueryCampaignPrizeData> getCampaignPrizeDataByIdLiveData(final long idCampaign) {
    // The SQL text is identical to the Single variant, so a change to the pricing CASE or the
    // column list has to be copied into both.
    final String _sql = "\n            SELECT \n            \n            campaigns.id AS campaign_id, prizes.prize_id, campaigns.brand, campaigns.campaign_type,  \n            campaigns.start_date, campaigns.end_date, campaigns.is_acquisition, \n            campaigns.limit_to_apply, campaigns.minimum_order_amount, \n            campaigns.url_terms_and_conditions, campaigns.logo, campaigns.campaign_viewed, \n            campaigns.campaign_valid, campaigns.tag, prizes.prize_type, prizes.discount_type, \n            prizes.discount_amount, prizes.maximum_discount_per_order,\n        \n            IFNULL(\n            SUM(CASE \n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price = 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity)\n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.cart_quantity > shopping_cart.quantity_special_price) THEN (shopping_cart.special_price * shopping_cart.quantity_special_price) + (shopping_cart.price * ABS(shopping_cart.cart_quantity - shopping_cart.quantity_special_price)) \n            WHEN (shopping_cart.cart_quantity <= shopping_cart.quantity_special_price AND shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price > 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity) \n            ELSE (shopping_cart.price * shopping_cart.cart_quantity) \n            END)\n        , 0) AS accumulated_amount\n            FROM campaigns\n            INNER JOIN prizes ON prizes.id_campaign = campaigns.id\n            LEFT JOIN products_campaigns ON products_campaigns.id_campaign = campaigns.id\n            LEFT JOIN shopping_cart ON shopping_cart.id = products_campaigns.id_product\n            WHERE campaigns.id = ?\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idCampaign);
    // The table array must name every table the SQL reads, or a write to a missing one would not
    // refresh observers. false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"campaigns",
        "prizes","products_campaigns","shopping_cart"}, false, new Callable<QueryCampaignPrizeData>() {
      @Override
      public void finalize() {
        // LiveData may run call() many times while it is observed, so the bound query is kept
        // until this callable is collected.
        _statement.release();
      }

      @Override
      public QueryCampaignPrizeData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_id");
          final int _cursorIndexOfPrizeId = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfCampaignType = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_type");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfIsAcquisition = CursorUtil.getColumnIndexOrThrow(_cursor, "is_acquisition");
          final int _cursorIndexOfLimitToApply = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_to_apply");
          final int _cursorIndexOfMinimumOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_order_amount");
          final int _cursorIndexOfUrlTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "url_terms_and_conditions");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfIsCampaignViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_viewed");
          final int _cursorIndexOfIsCampaignValid = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_valid");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfPrizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_type");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_amount");
          final int _cursorIndexOfMaximumDiscountPerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "maximum_discount_per_order");
          final int _cursorIndexOfAccumulatedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulated_amount");
          final QueryCampaignPrizeData _result;
          // The aggregate always returns a row, so a NULL campaign_id, not an empty cursor, is the
          // sign that nothing matched. That case maps to null.
          if (_cursor.moveToFirst() && !_cursor.isNull(_cursorIndexOfCampaignId)) {
            final long _tmpCampaignId;
            _tmpCampaignId = _cursor.getLong(_cursorIndexOfCampaignId);
            final long _tmpPrizeId;
            _tmpPrizeId = _cursor.getLong(_cursorIndexOfPrizeId);
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpCampaignType;
            if (_cursor.isNull(_cursorIndexOfCampaignType)) {
              _tmpCampaignType = null;
            } else {
              _tmpCampaignType = _cursor.getString(_cursorIndexOfCampaignType);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final Boolean _tmpIsAcquisition;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAcquisition)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAcquisition);
            }
            _tmpIsAcquisition = _tmp == null ? null : _tmp != 0;
            final int _tmpLimitToApply;
            _tmpLimitToApply = _cursor.getInt(_cursorIndexOfLimitToApply);
            final double _tmpMinimumOrderAmount;
            _tmpMinimumOrderAmount = _cursor.getDouble(_cursorIndexOfMinimumOrderAmount);
            final String _tmpUrlTermsAndConditions;
            if (_cursor.isNull(_cursorIndexOfUrlTermsAndConditions)) {
              _tmpUrlTermsAndConditions = null;
            } else {
              _tmpUrlTermsAndConditions = _cursor.getString(_cursorIndexOfUrlTermsAndConditions);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final boolean _tmpIsCampaignViewed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCampaignViewed);
            _tmpIsCampaignViewed = _tmp_1 != 0;
            final boolean _tmpIsCampaignValid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCampaignValid);
            _tmpIsCampaignValid = _tmp_2 != 0;
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpPrizeType;
            if (_cursor.isNull(_cursorIndexOfPrizeType)) {
              _tmpPrizeType = null;
            } else {
              _tmpPrizeType = _cursor.getString(_cursorIndexOfPrizeType);
            }
            final String _tmpDiscountType;
            if (_cursor.isNull(_cursorIndexOfDiscountType)) {
              _tmpDiscountType = null;
            } else {
              _tmpDiscountType = _cursor.getString(_cursorIndexOfDiscountType);
            }
            final double _tmpDiscountAmount;
            _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
            final String _tmpMaximumDiscountPerOrder;
            if (_cursor.isNull(_cursorIndexOfMaximumDiscountPerOrder)) {
              _tmpMaximumDiscountPerOrder = null;
            } else {
              _tmpMaximumDiscountPerOrder = _cursor.getString(_cursorIndexOfMaximumDiscountPerOrder);
            }
            final double _tmpAccumulatedAmount;
            _tmpAccumulatedAmount = _cursor.getDouble(_cursorIndexOfAccumulatedAmount);
            _result = new QueryCampaignPrizeData(_tmpCampaignId,_tmpPrizeId,_tmpBrand,_tmpCampaignType,_tmpStartDate,_tmpEndDate,_tmpIsAcquisition,_tmpLimitToApply,_tmpMinimumOrderAmount,_tmpUrlTermsAndConditions,_tmpLogo,_tmpIsCampaignViewed,_tmpIsCampaignValid,_tmpTag,_tmpPrizeType,_tmpDiscountType,_tmpDiscountAmount,_tmpMaximumDiscountPerOrder,_tmpAccumulatedAmount);
          } else {
            _result = null;
          }
          // A null result is posted to observers as a value, not treated as an error.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Single that picks one campaign owning any of the given prize ids, limited to the two campaign
   * and prize type pairs in the types CTE. A payment_method campaign is chosen over a general one.
   * accumulated_amount is the constant 0.0 because the cart is not read.
   */
  @Override
  public Single<QueryCampaignPrizeData> getCampaignPrizeDataCheckout(final List<Long> prizeIds) {
    // The SQL is assembled at call time because the IN list needs one placeholder per prize id.
    // The surrounding text is copied word for word from the fixed parts.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WITH types (campaign_type, prize_type) AS ");
    _stringBuilder.append("\n");
    // The CTE is an inline table of allowed pairs: general campaigns with free_delivery prizes,
    // and payment_method campaigns with order_amount prizes. The join on both columns drops every
    // other pairing.
    _stringBuilder.append("            (VALUES ('general', 'free_delivery'), ('payment_method', 'order_amount'))");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            campaigns.id AS campaign_id, prizes.prize_id, campaigns.brand, campaigns.campaign_type,  ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            campaigns.start_date, campaigns.end_date, campaigns.is_acquisition, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            campaigns.limit_to_apply, campaigns.minimum_order_amount, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            campaigns.url_terms_and_conditions, campaigns.logo, campaigns.campaign_viewed, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            campaigns.campaign_valid, campaigns.tag, prizes.prize_type, prizes.discount_type, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            prizes.discount_amount, prizes.maximum_discount_per_order,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            0.0 AS accumulated_amount");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM campaigns");
    _stringBuilder.append("\n");
    // The IN list is written with placeholders rather than the values themselves, so each id is
    // bound as a parameter below.
    _stringBuilder.append("            INNER JOIN prizes ON prizes.id_campaign = campaigns.id AND prizes.prize_id IN (");
    final int _inputSize = prizeIds.size();
    // Example: three ids give IN (?,?,?); the comma is skipped after the last placeholder. An
    // empty list gives IN (), which SQLite accepts as matching nothing, so the Single then fails
    // with EmptyResultSetException.
    for (int i = 0; i < _inputSize; i++) {
      _stringBuilder.append("?");
      if (i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            INNER JOIN types ON types.campaign_type = campaigns.campaign_type ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND types.prize_type = prizes.prize_type");
    _stringBuilder.append("\n");
    // payment_method rows sort first with key 0 and all others follow with key 1. Ties within a
    // group keep no defined order, so LIMIT 1 may pick any of them.
    _stringBuilder.append("            ORDER BY CASE WHEN campaigns.campaign_type = 'payment_method' THEN 0 ELSE 1 END ASC");
    _stringBuilder.append("\n");
    _stringBuilder.append("            LIMIT 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size. It must match the number of placeholders written
    // above, or binding would fall out of range.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids bind in list order to positions 1 to n. A null id binds NULL, which prize_id IN (...)
    // never matches.
    for (Long _item : prizeIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createSingle(new Callable<QueryCampaignPrizeData>() {
      @Override
      public void finalize() {
        // Released only when the callable is collected, since each subscription reruns call() with
        // the same bound ids.
        _statement.release();
      }

      @Override
      public QueryCampaignPrizeData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_id");
          final int _cursorIndexOfPrizeId = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfCampaignType = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_type");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfIsAcquisition = CursorUtil.getColumnIndexOrThrow(_cursor, "is_acquisition");
          final int _cursorIndexOfLimitToApply = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_to_apply");
          final int _cursorIndexOfMinimumOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_order_amount");
          final int _cursorIndexOfUrlTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "url_terms_and_conditions");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfIsCampaignViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_viewed");
          final int _cursorIndexOfIsCampaignValid = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_valid");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfPrizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_type");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_amount");
          final int _cursorIndexOfMaximumDiscountPerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "maximum_discount_per_order");
          final int _cursorIndexOfAccumulatedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulated_amount");
          final QueryCampaignPrizeData _result;
          // LIMIT 1 means at most one row. No row leaves _result null.
          if (_cursor.moveToFirst()) {
            final long _tmpCampaignId;
            _tmpCampaignId = _cursor.getLong(_cursorIndexOfCampaignId);
            final long _tmpPrizeId;
            _tmpPrizeId = _cursor.getLong(_cursorIndexOfPrizeId);
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpCampaignType;
            if (_cursor.isNull(_cursorIndexOfCampaignType)) {
              _tmpCampaignType = null;
            } else {
              _tmpCampaignType = _cursor.getString(_cursorIndexOfCampaignType);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final Boolean _tmpIsAcquisition;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAcquisition)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAcquisition);
            }
            _tmpIsAcquisition = _tmp == null ? null : _tmp != 0;
            final int _tmpLimitToApply;
            _tmpLimitToApply = _cursor.getInt(_cursorIndexOfLimitToApply);
            final double _tmpMinimumOrderAmount;
            _tmpMinimumOrderAmount = _cursor.getDouble(_cursorIndexOfMinimumOrderAmount);
            final String _tmpUrlTermsAndConditions;
            if (_cursor.isNull(_cursorIndexOfUrlTermsAndConditions)) {
              _tmpUrlTermsAndConditions = null;
            } else {
              _tmpUrlTermsAndConditions = _cursor.getString(_cursorIndexOfUrlTermsAndConditions);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final boolean _tmpIsCampaignViewed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCampaignViewed);
            _tmpIsCampaignViewed = _tmp_1 != 0;
            final boolean _tmpIsCampaignValid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCampaignValid);
            _tmpIsCampaignValid = _tmp_2 != 0;
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpPrizeType;
            if (_cursor.isNull(_cursorIndexOfPrizeType)) {
              _tmpPrizeType = null;
            } else {
              _tmpPrizeType = _cursor.getString(_cursorIndexOfPrizeType);
            }
            final String _tmpDiscountType;
            if (_cursor.isNull(_cursorIndexOfDiscountType)) {
              _tmpDiscountType = null;
            } else {
              _tmpDiscountType = _cursor.getString(_cursorIndexOfDiscountType);
            }
            final double _tmpDiscountAmount;
            _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
            final String _tmpMaximumDiscountPerOrder;
            if (_cursor.isNull(_cursorIndexOfMaximumDiscountPerOrder)) {
              _tmpMaximumDiscountPerOrder = null;
            } else {
              _tmpMaximumDiscountPerOrder = _cursor.getString(_cursorIndexOfMaximumDiscountPerOrder);
            }
            final double _tmpAccumulatedAmount;
            _tmpAccumulatedAmount = _cursor.getDouble(_cursorIndexOfAccumulatedAmount);
            _result = new QueryCampaignPrizeData(_tmpCampaignId,_tmpPrizeId,_tmpBrand,_tmpCampaignType,_tmpStartDate,_tmpEndDate,_tmpIsAcquisition,_tmpLimitToApply,_tmpMinimumOrderAmount,_tmpUrlTermsAndConditions,_tmpLogo,_tmpIsCampaignViewed,_tmpIsCampaignValid,_tmpTag,_tmpPrizeType,_tmpDiscountType,_tmpDiscountAmount,_tmpMaximumDiscountPerOrder,_tmpAccumulatedAmount);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so no matching campaign is reported as an
          // EmptyResultSetException error that carries the SQL text.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Single that lists, for one store modality, the valid campaigns of the allowed type pairs that
   * have no products_campaigns link rows, one row per campaign, with accumulated_amount fixed at
   * 0.0.
   */
  @Override
  public Single<List<QueryCampaignPrizeData>> getCampaignPrizeDataNoParticipate(
      final String storeIdModality) {
    // The LEFT JOIN with products_campaigns.id_product IS NULL keeps campaigns that have no link
    // row, or only link rows whose id_product is NULL. GROUP BY folds a campaign with several
    // prizes into one row and takes the prize columns from one of them. Rows are ordered with
    // payment_method first, then by the earliest datetime(end_date); an end_date that datetime
    // cannot parse gives NULL, which sorts first.
    final String _sql = "\n            \n            WITH types (campaign_type, prize_type) AS \n            (VALUES ('general', 'free_delivery'), ('payment_method', 'order_amount'))\n        \n            SELECT\n            \n            campaigns.id AS campaign_id, prizes.prize_id, campaigns.brand, campaigns.campaign_type,  \n            campaigns.start_date, campaigns.end_date, campaigns.is_acquisition, \n            campaigns.limit_to_apply, campaigns.minimum_order_amount, \n            campaigns.url_terms_and_conditions, campaigns.logo, campaigns.campaign_viewed, \n            campaigns.campaign_valid, campaigns.tag, prizes.prize_type, prizes.discount_type, \n            prizes.discount_amount, prizes.maximum_discount_per_order,\n        \n            0.0 AS accumulated_amount\n            FROM campaigns\n            INNER JOIN prizes ON prizes.id_campaign = campaigns.id\n            INNER JOIN types ON types.campaign_type = campaigns.campaign_type \n            AND types.prize_type = prizes.prize_type\n            LEFT JOIN products_campaigns ON products_campaigns.id_campaign == campaigns.id\n            WHERE products_campaigns.id_product IS NULL\n            AND campaigns.store_id_modality = ?\n            AND campaigns.campaign_valid = 1\n            GROUP BY campaigns.id\n            ORDER BY CASE WHEN campaigns.campaign_type = 'payment_method' THEN 0 ELSE 1 END, \n            datetime(campaigns.end_date) ASC\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null store modality binds NULL, and store_id_modality = NULL never matches, so the Single
    // emits an empty list.
    if (storeIdModality == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeIdModality);
    }
    return RxRoom.createSingle(new Callable<List<QueryCampaignPrizeData>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<QueryCampaignPrizeData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_id");
          final int _cursorIndexOfPrizeId = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfCampaignType = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_type");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfIsAcquisition = CursorUtil.getColumnIndexOrThrow(_cursor, "is_acquisition");
          final int _cursorIndexOfLimitToApply = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_to_apply");
          final int _cursorIndexOfMinimumOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_order_amount");
          final int _cursorIndexOfUrlTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "url_terms_and_conditions");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfIsCampaignViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_viewed");
          final int _cursorIndexOfIsCampaignValid = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_valid");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfPrizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_type");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_amount");
          final int _cursorIndexOfMaximumDiscountPerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "maximum_discount_per_order");
          final int _cursorIndexOfAccumulatedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulated_amount");
          // getCount sizes the list up front. An empty result gives an empty list, which the
          // Single emits as a normal value rather than an error.
          final List<QueryCampaignPrizeData> _result = new ArrayList<QueryCampaignPrizeData>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row once in the
          // query's order.
          while (_cursor.moveToNext()) {
            final QueryCampaignPrizeData _item;
            final long _tmpCampaignId;
            _tmpCampaignId = _cursor.getLong(_cursorIndexOfCampaignId);
            final long _tmpPrizeId;
            _tmpPrizeId = _cursor.getLong(_cursorIndexOfPrizeId);
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpCampaignType;
            if (_cursor.isNull(_cursorIndexOfCampaignType)) {
              _tmpCampaignType = null;
            } else {
              _tmpCampaignType = _cursor.getString(_cursorIndexOfCampaignType);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final Boolean _tmpIsAcquisition;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAcquisition)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAcquisition);
            }
            _tmpIsAcquisition = _tmp == null ? null : _tmp != 0;
            final int _tmpLimitToApply;
            _tmpLimitToApply = _cursor.getInt(_cursorIndexOfLimitToApply);
            final double _tmpMinimumOrderAmount;
            _tmpMinimumOrderAmount = _cursor.getDouble(_cursorIndexOfMinimumOrderAmount);
            final String _tmpUrlTermsAndConditions;
            if (_cursor.isNull(_cursorIndexOfUrlTermsAndConditions)) {
              _tmpUrlTermsAndConditions = null;
            } else {
              _tmpUrlTermsAndConditions = _cursor.getString(_cursorIndexOfUrlTermsAndConditions);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final boolean _tmpIsCampaignViewed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCampaignViewed);
            _tmpIsCampaignViewed = _tmp_1 != 0;
            final boolean _tmpIsCampaignValid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCampaignValid);
            _tmpIsCampaignValid = _tmp_2 != 0;
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpPrizeType;
            if (_cursor.isNull(_cursorIndexOfPrizeType)) {
              _tmpPrizeType = null;
            } else {
              _tmpPrizeType = _cursor.getString(_cursorIndexOfPrizeType);
            }
            final String _tmpDiscountType;
            if (_cursor.isNull(_cursorIndexOfDiscountType)) {
              _tmpDiscountType = null;
            } else {
              _tmpDiscountType = _cursor.getString(_cursorIndexOfDiscountType);
            }
            final double _tmpDiscountAmount;
            _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
            final String _tmpMaximumDiscountPerOrder;
            if (_cursor.isNull(_cursorIndexOfMaximumDiscountPerOrder)) {
              _tmpMaximumDiscountPerOrder = null;
            } else {
              _tmpMaximumDiscountPerOrder = _cursor.getString(_cursorIndexOfMaximumDiscountPerOrder);
            }
            final double _tmpAccumulatedAmount;
            _tmpAccumulatedAmount = _cursor.getDouble(_cursorIndexOfAccumulatedAmount);
            _item = new QueryCampaignPrizeData(_tmpCampaignId,_tmpPrizeId,_tmpBrand,_tmpCampaignType,_tmpStartDate,_tmpEndDate,_tmpIsAcquisition,_tmpLimitToApply,_tmpMinimumOrderAmount,_tmpUrlTermsAndConditions,_tmpLogo,_tmpIsCampaignViewed,_tmpIsCampaignValid,_tmpTag,_tmpPrizeType,_tmpDiscountType,_tmpDiscountAmount,_tmpMaximumDiscountPerOrder,_tmpAccumulatedAmount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Single that lists the valid campaigns of one store modality, of the allowed type pairs, that
   * have at least one linked product in shopping_cart, each with the summed value of those cart
   * lines.
   */
  @Override
  public Single<List<QueryCampaignPrizeData>> getCampaignPrizeDataParticipate(
      final String storeIdModality) {
    // All joins are INNER, so a campaign with no cart line among its products is left out, and SUM
    // always has at least one line to add, which is why no IFNULL is used. Cart rows are not
    // filtered by modality; only the campaign is. Ordering is soonest datetime(end_date) first,
    // with no payment_method priority.
    final String _sql = "\n            \n            WITH types (campaign_type, prize_type) AS \n            (VALUES ('general', 'free_delivery'), ('payment_method', 'order_amount'))\n        \n            SELECT\n            \n            campaigns.id AS campaign_id, prizes.prize_id, campaigns.brand, campaigns.campaign_type,  \n            campaigns.start_date, campaigns.end_date, campaigns.is_acquisition, \n            campaigns.limit_to_apply, campaigns.minimum_order_amount, \n            campaigns.url_terms_and_conditions, campaigns.logo, campaigns.campaign_viewed, \n            campaigns.campaign_valid, campaigns.tag, prizes.prize_type, prizes.discount_type, \n            prizes.discount_amount, prizes.maximum_discount_per_order,\n        \n            \n            SUM(CASE \n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price = 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity)\n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.cart_quantity > shopping_cart.quantity_special_price) THEN (shopping_cart.special_price * shopping_cart.quantity_special_price) + (shopping_cart.price * ABS(shopping_cart.cart_quantity - shopping_cart.quantity_special_price)) \n            WHEN (shopping_cart.cart_quantity <= shopping_cart.quantity_special_price AND shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price > 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity) \n            ELSE (shopping_cart.price * shopping_cart.cart_quantity) \n            END)\n         AS accumulated_amount\n            FROM campaigns\n            INNER JOIN prizes ON prizes.id_campaign = campaigns.id \n            INNER JOIN types ON types.campaign_type = campaigns.campaign_type\n            AND types.prize_type = prizes.prize_type\n            INNER JOIN products_campaigns ON products_campaigns.id_campaign == campaigns.id\n            INNER JOIN shopping_cart ON shopping_cart.id = products_campaigns.id_product\n            WHERE campaigns.store_id_modality = ?\n            AND campaigns.campaign_valid = 1\n            GROUP BY campaigns.id\n            ORDER BY datetime(campaigns.end_date) ASC\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null store modality binds NULL and yields an empty list, not an error.
    if (storeIdModality == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeIdModality);
    }
    return RxRoom.createSingle(new Callable<List<QueryCampaignPrizeData>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<QueryCampaignPrizeData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_id");
          final int _cursorIndexOfPrizeId = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfCampaignType = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_type");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfIsAcquisition = CursorUtil.getColumnIndexOrThrow(_cursor, "is_acquisition");
          final int _cursorIndexOfLimitToApply = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_to_apply");
          final int _cursorIndexOfMinimumOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_order_amount");
          final int _cursorIndexOfUrlTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "url_terms_and_conditions");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfIsCampaignViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_viewed");
          final int _cursorIndexOfIsCampaignValid = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_valid");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfPrizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_type");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_amount");
          final int _cursorIndexOfMaximumDiscountPerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "maximum_discount_per_order");
          final int _cursorIndexOfAccumulatedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulated_amount");
          // Rows keep the end-date order from the SQL, so index 0 is the campaign that ends first.
          final List<QueryCampaignPrizeData> _result = new ArrayList<QueryCampaignPrizeData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QueryCampaignPrizeData _item;
            final long _tmpCampaignId;
            _tmpCampaignId = _cursor.getLong(_cursorIndexOfCampaignId);
            final long _tmpPrizeId;
            _tmpPrizeId = _cursor.getLong(_cursorIndexOfPrizeId);
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpCampaignType;
            if (_cursor.isNull(_cursorIndexOfCampaignType)) {
              _tmpCampaignType = null;
            } else {
              _tmpCampaignType = _cursor.getString(_cursorIndexOfCampaignType);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final Boolean _tmpIsAcquisition;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAcquisition)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAcquisition);
            }
            _tmpIsAcquisition = _tmp == null ? null : _tmp != 0;
            final int _tmpLimitToApply;
            _tmpLimitToApply = _cursor.getInt(_cursorIndexOfLimitToApply);
            final double _tmpMinimumOrderAmount;
            _tmpMinimumOrderAmount = _cursor.getDouble(_cursorIndexOfMinimumOrderAmount);
            final String _tmpUrlTermsAndConditions;
            if (_cursor.isNull(_cursorIndexOfUrlTermsAndConditions)) {
              _tmpUrlTermsAndConditions = null;
            } else {
              _tmpUrlTermsAndConditions = _cursor.getString(_cursorIndexOfUrlTermsAndConditions);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final boolean _tmpIsCampaignViewed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCampaignViewed);
            _tmpIsCampaignViewed = _tmp_1 != 0;
            final boolean _tmpIsCampaignValid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCampaignValid);
            _tmpIsCampaignValid = _tmp_2 != 0;
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpPrizeType;
            if (_cursor.isNull(_cursorIndexOfPrizeType)) {
              _tmpPrizeType = null;
            } else {
              _tmpPrizeType = _cursor.getString(_cursorIndexOfPrizeType);
            }
            final String _tmpDiscountType;
            if (_cursor.isNull(_cursorIndexOfDiscountType)) {
              _tmpDiscountType = null;
            } else {
              _tmpDiscountType = _cursor.getString(_cursorIndexOfDiscountType);
            }
            final double _tmpDiscountAmount;
            _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
            final String _tmpMaximumDiscountPerOrder;
            if (_cursor.isNull(_cursorIndexOfMaximumDiscountPerOrder)) {
              _tmpMaximumDiscountPerOrder = null;
            } else {
              _tmpMaximumDiscountPerOrder = _cursor.getString(_cursorIndexOfMaximumDiscountPerOrder);
            }
            final double _tmpAccumulatedAmount;
            // Here accumulated_amount is the raw SUM over the linked cart lines, priced with the
            // same CASE as elsewhere.
            _tmpAccumulatedAmount = _cursor.getDouble(_cursorIndexOfAccumulatedAmount);
            _item = new QueryCampaignPrizeData(_tmpCampaignId,_tmpPrizeId,_tmpBrand,_tmpCampaignType,_tmpStartDate,_tmpEndDate,_tmpIsAcquisition,_tmpLimitToApply,_tmpMinimumOrderAmount,_tmpUrlTermsAndConditions,_tmpLogo,_tmpIsCampaignViewed,_tmpIsCampaignValid,_tmpTag,_tmpPrizeType,_tmpDiscountType,_tmpDiscountAmount,_tmpMaximumDiscountPerOrder,_tmpAccumulatedAmount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Maybe with the valid campaign of the given type and store whose linked cart lines add up to at
   * least its minimum_order_amount, counting only prizes of the given type. The soonest-ending
   * campaign wins, and an empty Maybe means none qualifies.
   */
  @Override
  public Maybe<QueryCampaignPrizeData> getCampaignPrizeDataWinner(final String campaignType,
      final String prizeType, final String storeIdModality) {
    final String _sql = "\n            SELECT \n            \n            campaigns.id AS campaign_id, prizes.prize_id, campaigns.brand, campaigns.campaign_type,  \n            campaigns.start_date, campaigns.end_date, campaigns.is_acquisition, \n            campaigns.limit_to_apply, campaigns.minimum_order_amount, \n            campaigns.url_terms_and_conditions, campaigns.logo, campaigns.campaign_viewed, \n            campaigns.campaign_valid, campaigns.tag, prizes.prize_type, prizes.discount_type, \n            prizes.discount_amount, prizes.maximum_discount_per_order,\n        \n            \n            SUM(CASE \n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price = 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity)\n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.cart_quantity > shopping_cart.quantity_special_price) THEN (shopping_cart.special_price * shopping_cart.quantity_special_price) + (shopping_cart.price * ABS(shopping_cart.cart_quantity - shopping_cart.quantity_special_price)) \n            WHEN (shopping_cart.cart_quantity <= shopping_cart.quantity_special_price AND shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price > 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity) \n            ELSE (shopping_cart.price * shopping_cart.cart_quantity) \n            END)\n         AS accumulated_amount\n            FROM campaigns \n            INNER JOIN prizes ON prizes.id_campaign = campaigns.id\n            AND prizes.prize_type = ?\n            INNER JOIN products_campaigns ON products_campaigns.id_campaign = campaigns.id\n            INNER JOIN shopping_cart ON shopping_cart.id = products_campaigns.id_product\n            WHERE campaigns.campaign_type = ?\n            AND campaigns.store_id_modality = ?\n            AND campaigns.campaign_valid = 1\n            GROUP BY campaigns.id\n            HAVING accumulated_amount >= campaigns.minimum_order_amount\n            ORDER BY datetime(campaigns.end_date) ASC\n            LIMIT 1\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholders are bound in the order they appear in the SQL, so prizeType goes first even
    // though campaignType is the method's first parameter.
    if (prizeType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prizeType);
    }
    _argIndex = 2;
    if (campaignType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, campaignType);
    }
    _argIndex = 3;
    if (storeIdModality == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeIdModality);
    }
    // Kept in a local so Maybe.fromCallable can wrap it. The query runs once per subscription.
    final Callable<QueryCampaignPrizeData> _callable = new Callable<QueryCampaignPrizeData>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public QueryCampaignPrizeData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_id");
          final int _cursorIndexOfPrizeId = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfCampaignType = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_type");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfIsAcquisition = CursorUtil.getColumnIndexOrThrow(_cursor, "is_acquisition");
          final int _cursorIndexOfLimitToApply = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_to_apply");
          final int _cursorIndexOfMinimumOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_order_amount");
          final int _cursorIndexOfUrlTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "url_terms_and_conditions");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfIsCampaignViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_viewed");
          final int _cursorIndexOfIsCampaignValid = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_valid");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfPrizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_type");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_amount");
          final int _cursorIndexOfMaximumDiscountPerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "maximum_discount_per_order");
          final int _cursorIndexOfAccumulatedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulated_amount");
          final QueryCampaignPrizeData _result;
          // GROUP BY with LIMIT 1 yields either one fully populated campaign row or no row at all,
          // so no NULL-row check is needed here.
          if (_cursor.moveToFirst()) {
            final long _tmpCampaignId;
            _tmpCampaignId = _cursor.getLong(_cursorIndexOfCampaignId);
            final long _tmpPrizeId;
            _tmpPrizeId = _cursor.getLong(_cursorIndexOfPrizeId);
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpCampaignType;
            if (_cursor.isNull(_cursorIndexOfCampaignType)) {
              _tmpCampaignType = null;
            } else {
              _tmpCampaignType = _cursor.getString(_cursorIndexOfCampaignType);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final Boolean _tmpIsAcquisition;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAcquisition)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAcquisition);
            }
            _tmpIsAcquisition = _tmp == null ? null : _tmp != 0;
            final int _tmpLimitToApply;
            _tmpLimitToApply = _cursor.getInt(_cursorIndexOfLimitToApply);
            final double _tmpMinimumOrderAmount;
            _tmpMinimumOrderAmount = _cursor.getDouble(_cursorIndexOfMinimumOrderAmount);
            final String _tmpUrlTermsAndConditions;
            if (_cursor.isNull(_cursorIndexOfUrlTermsAndConditions)) {
              _tmpUrlTermsAndConditions = null;
            } else {
              _tmpUrlTermsAndConditions = _cursor.getString(_cursorIndexOfUrlTermsAndConditions);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final boolean _tmpIsCampaignViewed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCampaignViewed);
            _tmpIsCampaignViewed = _tmp_1 != 0;
            final boolean _tmpIsCampaignValid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCampaignValid);
            _tmpIsCampaignValid = _tmp_2 != 0;
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpPrizeType;
            if (_cursor.isNull(_cursorIndexOfPrizeType)) {
              _tmpPrizeType = null;
            } else {
              _tmpPrizeType = _cursor.getString(_cursorIndexOfPrizeType);
            }
            final String _tmpDiscountType;
            if (_cursor.isNull(_cursorIndexOfDiscountType)) {
              _tmpDiscountType = null;
            } else {
              _tmpDiscountType = _cursor.getString(_cursorIndexOfDiscountType);
            }
            final double _tmpDiscountAmount;
            _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
            final String _tmpMaximumDiscountPerOrder;
            if (_cursor.isNull(_cursorIndexOfMaximumDiscountPerOrder)) {
              _tmpMaximumDiscountPerOrder = null;
            } else {
              _tmpMaximumDiscountPerOrder = _cursor.getString(_cursorIndexOfMaximumDiscountPerOrder);
            }
            final double _tmpAccumulatedAmount;
            _tmpAccumulatedAmount = _cursor.getDouble(_cursorIndexOfAccumulatedAmount);
            _result = new QueryCampaignPrizeData(_tmpCampaignId,_tmpPrizeId,_tmpBrand,_tmpCampaignType,_tmpStartDate,_tmpEndDate,_tmpIsAcquisition,_tmpLimitToApply,_tmpMinimumOrderAmount,_tmpUrlTermsAndConditions,_tmpLogo,_tmpIsCampaignViewed,_tmpIsCampaignValid,_tmpTag,_tmpPrizeType,_tmpDiscountType,_tmpDiscountAmount,_tmpMaximumDiscountPerOrder,_tmpAccumulatedAmount);
          } else {
            _result = null;
          }
          // A null result here is the normal no-winner outcome, not an error.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    };
    // Maybe.fromCallable completes without a value when call() returns null, which is how no
    // winner is reported. An SQL failure arrives as onError.
    return Maybe.fromCallable(_callable);
  }

  /**
   * LiveData form of the winner query with an extra whole-cart threshold. It reruns on every
   * change to the four joined tables.
   */
  @Override
  public LiveData<QueryCampaignPrizeData> getCampaignPrizeDataWinnerLiveData(
      final String campaignType, final String prizeType, final String storeCart,
      final double accumulatedAmount) {
    // Besides the per-campaign minimum, HAVING runs a subquery that prices every shopping_cart
    // line of the given modality, linked or not, and requires that total to be at least
    // accumulatedAmount. Example: with a cart total of 60, an accumulatedAmount of 50 passes,
    // while 70 hides every campaign and observers get null.
    final String _sql = "\n            SELECT \n            \n            campaigns.id AS campaign_id, prizes.prize_id, campaigns.brand, campaigns.campaign_type,  \n            campaigns.start_date, campaigns.end_date, campaigns.is_acquisition, \n            campaigns.limit_to_apply, campaigns.minimum_order_amount, \n            campaigns.url_terms_and_conditions, campaigns.logo, campaigns.campaign_viewed, \n            campaigns.campaign_valid, campaigns.tag, prizes.prize_type, prizes.discount_type, \n            prizes.discount_amount, prizes.maximum_discount_per_order,\n        \n            \n            SUM(CASE \n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price = 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity)\n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.cart_quantity > shopping_cart.quantity_special_price) THEN (shopping_cart.special_price * shopping_cart.quantity_special_price) + (shopping_cart.price * ABS(shopping_cart.cart_quantity - shopping_cart.quantity_special_price)) \n            WHEN (shopping_cart.cart_quantity <= shopping_cart.quantity_special_price AND shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price > 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity) \n            ELSE (shopping_cart.price * shopping_cart.cart_quantity) \n            END)\n         AS accumulated_amount\n            FROM campaigns \n            INNER JOIN prizes ON prizes.id_campaign = campaigns.id\n            AND prizes.prize_type = ?\n            INNER JOIN products_campaigns ON products_campaigns.id_campaign = campaigns.id\n            INNER JOIN shopping_cart ON shopping_cart.id = products_campaigns.id_product\n            WHERE campaigns.campaign_type = ?\n            AND campaigns.store_id_modality = ?\n            AND campaigns.campaign_valid = 1\n            GROUP BY campaigns.id\n            HAVING accumulated_amount >= campaigns.minimum_order_amount\n            AND (SELECT \n            SUM(CASE \n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price = 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity)\n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.cart_quantity > shopping_cart.quantity_special_price) THEN (shopping_cart.special_price * shopping_cart.quantity_special_price) + (shopping_cart.price * ABS(shopping_cart.cart_quantity - shopping_cart.quantity_special_price)) \n            WHEN (shopping_cart.cart_quantity <= shopping_cart.quantity_special_price AND shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price > 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity) \n            ELSE (shopping_cart.price * shopping_cart.cart_quantity) \n            END)\n         FROM shopping_cart WHERE shopping_cart.modality = ?) >= ?\n            ORDER BY datetime(campaigns.end_date) ASC\n            LIMIT 1\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (prizeType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prizeType);
    }
    _argIndex = 2;
    if (campaignType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, campaignType);
    }
    // storeCart fills two placeholders: campaigns.store_id_modality here, and
    // shopping_cart.modality inside the subquery at position 4.
    _argIndex = 3;
    if (storeCart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeCart);
    }
    _argIndex = 4;
    if (storeCart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeCart);
    }
    _argIndex = 5;
    // accumulatedAmount is fixed when the LiveData is created. Every refresh reuses the same
    // threshold until a new LiveData is requested.
    _statement.bindDouble(_argIndex, accumulatedAmount);
    // Cart writes refresh the result because shopping_cart is in the table list. That matters
    // here, since both the campaign sum and the subquery read it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"campaigns",
        "prizes","products_campaigns","shopping_cart"}, false, new Callable<QueryCampaignPrizeData>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public QueryCampaignPrizeData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_id");
          final int _cursorIndexOfPrizeId = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfCampaignType = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_type");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfIsAcquisition = CursorUtil.getColumnIndexOrThrow(_cursor, "is_acquisition");
          final int _cursorIndexOfLimitToApply = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_to_apply");
          final int _cursorIndexOfMinimumOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_order_amount");
          final int _cursorIndexOfUrlTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "url_terms_and_conditions");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfIsCampaignViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_viewed");
          final int _cursorIndexOfIsCampaignValid = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_valid");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfPrizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_type");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_amount");
          final int _cursorIndexOfMaximumDiscountPerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "maximum_discount_per_order");
          final int _cursorIndexOfAccumulatedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulated_amount");
          final QueryCampaignPrizeData _result;
          if (_cursor.moveToFirst()) {
            final long _tmpCampaignId;
            _tmpCampaignId = _cursor.getLong(_cursorIndexOfCampaignId);
            final long _tmpPrizeId;
            _tmpPrizeId = _cursor.getLong(_cursorIndexOfPrizeId);
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpCampaignType;
            if (_cursor.isNull(_cursorIndexOfCampaignType)) {
              _tmpCampaignType = null;
            } else {
              _tmpCampaignType = _cursor.getString(_cursorIndexOfCampaignType);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final Boolean _tmpIsAcquisition;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAcquisition)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAcquisition);
            }
            _tmpIsAcquisition = _tmp == null ? null : _tmp != 0;
            final int _tmpLimitToApply;
            _tmpLimitToApply = _cursor.getInt(_cursorIndexOfLimitToApply);
            final double _tmpMinimumOrderAmount;
            _tmpMinimumOrderAmount = _cursor.getDouble(_cursorIndexOfMinimumOrderAmount);
            final String _tmpUrlTermsAndConditions;
            if (_cursor.isNull(_cursorIndexOfUrlTermsAndConditions)) {
              _tmpUrlTermsAndConditions = null;
            } else {
              _tmpUrlTermsAndConditions = _cursor.getString(_cursorIndexOfUrlTermsAndConditions);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final boolean _tmpIsCampaignViewed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCampaignViewed);
            _tmpIsCampaignViewed = _tmp_1 != 0;
            final boolean _tmpIsCampaignValid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCampaignValid);
            _tmpIsCampaignValid = _tmp_2 != 0;
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpPrizeType;
            if (_cursor.isNull(_cursorIndexOfPrizeType)) {
              _tmpPrizeType = null;
            } else {
              _tmpPrizeType = _cursor.getString(_cursorIndexOfPrizeType);
            }
            final String _tmpDiscountType;
            if (_cursor.isNull(_cursorIndexOfDiscountType)) {
              _tmpDiscountType = null;
            } else {
              _tmpDiscountType = _cursor.getString(_cursorIndexOfDiscountType);
            }
            final double _tmpDiscountAmount;
            _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
            final String _tmpMaximumDiscountPerOrder;
            if (_cursor.isNull(_cursorIndexOfMaximumDiscountPerOrder)) {
              _tmpMaximumDiscountPerOrder = null;
            } else {
              _tmpMaximumDiscountPerOrder = _cursor.getString(_cursorIndexOfMaximumDiscountPerOrder);
            }
            final double _tmpAccumulatedAmount;
            _tmpAccumulatedAmount = _cursor.getDouble(_cursorIndexOfAccumulatedAmount);
            _result = new QueryCampaignPrizeData(_tmpCampaignId,_tmpPrizeId,_tmpBrand,_tmpCampaignType,_tmpStartDate,_tmpEndDate,_tmpIsAcquisition,_tmpLimitToApply,_tmpMinimumOrderAmount,_tmpUrlTermsAndConditions,_tmpLogo,_tmpIsCampaignViewed,_tmpIsCampaignValid,_tmpTag,_tmpPrizeType,_tmpDiscountType,_tmpDiscountAmount,_tmpMaximumDiscountPerOrder,_tmpAccumulatedAmount);
          } else {
            // With no qualifying row, observers receive null as the current value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Blocking read of every campaigns row for one store modality, mapped into CampaignEntity on the
   * calling thread. Returns an empty list when nothing matches or storeId is null.
   */
  @Override
  public List<CampaignEntity> getCampaignsByStoreId(final String storeId) {
    final String _sql = "\n            SELECT * FROM campaigns\n            WHERE store_id_modality = ?\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeId);
    }
    // Same coroutine-transaction guard as the blocking writes, since this read also runs directly
    // on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * columns are resolved by name, so the table's column order does not matter, but
      // each name looked up must exist.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_id");
      final int _cursorIndexOfStoreIdModality = CursorUtil.getColumnIndexOrThrow(_cursor, "store_id_modality");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfCampaignType = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_type");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfIsAcquisition = CursorUtil.getColumnIndexOrThrow(_cursor, "is_acquisition");
      final int _cursorIndexOfLimitToApply = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_to_apply");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfMinimumOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_order_amount");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfUrlTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "url_terms_and_conditions");
      final int _cursorIndexOfIsCampaignViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_viewed");
      final int _cursorIndexOfIsCampaignValid = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_valid");
      final List<CampaignEntity> _result = new ArrayList<CampaignEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CampaignEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCampaignId;
        _tmpCampaignId = _cursor.getLong(_cursorIndexOfCampaignId);
        final String _tmpStoreIdModality;
        if (_cursor.isNull(_cursorIndexOfStoreIdModality)) {
          _tmpStoreIdModality = null;
        } else {
          _tmpStoreIdModality = _cursor.getString(_cursorIndexOfStoreIdModality);
        }
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        final String _tmpCampaignType;
        if (_cursor.isNull(_cursorIndexOfCampaignType)) {
          _tmpCampaignType = null;
        } else {
          _tmpCampaignType = _cursor.getString(_cursorIndexOfCampaignType);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final Boolean _tmpIsAcquisition;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsAcquisition)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsAcquisition);
        }
        _tmpIsAcquisition = _tmp == null ? null : _tmp != 0;
        final int _tmpLimitToApply;
        _tmpLimitToApply = _cursor.getInt(_cursorIndexOfLimitToApply);
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final double _tmpMinimumOrderAmount;
        _tmpMinimumOrderAmount = _cursor.getDouble(_cursorIndexOfMinimumOrderAmount);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        // status is read with no NULL check, so a NULL status maps to false.
        final boolean _tmpStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
        _tmpStatus = _tmp_1 != 0;
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmpUrlTermsAndConditions;
        if (_cursor.isNull(_cursorIndexOfUrlTermsAndConditions)) {
          _tmpUrlTermsAndConditions = null;
        } else {
          _tmpUrlTermsAndConditions = _cursor.getString(_cursorIndexOfUrlTermsAndConditions);
        }
        final boolean _tmpIsCampaignViewed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCampaignViewed);
        _tmpIsCampaignViewed = _tmp_2 != 0;
        final boolean _tmpIsCampaignValid;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCampaignValid);
        _tmpIsCampaignValid = _tmp_3 != 0;
        // CampaignEntity's constructor takes its values in table column order, which differs from
        // QueryCampaignPrizeData's order.
        _item = new CampaignEntity(_tmpId,_tmpCampaignId,_tmpStoreIdModality,_tmpBrand,_tmpCampaignType,_tmpEndDate,_tmpIsAcquisition,_tmpLimitToApply,_tmpLogo,_tmpMinimumOrderAmount,_tmpStartDate,_tmpStatus,_tmpTag,_tmpUrlTermsAndConditions,_tmpIsCampaignViewed,_tmpIsCampaignValid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Statement and cursor are both released here because this method runs its query exactly
      // once.
      _statement.release();
    }
  }

  /**
   * Single with every campaign of the given type and store whose linked cart lines reach its
   * minimum, soonest end date first. This query has no campaign_valid condition and no LIMIT, so
   * it also lists rows flagged 0 and returns all that qualify.
   */
  @Override
  public Single<List<QueryCampaignPrizeData>> getCampaignsPrizeDataWinner(final String campaignType,
      final String prizeType, final String storeId) {
    // HAVING can refer to accumulated_amount because SQLite resolves result-column aliases there.
    final String _sql = "\n            SELECT \n            \n            campaigns.id AS campaign_id, prizes.prize_id, campaigns.brand, campaigns.campaign_type,  \n            campaigns.start_date, campaigns.end_date, campaigns.is_acquisition, \n            campaigns.limit_to_apply, campaigns.minimum_order_amount, \n            campaigns.url_terms_and_conditions, campaigns.logo, campaigns.campaign_viewed, \n            campaigns.campaign_valid, campaigns.tag, prizes.prize_type, prizes.discount_type, \n            prizes.discount_amount, prizes.maximum_discount_per_order,\n        \n            \n            SUM(CASE \n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price = 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity)\n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.cart_quantity > shopping_cart.quantity_special_price) THEN (shopping_cart.special_price * shopping_cart.quantity_special_price) + (shopping_cart.price * ABS(shopping_cart.cart_quantity - shopping_cart.quantity_special_price)) \n            WHEN (shopping_cart.cart_quantity <= shopping_cart.quantity_special_price AND shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price > 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity) \n            ELSE (shopping_cart.price * shopping_cart.cart_quantity) \n            END)\n         AS accumulated_amount\n            FROM campaigns \n            INNER JOIN prizes ON prizes.id_campaign = campaigns.id\n            AND prizes.prize_type = ?\n            INNER JOIN products_campaigns ON products_campaigns.id_campaign = campaigns.id\n            INNER JOIN shopping_cart ON shopping_cart.id = products_campaigns.id_product\n            WHERE campaigns.campaign_type = ?\n            AND campaigns.store_id_modality = ?\n            GROUP BY campaigns.id\n            HAVING accumulated_amount >= campaigns.minimum_order_amount\n            ORDER BY datetime(campaigns.end_date) ASC\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Bound in SQL placeholder order: prize type, campaign type, then store id.
    if (prizeType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prizeType);
    }
    _argIndex = 2;
    if (campaignType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, campaignType);
    }
    _argIndex = 3;
    if (storeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeId);
    }
    return RxRoom.createSingle(new Callable<List<QueryCampaignPrizeData>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<QueryCampaignPrizeData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_id");
          final int _cursorIndexOfPrizeId = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfCampaignType = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_type");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfIsAcquisition = CursorUtil.getColumnIndexOrThrow(_cursor, "is_acquisition");
          final int _cursorIndexOfLimitToApply = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_to_apply");
          final int _cursorIndexOfMinimumOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_order_amount");
          final int _cursorIndexOfUrlTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "url_terms_and_conditions");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfIsCampaignViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_viewed");
          final int _cursorIndexOfIsCampaignValid = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_valid");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfPrizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_type");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_amount");
          final int _cursorIndexOfMaximumDiscountPerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "maximum_discount_per_order");
          final int _cursorIndexOfAccumulatedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulated_amount");
          // An empty list means no campaign of this type has reached its minimum. The Single still
          // succeeds.
          final List<QueryCampaignPrizeData> _result = new ArrayList<QueryCampaignPrizeData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QueryCampaignPrizeData _item;
            final long _tmpCampaignId;
            _tmpCampaignId = _cursor.getLong(_cursorIndexOfCampaignId);
            final long _tmpPrizeId;
            _tmpPrizeId = _cursor.getLong(_cursorIndexOfPrizeId);
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpCampaignType;
            if (_cursor.isNull(_cursorIndexOfCampaignType)) {
              _tmpCampaignType = null;
            } else {
              _tmpCampaignType = _cursor.getString(_cursorIndexOfCampaignType);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final Boolean _tmpIsAcquisition;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAcquisition)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAcquisition);
            }
            _tmpIsAcquisition = _tmp == null ? null : _tmp != 0;
            final int _tmpLimitToApply;
            _tmpLimitToApply = _cursor.getInt(_cursorIndexOfLimitToApply);
            final double _tmpMinimumOrderAmount;
            _tmpMinimumOrderAmount = _cursor.getDouble(_cursorIndexOfMinimumOrderAmount);
            final String _tmpUrlTermsAndConditions;
            if (_cursor.isNull(_cursorIndexOfUrlTermsAndConditions)) {
              _tmpUrlTermsAndConditions = null;
            } else {
              _tmpUrlTermsAndConditions = _cursor.getString(_cursorIndexOfUrlTermsAndConditions);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final boolean _tmpIsCampaignViewed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCampaignViewed);
            _tmpIsCampaignViewed = _tmp_1 != 0;
            final boolean _tmpIsCampaignValid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCampaignValid);
            _tmpIsCampaignValid = _tmp_2 != 0;
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpPrizeType;
            if (_cursor.isNull(_cursorIndexOfPrizeType)) {
              _tmpPrizeType = null;
            } else {
              _tmpPrizeType = _cursor.getString(_cursorIndexOfPrizeType);
            }
            final String _tmpDiscountType;
            if (_cursor.isNull(_cursorIndexOfDiscountType)) {
              _tmpDiscountType = null;
            } else {
              _tmpDiscountType = _cursor.getString(_cursorIndexOfDiscountType);
            }
            final double _tmpDiscountAmount;
            _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
            final String _tmpMaximumDiscountPerOrder;
            if (_cursor.isNull(_cursorIndexOfMaximumDiscountPerOrder)) {
              _tmpMaximumDiscountPerOrder = null;
            } else {
              _tmpMaximumDiscountPerOrder = _cursor.getString(_cursorIndexOfMaximumDiscountPerOrder);
            }
            final double _tmpAccumulatedAmount;
            _tmpAccumulatedAmount = _cursor.getDouble(_cursorIndexOfAccumulatedAmount);
            _item = new QueryCampaignPrizeData(_tmpCampaignId,_tmpPrizeId,_tmpBrand,_tmpCampaignType,_tmpStartDate,_tmpEndDate,_tmpIsAcquisition,_tmpLimitToApply,_tmpMinimumOrderAmount,_tmpUrlTermsAndConditions,_tmpLogo,_tmpIsCampaignViewed,_tmpIsCampaignValid,_tmpTag,_tmpPrizeType,_tmpDiscountType,_tmpDiscountAmount,_tmpMaximumDiscountPerOrder,_tmpAccumulatedAmount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Maybe with the campaign of the given type and store that has a prize of the given type and the
   * soonest end date. It makes no cart or minimum check, has no campaign_valid condition, and
   * always reports accumulated_amount as 0.0.
   */
  @Override
  public Maybe<QueryCampaignPrizeData> getFirstCampaignPrizeDataPaymentMethod(
      final String campaignType, final String prizeType, final String storeId) {
    // Without GROUP BY, a campaign with two prizes of that type yields two rows, and LIMIT 1 keeps
    // only the first one SQLite returns.
    final String _sql = "\n            SELECT\n            \n            campaigns.id AS campaign_id, prizes.prize_id, campaigns.brand, campaigns.campaign_type,  \n            campaigns.start_date, campaigns.end_date, campaigns.is_acquisition, \n            campaigns.limit_to_apply, campaigns.minimum_order_amount, \n            campaigns.url_terms_and_conditions, campaigns.logo, campaigns.campaign_viewed, \n            campaigns.campaign_valid, campaigns.tag, prizes.prize_type, prizes.discount_type, \n            prizes.discount_amount, prizes.maximum_discount_per_order,\n        \n            0.0 AS accumulated_amount\n            FROM campaigns \n            INNER JOIN prizes ON prizes.id_campaign = campaigns.id\n            AND prizes.prize_type = ?\n            WHERE campaigns.campaign_type = ?\n            AND campaigns.store_id_modality = ?\n            ORDER BY datetime(campaigns.end_date) ASC\n            LIMIT 1\n            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (prizeType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prizeType);
    }
    _argIndex = 2;
    if (campaignType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, campaignType);
    }
    _argIndex = 3;
    if (storeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeId);
    }
    final Callable<QueryCampaignPrizeData> _callable = new Callable<QueryCampaignPrizeData>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public QueryCampaignPrizeData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_id");
          final int _cursorIndexOfPrizeId = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_id");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfCampaignType = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_type");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfIsAcquisition = CursorUtil.getColumnIndexOrThrow(_cursor, "is_acquisition");
          final int _cursorIndexOfLimitToApply = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_to_apply");
          final int _cursorIndexOfMinimumOrderAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minimum_order_amount");
          final int _cursorIndexOfUrlTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "url_terms_and_conditions");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfIsCampaignViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_viewed");
          final int _cursorIndexOfIsCampaignValid = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign_valid");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfPrizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_type");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_amount");
          final int _cursorIndexOfMaximumDiscountPerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "maximum_discount_per_order");
          final int _cursorIndexOfAccumulatedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulated_amount");
          final QueryCampaignPrizeData _result;
          if (_cursor.moveToFirst()) {
            final long _tmpCampaignId;
            _tmpCampaignId = _cursor.getLong(_cursorIndexOfCampaignId);
            final long _tmpPrizeId;
            _tmpPrizeId = _cursor.getLong(_cursorIndexOfPrizeId);
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final String _tmpCampaignType;
            if (_cursor.isNull(_cursorIndexOfCampaignType)) {
              _tmpCampaignType = null;
            } else {
              _tmpCampaignType = _cursor.getString(_cursorIndexOfCampaignType);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final Boolean _tmpIsAcquisition;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAcquisition)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAcquisition);
            }
            _tmpIsAcquisition = _tmp == null ? null : _tmp != 0;
            final int _tmpLimitToApply;
            _tmpLimitToApply = _cursor.getInt(_cursorIndexOfLimitToApply);
            final double _tmpMinimumOrderAmount;
            _tmpMinimumOrderAmount = _cursor.getDouble(_cursorIndexOfMinimumOrderAmount);
            final String _tmpUrlTermsAndConditions;
            if (_cursor.isNull(_cursorIndexOfUrlTermsAndConditions)) {
              _tmpUrlTermsAndConditions = null;
            } else {
              _tmpUrlTermsAndConditions = _cursor.getString(_cursorIndexOfUrlTermsAndConditions);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final boolean _tmpIsCampaignViewed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCampaignViewed);
            _tmpIsCampaignViewed = _tmp_1 != 0;
            final boolean _tmpIsCampaignValid;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCampaignValid);
            _tmpIsCampaignValid = _tmp_2 != 0;
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpPrizeType;
            if (_cursor.isNull(_cursorIndexOfPrizeType)) {
              _tmpPrizeType = null;
            } else {
              _tmpPrizeType = _cursor.getString(_cursorIndexOfPrizeType);
            }
            final String _tmpDiscountType;
            if (_cursor.isNull(_cursorIndexOfDiscountType)) {
              _tmpDiscountType = null;
            } else {
              _tmpDiscountType = _cursor.getString(_cursorIndexOfDiscountType);
            }
            final double _tmpDiscountAmount;
            _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
            final String _tmpMaximumDiscountPerOrder;
            if (_cursor.isNull(_cursorIndexOfMaximumDiscountPerOrder)) {
              _tmpMaximumDiscountPerOrder = null;
            } else {
              _tmpMaximumDiscountPerOrder = _cursor.getString(_cursorIndexOfMaximumDiscountPerOrder);
            }
            final double _tmpAccumulatedAmount;
            _tmpAccumulatedAmount = _cursor.getDouble(_cursorIndexOfAccumulatedAmount);
            _result = new QueryCampaignPrizeData(_tmpCampaignId,_tmpPrizeId,_tmpBrand,_tmpCampaignType,_tmpStartDate,_tmpEndDate,_tmpIsAcquisition,_tmpLimitToApply,_tmpMinimumOrderAmount,_tmpUrlTermsAndConditions,_tmpLogo,_tmpIsCampaignViewed,_tmpIsCampaignValid,_tmpTag,_tmpPrizeType,_tmpDiscountType,_tmpDiscountAmount,_tmpMaximumDiscountPerOrder,_tmpAccumulatedAmount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    };
    // An empty Maybe means no campaign of that type and store has a prize of that type.
    return Maybe.fromCallable(_callable);
  }

  /**
   * Blocking insert of one entity in its own transaction. Returns the row id of the new row and
   * throws if OR ABORT rejects the insert, in which case nothing is committed.
   */
  @Override
  public long insertCampaign(final CampaignEntity campaignEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the entity through the adapter and returns the new rowid. With an
      // entity id of 0, this is the key SQLite assigned.
      long _result = __insertionAdapterOfCampaignEntity.insertAndReturnId(campaignEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single that emits true when the store modality has at least one valid campaign whose prize
   * forms one of the two allowed type pairs, and false otherwise.
   */
  @Override
  public Single<Boolean> thereAreCampaignsForStore(final String storeId) {
    // count counts joined rows, so a campaign with two matching prizes adds 2. Only whether the
    // count is above zero is used.
    final String _sql = "\n            \n            WITH types (campaign_type, prize_type) AS \n            (VALUES ('general', 'free_delivery'), ('payment_method', 'order_amount'))\n        \n            SELECT count(campaigns.id) FROM campaigns\n            INNER JOIN prizes ON prizes.id_campaign = campaigns.id\n            INNER JOIN types ON types.campaign_type = campaigns.campaign_type\n            AND types.prize_type = prizes.prize_type\n            WHERE campaigns.store_id_modality = ? \n            AND campaigns.campaign_valid = 1\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeId);
    }
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Any count above zero maps to true. For example, two matching campaigns give 2 and
            // true, while no match gives 0 and false.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing value is reported as EmptyResultSetException
          // instead.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Observable that reports whether the store modality has a valid campaign not yet viewed that
   * has at least one products_campaigns link. It emits again whenever campaigns or
   * products_campaigns change.
   */
  @Override
  public Observable<Boolean> thereIsACampaignNoViewedAndParticipate(final String storeIdModality) {
    // count counts link rows, so a campaign with three linked products adds 3, and only whether
    // the total is above zero matters. shopping_cart is not read, so the cart contents play no
    // part.
    final String _sql = "\n            SELECT count(campaigns.id) FROM campaigns\n            INNER JOIN products_campaigns ON products_campaigns.id_campaign = campaigns.id\n            WHERE campaigns.campaign_viewed = 0 \n            AND campaigns.store_id_modality = ?\n            AND campaigns.campaign_valid = 1\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storeIdModality == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeIdModality);
    }
    // The table array decides which writes trigger a rerun. updateColumnViewedCampaign writes
    // campaigns, so marking the last unseen campaign as viewed leads to a new emission of false.
    return RxRoom.createObservable(__db, false, new String[]{"campaigns","products_campaigns"},new Callable<Boolean>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Maybe that tests whether a valid campaign of the given type and store would still reach its
   * minimum if the cart line for productId in modality storeCart held one unit fewer. It emits an
   * Integer from the first qualifying campaign and completes empty when none would still qualify.
   */
  @Override
  public Maybe<Integer> thereIsACampaignWinnerDecreasingProduct(final long productId,
      final String campaignType, final String prewAmount, final String storeCart) {
    // new_cart_quantity lowers only the matching line by one and leaves the other lines as they
    // are. HAVING then prices each line with the usual CASE using new_cart_quantity. Example:
    // minimum 25 and one linked line at price 10 with 3 units gives 10 x 2 = 20 after the
    // decrease, which is below 25, so no row is returned. The emitted value is new_cart_quantity
    // taken from one row of the winning group.
    final String _sql = "\n            SELECT\n            CASE \n            WHEN shopping_cart.product_id = ? AND shopping_cart.modality = ?\n            THEN shopping_cart.cart_quantity - 1\n            ELSE shopping_cart.cart_quantity\n            END AS new_cart_quantity\n            FROM campaigns\n            INNER JOIN prizes ON prizes.id_campaign = campaigns.id\n            AND prizes.prize_type = ?\n            INNER JOIN products_campaigns ON products_campaigns.id_campaign = campaigns.id\n            INNER JOIN shopping_cart ON shopping_cart.id = products_campaigns.id_product\n            WHERE campaigns.campaign_type = ?\n            AND campaigns.store_id_modality = ?\n            AND campaigns.campaign_valid = 1\n            GROUP BY campaigns.id\n            HAVING SUM(CASE\n                        WHEN (shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price = 0) THEN (shopping_cart.special_price * new_cart_quantity)\n                        WHEN (shopping_cart.special_price > 0 AND new_cart_quantity > shopping_cart.quantity_special_price) THEN (shopping_cart.special_price * shopping_cart.quantity_special_price) + (shopping_cart.price * ABS(new_cart_quantity - shopping_cart.quantity_special_price))\n                        WHEN (new_cart_quantity <= shopping_cart.quantity_special_price AND shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price > 0) THEN (shopping_cart.special_price * new_cart_quantity)\n                        ELSE (shopping_cart.price * new_cart_quantity)\n                        END) >= campaigns.minimum_order_amount\n            ORDER BY datetime(campaigns.end_date) ASC\n            LIMIT 1\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Binding follows placeholder order: productId; storeCart as the cart modality; prewAmount,
    // which is compared with prizes.prize_type; campaignType; then storeCart again as the
    // campaign's store modality.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    _argIndex = 2;
    if (storeCart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeCart);
    }
    _argIndex = 3;
    if (prewAmount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prewAmount);
    }
    _argIndex = 4;
    if (campaignType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, campaignType);
    }
    _argIndex = 5;
    if (storeCart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeCart);
    }
    final Callable<Integer> _callable = new Callable<Integer>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Only the first row, the soonest-ending qualifying campaign, is read.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    };
    // Maybe.fromCallable turns a null result into completion without a value, so callers see no
    // emission when the decrease would drop every campaign below its minimum.
    return Maybe.fromCallable(_callable);
  }

  /**
   * Maybe with the row key of the campaign of the given type and store that would still reach its
   * minimum if the cart line with productId in modality storeId were removed. Among several, the
   * highest minimum_order_amount wins, then the soonest end date. There is no campaign_valid
   * condition.
   */
  @Override
  public Maybe<Long> thereIsACampaignWinnerDeletingProduct(final long productId,
      final String campaignType, final String prizeType, final String storeId) {
    // The NOT (...) in the join drops that single cart line before the sum. A campaign whose only
    // linked line is the removed product has no rows left and cannot qualify. Example: minimum 30
    // with lines worth 20 and 15; removing the 15 line leaves 20, which is below 30, so that
    // campaign is not returned.
    final String _sql = "\n             SELECT\n             campaigns.id\n             FROM campaigns \n             INNER JOIN prizes ON prizes.id_campaign = campaigns.id\n             AND prizes.prize_type = ?\n             INNER JOIN products_campaigns ON products_campaigns.id_campaign = campaigns.id\n             INNER JOIN shopping_cart ON shopping_cart.id = products_campaigns.id_product \n             AND NOT (shopping_cart.product_id = ? AND shopping_cart.modality = ?)\n             WHERE campaigns.campaign_type = ?\n             AND campaigns.store_id_modality = ?\n             GROUP BY campaigns.id\n             HAVING \n            SUM(CASE \n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price = 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity)\n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.cart_quantity > shopping_cart.quantity_special_price) THEN (shopping_cart.special_price * shopping_cart.quantity_special_price) + (shopping_cart.price * ABS(shopping_cart.cart_quantity - shopping_cart.quantity_special_price)) \n            WHEN (shopping_cart.cart_quantity <= shopping_cart.quantity_special_price AND shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price > 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity) \n            ELSE (shopping_cart.price * shopping_cart.cart_quantity) \n            END)\n         >= campaigns.minimum_order_amount\n             ORDER BY campaigns.minimum_order_amount DESC, datetime(campaigns.end_date) ASC\n             LIMIT 1\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Bound in SQL placeholder order: prizeType, productId, storeId as the cart modality,
    // campaignType, then storeId again as the campaign's store modality.
    int _argIndex = 1;
    if (prizeType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prizeType);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, productId);
    _argIndex = 3;
    if (storeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeId);
    }
    _argIndex = 4;
    if (campaignType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, campaignType);
    }
    _argIndex = 5;
    if (storeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeId);
    }
    final Callable<Long> _callable = new Callable<Long>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // The selected column is campaigns.id, which the GROUP BY makes the same for every row
          // of the group.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    };
    // An empty Maybe means no campaign would still reach its minimum without that product.
    return Maybe.fromCallable(_callable);
  }

  /**
   * Blocking check on the calling thread. Returns true when at least one valid campaign of the
   * given type and store, with a prize of the given type, has linked cart lines worth at least its
   * minimum_order_amount.
   */
  @Override
  public boolean thereIsACampaignWon(final String campaignType, final String prizeType,
      final String storeIdModality) {
    // GROUP BY gives one count per qualifying campaign, and LIMIT 1 keeps one of them. The count
    // of a group is at least 1, so any returned row means true and no row means false.
    final String _sql = "\n            SELECT count(campaigns.id) FROM campaigns\n            INNER JOIN prizes ON prizes.id_campaign = campaigns.id\n            AND prizes.prize_type = ?\n            INNER JOIN products_campaigns ON products_campaigns.id_campaign = campaigns.id\n            INNER JOIN shopping_cart ON shopping_cart.id = products_campaigns.id_product\n            WHERE campaigns.campaign_type = ?\n            AND campaigns.store_id_modality = ?\n            AND campaigns.campaign_valid = 1\n            GROUP BY campaigns.id\n            HAVING \n            SUM(CASE \n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price = 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity)\n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.cart_quantity > shopping_cart.quantity_special_price) THEN (shopping_cart.special_price * shopping_cart.quantity_special_price) + (shopping_cart.price * ABS(shopping_cart.cart_quantity - shopping_cart.quantity_special_price)) \n            WHEN (shopping_cart.cart_quantity <= shopping_cart.quantity_special_price AND shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price > 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity) \n            ELSE (shopping_cart.price * shopping_cart.cart_quantity) \n            END)\n         >= campaigns.minimum_order_amount\n            ORDER BY datetime(campaigns.end_date) ASC\n            LIMIT 1\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (prizeType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prizeType);
    }
    _argIndex = 2;
    if (campaignType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, campaignType);
    }
    _argIndex = 3;
    if (storeIdModality == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeIdModality);
    }
    // Coroutine-transaction guard for this blocking read, placed after binding and before the
    // query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // count never yields NULL, so the value is read as a plain int without a NULL check.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away because this blocking query runs only once.
      _statement.release();
    }
  }

  /**
   * Blocking overwrite of every column of the row whose id equals the entity's id, in its own
   * transaction.
   */
  @Override
  public void updateCampaign(final CampaignEntity campaignEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE. The changed-row count is dropped here, so a
      // missing row changes nothing and raises no error.
      __updateAdapterOfCampaignEntity.handle(campaignEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking write that marks one row as no longer valid. The row stays in the table until
   * deleteCampaignsInvalid runs, and meanwhile every query requiring campaign_valid = 1 skips it.
   */
  @Override
  public void updateColumnValidCampaignById(final long idCampaign) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateColumnValidCampaignById.acquire();
    int _argIndex = 1;
    // The key is bound before the transaction begins. That is safe because the acquired statement
    // belongs to this call until it is released.
    _stmt.bindLong(_argIndex, idCampaign);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateColumnValidCampaignById.release(_stmt);
    }
  }

  /**
   * Completable that marks one row as viewed when subscribed. An id with no row still completes
   * normally, and nothing runs until subscription.
   */
  @Override
  public Completable updateColumnViewedCampaign(final long idCampaign) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateColumnViewedCampaign.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, idCampaign);
        // The write runs in its own transaction. A failure skips setTransactionSuccessful, rolls
        // back, and reaches the subscriber as onError.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The shared statement is released in finally on every path, so a failed run does not
          // keep it from later calls.
          __preparedStmtOfUpdateColumnViewedCampaign.release(_stmt);
        }
      }
    });
  }
}
