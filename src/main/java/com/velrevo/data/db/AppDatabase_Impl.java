/*
 * Implements the database for Room. createOpenHelper wires a RoomOpenHelper whose delegate creates
 * every table at version 22 on a new file, drops them all on a destructive migration, and switches
 * foreign keys on at each open. TABLES is the shared list that the invalidation tracker watches,
 * clearAllTables empties and dropAllTables walks backwards, so any table added to the schema must
 * also be added there. The DAO getters create one DAO per database object on first use, guarded by
 * double-checked locking over volatile fields.
 */
package com.velrevo.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velrevo.data.db.dao.CartDao;
import com.velrevo.data.db.dao.CartDao_Impl;
import com.velrevo.data.db.dao.ChannelsDao;
import com.velrevo.data.db.dao.ChannelsDao_Impl;
import com.velrevo.data.db.dao.CountryDao;
import com.velrevo.data.db.dao.CountryDao_Impl;
import com.velrevo.data.db.dao.DocumentTypeDao;
import com.velrevo.data.db.dao.DocumentTypeDao_Impl;
import com.velrevo.data.db.dao.InstallmentsTypeDao;
import com.velrevo.data.db.dao.InstallmentsTypeDao_Impl;
import com.velrevo.data.db.dao.ProductOriginDataDao;
import com.velrevo.data.db.dao.ProductOriginDataDao_Impl;
import com.velrevo.data.db.dao.StoryDao;
import com.velrevo.data.db.dao.StoryDao_Impl;
import com.velrevo.data.db.dao.SurveysDao;
import com.velrevo.data.db.dao.SurveysDao_Impl;
import com.velrevo.data.db.dao.jalvoDex.CampaignsDao;
import com.velrevo.data.db.dao.jalvoDex.CampaignsDao_Impl;
import com.velrevo.data.db.dao.jalvoDex.PrizesDao;
import com.velrevo.data.db.dao.jalvoDex.PrizesDao_Impl;
import com.velrevo.data.db.dao.jalvoDex.ProductsCampaignsDao;
import com.velrevo.data.db.dao.jalvoDex.ProductsCampaignsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What Room's compiler would generate for {@link AppDatabase}, kept by hand. The tables follow the
 * schema that {@code VelrevoMigrations} leaves at version 22 (the DAO implementations read and
 * write these names); the survey tables have no migration and exist only in databases created at
 * this version.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Stored in room_master_table when the tables are created, and given to RoomOpenHelper as both
  // the identity hash and the legacy hash. When an existing file is opened, RoomOpenHelper
  // compares the stored value with it and throws if neither matches. Changing this string
  // therefore stops databases made with the old value from opening.
  static final String IDENTITY_HASH = "5b1c9e3a7d2f4a6b8c0e1f2a3b4c5d6e";

  // Parent tables come before the tables that reference them: shopping_cart before
  // product_origin_data and products_campaigns, and campaigns before prizes and
  // products_campaigns. The reverse walk in dropAllTables relies on that order; for example, it
  // drops products_campaigns and prizes before campaigns.
  private static final String[] TABLES = {"country", "document_type", "shopping_cart",
      "product_origin_data", "installments_type", "story", "channels", "campaigns", "prizes",
      "products_campaigns", "survey", "question", "option", "question_answer", "survey_answer"};

  // Each DAO field is volatile and is filled once, under the database lock, by its getter. A null
  // field only means that getter has not been called yet.
  private volatile CartDao _cartDao;

  private volatile DocumentTypeDao _documentTypeDao;

  private volatile SurveysDao _surveysDao;

  private volatile CountryDao _countryDao;

  private volatile ProductOriginDataDao _productOriginDataDao;

  private volatile InstallmentsTypeDao _installmentsTypeDao;

  private volatile StoryDao _storyDao;

  private volatile ChannelsDao _channelsDao;

  private volatile CampaignsDao _campaignsDao;

  private volatile PrizesDao _prizesDao;

  private volatile ProductsCampaignsDao _productsCampaignsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 22 is what RoomOpenHelper compares with the version stored in the file. A new file
    // gets createAllTables, and an older one runs the configured migrations up to 22.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(22) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `language` TEXT NOT NULL, `url_domain` TEXT NOT NULL, `phone_code` TEXT NOT NULL, `number_decimals` INTEGER NOT NULL, `url_flag` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `document_type` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `document` TEXT NOT NULL, `type` TEXT NOT NULL, `regex` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // A column with a DEFAULT clause takes that value when an insert leaves it out:
        // product_type becomes 'DEFAULT' and show_promotional_modal becomes 1. Every other NOT
        // NULL column must be supplied.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shopping_cart` (`id` INTEGER NOT NULL, `product_id` INTEGER NOT NULL, `store_id` INTEGER NOT NULL, `department_id` INTEGER NOT NULL, `name` TEXT, `pum` TEXT, `quantity` TEXT, `product_type` TEXT NOT NULL DEFAULT 'DEFAULT', `unit` TEXT, `cart_quantity` INTEGER NOT NULL, `description` TEXT, `price` REAL NOT NULL, `special_price` REAL NOT NULL, `quantity_special_price` INTEGER NOT NULL, `discount_percentage` REAL NOT NULL, `delivery_discount_amount` REAL NOT NULL, `has_age_warning` INTEGER NOT NULL DEFAULT 0, `image_large_url` TEXT, `image_medium_url` TEXT, `image_small_url` TEXT, `image_app_url` TEXT, `show_promotional_modal` INTEGER NOT NULL DEFAULT 1, `modality` TEXT, `suggested` INTEGER NOT NULL DEFAULT 0, `volume` REAL NOT NULL, `weight` REAL NOT NULL, `shelf_id` INTEGER NOT NULL DEFAULT 0, `sponsored` INTEGER NOT NULL DEFAULT 0, `is_best_price` INTEGER NOT NULL DEFAULT 0, `public_price` REAL NOT NULL, PRIMARY KEY(`id`))");
        // Allows at most one cart row per product_id and modality pair. modality is nullable, and
        // SQLite treats NULLs as distinct in a unique index, so two rows with the same product_id
        // and a NULL modality do not collide.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_shopping_cart_product_id_modality` ON `shopping_cart` (`product_id`, `modality`)");
        // id is both the key and a reference to shopping_cart(id). Each cart row therefore has at
        // most one origin row, and deleting the cart row deletes that origin row by cascade while
        // foreign keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_origin_data` (`id` INTEGER NOT NULL, `screen` TEXT NOT NULL, `banner_id` INTEGER, `position` INTEGER, `trade` INTEGER NOT NULL DEFAULT 0, `story_id` INTEGER, `brand_room_id` INTEGER, `text_searched` TEXT NOT NULL DEFAULT 'N/A', PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `shopping_cart`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `installments_type` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `values` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keeps one viewed flag per story within a channel, keyed by the pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `story` (`channel_id` INTEGER NOT NULL, `story_id` INTEGER NOT NULL, `is_viewed` INTEGER NOT NULL, PRIMARY KEY(`channel_id`, `story_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`key` INTEGER NOT NULL DEFAULT 0, `id` INTEGER NOT NULL, `brand_id` INTEGER, `brand_name` TEXT, `name` TEXT NOT NULL, `title` TEXT NOT NULL, `url_logo` TEXT NOT NULL, `position` INTEGER, `status` INTEGER NOT NULL, `placement_id` TEXT NOT NULL, `active_story_id` INTEGER, `is_each_story_viewed` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `campaigns` (`id` INTEGER NOT NULL DEFAULT 0, `campaign_id` INTEGER NOT NULL, `store_id_modality` TEXT NOT NULL, `brand` TEXT NOT NULL, `campaign_type` TEXT NOT NULL, `end_date` TEXT NOT NULL, `is_acquisition` INTEGER, `limit_to_apply` INTEGER NOT NULL, `logo` TEXT NOT NULL, `minimum_order_amount` REAL NOT NULL, `start_date` TEXT NOT NULL, `status` INTEGER NOT NULL, `tag` TEXT NOT NULL, `url_terms_and_conditions` TEXT NOT NULL, `campaign_viewed` INTEGER NOT NULL, `campaign_valid` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A campaign_id may appear once per store_id_modality value. prizes and products_campaigns
        // point at the row's id, not at campaign_id.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_campaigns` ON `campaigns` (`store_id_modality`, `campaign_id`)");
        // A prize row is keyed together with its campaign and is deleted when that campaigns row
        // is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `prizes` (`prize_id` INTEGER NOT NULL, `prize_type` TEXT NOT NULL, `discount_amount` REAL NOT NULL, `discount_type` TEXT NOT NULL, `maximum_discount_per_order` TEXT NOT NULL, `id_campaign` INTEGER NOT NULL, PRIMARY KEY(`prize_id`, `id_campaign`), FOREIGN KEY(`id_campaign`) REFERENCES `campaigns`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Links cart rows to campaigns. The link is deleted when either the cart row or the
        // campaign row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products_campaigns` (`id_product` INTEGER NOT NULL, `id_campaign` INTEGER NOT NULL, PRIMARY KEY(`id_product`, `id_campaign`), FOREIGN KEY(`id_product`) REFERENCES `shopping_cart`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`id_campaign`) REFERENCES `campaigns`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The survey tables carry no foreign keys, so nothing here keeps questions, options and
        // answers consistent with their survey.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `survey` (`id` INTEGER NOT NULL, `text` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `question` (`questionId` INTEGER NOT NULL, `segment` INTEGER NOT NULL, `text` TEXT NOT NULL, `surveyId` INTEGER NOT NULL, PRIMARY KEY(`questionId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `option` (`optionId` INTEGER NOT NULL, `text` TEXT NOT NULL, `questionId` INTEGER NOT NULL, `checked` INTEGER NOT NULL, PRIMARY KEY(`optionId`))");
        // Keyed by questionId alone, so a question holds one stored answer, and a second row for
        // the same question conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `question_answer` (`optionId` INTEGER NOT NULL, `questionId` INTEGER NOT NULL, `surveyId` INTEGER NOT NULL, PRIMARY KEY(`questionId`))");
        // Keyed by type, so there is one stored answer per survey type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `survey_answer` (`stars` INTEGER NOT NULL, `type` INTEGER NOT NULL, `text` TEXT, PRIMARY KEY(`type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // RoomOpenHelper reads this row back as the stored identity hash on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Link tables first, so no drop removes a table that a remaining one still references.
        for (int _i = TABLES.length - 1; _i >= 0; _i--) {
          _db.execSQL("DROP TABLE IF EXISTS `" + TABLES[_i] + "`");
        }
        // After the drop, registered callbacks are told about the destructive migration on the
        // same database handle.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only passes the event on to registered
      // callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // The cascades from shopping_cart and campaigns need foreign keys on.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Reports every existing schema as valid. A table that differs from the statements above
      // therefore only surfaces when a DAO touches a missing or renamed column.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The file name comes from Room's configuration, and a null name there gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so invalidation tracks exactly the names in
    // TABLES.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread. All deletes share one transaction, and
    // defer_foreign_keys postpones key checks to commit, so deleting a parent table before its
    // children in TABLES order does not fail partway through.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting from shopping_cart and campaigns also cascades into their child tables before the
      // loop reaches them.
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint runs. VACUUM runs only if no outer
      // transaction is still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes it requires; for DocumentTypeDao that list
    // is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CartDao.class, CartDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentTypeDao.class, DocumentTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveysDao.class, SurveysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountryDao.class, CountryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductOriginDataDao.class, ProductOriginDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InstallmentsTypeDao.class, InstallmentsTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoryDao.class, StoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelsDao.class, ChannelsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CampaignsDao.class, CampaignsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrizesDao.class, PrizesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductsCampaignsDao.class, ProductsCampaignsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // There are no auto-migration specs and no auto migrations, so every upgrade goes through the
  // migrations in Room's configuration.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public CartDao cartDao() {
    // Double-checked locking: the unlocked read returns a cached DAO quickly, and the re-check
    // inside synchronized(this) keeps two threads from each constructing one. Every other DAO
    // getter below follows the same steps.
    if (_cartDao != null) {
      return _cartDao;
    } else {
      synchronized(this) {
        if(_cartDao == null) {
          _cartDao = new CartDao_Impl(this);
        }
        return _cartDao;
      }
    }
  }

  @Override
  public DocumentTypeDao documentTypeDao() {
    if (_documentTypeDao != null) {
      return _documentTypeDao;
    } else {
      synchronized(this) {
        if(_documentTypeDao == null) {
          _documentTypeDao = new DocumentTypeDao_Impl(this);
        }
        return _documentTypeDao;
      }
    }
  }

  @Override
  public SurveysDao surveysDao() {
    if (_surveysDao != null) {
      return _surveysDao;
    } else {
      synchronized(this) {
        if(_surveysDao == null) {
          _surveysDao = new SurveysDao_Impl(this);
        }
        return _surveysDao;
      }
    }
  }

  @Override
  public CountryDao countryDao() {
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDao_Impl(this);
        }
        return _countryDao;
      }
    }
  }

  @Override
  public ProductOriginDataDao productOriginDataDao() {
    if (_productOriginDataDao != null) {
      return _productOriginDataDao;
    } else {
      synchronized(this) {
        if(_productOriginDataDao == null) {
          _productOriginDataDao = new ProductOriginDataDao_Impl(this);
        }
        return _productOriginDataDao;
      }
    }
  }

  @Override
  public InstallmentsTypeDao installmentsTypeDao() {
    if (_installmentsTypeDao != null) {
      return _installmentsTypeDao;
    } else {
      synchronized(this) {
        if(_installmentsTypeDao == null) {
          _installmentsTypeDao = new InstallmentsTypeDao_Impl(this);
        }
        return _installmentsTypeDao;
      }
    }
  }

  @Override
  public StoryDao storyDao() {
    if (_storyDao != null) {
      return _storyDao;
    } else {
      synchronized(this) {
        if(_storyDao == null) {
          _storyDao = new StoryDao_Impl(this);
        }
        return _storyDao;
      }
    }
  }

  @Override
  public ChannelsDao channelsDao() {
    if (_channelsDao != null) {
      return _channelsDao;
    } else {
      synchronized(this) {
        if(_channelsDao == null) {
          _channelsDao = new ChannelsDao_Impl(this);
        }
        return _channelsDao;
      }
    }
  }

  @Override
  public CampaignsDao campaignsDao() {
    if (_campaignsDao != null) {
      return _campaignsDao;
    } else {
      synchronized(this) {
        if(_campaignsDao == null) {
          _campaignsDao = new CampaignsDao_Impl(this);
        }
        return _campaignsDao;
      }
    }
  }

  @Override
  public PrizesDao prizesDao() {
    if (_prizesDao != null) {
      return _prizesDao;
    } else {
      synchronized(this) {
        if(_prizesDao == null) {
          _prizesDao = new PrizesDao_Impl(this);
        }
        return _prizesDao;
      }
    }
  }

  @Override
  public ProductsCampaignsDao productsCampaignsDao() {
    if (_productsCampaignsDao != null) {
      return _productsCampaignsDao;
    } else {
      synchronized(this) {
        if(_productsCampaignsDao == null) {
          _productsCampaignsDao = new ProductsCampaignsDao_Impl(this);
        }
        return _productsCampaignsDao;
      }
    }
  }
}
