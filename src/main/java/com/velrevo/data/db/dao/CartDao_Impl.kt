/*
 * Stores shopping-cart rows in the SQLite table shopping_cart through Room and answers the cart's
 * pricing, quantity and presence questions with SQL. Every row carries a modality string, and
 * nearly every write and query filters on it, so each modality works as its own cart that can be
 * merged into another. Whole-entity writes go through three entity adapters, targeted writes
 * through reusable shared statements built in init, and reads through pooled RoomSQLiteQuery
 * objects. Those queries are released once the cursor closes or, for observable results, when the
 * callback object is finalized. Blocking writes run inside a begin, setTransactionSuccessful, end
 * sequence, so an exception rolls them back; the two methods that delegate to the base CartDao
 * wrap the whole base body in one transaction. The ProductType converters at the end and the
 * literal 'SHOPPING_TAX_BAG' in one delete statement must stay in step.
 */
package com.velrevo.data.db.dao

import android.database.Cursor

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil.getColumnIndexOrThrow
import androidx.room.util.DBUtil.query
import androidx.sqlite.db.SupportSQLiteStatement

import com.velrevo.data.db.entities.CartEntity
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.db.entities.queries.QueryCartQuantityByModality
import com.velrevo.data.db.entities.queries.QuerySumSpecialAndRegularPrice
import com.velrevo.data.db.entities.queries.QuerySumVolumetryWeight
import com.velrevo.domain.models.product.ProductType

import io.reactivex.Single

import java.util.concurrent.Callable

import io.reactivex.Observable as k_2

/**
 * Takes the RoomDatabase that owns shopping_cart. Every adapter and statement below is bound to
 * this one instance, so all of them share its transactions and its invalidation tracker, and a
 * write through any of them wakes the LiveData and Observable queries further down.
 */
class CartDao_Impl(private val __db: RoomDatabase) : CartDao() {
  /**
   * Writes a whole CartEntity with INSERT OR REPLACE. insert and insertAll both use it, so a
   * change to the column list or to the bind order affects both.
   */
  private val __insertionAdapterOfCartEntity: EntityInsertionAdapter<CartEntity>

  /**
   * Deletes by the entity's id only. The other fields of the passed entity are never read, so a
   * stale copy with the right id still removes the row.
   */
  private val __deletionAdapterOfCartEntity: EntityDeletionOrUpdateAdapter<CartEntity>

  /**
   * Rewrites every column of the row whose id matches the entity's id. Unlike the insert adapter,
   * it never creates a row.
   */
  private val __updateAdapterOfCartEntity: EntityDeletionOrUpdateAdapter<CartEntity>

  /**
   * Each SharedSQLiteStatement field holds one SQL write that is compiled once and reused. Every
   * caller acquires it, binds all placeholders, executes it and releases it in a finally block; a
   * missing release would leave the statement marked in use, so later calls would have to compile
   * a fresh copy.
   */
  private val __preparedStmtOfUpdatePrice: SharedSQLiteStatement

  /**
   * Sets cart_quantity to an absolute value for one product in one modality.
   */
  private val __preparedStmtOfUpdateProductQuantity: SharedSQLiteStatement

  /**
   * Deletes by product_id and modality, not by the row id that the deletion adapter uses.
   */
  private val __preparedStmtOfDeleteById: SharedSQLiteStatement

  /**
   * Empties one modality's cart and leaves the other modalities alone.
   */
  private val __preparedStmtOfClearCart: SharedSQLiteStatement

  /**
   * Removes rows by product type across every modality, with no modality filter.
   */
  private val __preparedStmtOfDeleteAllShoppingBagProducts: SharedSQLiteStatement

  /**
   * Lowers cart_quantity by one with a floor of zero; used by decreaseQuantity.
   */
  private val __preparedStmtOfDecreaseQuantity: SharedSQLiteStatement

  /**
   * Raises cart_quantity by one with no upper limit; used by increaseQuantity.
   */
  private val __preparedStmtOfIncreaseQuantity: SharedSQLiteStatement

  /**
   * Adds one modality's quantities onto the matching products of another modality; see the
   * statement text built in init.
   */
  private val __preparedStmtOfUpdateModalityWhenProductsExistInDifferentCarts: SharedSQLiteStatement

  /**
   * Moves rows from one modality to another when the target has no row for that product yet.
   */
  private val __preparedStmtOfUpdateModalityWhenProductOnlyExistsInASingleCart: SharedSQLiteStatement

