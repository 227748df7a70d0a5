/*
 * Writes prize rows and reads prize ids for campaigns, going through Room's RoomDatabase.
 * Insertions use an EntityInsertionAdapter whose INSERT OR REPLACE swaps out any existing row that
 * clashes on a key. Deletion by campaign id reuses one precompiled SharedSQLiteStatement, acquired
 * before use and released afterwards. Both readers bind three strings into a RoomSQLiteQuery, then
 * map the single prize_id column of the result into a list.
 */
package com.velrevo.data.db.dao.jalvoDex;

import android.database.Cursor;

import androidx.room.RxRoom;

import com.velrevo.data.db.entities.jalvoDex.PrizeEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

import io.reactivex.Single;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room-style data access for the prizes table; every write runs in its own transaction, and both
 * queries are handed back as Single values that read on subscription.
 */
public final class PrizesDao_Impl extends PrizesDao {
   /**
    * Database that owns every statement here, and on which each write's transaction is begun and
    * ended.
    */
   private final RoomDatabase __db;
   /**
    * Built once, in the constructor; bind() fills placeholders 1 to 6 in the same order as the
    * column list in createQuery().
    */
   private final EntityInsertionAdapter<PrizeEntity> __insertionAdapterOfPrizeEntity;
   /**
    * Shared statement reused across calls, so every acquire() must be matched by a release() once
    * the delete finishes.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeletePrizesByCampaignId;

   public PrizesDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfPrizeEntity = new EntityInsertionAdapter<PrizeEntity>(__db) {
         public String createQuery() {
            return "INSERT OR REPLACE INTO `prizes` (`prize_id`,`prize_type`,`discount_amount`,`discount_type`,`maximum_discount_per_order`,`id_campaign`) VALUES (?,?,?,?,?,?)";
         }

         // Text columns bind SQL NULL when their getter returns null, while prize id, discount
         // amount and campaign id are bound directly as numbers.
         public void bind(SupportSQLiteStatement statement, PrizeEntity entity) {
            statement.bindLong(1, entity.getPrizeId());
            if (entity.getPrizeType() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getPrizeType());
            }

            statement.bindDouble(3, entity.getDiscountAmount());
            if (entity.getDiscountType() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getDiscountType());
            }

            if (entity.getMaximumDiscountPerOrder() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getMaximumDiscountPerOrder());
            }

            statement.bindLong(6, entity.getIdCampaign());
         }
      };
      this.__preparedStmtOfDeletePrizesByCampaignId = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            // Removes every prize row whose id_campaign equals the bound id; if none match,
            // nothing changes.
            return "\n            DELETE FROM prizes\n            WHERE prizes.id_campaign = ?\n        ";
         }
      };
   }

   /**
    * Empty, because no column here needs a Room type converter.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   public void deletePrizesByCampaignId(long campaignId) {
      // Room's guard that fails fast if this blocking call runs inside a suspending transaction.
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.__preparedStmtOfDeletePrizesByCampaignId.acquire();
      statement.bindLong(1, campaignId);
      // The id is bound before the transaction opens, and endTransaction in the finally block
      // rolls back if setTransactionSuccessful was never reached.
      this.__db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         // Released even on failure, so the shared statement can be acquired again.
         this.__preparedStmtOfDeletePrizesByCampaignId.release(statement);
      }

   }

   /**
    * Returns at most one id because of LIMIT 1: the matching prize whose valid campaign has the
    * earliest end_date. A null argument binds NULL, and since "= NULL" never matches in SQL, the
    * list comes back empty.
    */
   public Single<List<Long>> getPrizeIdCampaignPaymentMethod(String storeIdModality, String campaignType, String prizeType) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT prizes.prize_id FROM prizes\n            INNER JOIN campaigns ON campaigns.id = prizes.id_campaign\n            AND campaigns.store_id_modality = ?\n            AND campaigns.campaign_type = ?\n            AND campaigns.campaign_valid = 1\n            WHERE prizes.prize_type = ?\n            ORDER BY datetime(campaigns.end_date) ASC\n            LIMIT 1\n        ", 3);
      if (storeIdModality == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, storeIdModality);
      }

      if (campaignType == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, campaignType);
      }

      if (prizeType == null) {
         _statement.bindNull(3);
      } else {
         _statement.bindString(3, prizeType);
      }

      // The query runs on each subscription, not here; finalize releases the RoomSQLiteQuery once
      // the callable is garbage collected.
      return RxRoom.createSingle(new Callable<List<Long>>() {
         public void finalize() {
            _statement.release();
         }

         public List<Long> call() throws Exception {
            Cursor _cursor = DBUtil.query(PrizesDao_Impl.this.__db, _statement, false, null);

            ArrayList<Long> result;
            Long prizeId;
            try {
               ArrayList<Long> list = new ArrayList<Long>(_cursor.getCount());

               // result is set to list before every moveToNext check, so after the break it holds
               // the filled list, or an empty one when the cursor has no rows.
               while(true) {
                  result = list;
                  if (!_cursor.moveToNext()) {
                     break;
                  }

                  // A NULL prize_id becomes a null element rather than 0.
                  if (_cursor.isNull(0)) {
                     prizeId = null;
                  } else {
                     prizeId = _cursor.getLong(0);
                  }

                  list.add(prizeId);
               }
            } finally {
               // Closed in finally so a failed read does not leak the cursor.
               _cursor.close();
            }

            return result;
         }
      });
   }

   /**
    * Groups cart rows linked through products_campaigns by campaign, and keeps campaigns whose
    * cart subtotal reaches minimum_order_amount. Example: price 8, special_price 5,
    * quantity_special_price 2, cart_quantity 3 gives 5*2 + 8*1 = 18. With quantity_special_price 0
    * it is 5*3 = 15, and with special_price 0 it is 8*3 = 24.
    */
   public Single<List<Long>> getPrizesIdCampaignGeneral(String storeIdModality, String campaignType, String prizeType) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT prizes.prize_id                          \n            FROM prizes\n            INNER JOIN campaigns ON campaigns.id = prizes.id_campaign \n            AND campaigns.campaign_type = ?\n            AND campaigns.store_id_modality = ?\n            AND campaigns.campaign_valid = 1\n            INNER JOIN products_campaigns ON products_campaigns.id_campaign = campaigns.id\n            INNER JOIN shopping_cart ON shopping_cart.id = products_campaigns.id_product\n            WHERE prizes.prize_type = ?\n            GROUP BY campaigns.id\n            HAVING \n            SUM(CASE \n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price = 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity)\n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.cart_quantity > shopping_cart.quantity_special_price) THEN (shopping_cart.special_price * shopping_cart.quantity_special_price) + (shopping_cart.price * ABS(shopping_cart.cart_quantity - shopping_cart.quantity_special_price)) \n            WHEN (shopping_cart.cart_quantity <= shopping_cart.quantity_special_price AND shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price > 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity) \n            ELSE (shopping_cart.price * shopping_cart.cart_quantity) \n            END)\n         >= campaigns.minimum_order_amount \n        ", 3);
      // Placeholder order differs from the other query: campaignType is bound first and
      // storeIdModality second, matching the SQL text.
      if (campaignType == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, campaignType);
      }

      if (storeIdModality == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, storeIdModality);
      }

      if (prizeType == null) {
         _statement.bindNull(3);
      } else {
         _statement.bindString(3, prizeType);
      }

      return RxRoom.createSingle(new Callable<List<Long>>() {
         public void finalize() {
            _statement.release();
         }

         // Same cursor-to-list mapping as the other query, giving one id per campaign that passed
         // the HAVING filter.
         public List<Long> call() throws Exception {
            Cursor _cursor = DBUtil.query(PrizesDao_Impl.this.__db, _statement, false, null);

            ArrayList<Long> result;
            Long prizeId;
            try {
               ArrayList<Long> list = new ArrayList<Long>(_cursor.getCount());

               while(true) {
                  result = list;
                  if (!_cursor.moveToNext()) {
                     break;
                  }

                  if (_cursor.isNull(0)) {
                     prizeId = null;
                  } else {
                     prizeId = _cursor.getLong(0);
                  }

                  list.add(prizeId);
               }
            } finally {
               _cursor.close();
            }

            return result;
         }
      });
   }

   /**
    * The whole list is inserted in one transaction, so a failure on any row rolls back the rows
    * before it.
    */
   public void insertPrizes(List<PrizeEntity> prizes) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfPrizeEntity.insert(prizes);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }
}
