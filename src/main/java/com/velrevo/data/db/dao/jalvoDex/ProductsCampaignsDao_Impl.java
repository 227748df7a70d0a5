/*
 * Keeps the product-to-campaign link table, which the prize query joins against cart rows. A link
 * is inserted with INSERT OR REPLACE, so a row that clashes on a key is replaced. All links for a
 * product can be deleted in one statement, and each write commits in its own transaction.
 */
package com.velrevo.data.db.dao.jalvoDex;

import com.velrevo.data.db.entities.jalvoDex.ProductCampaignEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProductsCampaignsDao_Impl extends ProductsCampaignsDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<ProductCampaignEntity> __insertionAdapterOfProductCampaignEntity;
   /**
    * Reused delete statement, acquired per call and released in finally.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteByProductId;

   public ProductsCampaignsDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfProductCampaignEntity = new EntityInsertionAdapter<ProductCampaignEntity>(__db) {
         public String createQuery() {
            return "INSERT OR REPLACE INTO `products_campaigns` (`id_product`,`id_campaign`) VALUES (?,?)";
         }

         // Placeholder 1 is the product id and 2 the campaign id, matching the column order in the
         // insert SQL.
         public void bind(SupportSQLiteStatement statement, ProductCampaignEntity value) {
            statement.bindLong(1, value.getIdProduct());
            statement.bindLong(2, value.getIdCampaign());
         }
      };
      this.__preparedStmtOfDeleteByProductId = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            return "DELETE FROM products_campaigns WHERE id_product = ?";
         }
      };
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Removes every link of that product across all campaigns, and rolls back if the update throws.
    */
   public void deleteByProductId(long productId) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByProductId.acquire();
      _stmt.bindLong(1, productId);
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteByProductId.release(_stmt);
      }

   }

   /**
    * Wraps a single-row insert in a transaction so a failed insert leaves no partial state.
    */
   public void insert(ProductCampaignEntity productCampaignEntity) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfProductCampaignEntity.insert(productCampaignEntity);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }
}