  init {
    // The column list in createQuery and the bind positions in bind must line up one to one
    // (thirty columns, positions 1 to 30); adding a column means updating both in the same order.
    this.__insertionAdapterOfCartEntity = object : EntityInsertionAdapter<CartEntity>(__db) {
      // nullif(?, 0) turns an id of 0 into NULL, so the database assigns a new key; an entity with
      // id 42 instead replaces any row that already has id 42, because OR REPLACE deletes the
      // conflicting row before inserting.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `shopping_cart` (`id`,`product_id`,`store_id`,`department_id`,`shelf_id`,`name`,`pum`,`quantity`,`product_type`,`unit`,`cart_quantity`,`description`,`price`,`special_price`,`quantity_special_price`,`discount_percentage`,`delivery_discount_amount`,`has_age_warning`,`image_large_url`,`image_medium_url`,`image_small_url`,`image_app_url`,`show_promotional_modal`,`modality`,`volume`,`weight`,`suggested`,`sponsored`,`is_best_price`,`public_price`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Nullable text fields are checked one by one and bound as SQL NULL when absent, because
      // bindString does not accept null. Numeric and boolean fields are always bound as values.
      override fun bind(statement: SupportSQLiteStatement, entity: CartEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.productId)
        statement.bindLong(3, entity.storeId)
        statement.bindLong(4, entity.departmentId)
        statement.bindLong(5, entity.shelfId)
        if (entity.name == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.name)
        }
        if (entity.pum == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.pum)
        }
        if (entity.quantity == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.quantity)
        }
        if (entity.productType == null) {
          statement.bindNull(9)
        } else {
          // productType is stored as its converter text, "DEFAULT" or "SHOPPING_TAX_BAG", which is
          // the form the product_type filters in the queries below compare against.
          val _tmp: String? = __ProductType_enumToString(entity.productType)
          statement.bindString(9, _tmp)
        }
        if (entity.unit == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.unit)
        }
        // cartQuantity is an Int widened to Long because SQLite integer binding takes a 64-bit
        // value. Reads use getInt, so a stored value that does not fit in an Int comes back
        // truncated.
        statement.bindLong(11, entity.cartQuantity.toLong())
        if (entity.description == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, entity.description)
        }
        statement.bindDouble(13, entity.price)
        statement.bindDouble(14, entity.specialPrice)
        statement.bindLong(15, entity.quantitySpecialPrice.toLong())
        statement.bindDouble(16, entity.discountPercentage)
        statement.bindDouble(17, entity.deliveryDiscountAmount)
        // Booleans are stored as 1 or 0. The read paths below turn any nonzero value back into
        // true.
        val _tmp_1: Int = if (entity.hasAgeWarning) 1 else 0
        statement.bindLong(18, _tmp_1.toLong())
        if (entity.imageLargeUrl == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, entity.imageLargeUrl)
        }
        if (entity.imageMediumUrl == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, entity.imageMediumUrl)
        }
        if (entity.imageSmallUrl == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, entity.imageSmallUrl)
        }
        if (entity.imageAppUrl == null) {
          statement.bindNull(22)
        } else {
          statement.bindString(22, entity.imageAppUrl)
        }
        val _tmp_2: Int = if (entity.showPromotionalModal) 1 else 0
        statement.bindLong(23, _tmp_2.toLong())
        if (entity.modality == null) {
          statement.bindNull(24)
        } else {
          statement.bindString(24, entity.modality)
        }
        statement.bindDouble(25, entity.volume)
        statement.bindDouble(26, entity.weight)
        // suggested, sponsored and bestPrice are Int fields stored as plain integers, not
        // converted to 1 or 0. Whatever number the entity holds is written and later read back
        // unchanged with getInt.
        statement.bindLong(27, entity.suggested.toLong())
        statement.bindLong(28, entity.sponsored.toLong())
        statement.bindLong(29, entity.bestPrice.toLong())
        statement.bindDouble(30, entity.publicPrice)
      }
    }
    // The single placeholder is the id, bound from the entity, and handle() returns how many rows
    // the delete removed, so 0 means no row had that id.
    this.__deletionAdapterOfCartEntity = object : EntityDeletionOrUpdateAdapter<CartEntity>(__db) {
      override fun createQuery(): String = "DELETE FROM `shopping_cart` WHERE `id` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: CartEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCartEntity = object : EntityDeletionOrUpdateAdapter<CartEntity>(__db) {
      // UPDATE OR ABORT makes a constraint conflict abort the statement and throw, instead of
      // replacing another row as the insert does. The thirty-first placeholder is the WHERE id.
      override fun createQuery(): String =
          "UPDATE OR ABORT `shopping_cart` SET `id` = ?,`product_id` = ?,`store_id` = ?,`department_id` = ?,`shelf_id` = ?,`name` = ?,`pum` = ?,`quantity` = ?,`product_type` = ?,`unit` = ?,`cart_quantity` = ?,`description` = ?,`price` = ?,`special_price` = ?,`quantity_special_price` = ?,`discount_percentage` = ?,`delivery_discount_amount` = ?,`has_age_warning` = ?,`image_large_url` = ?,`image_medium_url` = ?,`image_small_url` = ?,`image_app_url` = ?,`show_promotional_modal` = ?,`modality` = ?,`volume` = ?,`weight` = ?,`suggested` = ?,`sponsored` = ?,`is_best_price` = ?,`public_price` = ? WHERE `id` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: CartEntity) {
        // Positions 1 to 30 repeat the insert bind order exactly, so the SET list receives the
        // same column-to-value mapping as an insert.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.productId)
        statement.bindLong(3, entity.storeId)
        statement.bindLong(4, entity.departmentId)
        statement.bindLong(5, entity.shelfId)
        if (entity.name == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.name)
        }
        if (entity.pum == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.pum)
        }
        if (entity.quantity == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, entity.quantity)
        }
        if (entity.productType == null) {
          statement.bindNull(9)
        } else {
          val _tmp: String? = __ProductType_enumToString(entity.productType)
          statement.bindString(9, _tmp)
        }
        if (entity.unit == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.unit)
        }
        statement.bindLong(11, entity.cartQuantity.toLong())
        if (entity.description == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, entity.description)
        }
        statement.bindDouble(13, entity.price)
        statement.bindDouble(14, entity.specialPrice)
        statement.bindLong(15, entity.quantitySpecialPrice.toLong())
        statement.bindDouble(16, entity.discountPercentage)
        statement.bindDouble(17, entity.deliveryDiscountAmount)
        val _tmp_1: Int = if (entity.hasAgeWarning) 1 else 0
        statement.bindLong(18, _tmp_1.toLong())
        if (entity.imageLargeUrl == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, entity.imageLargeUrl)
        }
        if (entity.imageMediumUrl == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, entity.imageMediumUrl)
        }
        if (entity.imageSmallUrl == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, entity.imageSmallUrl)
        }
        if (entity.imageAppUrl == null) {
          statement.bindNull(22)
        } else {
          statement.bindString(22, entity.imageAppUrl)
        }
        val _tmp_2: Int = if (entity.showPromotionalModal) 1 else 0
        statement.bindLong(23, _tmp_2.toLong())
        if (entity.modality == null) {
          statement.bindNull(24)
        } else {
          statement.bindString(24, entity.modality)
        }
        statement.bindDouble(25, entity.volume)
        statement.bindDouble(26, entity.weight)
        statement.bindLong(27, entity.suggested.toLong())
        statement.bindLong(28, entity.sponsored.toLong())
        statement.bindLong(29, entity.bestPrice.toLong())
        statement.bindDouble(30, entity.publicPrice)
        // The id is bound twice: once as the new value at position 1 and once in the WHERE clause.
        // The row therefore keeps its id, and the other columns are overwritten from the entity.
        statement.bindLong(31, entity.id)
      }
    }
    // Changes only price, special_price and quantity_special_price for one product in one
    // modality. discount_percentage, public_price and the other columns keep their old values.
    this.__preparedStmtOfUpdatePrice = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = """
            UPDATE shopping_cart SET price=?, special_price=?, 
            quantity_special_price=? 
            WHERE product_id=? AND modality=?
        """.trimIndent()
        return _query
      }
    }
    // Placeholders are the new quantity, then product_id, then modality. The same product in
    // another modality is not touched.
    this.__preparedStmtOfUpdateProductQuantity = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = """
            UPDATE shopping_cart SET cart_quantity=? 
            WHERE product_id=? AND modality=?
        """.trimIndent()
        return _query
      }
    }
    // Matches on product_id and modality together, so removing a product from one cart keeps it in
    // the others.
    this.__preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "DELETE FROM shopping_cart WHERE product_id = ? AND modality=?"
        return _query
      }
    }
    this.__preparedStmtOfClearCart = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "DELETE FROM shopping_cart WHERE modality=?"
        return _query
      }
    }
    // The literal must match the text that __ProductType_enumToString produces for
    // SHOPPING_TAX_BAG; if the two diverge, this delete silently matches nothing.
    this.__preparedStmtOfDeleteAllShoppingBagProducts = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = "DELETE FROM shopping_cart WHERE product_type='SHOPPING_TAX_BAG'"
        return _query
      }
    }
    // The CASE reads the current quantity through subqueries, once in WHEN and once in THEN, so
    // the pair (product_id, modality) appears three times and takes six placeholders. Example: a
    // quantity of 3 becomes 2, a quantity of 1 becomes 0, and a quantity of 0 stays 0 instead of
    // going negative.
    this.__preparedStmtOfDecreaseQuantity = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = """
            UPDATE shopping_cart SET cart_quantity = CASE 
            WHEN ((SELECT cart_quantity FROM shopping_cart WHERE product_id = ? AND modality=?) > 0) 
            THEN ((SELECT cart_quantity FROM shopping_cart WHERE product_id = ? and modality=?) - 1) 
            ELSE 0 END 
            WHERE product_id=? AND modality=?
        """.trimIndent()
        return _query
      }
    }
    // Reads the current quantity with a subquery and adds one, with no cap. Example: 4 becomes 5.
    // With no matching row, the outer WHERE matches nothing, so the statement changes no rows
    // instead of creating one.
    this.__preparedStmtOfIncreaseQuantity = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = """
            UPDATE shopping_cart SET cart_quantity = 
            ((SELECT cart_quantity FROM shopping_cart WHERE product_id = ? AND modality=?) + 1) 
            WHERE product_id = ? AND modality=?
        """.trimIndent()
        return _query
      }
    }
    // Runs over the rows of the target modality (second placeholder). Each row adds the quantity
    // of the same product in the source modality (first placeholder), or 0 through ifnull when the
    // source has no such row. Example: target has product 7 at 2 and source has product 7 at 3, so
    // the target row becomes 5. Source rows are left in place.
    this.__preparedStmtOfUpdateModalityWhenProductsExistInDifferentCarts = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = """
            UPDATE shopping_cart SET cart_quantity = cart_quantity + ifnull(
            (SELECT cart_from.cart_quantity FROM shopping_cart cart_from 
            WHERE cart_from.product_id=shopping_cart.product_id AND cart_from.modality=?), 0) 
            WHERE modality=?
        """.trimIndent()
        return _query
      }
    }
    // Relabels source rows whose product is missing from the target cart. Placeholder order is
    // target, source, target. Example: source holds products 7 and 9 and target holds 7, so only
    // the row for 9 becomes a target row; the source row for 7 keeps the source modality.
    this.__preparedStmtOfUpdateModalityWhenProductOnlyExistsInASingleCart = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String {
        val _query: String = """
            UPDATE shopping_cart SET modality=? 
            WHERE modality=? AND product_id NOT IN 
            (SELECT product_id FROM shopping_cart cart_to 
            WHERE shopping_cart.product_id=cart_to.product_id AND cart_to.modality=?)
        """.trimIndent()
        return _query
      }
    }
  }

  /**
   * Returns the row id of the written row, as reported by insertAndReturnId. For an entity passed
   * with id 0, that is the newly assigned key, which callers can store back on the entity.
   */
  override fun insert(shoppingCart: CartEntity): Long {
    // Throws if called from inside a suspending Room transaction. That blocking-call guard appears
    // at the top of every non-suspend method here that touches the database.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfCartEntity.insertAndReturnId(shoppingCart)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * All entities are written inside one transaction, so if any row throws, endTransaction runs
   * without setTransactionSuccessful and none of the rows are kept. An empty vararg commits an
   * empty transaction.
   */
  override fun insertAll(vararg entities: CartEntity): Unit {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfCartEntity.insert(entities)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns the number of deleted rows: 1 when a row with the entity's id existed, 0 otherwise.
   */
  override fun delete(shoppingCart: CartEntity): Int {
    var _total: Int = 0
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      _total +=__deletionAdapterOfCartEntity.handle(shoppingCart)
      __db.setTransactionSuccessful()
      return _total
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The count from handle() is discarded, so updating an entity whose id is not in the table
   * changes nothing and reports nothing.
   */
  override fun update(shoppingCart: CartEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __updateAdapterOfCartEntity.handle(shoppingCart)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Binding follows the placeholder order of the SQL, not the parameter order: price,
   * specialPrice, quantitySpecialPrice, then productId and modality for the WHERE clause.
   */
  override fun updatePrice(
    productId: Long,
    price: Double,
    specialPrice: Double,
    quantitySpecialPrice: Int,
    modality: String
  ): Unit {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdatePrice.acquire()
    var _argIndex: Int = 1
    _stmt.bindDouble(_argIndex, price)
    _argIndex = 2
    _stmt.bindDouble(_argIndex, specialPrice)
    _argIndex = 3
    _stmt.bindLong(_argIndex, quantitySpecialPrice.toLong())
    _argIndex = 4
    _stmt.bindLong(_argIndex, productId)
    _argIndex = 5
    if (modality == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, modality)
    }
    // Binding happens before the transaction starts; endTransaction always runs, then the
    // statement is released, so a failed update both rolls back and frees the statement.
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdatePrice.release(_stmt)
    }
  }

  /**
   * Sets the quantity outright instead of adding to it. Passing 0 leaves the row in the table with
   * a zero quantity; deleteById is the call that removes it.
   */
  override fun updateProductQuantity(
    productId: Long,
    cartQuantity: Int,
    modality: String
  ): Unit {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateProductQuantity.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, cartQuantity.toLong())
    _argIndex = 2
    _stmt.bindLong(_argIndex, productId)
    _argIndex = 3
    if (modality == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, modality)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateProductQuantity.release(_stmt)
    }
  }

  /**
   * Returns executeUpdateDelete's count of removed rows, which is 0 when the product was not in
   * that modality's cart.
   */
  override fun deleteById(productId: Long, modality: String): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, productId)
    _argIndex = 2
    if (modality == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, modality)
    }
    __db.beginTransaction()
    try {
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteById.release(_stmt)
    }
  }

  /**
   * A suspend write that CoroutinesRoom.execute runs with the inTransaction flag set, so Room
   * dispatches it off the calling thread; it binds nothing because the product type is fixed in
   * the SQL.
   */
  override suspend fun deleteAllShoppingBagProducts(): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllShoppingBagProducts.acquire()
      // The explicit transaction mirrors the blocking writes. Room transactions nest, so this pair
      // joins the transaction that execute already opened.
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteAllShoppingBagProducts.release(_stmt)
      }
    }
  })

  /**
   * Binds productId and modality three times, at positions 1 and 2, 3 and 4, and 5 and 6, because
   * each ? in the statement is a separate positional placeholder.
   */
  override fun decreaseQuantity(productId: Long, modality: String): Unit {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDecreaseQuantity.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, productId)
    _argIndex = 2
    if (modality == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, modality)
    }
    _argIndex = 3
    _stmt.bindLong(_argIndex, productId)
    _argIndex = 4
    if (modality == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, modality)
    }
    _argIndex = 5
    _stmt.bindLong(_argIndex, productId)
    _argIndex = 6
    if (modality == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, modality)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDecreaseQuantity.release(_stmt)
    }
  }

  /**
   * The base implementation's body runs between beginTransaction and endTransaction. Any write
   * this DAO performs from inside it nests into the same transaction, so either all of its changes
   * are kept or, if something throws, none are. There is no assertNotSuspendingTransaction call
   * here, unlike the single-statement methods.
   */
  override fun decreaseQuantityTransaction(productId: Long, modality: String): Unit {
    // Runs the base implementation inside a single transaction.
    __db.beginTransaction()
    try {
      super.decreaseQuantityTransaction(productId, modality)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Binds the product and modality twice, for the subquery and the outer WHERE. The decrement's
   * zero floor has no counterpart here.
   */
  override fun increaseQuantity(productId: Long, modality: String): Unit {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfIncreaseQuantity.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, productId)
    _argIndex = 2
    if (modality == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, modality)
    }
    _argIndex = 3
    _stmt.bindLong(_argIndex, productId)
    _argIndex = 4
    if (modality == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, modality)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfIncreaseQuantity.release(_stmt)
    }
  }

  /**
   * fromModality fills the subquery placeholder and toModality fills the outer WHERE, so swapping
   * the arguments merges in the opposite direction.
   */
  override fun updateModalityWhenProductsExistInDifferentCarts(fromModality: String,
      toModality: String): Unit {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateModalityWhenProductsExistInDifferentCarts.acquire()
    var _argIndex: Int = 1
    if (fromModality == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, fromModality)
    }
    _argIndex = 2
    if (toModality == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, toModality)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateModalityWhenProductsExistInDifferentCarts.release(_stmt)
    }
  }

  /**
   * The three binds go target, source, target, matching the SET value, the outer WHERE and the
   * subquery filter.
   */
  override fun updateModalityWhenProductOnlyExistsInASingleCart(fromModality: String,
      toModality: String): Unit {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateModalityWhenProductOnlyExistsInASingleCart.acquire()
    var _argIndex: Int = 1
    if (toModality == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, toModality)
    }
    _argIndex = 2
    if (fromModality == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, fromModality)
    }
    _argIndex = 3
    if (toModality == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, toModality)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateModalityWhenProductOnlyExistsInASingleCart.release(_stmt)
    }
  }

  /**
   * Sums per-row savings for one modality. Rows with a special price save (price - special_price)
   * on at most quantity_special_price units. Example: price 10, special 8, limit 3, quantity 5
   * gives 2 * 3 = 6; with quantity 2 it gives 2 * 2 = 4. A row with special_price 0 adds 0, and a
   * row with a limit of 0 falls into the second WHEN and also adds 0.
   */
  override fun getTotalSavings(modality: String): Double {
    val _sql: String = """
        SELECT sum(CASE 
        WHEN (quantity_special_price > cart_quantity AND special_price > 0) 
        THEN (price - special_price) * cart_quantity 
        WHEN (quantity_special_price <= cart_quantity AND special_price > 0) 
        THEN (price - special_price) * quantity_special_price 
        ELSE 0 END) savings FROM shopping_cart 
            WHERE modality=?
    """.trimIndent()
    // Takes a query object from Room's shared pool, sized for one argument. The finally block
    // below must release it after the cursor closes so it returns to the pool.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    __db.assertNotSuspendingTransaction()
    // Runs the query without copying the cursor and without a cancellation signal. The result is
    // read and the cursor closed before returning.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Double
      // An aggregate without GROUP BY returns exactly one row, even when no row matches, so the
      // else branch serves only as a guard.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0)
      } else {
        _result = 0.0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Holds the same savings formula as getTotalSavings, but delivered as LiveData. The column is
   * tested with isNull, so a modality with no rows emits null instead of a number.
   */
  override fun getTotalSavingsLiveData(modality: String): LiveData<Double> {
    val _sql: String = """
        SELECT sum(CASE 
            WHEN (quantity_special_price > cart_quantity AND special_price > 0) 
            THEN (price - special_price) * cart_quantity 
            WHEN (quantity_special_price <= cart_quantity AND special_price > 0) 
            THEN (price - special_price) * quantity_special_price 
            ELSE 0 END) savings FROM shopping_cart 
            WHERE modality=?
    """.trimIndent()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    // The callable is re-run whenever shopping_cart is written through this database, which
    // includes every write method here. The false flag means each run is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(arrayOf("shopping_cart"), false,
        object : Callable<Double> {
      public override fun call(): Double? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Double?
          if (_cursor.moveToFirst()) {
            val _tmp: Double?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getDouble(0)
            }
            _result = _tmp
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The pooled query is bound once and reused for every re-run of the callable, so it is
      // released only when the callable object is finalized, not after each run.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Prices each row, then sums for the modality. A special with limit 0 applies to every unit.
   * Above the limit, the first quantity_special_price units get the special price and the rest the
   * regular price. Within the limit, every unit gets the special price. Without a special, the
   * regular price applies. Example: price 10, special 8, limit 3, quantity 5 gives 8*3 + 10*2 =
   * 44; quantity 2 gives 16; limit 0 and quantity 5 gives 40. The limit-0 case must come first, or
   * the second WHEN would price those rows as 8*0 + 10*5 = 50.
   */
  override fun getTotalWithDiscount(modality: String): Double {
    val _sql: String = """
        SELECT 
            sum(case 
                when (special_price > 0 and quantity_special_price = 0) then (special_price * cart_quantity)
                when (special_price > 0 and cart_quantity > quantity_special_price) then (special_price * quantity_special_price) + (price * abs(cart_quantity - quantity_special_price)) 
                when (cart_quantity <= quantity_special_price and special_price > 0 and quantity_special_price > 0) then (special_price * cart_quantity) 
                else (price * cart_quantity) end) total 
         FROM shopping_cart 
            WHERE modality=?
    """.trimIndent()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Double
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0)
      } else {
        _result = 0.0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Uses the same formula as getTotalWithDiscount. As LiveData it emits null for a modality with
   * no rows, because the sum is tested with isNull before reading.
   */
  override fun getTotalWithDiscountLiveData(modality: String): LiveData<Double> {
    val _sql: String = """
        SELECT 
            sum(case 
                when (special_price > 0 and quantity_special_price = 0) then (special_price * cart_quantity)
                when (special_price > 0 and cart_quantity > quantity_special_price) then (special_price * quantity_special_price) + (price * abs(cart_quantity - quantity_special_price)) 
                when (cart_quantity <= quantity_special_price and special_price > 0 and quantity_special_price > 0) then (special_price * cart_quantity) 
                else (price * cart_quantity) end) total 
         FROM shopping_cart 
            WHERE modality=?
    """.trimIndent()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    return __db.getInvalidationTracker().createLiveData(arrayOf("shopping_cart"), false,
        object : Callable<Double> {
      public override fun call(): Double? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Double?
          if (_cursor.moveToFirst()) {
            val _tmp: Double?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getDouble(0)
            }
            _result = _tmp
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Applies the per-row price formula without sum() to the row for one product and modality.
   * Example: price 10, special 8, limit 3, quantity 5 gives 44. The result is 0.0 when the product
   * is not in that cart, and if several rows match, only the first is read.
   */
  override fun getTotalWithDiscountByProduct(productId: Long, modality: String): Double {
    val _sql: String = """
        SELECT 
            case
                when (shc.special_price > 0 and shc.quantity_special_price = 0) then (shc.special_price * shc.cart_quantity)
                when (shc.special_price > 0 and shc.cart_quantity > shc.quantity_special_price) then (shc.special_price * shc.quantity_special_price) + (shc.price * abs(shc.cart_quantity - shc.quantity_special_price)) 
                when (shc.cart_quantity <= shc.quantity_special_price and shc.special_price > 0 and shc.quantity_special_price > 0) then (shc.special_price * shc.cart_quantity) 
                else (shc.price * shc.cart_quantity) end total_with_discount 
         FROM shopping_cart AS shc
            WHERE shc.product_id=? AND shc.modality=?
    """.trimIndent()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, productId)
    _argIndex = 2
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    __db.assertNotSuspendingTransaction()
    // The read runs inside a transaction that is marked successful only after the value is taken.
    // The cursor and query are closed in the inner finally before the transaction ends in the
    // outer one.
    __db.beginTransaction()
    try {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _result: Double
        if (_cursor.moveToFirst()) {
          _result = _cursor.getDouble(0)
        } else {
          _result = 0.0
        }
        __db.setTransactionSuccessful()
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns every row of one modality together with its discounted line total in
   * total_with_discount, computed by the same case expression as getTotalWithDiscountByProduct. An
   * empty cart yields an empty list.
   */
  override fun getProductsByModality(modality: String): List<CartEntityWithTotal> {
    val _sql: String = """
        SELECT shc.*, 
        case
            when (shc.special_price > 0 and shc.quantity_special_price = 0) then (shc.special_price * shc.cart_quantity)
            when (shc.special_price > 0 and shc.cart_quantity > shc.quantity_special_price) then (shc.special_price * shc.quantity_special_price) + (shc.price * abs(shc.cart_quantity - shc.quantity_special_price)) 
            when (shc.cart_quantity <= shc.quantity_special_price and shc.special_price > 0 and shc.quantity_special_price > 0) then (shc.special_price * shc.cart_quantity) 
            else (shc.price * shc.cart_quantity) end total_with_discount 
         FROM shopping_cart AS shc 
            WHERE shc.modality=?
    """.trimIndent()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing, for example after the table's columns are
      // renamed without this mapping being updated.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfProductId: Int = getColumnIndexOrThrow(_cursor, "product_id")
      val _cursorIndexOfStoreId: Int = getColumnIndexOrThrow(_cursor, "store_id")
      val _cursorIndexOfDepartmentId: Int = getColumnIndexOrThrow(_cursor, "department_id")
      val _cursorIndexOfShelfId: Int = getColumnIndexOrThrow(_cursor, "shelf_id")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfPum: Int = getColumnIndexOrThrow(_cursor, "pum")
      val _cursorIndexOfQuantity: Int = getColumnIndexOrThrow(_cursor, "quantity")
      val _cursorIndexOfProductType: Int = getColumnIndexOrThrow(_cursor, "product_type")
      val _cursorIndexOfUnit: Int = getColumnIndexOrThrow(_cursor, "unit")
      val _cursorIndexOfCartQuantity: Int = getColumnIndexOrThrow(_cursor, "cart_quantity")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
      val _cursorIndexOfSpecialPrice: Int = getColumnIndexOrThrow(_cursor, "special_price")
      val _cursorIndexOfQuantitySpecialPrice: Int = getColumnIndexOrThrow(_cursor, "quantity_special_price")
      val _cursorIndexOfDiscountPercentage: Int = getColumnIndexOrThrow(_cursor, "discount_percentage")
      val _cursorIndexOfDeliveryDiscountAmount: Int = getColumnIndexOrThrow(_cursor, "delivery_discount_amount")
      val _cursorIndexOfHasAgeWarning: Int = getColumnIndexOrThrow(_cursor, "has_age_warning")
      val _cursorIndexOfImageLargeUrl: Int = getColumnIndexOrThrow(_cursor, "image_large_url")
      val _cursorIndexOfImageMediumUrl: Int = getColumnIndexOrThrow(_cursor, "image_medium_url")
      val _cursorIndexOfImageSmallUrl: Int = getColumnIndexOrThrow(_cursor, "image_small_url")
      val _cursorIndexOfImageAppUrl: Int = getColumnIndexOrThrow(_cursor, "image_app_url")
      val _cursorIndexOfShowPromotionalModal: Int = getColumnIndexOrThrow(_cursor, "show_promotional_modal")
      val _cursorIndexOfModality: Int = getColumnIndexOrThrow(_cursor, "modality")
      val _cursorIndexOfVolume: Int = getColumnIndexOrThrow(_cursor, "volume")
      val _cursorIndexOfWeight: Int = getColumnIndexOrThrow(_cursor, "weight")
      val _cursorIndexOfSuggested: Int = getColumnIndexOrThrow(_cursor, "suggested")
      val _cursorIndexOfSponsored: Int = getColumnIndexOrThrow(_cursor, "sponsored")
      val _cursorIndexOfBestPrice: Int = getColumnIndexOrThrow(_cursor, "is_best_price")
      val _cursorIndexOfPublicPrice: Int = getColumnIndexOrThrow(_cursor, "public_price")
      val _cursorIndexOfTotalWithDiscount: Int = getColumnIndexOrThrow(_cursor, "total_with_discount")
      // Sized to the row count up front, then filled one CartEntityWithTotal per row through its
      // property setters.
      val _result: MutableList<CartEntityWithTotal> = ArrayList<CartEntityWithTotal>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: CartEntityWithTotal
        _item = CartEntityWithTotal()
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        _item.id = _tmpId
        val _tmpProductId: Long
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId)
        _item.productId = _tmpProductId
        val _tmpStoreId: Long
        _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId)
        _item.storeId = _tmpStoreId
        val _tmpDepartmentId: Long
        _tmpDepartmentId = _cursor.getLong(_cursorIndexOfDepartmentId)
        _item.departmentId = _tmpDepartmentId
        val _tmpShelfId: Long
        _tmpShelfId = _cursor.getLong(_cursorIndexOfShelfId)
        _item.shelfId = _tmpShelfId
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        _item.name = _tmpName
        val _tmpPum: String?
        if (_cursor.isNull(_cursorIndexOfPum)) {
          _tmpPum = null
        } else {
          _tmpPum = _cursor.getString(_cursorIndexOfPum)
        }
        _item.pum = _tmpPum
        val _tmpQuantity: String?
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity)
        }
        _item.quantity = _tmpQuantity
        val _tmpProductType: String?
        _tmpProductType = _cursor.getString(_cursorIndexOfProductType)
        // The stored text goes through the string-to-enum converter, which throws
        // IllegalArgumentException for any text other than the two known names.
        _item.productType = __ProductType_stringToEnum(_tmpProductType)!!
        val _tmpUnit: String?
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit)
        }
        _item.unit = _tmpUnit
        val _tmpCartQuantity: Int
        _tmpCartQuantity = _cursor.getInt(_cursorIndexOfCartQuantity)
        _item.cartQuantity = _tmpCartQuantity
        val _tmpDescription: String?
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        }
        _item.description = _tmpDescription
        val _tmpPrice: Double
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice)
        _item.price = _tmpPrice
        val _tmpSpecialPrice: Double
        _tmpSpecialPrice = _cursor.getDouble(_cursorIndexOfSpecialPrice)
        _item.specialPrice = _tmpSpecialPrice
        val _tmpQuantitySpecialPrice: Int
        _tmpQuantitySpecialPrice = _cursor.getInt(_cursorIndexOfQuantitySpecialPrice)
        _item.quantitySpecialPrice = _tmpQuantitySpecialPrice
        val _tmpDiscountPercentage: Double
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage)
        _item.discountPercentage = _tmpDiscountPercentage
        val _tmpDeliveryDiscountAmount: Double
        _tmpDeliveryDiscountAmount = _cursor.getDouble(_cursorIndexOfDeliveryDiscountAmount)
        _item.deliveryDiscountAmount = _tmpDeliveryDiscountAmount
        val _tmpHasAgeWarning: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfHasAgeWarning)
        _tmpHasAgeWarning = _tmp != 0
        _item.hasAgeWarning = _tmpHasAgeWarning
        val _tmpImageLargeUrl: String?
        if (_cursor.isNull(_cursorIndexOfImageLargeUrl)) {
          _tmpImageLargeUrl = null
        } else {
          _tmpImageLargeUrl = _cursor.getString(_cursorIndexOfImageLargeUrl)
        }
        _item.imageLargeUrl = _tmpImageLargeUrl
        val _tmpImageMediumUrl: String?
        if (_cursor.isNull(_cursorIndexOfImageMediumUrl)) {
          _tmpImageMediumUrl = null
        } else {
          _tmpImageMediumUrl = _cursor.getString(_cursorIndexOfImageMediumUrl)
        }
        _item.imageMediumUrl = _tmpImageMediumUrl
        val _tmpImageSmallUrl: String?
        if (_cursor.isNull(_cursorIndexOfImageSmallUrl)) {
          _tmpImageSmallUrl = null
        } else {
          _tmpImageSmallUrl = _cursor.getString(_cursorIndexOfImageSmallUrl)
        }
        _item.imageSmallUrl = _tmpImageSmallUrl
        val _tmpImageAppUrl: String?
        if (_cursor.isNull(_cursorIndexOfImageAppUrl)) {
          _tmpImageAppUrl = null
        } else {
          _tmpImageAppUrl = _cursor.getString(_cursorIndexOfImageAppUrl)
        }
        _item.imageAppUrl = _tmpImageAppUrl
        val _tmpShowPromotionalModal: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowPromotionalModal)
        _tmpShowPromotionalModal = _tmp_1 != 0
        _item.showPromotionalModal = _tmpShowPromotionalModal
        val _tmpModality: String?
        if (_cursor.isNull(_cursorIndexOfModality)) {
          _tmpModality = null
        } else {
          _tmpModality = _cursor.getString(_cursorIndexOfModality)
        }
        _item.modality = _tmpModality
        val _tmpVolume: Double
        _tmpVolume = _cursor.getDouble(_cursorIndexOfVolume)
        _item.volume = _tmpVolume
        val _tmpWeight: Double
        _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight)
        _item.weight = _tmpWeight
        val _tmpSuggested: Int
        _tmpSuggested = _cursor.getInt(_cursorIndexOfSuggested)
        _item.suggested = _tmpSuggested
        val _tmpSponsored: Int
        _tmpSponsored = _cursor.getInt(_cursorIndexOfSponsored)
        _item.sponsored = _tmpSponsored
        val _tmpBestPrice: Int
        _tmpBestPrice = _cursor.getInt(_cursorIndexOfBestPrice)
        _item.bestPrice = _tmpBestPrice
        val _tmpPublicPrice: Double
        _tmpPublicPrice = _cursor.getDouble(_cursorIndexOfPublicPrice)
        _item.publicPrice = _tmpPublicPrice
        val _tmpTotalWithDiscount: Double
        _tmpTotalWithDiscount = _cursor.getDouble(_cursorIndexOfTotalWithDiscount)
        // Filled from the computed column, not from a stored field, so it reflects the prices and
        // quantity in the row at query time.
        _item.totalWithDiscount = _tmpTotalWithDiscount
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * The SQL and the mapping are the same as getProductsByModality; both return the discounted
   * total alongside each row of one modality.
   */
  override fun getAll(modality: String): List<CartEntityWithTotal> {
    val _sql: String = """
        SELECT shc.*, 
        case
            when (shc.special_price > 0 and shc.quantity_special_price = 0) then (shc.special_price * shc.cart_quantity)
            when (shc.special_price > 0 and shc.cart_quantity > shc.quantity_special_price) then (shc.special_price * shc.quantity_special_price) + (shc.price * abs(shc.cart_quantity - shc.quantity_special_price)) 
            when (shc.cart_quantity <= shc.quantity_special_price and shc.special_price > 0 and shc.quantity_special_price > 0) then (shc.special_price * shc.cart_quantity) 
            else (shc.price * shc.cart_quantity) end total_with_discount 
     FROM shopping_cart AS shc
        WHERE shc.modality=?
    """.trimIndent()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfProductId: Int = getColumnIndexOrThrow(_cursor, "product_id")
      val _cursorIndexOfStoreId: Int = getColumnIndexOrThrow(_cursor, "store_id")
      val _cursorIndexOfDepartmentId: Int = getColumnIndexOrThrow(_cursor, "department_id")
      val _cursorIndexOfShelfId: Int = getColumnIndexOrThrow(_cursor, "shelf_id")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfPum: Int = getColumnIndexOrThrow(_cursor, "pum")
      val _cursorIndexOfQuantity: Int = getColumnIndexOrThrow(_cursor, "quantity")
      val _cursorIndexOfProductType: Int = getColumnIndexOrThrow(_cursor, "product_type")
      val _cursorIndexOfUnit: Int = getColumnIndexOrThrow(_cursor, "unit")
      val _cursorIndexOfCartQuantity: Int = getColumnIndexOrThrow(_cursor, "cart_quantity")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
      val _cursorIndexOfSpecialPrice: Int = getColumnIndexOrThrow(_cursor, "special_price")
      val _cursorIndexOfQuantitySpecialPrice: Int = getColumnIndexOrThrow(_cursor, "quantity_special_price")
      val _cursorIndexOfDiscountPercentage: Int = getColumnIndexOrThrow(_cursor, "discount_percentage")
      val _cursorIndexOfDeliveryDiscountAmount: Int = getColumnIndexOrThrow(_cursor, "delivery_discount_amount")
      val _cursorIndexOfHasAgeWarning: Int = getColumnIndexOrThrow(_cursor, "has_age_warning")
      val _cursorIndexOfImageLargeUrl: Int = getColumnIndexOrThrow(_cursor, "image_large_url")
      val _cursorIndexOfImageMediumUrl: Int = getColumnIndexOrThrow(_cursor, "image_medium_url")
      val _cursorIndexOfImageSmallUrl: Int = getColumnIndexOrThrow(_cursor, "image_small_url")
      val _cursorIndexOfImageAppUrl: Int = getColumnIndexOrThrow(_cursor, "image_app_url")
      val _cursorIndexOfShowPromotionalModal: Int = getColumnIndexOrThrow(_cursor, "show_promotional_modal")
      val _cursorIndexOfModality: Int = getColumnIndexOrThrow(_cursor, "modality")
      val _cursorIndexOfVolume: Int = getColumnIndexOrThrow(_cursor, "volume")
      val _cursorIndexOfWeight: Int = getColumnIndexOrThrow(_cursor, "weight")
      val _cursorIndexOfSuggested: Int = getColumnIndexOrThrow(_cursor, "suggested")
      val _cursorIndexOfSponsored: Int = getColumnIndexOrThrow(_cursor, "sponsored")
      val _cursorIndexOfBestPrice: Int = getColumnIndexOrThrow(_cursor, "is_best_price")
      val _cursorIndexOfPublicPrice: Int = getColumnIndexOrThrow(_cursor, "public_price")
      val _cursorIndexOfTotalWithDiscount: Int = getColumnIndexOrThrow(_cursor, "total_with_discount")
      val _result: MutableList<CartEntityWithTotal> = ArrayList<CartEntityWithTotal>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: CartEntityWithTotal
        _item = CartEntityWithTotal()
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        _item.id = _tmpId
        val _tmpProductId: Long
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId)
        _item.productId = _tmpProductId
        val _tmpStoreId: Long
        _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId)
        _item.storeId = _tmpStoreId
        val _tmpDepartmentId: Long
        _tmpDepartmentId = _cursor.getLong(_cursorIndexOfDepartmentId)
        _item.departmentId = _tmpDepartmentId
        val _tmpShelfId: Long
        _tmpShelfId = _cursor.getLong(_cursorIndexOfShelfId)
        _item.shelfId = _tmpShelfId
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        _item.name = _tmpName
        val _tmpPum: String?
        if (_cursor.isNull(_cursorIndexOfPum)) {
          _tmpPum = null
        } else {
          _tmpPum = _cursor.getString(_cursorIndexOfPum)
        }
        _item.pum = _tmpPum
        val _tmpQuantity: String?
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity)
        }
        _item.quantity = _tmpQuantity
        val _tmpProductType: String?
        _tmpProductType = _cursor.getString(_cursorIndexOfProductType)
        _item.productType = __ProductType_stringToEnum(_tmpProductType)!!
        val _tmpUnit: String?
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit)
        }
        _item.unit = _tmpUnit
        val _tmpCartQuantity: Int
        _tmpCartQuantity = _cursor.getInt(_cursorIndexOfCartQuantity)
        _item.cartQuantity = _tmpCartQuantity
        val _tmpDescription: String?
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        }
        _item.description = _tmpDescription
        val _tmpPrice: Double
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice)
        _item.price = _tmpPrice
        val _tmpSpecialPrice: Double
        _tmpSpecialPrice = _cursor.getDouble(_cursorIndexOfSpecialPrice)
        _item.specialPrice = _tmpSpecialPrice
        val _tmpQuantitySpecialPrice: Int
        _tmpQuantitySpecialPrice = _cursor.getInt(_cursorIndexOfQuantitySpecialPrice)
        _item.quantitySpecialPrice = _tmpQuantitySpecialPrice
        val _tmpDiscountPercentage: Double
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage)
        _item.discountPercentage = _tmpDiscountPercentage
        val _tmpDeliveryDiscountAmount: Double
        _tmpDeliveryDiscountAmount = _cursor.getDouble(_cursorIndexOfDeliveryDiscountAmount)
        _item.deliveryDiscountAmount = _tmpDeliveryDiscountAmount
        val _tmpHasAgeWarning: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfHasAgeWarning)
        _tmpHasAgeWarning = _tmp != 0
        _item.hasAgeWarning = _tmpHasAgeWarning
        val _tmpImageLargeUrl: String?
        if (_cursor.isNull(_cursorIndexOfImageLargeUrl)) {
          _tmpImageLargeUrl = null
        } else {
          _tmpImageLargeUrl = _cursor.getString(_cursorIndexOfImageLargeUrl)
        }
        _item.imageLargeUrl = _tmpImageLargeUrl
        val _tmpImageMediumUrl: String?
        if (_cursor.isNull(_cursorIndexOfImageMediumUrl)) {
          _tmpImageMediumUrl = null
        } else {
          _tmpImageMediumUrl = _cursor.getString(_cursorIndexOfImageMediumUrl)
        }
        _item.imageMediumUrl = _tmpImageMediumUrl
        val _tmpImageSmallUrl: String?
        if (_cursor.isNull(_cursorIndexOfImageSmallUrl)) {
          _tmpImageSmallUrl = null
        } else {
          _tmpImageSmallUrl = _cursor.getString(_cursorIndexOfImageSmallUrl)
        }
        _item.imageSmallUrl = _tmpImageSmallUrl
        val _tmpImageAppUrl: String?
        if (_cursor.isNull(_cursorIndexOfImageAppUrl)) {
          _tmpImageAppUrl = null
        } else {
          _tmpImageAppUrl = _cursor.getString(_cursorIndexOfImageAppUrl)
        }
        _item.imageAppUrl = _tmpImageAppUrl
        val _tmpShowPromotionalModal: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowPromotionalModal)
        _tmpShowPromotionalModal = _tmp_1 != 0
        _item.showPromotionalModal = _tmpShowPromotionalModal
        val _tmpModality: String?
        if (_cursor.isNull(_cursorIndexOfModality)) {
          _tmpModality = null
        } else {
          _tmpModality = _cursor.getString(_cursorIndexOfModality)
        }
        _item.modality = _tmpModality
        val _tmpVolume: Double
        _tmpVolume = _cursor.getDouble(_cursorIndexOfVolume)
        _item.volume = _tmpVolume
        val _tmpWeight: Double
        _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight)
        _item.weight = _tmpWeight
        val _tmpSuggested: Int
        _tmpSuggested = _cursor.getInt(_cursorIndexOfSuggested)
        _item.suggested = _tmpSuggested
        val _tmpSponsored: Int
        _tmpSponsored = _cursor.getInt(_cursorIndexOfSponsored)
        _item.sponsored = _tmpSponsored
        val _tmpBestPrice: Int
        _tmpBestPrice = _cursor.getInt(_cursorIndexOfBestPrice)
        _item.bestPrice = _tmpBestPrice
        val _tmpPublicPrice: Double
        _tmpPublicPrice = _cursor.getDouble(_cursorIndexOfPublicPrice)
        _item.publicPrice = _tmpPublicPrice
        val _tmpTotalWithDiscount: Double
        _tmpTotalWithDiscount = _cursor.getDouble(_cursorIndexOfTotalWithDiscount)
        _item.totalWithDiscount = _tmpTotalWithDiscount
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Emits the total units of one product type in one modality, re-run after each change to
   * shopping_cart. When no row matches, sum() yields NULL, which is delivered as null, not 0.
   */
  override fun getCartCountByType(productType: ProductType, modality: String):
      LiveData<Int> {
    val _sql: String = """
        SELECT 
            sum(cart_quantity)
         
        FROM shopping_cart 
        WHERE modality=? AND product_type=?
    """.trimIndent()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    _argIndex = 2
    // productType is written with the same enum-to-string converter as the insert, so the
    // comparison matches the stored text exactly.
    if (productType == null) {
      _statement.bindNull(_argIndex)
    } else {
      val _tmp: String? = __ProductType_enumToString(productType)
      _statement.bindString(_argIndex, _tmp)
    }
    return __db.getInvalidationTracker().createLiveData(arrayOf("shopping_cart"), false,
        object : Callable<Int> {
      public override fun call(): Int? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int?
          if (_cursor.moveToFirst()) {
            val _tmp_1: Int?
            if (_cursor.isNull(0)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getInt(0)
            }
            _result = _tmp_1
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Returns true when at least one row of the modality has a delivery_discount_amount above zero.
   * The CASE collapses the count to 1 or 0, and that value is read as a boolean.
   */
  override fun haveDiscountDomicile(modality: String): Boolean {
    val _sql: String = """
        SELECT CASE WHEN count(id) > 0 THEN 1 ELSE 0 END 
            FROM shopping_cart 
            WHERE delivery_discount_amount > 0.0 AND modality = ?
    """.trimIndent()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Boolean
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp != 0
      } else {
        _result = false
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Reads the quantity of one product in one modality, or 0 when the product is absent. A caller
   * therefore cannot tell a missing product from one stored with quantity 0; existProduct makes
   * that distinction.
   */
  override fun getCartQuantityFromProduct(productId: Long, modality: String): Int {
    val _sql: String = """
        SELECT cart_quantity FROM shopping_cart 
            WHERE product_id=? AND modality=?
    """.trimIndent()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, productId)
    _argIndex = 2
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Int
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0)
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Emits an Observable that re-queries after each change to shopping_cart. It gives the summed
   * volume*cart_quantity and weight*cart_quantity for the modality. Example: two rows with volume
   * 2 and quantity 3, and volume 1 and quantity 4, give volume 10.
   */
  override fun getTotalVolumetricWeight(modality: String): k_2<QuerySumVolumetryWeight> {
    val _sql: String = """SELECT 
            sum(volume * cart_quantity) as volume,
            sum(weight * cart_quantity) as weight
         FROM shopping_cart WHERE modality=?"""
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    return RxRoom.createObservable(__db, false, arrayOf("shopping_cart"),
        object : Callable<QuerySumVolumetryWeight> {
      public override fun call(): QuerySumVolumetryWeight? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // The aliases volume and weight are resolved by name. volume is written into the field
          // volumetry, so renaming either alias in the SQL breaks this lookup.
          val _cursorIndexOfVolume: Int = getColumnIndexOrThrow(_cursor, "volume")
          val _cursorIndexOfWeight: Int = getColumnIndexOrThrow(_cursor, "weight")
          val _result: QuerySumVolumetryWeight?
          if (_cursor.moveToFirst()) {
            _result = QuerySumVolumetryWeight()
            val _tmpVolumetry: Double
            _tmpVolumetry = _cursor.getDouble(_cursorIndexOfVolume)
            _result.volumetry = _tmpVolumetry
            val _tmpWeight: Double
            _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight)
            _result.weight = _tmpWeight
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Returns plain CartEntity rows, without the computed total, for products of the modality whose
   * special_price is above zero, regardless of quantity_special_price.
   */
  override fun getProductsWithSpecialPrice(modality: String): List<CartEntity> {
    val _sql: String = "SELECT * FROM shopping_cart WHERE special_price > 0 AND modality=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfProductId: Int = getColumnIndexOrThrow(_cursor, "product_id")
      val _cursorIndexOfStoreId: Int = getColumnIndexOrThrow(_cursor, "store_id")
      val _cursorIndexOfDepartmentId: Int = getColumnIndexOrThrow(_cursor, "department_id")
      val _cursorIndexOfShelfId: Int = getColumnIndexOrThrow(_cursor, "shelf_id")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfPum: Int = getColumnIndexOrThrow(_cursor, "pum")
      val _cursorIndexOfQuantity: Int = getColumnIndexOrThrow(_cursor, "quantity")
      val _cursorIndexOfProductType: Int = getColumnIndexOrThrow(_cursor, "product_type")
      val _cursorIndexOfUnit: Int = getColumnIndexOrThrow(_cursor, "unit")
      val _cursorIndexOfCartQuantity: Int = getColumnIndexOrThrow(_cursor, "cart_quantity")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
      val _cursorIndexOfSpecialPrice: Int = getColumnIndexOrThrow(_cursor, "special_price")
      val _cursorIndexOfQuantitySpecialPrice: Int = getColumnIndexOrThrow(_cursor, "quantity_special_price")
      val _cursorIndexOfDiscountPercentage: Int = getColumnIndexOrThrow(_cursor, "discount_percentage")
      val _cursorIndexOfDeliveryDiscountAmount: Int = getColumnIndexOrThrow(_cursor, "delivery_discount_amount")
      val _cursorIndexOfHasAgeWarning: Int = getColumnIndexOrThrow(_cursor, "has_age_warning")
      val _cursorIndexOfImageLargeUrl: Int = getColumnIndexOrThrow(_cursor, "image_large_url")
      val _cursorIndexOfImageMediumUrl: Int = getColumnIndexOrThrow(_cursor, "image_medium_url")
      val _cursorIndexOfImageSmallUrl: Int = getColumnIndexOrThrow(_cursor, "image_small_url")
      val _cursorIndexOfImageAppUrl: Int = getColumnIndexOrThrow(_cursor, "image_app_url")
      val _cursorIndexOfShowPromotionalModal: Int = getColumnIndexOrThrow(_cursor, "show_promotional_modal")
      val _cursorIndexOfModality: Int = getColumnIndexOrThrow(_cursor, "modality")
      val _cursorIndexOfVolume: Int = getColumnIndexOrThrow(_cursor, "volume")
      val _cursorIndexOfWeight: Int = getColumnIndexOrThrow(_cursor, "weight")
      val _cursorIndexOfSuggested: Int = getColumnIndexOrThrow(_cursor, "suggested")
      val _cursorIndexOfSponsored: Int = getColumnIndexOrThrow(_cursor, "sponsored")
      val _cursorIndexOfBestPrice: Int = getColumnIndexOrThrow(_cursor, "is_best_price")
      val _cursorIndexOfPublicPrice: Int = getColumnIndexOrThrow(_cursor, "public_price")
      val _result: MutableList<CartEntity> = ArrayList<CartEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: CartEntity
        _item = CartEntity()
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        _item.id = _tmpId
        val _tmpProductId: Long
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId)
        _item.productId = _tmpProductId
        val _tmpStoreId: Long
        _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId)
        _item.storeId = _tmpStoreId
        val _tmpDepartmentId: Long
        _tmpDepartmentId = _cursor.getLong(_cursorIndexOfDepartmentId)
        _item.departmentId = _tmpDepartmentId
        val _tmpShelfId: Long
        _tmpShelfId = _cursor.getLong(_cursorIndexOfShelfId)
        _item.shelfId = _tmpShelfId
        val _tmpName: String?
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName)
        }
        _item.name = _tmpName
        val _tmpPum: String?
        if (_cursor.isNull(_cursorIndexOfPum)) {
          _tmpPum = null
        } else {
          _tmpPum = _cursor.getString(_cursorIndexOfPum)
        }
        _item.pum = _tmpPum
        val _tmpQuantity: String?
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity)
        }
        _item.quantity = _tmpQuantity
        val _tmpProductType: String?
        _tmpProductType = _cursor.getString(_cursorIndexOfProductType)
        _item.productType = __ProductType_stringToEnum(_tmpProductType)!!
        val _tmpUnit: String?
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit)
        }
        _item.unit = _tmpUnit
        val _tmpCartQuantity: Int
        _tmpCartQuantity = _cursor.getInt(_cursorIndexOfCartQuantity)
        _item.cartQuantity = _tmpCartQuantity
        val _tmpDescription: String?
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        }
        _item.description = _tmpDescription
        val _tmpPrice: Double
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice)
        _item.price = _tmpPrice
        val _tmpSpecialPrice: Double
        _tmpSpecialPrice = _cursor.getDouble(_cursorIndexOfSpecialPrice)
        _item.specialPrice = _tmpSpecialPrice
        val _tmpQuantitySpecialPrice: Int
        _tmpQuantitySpecialPrice = _cursor.getInt(_cursorIndexOfQuantitySpecialPrice)
        _item.quantitySpecialPrice = _tmpQuantitySpecialPrice
        val _tmpDiscountPercentage: Double
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage)
        _item.discountPercentage = _tmpDiscountPercentage
        val _tmpDeliveryDiscountAmount: Double
        _tmpDeliveryDiscountAmount = _cursor.getDouble(_cursorIndexOfDeliveryDiscountAmount)
        _item.deliveryDiscountAmount = _tmpDeliveryDiscountAmount
        val _tmpHasAgeWarning: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfHasAgeWarning)
        _tmpHasAgeWarning = _tmp != 0
        _item.hasAgeWarning = _tmpHasAgeWarning
        val _tmpImageLargeUrl: String?
        if (_cursor.isNull(_cursorIndexOfImageLargeUrl)) {
          _tmpImageLargeUrl = null
        } else {
          _tmpImageLargeUrl = _cursor.getString(_cursorIndexOfImageLargeUrl)
        }
        _item.imageLargeUrl = _tmpImageLargeUrl
        val _tmpImageMediumUrl: String?
        if (_cursor.isNull(_cursorIndexOfImageMediumUrl)) {
          _tmpImageMediumUrl = null
        } else {
          _tmpImageMediumUrl = _cursor.getString(_cursorIndexOfImageMediumUrl)
        }
        _item.imageMediumUrl = _tmpImageMediumUrl
        val _tmpImageSmallUrl: String?
        if (_cursor.isNull(_cursorIndexOfImageSmallUrl)) {
          _tmpImageSmallUrl = null
        } else {
          _tmpImageSmallUrl = _cursor.getString(_cursorIndexOfImageSmallUrl)
        }
        _item.imageSmallUrl = _tmpImageSmallUrl
        val _tmpImageAppUrl: String?
        if (_cursor.isNull(_cursorIndexOfImageAppUrl)) {
          _tmpImageAppUrl = null
        } else {
          _tmpImageAppUrl = _cursor.getString(_cursorIndexOfImageAppUrl)
        }
        _item.imageAppUrl = _tmpImageAppUrl
        val _tmpShowPromotionalModal: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowPromotionalModal)
        _tmpShowPromotionalModal = _tmp_1 != 0
        _item.showPromotionalModal = _tmpShowPromotionalModal
        val _tmpModality: String?
        if (_cursor.isNull(_cursorIndexOfModality)) {
          _tmpModality = null
        } else {
          _tmpModality = _cursor.getString(_cursorIndexOfModality)
        }
        _item.modality = _tmpModality
        val _tmpVolume: Double
        _tmpVolume = _cursor.getDouble(_cursorIndexOfVolume)
        _item.volume = _tmpVolume
        val _tmpWeight: Double
        _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight)
        _item.weight = _tmpWeight
        val _tmpSuggested: Int
        _tmpSuggested = _cursor.getInt(_cursorIndexOfSuggested)
        _item.suggested = _tmpSuggested
        val _tmpSponsored: Int
        _tmpSponsored = _cursor.getInt(_cursorIndexOfSponsored)
        _item.sponsored = _tmpSponsored
        val _tmpBestPrice: Int
        _tmpBestPrice = _cursor.getInt(_cursorIndexOfBestPrice)
        _item.bestPrice = _tmpBestPrice
        val _tmpPublicPrice: Double
        _tmpPublicPrice = _cursor.getDouble(_cursorIndexOfPublicPrice)
        _item.publicPrice = _tmpPublicPrice
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the row id for a product in a modality, or 0 when absent. Because insert treats id 0
   * as "assign a new key", a 0 from here can be passed straight into a new entity.
   */
  override fun getId(productId: Long, modality: String): Long {
    val _sql: String = "SELECT id FROM shopping_cart WHERE product_id = ? AND modality = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, productId)
    _argIndex = 2
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Long
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0)
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the first row for the product and modality, mapped to a CartEntity, or null when there
   * is none. The read runs in a transaction, like getTotalWithDiscountByProduct.
   */
  override fun getProduct(productId: Long, modality: String): CartEntity? {
    val _sql: String = "SELECT * FROM shopping_cart WHERE product_id=? AND modality=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, productId)
    _argIndex = 2
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
        val _cursorIndexOfProductId: Int = getColumnIndexOrThrow(_cursor, "product_id")
        val _cursorIndexOfStoreId: Int = getColumnIndexOrThrow(_cursor, "store_id")
        val _cursorIndexOfDepartmentId: Int = getColumnIndexOrThrow(_cursor, "department_id")
        val _cursorIndexOfShelfId: Int = getColumnIndexOrThrow(_cursor, "shelf_id")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
        val _cursorIndexOfPum: Int = getColumnIndexOrThrow(_cursor, "pum")
        val _cursorIndexOfQuantity: Int = getColumnIndexOrThrow(_cursor, "quantity")
        val _cursorIndexOfProductType: Int = getColumnIndexOrThrow(_cursor, "product_type")
        val _cursorIndexOfUnit: Int = getColumnIndexOrThrow(_cursor, "unit")
        val _cursorIndexOfCartQuantity: Int = getColumnIndexOrThrow(_cursor, "cart_quantity")
        val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
        val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
        val _cursorIndexOfSpecialPrice: Int = getColumnIndexOrThrow(_cursor, "special_price")
        val _cursorIndexOfQuantitySpecialPrice: Int = getColumnIndexOrThrow(_cursor, "quantity_special_price")
        val _cursorIndexOfDiscountPercentage: Int = getColumnIndexOrThrow(_cursor, "discount_percentage")
        val _cursorIndexOfDeliveryDiscountAmount: Int = getColumnIndexOrThrow(_cursor, "delivery_discount_amount")
        val _cursorIndexOfHasAgeWarning: Int = getColumnIndexOrThrow(_cursor, "has_age_warning")
        val _cursorIndexOfImageLargeUrl: Int = getColumnIndexOrThrow(_cursor, "image_large_url")
        val _cursorIndexOfImageMediumUrl: Int = getColumnIndexOrThrow(_cursor, "image_medium_url")
        val _cursorIndexOfImageSmallUrl: Int = getColumnIndexOrThrow(_cursor, "image_small_url")
        val _cursorIndexOfImageAppUrl: Int = getColumnIndexOrThrow(_cursor, "image_app_url")
        val _cursorIndexOfShowPromotionalModal: Int = getColumnIndexOrThrow(_cursor, "show_promotional_modal")
        val _cursorIndexOfModality: Int = getColumnIndexOrThrow(_cursor, "modality")
        val _cursorIndexOfVolume: Int = getColumnIndexOrThrow(_cursor, "volume")
        val _cursorIndexOfWeight: Int = getColumnIndexOrThrow(_cursor, "weight")
        val _cursorIndexOfSuggested: Int = getColumnIndexOrThrow(_cursor, "suggested")
        val _cursorIndexOfSponsored: Int = getColumnIndexOrThrow(_cursor, "sponsored")
        val _cursorIndexOfBestPrice: Int = getColumnIndexOrThrow(_cursor, "is_best_price")
        val _cursorIndexOfPublicPrice: Int = getColumnIndexOrThrow(_cursor, "public_price")
        val _result: CartEntity?
        if (_cursor.moveToFirst()) {
          _result = CartEntity()
          val _tmpId: Long
          _tmpId = _cursor.getLong(_cursorIndexOfId)
          _result.id = _tmpId
          val _tmpProductId: Long
          _tmpProductId = _cursor.getLong(_cursorIndexOfProductId)
          _result.productId = _tmpProductId
          val _tmpStoreId: Long
          _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId)
          _result.storeId = _tmpStoreId
          val _tmpDepartmentId: Long
          _tmpDepartmentId = _cursor.getLong(_cursorIndexOfDepartmentId)
          _result.departmentId = _tmpDepartmentId
          val _tmpShelfId: Long
          _tmpShelfId = _cursor.getLong(_cursorIndexOfShelfId)
          _result.shelfId = _tmpShelfId
          val _tmpName: String?
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName)
          }
          _result.name = _tmpName
          val _tmpPum: String?
          if (_cursor.isNull(_cursorIndexOfPum)) {
            _tmpPum = null
          } else {
            _tmpPum = _cursor.getString(_cursorIndexOfPum)
          }
          _result.pum = _tmpPum
          val _tmpQuantity: String?
          if (_cursor.isNull(_cursorIndexOfQuantity)) {
            _tmpQuantity = null
          } else {
            _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity)
          }
          _result.quantity = _tmpQuantity
          val _tmpProductType: String?
          _tmpProductType = _cursor.getString(_cursorIndexOfProductType)
          _result.productType = __ProductType_stringToEnum(_tmpProductType)!!
          val _tmpUnit: String?
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmpUnit = null
          } else {
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit)
          }
          _result.unit = _tmpUnit
          val _tmpCartQuantity: Int
          _tmpCartQuantity = _cursor.getInt(_cursorIndexOfCartQuantity)
          _result.cartQuantity = _tmpCartQuantity
          val _tmpDescription: String?
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
          }
          _result.description = _tmpDescription
          val _tmpPrice: Double
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice)
          _result.price = _tmpPrice
          val _tmpSpecialPrice: Double
          _tmpSpecialPrice = _cursor.getDouble(_cursorIndexOfSpecialPrice)
          _result.specialPrice = _tmpSpecialPrice
          val _tmpQuantitySpecialPrice: Int
          _tmpQuantitySpecialPrice = _cursor.getInt(_cursorIndexOfQuantitySpecialPrice)
          _result.quantitySpecialPrice = _tmpQuantitySpecialPrice
          val _tmpDiscountPercentage: Double
          _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage)
          _result.discountPercentage = _tmpDiscountPercentage
          val _tmpDeliveryDiscountAmount: Double
          _tmpDeliveryDiscountAmount = _cursor.getDouble(_cursorIndexOfDeliveryDiscountAmount)
          _result.deliveryDiscountAmount = _tmpDeliveryDiscountAmount
          val _tmpHasAgeWarning: Boolean
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfHasAgeWarning)
          _tmpHasAgeWarning = _tmp != 0
          _result.hasAgeWarning = _tmpHasAgeWarning
          val _tmpImageLargeUrl: String?
          if (_cursor.isNull(_cursorIndexOfImageLargeUrl)) {
            _tmpImageLargeUrl = null
          } else {
            _tmpImageLargeUrl = _cursor.getString(_cursorIndexOfImageLargeUrl)
          }
          _result.imageLargeUrl = _tmpImageLargeUrl
          val _tmpImageMediumUrl: String?
          if (_cursor.isNull(_cursorIndexOfImageMediumUrl)) {
            _tmpImageMediumUrl = null
          } else {
            _tmpImageMediumUrl = _cursor.getString(_cursorIndexOfImageMediumUrl)
          }
          _result.imageMediumUrl = _tmpImageMediumUrl
          val _tmpImageSmallUrl: String?
          if (_cursor.isNull(_cursorIndexOfImageSmallUrl)) {
            _tmpImageSmallUrl = null
          } else {
            _tmpImageSmallUrl = _cursor.getString(_cursorIndexOfImageSmallUrl)
          }
          _result.imageSmallUrl = _tmpImageSmallUrl
          val _tmpImageAppUrl: String?
          if (_cursor.isNull(_cursorIndexOfImageAppUrl)) {
            _tmpImageAppUrl = null
          } else {
            _tmpImageAppUrl = _cursor.getString(_cursorIndexOfImageAppUrl)
          }
          _result.imageAppUrl = _tmpImageAppUrl
          val _tmpShowPromotionalModal: Boolean
          val _tmp_1: Int
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowPromotionalModal)
          _tmpShowPromotionalModal = _tmp_1 != 0
          _result.showPromotionalModal = _tmpShowPromotionalModal
          val _tmpModality: String?
          if (_cursor.isNull(_cursorIndexOfModality)) {
            _tmpModality = null
          } else {
            _tmpModality = _cursor.getString(_cursorIndexOfModality)
          }
          _result.modality = _tmpModality
          val _tmpVolume: Double
          _tmpVolume = _cursor.getDouble(_cursorIndexOfVolume)
          _result.volume = _tmpVolume
          val _tmpWeight: Double
          _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight)
          _result.weight = _tmpWeight
          val _tmpSuggested: Int
          _tmpSuggested = _cursor.getInt(_cursorIndexOfSuggested)
          _result.suggested = _tmpSuggested
          val _tmpSponsored: Int
          _tmpSponsored = _cursor.getInt(_cursorIndexOfSponsored)
          _result.sponsored = _tmpSponsored
          val _tmpBestPrice: Int
          _tmpBestPrice = _cursor.getInt(_cursorIndexOfBestPrice)
          _result.bestPrice = _tmpBestPrice
          val _tmpPublicPrice: Double
          _tmpPublicPrice = _cursor.getDouble(_cursorIndexOfPublicPrice)
          _result.publicPrice = _tmpPublicPrice
        } else {
          _result = null
        }
        // Marks the transaction successful on both the found and the not-found path, so a null
        // result is not an error.
        __db.setTransactionSuccessful()
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Counts the product's rows in the modality and maps any nonzero count to true.
   */
  override fun existProduct(productId: Long, modality: String): Boolean {
    val _sql: String = """
        SELECT count(product_id) FROM shopping_cart 
            WHERE product_id=? AND modality=?
    """.trimIndent()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, productId)
    _argIndex = 2
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Boolean
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp != 0
      } else {
        _result = false
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Counts rows, not units: a product with quantity 5 counts once. Within one modality, each row
   * stands for one product line.
   */
  override fun getCountDifferentProducts(modality: String): Int {
    val _sql: String = "SELECT count(id) FROM shopping_cart WHERE modality=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Int
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0)
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Counts the units that are actually billed at a special price, over rows with special_price
   * above zero. Example: limit 3 and quantity 5 counts 3; quantity 2 counts 2; limit 0 and
   * quantity 4 counts 4, since a zero limit puts no cap on the special. Returns 0 when no row
   * qualifies.
   */
  override fun getProductsCartQuantityWithSpecialPrice(modality: String): Int {
    val _sql: String = """
        SELECT 
            sum(
                case 
                    when (quantity_special_price > 0 and cart_quantity >= quantity_special_price) then quantity_special_price 
                    else cart_quantity end)
         FROM shopping_cart 
            WHERE special_price > 0 AND modality=?
    """.trimIndent()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Int
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0)
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns one entry per modality with the summed units of the given product type. Example: rows
   * (x, 2), (x, 1) and (y, 4) give [(3, x), (4, y)]. A type that is absent everywhere yields an
   * empty list.
   */
  override fun getCartQuantityByModality(productType: ProductType):
      Single<List<QueryCartQuantityByModality>> {
    val _sql: String = """
        SELECT SUM(cart_quantity) AS cart_quantity, modality
            FROM shopping_cart
            WHERE product_type=?
            GROUP BY modality
    """.trimIndent()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (productType == null) {
      _statement.bindNull(_argIndex)
    } else {
      val _tmp: String? = __ProductType_enumToString(productType)
      _statement.bindString(_argIndex, _tmp)
    }
    // createSingle runs the callable once when subscribed, without watching the table. The pooled
    // query is released only in finalize, so each returned Single holds its query until it is
    // collected.
    return RxRoom.createSingle(object : Callable<List<QueryCartQuantityByModality>> {
      public override fun call(): List<QueryCartQuantityByModality> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfCartQuantity: Int = getColumnIndexOrThrow(_cursor, "cart_quantity")
          val _cursorIndexOfModality: Int = getColumnIndexOrThrow(_cursor, "modality")
          val _result: MutableList<QueryCartQuantityByModality> = ArrayList<QueryCartQuantityByModality>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: QueryCartQuantityByModality
            _item = QueryCartQuantityByModality()
            val _tmpCartQuantity: Long
            // SUM over integer quantities is read as a Long, matching the cartQuantity field of
            // QueryCartQuantityByModality.
            _tmpCartQuantity = _cursor.getLong(_cursorIndexOfCartQuantity)
            _item.cartQuantity = _tmpCartQuantity
            val _tmpModality: String?
            if (_cursor.isNull(_cursorIndexOfModality)) {
              _tmpModality = null
            } else {
              _tmpModality = _cursor.getString(_cursorIndexOfModality)
            }
            _item.modality = _tmpModality!!
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Returns two sums for the modality. sum_discount multiplies (price - special_price) by the
   * units the special covers: all units when the limit is 0 and a special exists, the limit when
   * quantity exceeds it, otherwise the quantity. The column named cheaper is sum(price *
   * cart_quantity), the undiscounted total, read into sumCheaper. Example: price 10, special 8,
   * limit 3, quantity 5 gives sum_discount 6 and cheaper 50.
   */
  override fun getSumSpecialAndRegularPrice(modality: String): QuerySumSpecialAndRegularPrice {
    val _sql: String = """
        SELECT 
            sum(
                case 
                    when quantity_special_price = 0 and special_price > 0 then cart_quantity
                    when (cart_quantity > quantity_special_price) then quantity_special_price
                    else cart_quantity end * (price - special_price)
            ) sum_discount
        , sum(price * cart_quantity) cheaper 
            FROM shopping_cart WHERE modality=?
    """.trimIndent()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfSumDiscount: Int = getColumnIndexOrThrow(_cursor, "sum_discount")
      val _cursorIndexOfSumCheaper: Int = getColumnIndexOrThrow(_cursor, "cheaper")
      val _result: QuerySumSpecialAndRegularPrice?
      if (_cursor.moveToFirst()) {
        _result = QuerySumSpecialAndRegularPrice()
        val _tmpSumDiscount: Double
        _tmpSumDiscount = _cursor.getDouble(_cursorIndexOfSumDiscount)
        _result.sumDiscount = _tmpSumDiscount
        val _tmpSumCheaper: Double
        _tmpSumCheaper = _cursor.getDouble(_cursorIndexOfSumCheaper)
        _result.sumCheaper = _tmpSumCheaper
      } else {
        _result = null
      }
      // The aggregate query always yields one row, so moveToFirst succeeds and _result is set
      // before this non-null assertion.
      return _result!!
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Uses the same two sums as getSumSpecialAndRegularPrice, re-emitted after each change to
   * shopping_cart. Here the object itself is nullable, and its fields are read with getDouble
   * without a null check.
   */
  override fun getSumSpecialAndRegularPriceLiveData(modality: String):
      LiveData<QuerySumSpecialAndRegularPrice> {
    val _sql: String = """
        SELECT 
            sum(
                case 
                    when quantity_special_price = 0 and special_price > 0 then cart_quantity
                    when (cart_quantity > quantity_special_price) then quantity_special_price
                    else cart_quantity end * (price - special_price)
            ) sum_discount
        , sum(price * cart_quantity) cheaper 
            FROM shopping_cart WHERE modality=?
    """.trimIndent()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    return __db.getInvalidationTracker().createLiveData(arrayOf("shopping_cart"), false,
        object : Callable<QuerySumSpecialAndRegularPrice> {
      public override fun call(): QuerySumSpecialAndRegularPrice? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfSumDiscount: Int = getColumnIndexOrThrow(_cursor, "sum_discount")
          val _cursorIndexOfSumCheaper: Int = getColumnIndexOrThrow(_cursor, "cheaper")
          val _result: QuerySumSpecialAndRegularPrice?
          if (_cursor.moveToFirst()) {
            _result = QuerySumSpecialAndRegularPrice()
            val _tmpSumDiscount: Double
            _tmpSumDiscount = _cursor.getDouble(_cursorIndexOfSumDiscount)
            _result.sumDiscount = _tmpSumDiscount
            val _tmpSumCheaper: Double
            _tmpSumCheaper = _cursor.getDouble(_cursorIndexOfSumCheaper)
            _result.sumCheaper = _tmpSumCheaper
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Returns true for an empty cart. The CASE is inverted relative to haveDiscountDomicile: a count
   * of 0 yields 1, any row yields 0.
   */
  override fun isCartEmpty(modality: String): Boolean {
    val _sql: String = """
        SELECT CASE 
            WHEN count(id) > 0 THEN 0 
            ELSE 1 END FROM shopping_cart 
            WHERE modality=?
    """.trimIndent()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (modality == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, modality)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Boolean
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp != 0
      } else {
        _result = false
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Deletes every row of one modality, including any shopping-bag rows in it. Other modalities
   * keep their rows.
   */
  override fun clearCart(modality: String): Unit {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearCart.acquire()
    var _argIndex: Int = 1
    if (modality == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, modality)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfClearCart.release(_stmt)
    }
  }

  /**
   * Whatever the base CartDao body does with the two modalities commits or rolls back as one unit.
   * The two modality statements above nest into this transaction if the base body calls them.
   */
  override fun changeProductsModality(fromModality: String, toModality: String): Unit {
    // Runs the base implementation inside a single transaction.
    __db.beginTransaction()
    try {
      super.changeProductsModality(fromModality, toModality)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Maps each ProductType to the exact text stored in product_type. Null passes through as null,
   * and any enum value without a branch throws IllegalArgumentException, so a new constant needs a
   * branch here and in the reverse converter.
   */
  private fun __ProductType_enumToString(type: ProductType?): String? {
    if (type == null) {
      return null
    }
    return when (type) {
      ProductType.DEFAULT -> "DEFAULT"
      ProductType.SHOPPING_TAX_BAG -> "SHOPPING_TAX_BAG"
      else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type)
    }
  }

  /**
   * Reverses __ProductType_enumToString. Null stays null and unknown text throws
   * IllegalArgumentException; the read paths apply !! to its result.
   */
  private fun __ProductType_stringToEnum(value: String?): ProductType? {
    if (value == null) {
      return null
    }
    return when (value) {
      "DEFAULT" -> ProductType.DEFAULT
      "SHOPPING_TAX_BAG" -> ProductType.SHOPPING_TAX_BAG
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
    }
  }

  /**
   * getRequiredConverters returns an empty list, so this DAO declares no external type-converter
   * classes; ProductType is handled by the two private converters above.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
