/*
 * Defines the chain of Room schema migrations for the app's SQLite database. Each entry is a
 * Migration whose two constructor numbers name the version it upgrades from and the version it
 * upgrades to. Room chains the objects whose ranges connect the installed version to the current
 * one and runs their migrate methods in order, so each step relies on the tables the previous step
 * left behind. Most steps change a table by dropping and recreating it rather than altering
 * columns, which throws away that table's rows. shopping_cart is rebuilt this way many times, and
 * its child tables (product_origin_data, campaign and tag links) point back at it through foreign
 * keys. The hand-written SQL has to match the schema Room expects for the entities at the target
 * version, or Room rejects the migrated database.
 */
package com.velrevo.data.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Declared as a Kotlin object, so every migration below is one shared instance, created the first
 * time the object is accessed.
 */
object VelrevoMigrations {

    /**
     * The only step leaving version 1. It creates country outright and does not replace an
     * existing table.
     */
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The raw string keeps its indentation and line breaks, which SQLite treats as
            // ordinary whitespace. Backticks quote the identifiers here, while later steps use
            // single quotes.
            database.execSQL(
                """
              CREATE TABLE `country` (`id` INTEGER NOT NULL, `name` TEXT  NOT NULL, 
              `code` TEXT  NOT NULL, `language` TEXT  NOT NULL, `url_domain` TEXT  NOT NULL, 
              `number_decimals` INTEGER  NOT NULL, `url_flag` TEXT  NOT NULL, PRIMARY KEY(`id`))
              """
            )
        }
    }

    /**
     * Replaces shopping_cart with a fixed column set. A plain DROP TABLE without IF EXISTS raises
     * an error when the table is absent, so a shopping_cart table must already exist at version 2.
     */
    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Dropping rather than altering discards every cart row, so an upgrade that passes
            // through this step leaves the cart empty.
            database.execSQL("DROP TABLE shopping_cart")
            // SQLite accepts single-quoted names as column identifiers in a definition.
            // has_age_warning defaults to 0 and show_promotional_modal to 1, so inserts may omit
            // them, but every other NOT NULL column has to be supplied.
            database.execSQL(
                """
                   CREATE TABLE shopping_cart ('id' INTEGER NOT NULL, 
                   'product_id' INTEGER NOT NULL, 'store_id' INTEGER NOT NULL, 
                   'department_id' INTEGER NOT NULL, 'name' TEXT, 'pum' TEXT, 'quantity' TEXT, 
                   'unit' TEXT, 'cart_quantity' INTEGER NOT NULL, 
                   'description' TEXT, 'price' DOUBLE NOT NULL, 'special_price' DOUBLE NOT NULL, 
                   'quantity_special_price' INTEGER NOT NULL, 
                   'discount_percentage' DOUBLE NOT NULL, 
                   'delivery_discount_amount' DOUBLE NOT NULL, 
                   'has_age_warning' INTEGER DEFAULT 0 NOT NULL, 'image_large_url' TEXT, 
                   'image_medium_url' TEXT, 'image_small_url' TEXT, 'image_app_url' TEXT, 
                   'show_promotional_modal' INTEGER DEFAULT 1 NOT NULL, 'modality' TEXT NOT NULL, 
                   'volume' DOUBLE NOT NULL, 'weight' DOUBLE NOT NULL, PRIMARY KEY('id'))
                   """
            )
        }
    }

    /**
     * Rebuilds country to add a NOT NULL phone_code column. No rows are copied over, so the table
     * is empty until something writes it again.
     */
    val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Drops the table created by MIGRATION_1_2, or by whatever schema the database had at
            // version 3.
            database.execSQL("DROP TABLE country")
            database.execSQL(
                """
                CREATE TABLE country ('id' INTEGER NOT NULL, 'name' TEXT  NOT NULL, 
                'code' TEXT  NOT NULL, 'language' TEXT  NOT NULL, 'url_domain' TEXT  NOT NULL, 
                'phone_code' TEXT  NOT NULL, 'number_decimals' INTEGER  NOT NULL, 
                'url_flag' TEXT  NOT NULL, PRIMARY KEY('id'))
                """
            )
        }
    }

    /**
     * Replaces document_type so that it carries a regex column. This step requires a document_type
     * table at version 4, and its existing rows are discarded.
     */
    val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE `document_type`")
            database.execSQL(
                """
                    CREATE TABLE `document_type` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, 
                    `document` TEXT  NOT NULL, `type` TEXT  NOT NULL, 
                    `regex` TEXT  NOT NULL, PRIMARY KEY(`id`))
                    """
            )
        }
    }

    /**
     * Rebuilds shopping_cart to add suggested with default 0. The cart rows present at version 5
     * are lost.
     */
    val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE shopping_cart")
            // Identical to the version 3 layout except for the added suggested column placed
            // before volume.
            database.execSQL(
                """
                    CREATE TABLE shopping_cart ('id' INTEGER NOT NULL, 
                    'product_id' INTEGER NOT NULL, 'store_id' INTEGER NOT NULL, 
                    'department_id' INTEGER NOT NULL, 'name' TEXT, 'pum' TEXT, 'quantity' TEXT, 
                    'unit' TEXT, 'cart_quantity' INTEGER NOT NULL, 'description' TEXT, 
                    'price' DOUBLE NOT NULL, 'special_price' DOUBLE NOT NULL, 
                    'quantity_special_price' INTEGER NOT NULL, 
                    'discount_percentage' DOUBLE NOT NULL, 
                    'delivery_discount_amount' DOUBLE NOT NULL, 
                    'has_age_warning' INTEGER DEFAULT 0 NOT NULL, 
                    'image_large_url' TEXT, 'image_medium_url' TEXT, 'image_small_url' TEXT, 
                    'image_app_url' TEXT, 'show_promotional_modal' INTEGER DEFAULT 1 NOT NULL, 
                    'modality' TEXT NOT NULL, 'suggested' INTEGER DEFAULT 0 NOT NULL, 
                    'volume' DOUBLE NOT NULL, 'weight' DOUBLE NOT NULL, PRIMARY KEY('id'))
                    """
            )
        }
    }

    /**
     * Rebuilds shopping_cart with shelf_id, sponsored and is_best_price, all defaulting to 0. It
     * also creates product_origin_data, which points at cart rows.
     */
    val MIGRATION_6_7: Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE shopping_cart")
            database.execSQL(
                """
                    CREATE TABLE shopping_cart ('id' INTEGER NOT NULL, 
                    'product_id' INTEGER NOT NULL, 'store_id' INTEGER NOT NULL, 
                    'department_id' INTEGER NOT NULL, 'name' TEXT, 'pum' TEXT, 'quantity' TEXT, 
                    'unit' TEXT, 'cart_quantity' INTEGER NOT NULL, 'description' TEXT, 
                    'price' DOUBLE NOT NULL, 'special_price' DOUBLE NOT NULL, 
                    'quantity_special_price' INTEGER NOT NULL, 
                    'discount_percentage' DOUBLE NOT NULL, 
                    'delivery_discount_amount' DOUBLE NOT NULL, 
                    'has_age_warning' INTEGER DEFAULT 0 NOT NULL, 'image_large_url' TEXT, 
                    'image_medium_url' TEXT, 'image_small_url' TEXT, 'image_app_url' TEXT, 
                    'show_promotional_modal' INTEGER DEFAULT 1 NOT NULL, 'modality' TEXT NOT NULL, 
                    'suggested' INTEGER DEFAULT 0 NOT NULL, 'volume' DOUBLE NOT NULL, 
                    'weight' DOUBLE NOT NULL, 'shelf_id' INTEGER DEFAULT 0 NOT NULL, 
                    'sponsored' INTEGER DEFAULT 0 NOT NULL, 
                    'is_best_price' INTEGER DEFAULT 0 NOT NULL,  PRIMARY KEY('id'))
                    """
            )
            // product_origin_data reuses the cart row id as its own primary key, so each cart row
            // has at most one origin row. With foreign keys enforced, deleting the cart row
            // removes its origin row through the cascade.
            database.execSQL(
                """
                    CREATE TABLE product_origin_data ('id' INTEGER NOT NULL, 
                    'screen' TEXT NOT NULL, 'deeplink' INTEGER DEFAULT 0 NOT NULL , 
                    'banner_id' INTEGER, 'position' INTEGER, PRIMARY KEY('id'), 
                    FOREIGN KEY ('id') REFERENCES shopping_cart('id') ON DELETE CASCADE)
                    """
            )
        }
    }

    /**
     * Adds the campaign_tag and campaign_products tables and leaves existing tables untouched.
     */
    val MIGRATION_7_8: Migration = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The url text is the primary key, so two tags with the same url cannot both be
            // stored. description and button_text are the only nullable columns.
            database.execSQL(
                """
                    CREATE TABLE campaign_tag ('url' TEXT NOT NULL PRIMARY KEY, 
                    'color' TEXT NOT NULL, 'background_color' TEXT NOT NULL, 
                    'last_updated' INTEGER NOT NULL, 'tag_text' TEXT NOT NULL, 
                    'title' TEXT NOT NULL, 'description' TEXT, 'button_text' TEXT)
                    """
            )
            // Keys on the cart row id, so a cart row maps to at most one campaign_id. The row
            // disappears with its cart row through the cascade.
            database.execSQL(
                """
                   CREATE TABLE campaign_products ('id' INTEGER NOT NULL, 
                   'campaign_id' INTEGER NOT NULL, PRIMARY KEY('id'), FOREIGN KEY ('id') 
                   REFERENCES shopping_cart('id') ON DELETE CASCADE)
                   """
            )
        }
    }

    /**
     * Rebuilds shopping_cart to add public_price. That column is NOT NULL with no default, so
     * every insert from here on must give a value.
     */
    val MIGRATION_8_9: Migration = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // product_origin_data and campaign_products still reference shopping_cart. Whether
            // their rows are removed when this drop implicitly deletes the cart depends on whether
            // foreign key enforcement is on for the connection.
            database.execSQL("DROP TABLE shopping_cart")
            database.execSQL(
                """
                   CREATE TABLE shopping_cart ('id' INTEGER NOT NULL, 
                   'product_id' INTEGER NOT NULL, 'store_id' INTEGER NOT NULL, 
                   'department_id' INTEGER NOT NULL, 'name' TEXT, 'pum' TEXT, 'quantity' TEXT, 
                   'unit' TEXT, 'cart_quantity' INTEGER NOT NULL, 'description' TEXT, 
                   'price' DOUBLE NOT NULL, 'special_price' DOUBLE NOT NULL, 
                   'quantity_special_price' INTEGER NOT NULL, 
                   'discount_percentage' DOUBLE NOT NULL, 
                   'delivery_discount_amount' DOUBLE NOT NULL, 
                   'has_age_warning' INTEGER DEFAULT 0 NOT NULL, 'image_large_url' TEXT, 
                   'image_medium_url' TEXT, 'image_small_url' TEXT, 'image_app_url' TEXT, 
                   'show_promotional_modal' INTEGER DEFAULT 1 NOT NULL, 'modality' TEXT NOT NULL, 
                   'suggested' INTEGER DEFAULT 0 NOT NULL, 'volume' DOUBLE NOT NULL, 
                   'weight' DOUBLE NOT NULL, 'shelf_id' INTEGER DEFAULT 0 NOT NULL, 
                   'sponsored' INTEGER DEFAULT 0 NOT NULL, 
                   'is_best_price' INTEGER DEFAULT 0 NOT NULL, 
                   'public_price' DOUBLE NOT NULL,  PRIMARY KEY('id'))
                   """
            )
        }
    }

    /**
     * Replaces the single-key campaign tables with a tag table and a separate link table, so a
     * product can carry several tags.
     */
    val MIGRATION_9_10: Migration = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // campaign_products is rebuilt further down with a renamed key column. campaign_tag is
            // not recreated, and tag takes its place.
            database.execSQL("DROP TABLE campaign_products")
            database.execSQL("DROP TABLE campaign_tag")
            // The key column is now product_id, still pointing at shopping_cart id. Each cart row
            // can therefore hold only one campaign_id.
            database.execSQL(
                """
                   CREATE TABLE campaign_products ('product_id' INTEGER NOT NULL, 
                   'campaign_id' INTEGER NOT NULL, PRIMARY KEY('product_id'), 
                   FOREIGN KEY ('product_id') REFERENCES shopping_cart('id') ON DELETE CASCADE)
                   """
            )

            // tag gains an integer id primary key so that tag_products can reference it. url
            // becomes an ordinary column.
            database.execSQL(
                """
                    CREATE TABLE tag ('id' INTEGER NOT NULL PRIMARY KEY, 
                    'url' TEXT NOT NULL, 
                    'color' TEXT NOT NULL, 
                    'background_color' TEXT NOT NULL, 
                    'last_updated' INTEGER NOT NULL, 
                    'tag_text' TEXT NOT NULL, 
                    'title' TEXT NOT NULL, 
                    'description' TEXT, 
                    'button_text' TEXT)
                    """
            )

            // The unique index on url preserves the one-tag-per-url rule that the former url
            // primary key enforced. An insert repeating a url fails.
            database.execSQL("CREATE UNIQUE INDEX `index_tag_url` ON `tag` (`url` ASC);")

            // Each link row has its own id, and the two foreign keys cascade from both sides.
            // Deleting a cart row or a tag removes the links that name it.
            database.execSQL(
                """
                   CREATE TABLE tag_products ('id' INTEGER NOT NULL PRIMARY KEY, 
                   'product_id' INTEGER NOT NULL, 'tag_id' INTEGER NOT NULL, 
                   FOREIGN KEY ('product_id') REFERENCES shopping_cart('id') ON DELETE CASCADE, 
                   FOREIGN KEY ('tag_id') REFERENCES tag('id') ON DELETE CASCADE)
                   """
            )
        }
    }

    /**
     * Clears the cart, rebuilds product_origin_data with a trade flag, and adds installments_type.
     */
    val MIGRATION_10_11: Migration = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // DELETE keeps the shopping_cart structure and indexes but removes every row. Under
            // foreign key enforcement, the cascade also empties the child tables that point at it.
            database.execSQL("DELETE FROM shopping_cart")
            database.execSQL("DROP TABLE product_origin_data")
            // Same layout as the version 7 table, plus trade defaulting to 0.
            database.execSQL(
                """
                    CREATE TABLE product_origin_data ('id' INTEGER NOT NULL, 'screen' TEXT NOT NULL,
                    'deeplink' INTEGER DEFAULT 0 NOT NULL , 'banner_id' INTEGER, 'position' INTEGER,
                    'trade' INTEGER DEFAULT 0 NOT NULL, PRIMARY KEY('id'), 
                    FOREIGN KEY ('id') REFERENCES shopping_cart('id') ON DELETE CASCADE)
                    """
            )
            // values is an SQL keyword, and quoting lets it serve as a column name. Any query that
            // reads the column has to quote it in the same way.
            database.execSQL(
                """
                    CREATE TABLE installments_type ('id' INTEGER NOT NULL PRIMARY KEY,
                    'type' TEXT  NOT NULL, 
                    'values' TEXT  NOT NULL)
                    """
            )
        }
    }

    /**
     * Rebuilds shopping_cart with modality now nullable, then rebuilds product_origin_data without
     * its deeplink column.
     */
    val MIGRATION_11_12: Migration = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Dropping the cart discards its rows. product_origin_data is dropped right after, so
            // no origin row survives this step either way.
            database.execSQL("DROP TABLE shopping_cart")
            database.execSQL(
                """
                   CREATE TABLE shopping_cart ('id' INTEGER NOT NULL, 
                   'product_id' INTEGER NOT NULL, 'store_id' INTEGER NOT NULL, 
                   'department_id' INTEGER NOT NULL, 'name' TEXT, 'pum' TEXT, 'quantity' TEXT, 
                   'unit' TEXT, 'cart_quantity' INTEGER NOT NULL, 'description' TEXT, 
                   'price' DOUBLE NOT NULL, 'special_price' DOUBLE NOT NULL, 
                   'quantity_special_price' INTEGER NOT NULL, 
                   'discount_percentage' DOUBLE NOT NULL, 
                   'delivery_discount_amount' DOUBLE NOT NULL, 
                   'has_age_warning' INTEGER DEFAULT 0 NOT NULL, 'image_large_url' TEXT, 
                   'image_medium_url' TEXT, 'image_small_url' TEXT, 'image_app_url' TEXT, 
                   'show_promotional_modal' INTEGER DEFAULT 1 NOT NULL, 'modality' TEXT, 
                   'suggested' INTEGER DEFAULT 0 NOT NULL, 'volume' DOUBLE NOT NULL, 
                   'weight' DOUBLE NOT NULL, 'shelf_id' INTEGER DEFAULT 0 NOT NULL, 
                   'sponsored' INTEGER DEFAULT 0 NOT NULL, 
                   'is_best_price' INTEGER DEFAULT 0 NOT NULL, 
                   'public_price' DOUBLE NOT NULL,  PRIMARY KEY('id'))
                   """
            )

            // The new product_origin_data keeps screen, banner_id, position and trade but no
            // longer stores deeplink.
            database.execSQL("DROP TABLE product_origin_data")
            database.execSQL(
                """
                    CREATE TABLE product_origin_data ('id' INTEGER NOT NULL, 
                    'screen' TEXT NOT NULL, 'banner_id' INTEGER, 
                    'position' INTEGER, 'trade' INTEGER DEFAULT 0 NOT NULL, 
                    PRIMARY KEY('id'), 
                    FOREIGN KEY ('id') REFERENCES shopping_cart('id') ON DELETE CASCADE)
                    """
            )
        }
    }

    /**
     * Recreates shopping_cart with the same columns as at version 12 and then adds a unique index
     * over product_id and modality.
     */
    val MIGRATION_12_13: Migration = object : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Starting from an empty table means the unique index below cannot fail on duplicate
            // pairs that were already stored.
            database.execSQL("DROP TABLE shopping_cart")
            database.execSQL(
                """
                   CREATE TABLE shopping_cart ('id' INTEGER NOT NULL, 
                   'product_id' INTEGER NOT NULL, 'store_id' INTEGER NOT NULL, 
                   'department_id' INTEGER NOT NULL, 'name' TEXT, 'pum' TEXT, 'quantity' TEXT, 
                   'unit' TEXT, 'cart_quantity' INTEGER NOT NULL, 'description' TEXT, 
                   'price' DOUBLE NOT NULL, 'special_price' DOUBLE NOT NULL, 
                   'quantity_special_price' INTEGER NOT NULL, 
                   'discount_percentage' DOUBLE NOT NULL, 
                   'delivery_discount_amount' DOUBLE NOT NULL, 
                   'has_age_warning' INTEGER DEFAULT 0 NOT NULL, 'image_large_url' TEXT, 
                   'image_medium_url' TEXT, 'image_small_url' TEXT, 'image_app_url' TEXT, 
                   'show_promotional_modal' INTEGER DEFAULT 1 NOT NULL, 'modality' TEXT, 
                   'suggested' INTEGER DEFAULT 0 NOT NULL, 'volume' DOUBLE NOT NULL, 
                   'weight' DOUBLE NOT NULL, 'shelf_id' INTEGER DEFAULT 0 NOT NULL, 
                   'sponsored' INTEGER DEFAULT 0 NOT NULL, 
                   'is_best_price' INTEGER DEFAULT 0 NOT NULL, 
                   'public_price' DOUBLE NOT NULL,  PRIMARY KEY('id'))
                   """
            )

            // Rejects a second row with the same product_id and modality. Because SQLite treats
            // NULLs as distinct in unique indexes, two rows with product_id 7 and modality NULL
            // are both accepted, while two rows with product_id 7 and modality 'X' are not.
            database.execSQL(
                """
                CREATE UNIQUE INDEX `index_shopping_cart_product_id_modality` 
                ON `shopping_cart` (`product_id`, `modality`);
                """
            )
        }
    }

    /**
     * Adds the story table only and leaves existing tables as they are.
     */
    val MIGRATION_13_14: Migration = object : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The composite key lets one story_id appear under several channels, while each
            // channel and story pair keeps a single is_viewed flag.
            database.execSQL(
                """
                   CREATE TABLE story (
                    'channel_id' INTEGER NOT NULL, 
                    'story_id' INTEGER NOT NULL, 
                    'is_viewed' INTEGER NOT NULL,
                    PRIMARY KEY('channel_id', 'story_id'))
                   """
            )
        }
    }

    /**
     * Empties the cart and rebuilds product_origin_data to add a nullable story_id.
     */
    val MIGRATION_14_15: Migration = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Clearing the cart first leaves no parent rows for the new product_origin_data, so it
            // starts consistent with shopping_cart.
            database.execSQL("DELETE FROM shopping_cart")
            database.execSQL("DROP TABLE product_origin_data")
            // story_id is nullable, so an origin row does not have to come from a story.
            database.execSQL(
                """
                    CREATE TABLE product_origin_data (
                    'id' INTEGER NOT NULL,  
                    'screen' TEXT NOT NULL, 
                    'banner_id' INTEGER, 
                    'position' INTEGER, 
                    'trade' INTEGER DEFAULT 0 NOT NULL,
                    'story_id' INTEGER, 
                    PRIMARY KEY('id'), 
                    FOREIGN KEY ('id') REFERENCES shopping_cart('id') ON DELETE CASCADE)
                    """
            )
        }
    }

    /**
     * Adds the channels table together with a unique index on its id column.
     */
    val MIGRATION_15_16: Migration = object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // key is the primary key, and id is a separate column. The index below is what stops
            // the same channel id from being stored twice.
            database.execSQL(
                """
                    CREATE TABLE channels (
                    'key' INTEGER DEFAULT 0 NOT NULL,
                    'id' INTEGER NOT NULL,
                    'brand_id' INTEGER,
                    'brand_name' TEXT,
                    'name' TEXT NOT NULL,
                    'title' TEXT NOT NULL,
                    'url_logo' TEXT NOT NULL,
                    'position' INTEGER,
                    'status' INTEGER NOT NULL,
                    'active_story_id' INTEGER,
                    'is_each_story_viewed' INTEGER DEFAULT 0 NOT NULL,
                    PRIMARY KEY('key'))
            """
            )

            // A second insert with an existing channel id fails on this index even when its key
            // differs.
            database.execSQL(
                """
                    CREATE UNIQUE INDEX `index_channel_id` 
                    ON `channels` (`id`)
                """
            )
        }
    }

    /**
     * Empties the cart and rebuilds product_origin_data with brand_room_id and text_searched.
     */
    val MIGRATION_16_17: Migration = object : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The cart is cleared before the child table is rebuilt, so no origin data from the
            // old layout remains.
            database.execSQL("DELETE FROM shopping_cart")
            database.execSQL("DROP TABLE product_origin_data")
            // text_searched falls back to the literal N/A when an insert omits it, so the column
            // is never NULL.
            database.execSQL(
                """
                    CREATE TABLE product_origin_data (
                    'id' INTEGER NOT NULL,  
                    'screen' TEXT NOT NULL, 
                    'banner_id' INTEGER, 
                    'position' INTEGER, 
                    'trade' INTEGER DEFAULT 0 NOT NULL,
                    'story_id' INTEGER,
                    'brand_room_id' INTEGER,  
                    'text_searched' TEXT DEFAULT 'N/A' NOT NULL,
                    PRIMARY KEY('id'), 
                    FOREIGN KEY ('id') REFERENCES shopping_cart('id') ON DELETE CASCADE)
                    """
            )
        }
    }

    /**
     * Adds prizes_campaign and a prize table that belongs to it.
     */
    val MIGRATION_17_18: Migration = object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // prize names prizes_campaign in its foreign key before that table is created. SQLite
            // accepts this because the reference is only checked when rows change. Deleting a
            // campaign removes its prizes through the cascade.
            database.execSQL(
                """
                    CREATE TABLE prize (
                    'id' INTEGER NOT NULL,
                    'campaign_prize_type' TEXT NOT NULL,
                    'discount_amount' DOUBLE NOT NULL,
                    'discount_type' TEXT NOT NULL,
                    'maximum_discount_per_order' TEXT NOT NULL,
                    'id_prizes_campaign' INTEGER NOT NULL,
                    PRIMARY KEY('id'),
                    FOREIGN KEY ('id_prizes_campaign') REFERENCES prizes_campaign('id') ON DELETE CASCADE)
                    """
            )

            // end_date and start_date are stored as TEXT and minimum_order_amount also as TEXT.
            // status is an INTEGER, and is_acquisition may be NULL.
            database.execSQL(
                """
                    CREATE TABLE prizes_campaign (
                    'id' INTEGER NOT NULL,
                    'brand' TEXT NOT NULL,
                    'campaign_type' TEXT NOT NULL,
                    'end_date' TEXT NOT NULL,
                    'is_acquisition' INTEGER,
                    'limit_to_apply' INTEGER NOT NULL,
                    'logo' TEXT NOT NULL,
                    'minimum_order_amount' TEXT NOT NULL,
                    'start_date' TEXT NOT NULL,
                    'status' INTEGER NOT NULL,
                    'tag' TEXT NOT NULL,
                    'url_terms_and_conditions' TEXT NOT NULL,
                    PRIMARY KEY('id'))
                    """
            )
        }
    }

    /**
     * Covers the step from 18 to 19 with an empty body, so Room records the version change while
     * every table stays as it was.
     */
    val MIGRATION_18_20: Migration = object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // No migration necessary.
        }
    }

    /**
     * Removes the tag and campaign link tables without replacing them.
     */
    val MIGRATION_19_20: Migration = object : Migration(19, 20) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The link tables go first, before the tag table they reference.
            database.execSQL("DROP TABLE tag_products")
            database.execSQL("DROP TABLE tag")
            database.execSQL("DROP TABLE campaign_products")
        }
    }

    /**
     * Replaces the prize tables with campaigns and prizes, rebuilds shopping_cart, and adds a
     * products_campaigns link table.
     */
    val MIGRATION_20_21: Migration = object : Migration(20, 21) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // prize is dropped before the prizes_campaign table its foreign key points to.
            database.execSQL("DROP TABLE prize")
            database.execSQL("DROP TABLE prizes_campaign")
            // Dropping shopping_cart also drops index_shopping_cart_product_id_modality, and the
            // index is recreated further down.
            database.execSQL("DROP TABLE shopping_cart")

            // id is a surrogate key, and the real identity is the campaign_id and
            // store_id_modality pair, made unique below. minimum_order_amount changes here from
            // TEXT to DOUBLE.
            database.execSQL(
                """
                    CREATE TABLE campaigns (
                    'id' INTEGER DEFAULT 0 NOT NULL,
                    'campaign_id' INTEGER NOT NULL,
                    'store_id_modality' TEXT NOT NULL,
                    'brand' TEXT NOT NULL,
                    'campaign_type' TEXT NOT NULL,
                    'end_date' TEXT NOT NULL,
                    'is_acquisition' INTEGER,
                    'limit_to_apply' INTEGER NOT NULL,
                    'logo' TEXT NOT NULL,
                    'minimum_order_amount' DOUBLE NOT NULL,
                    'start_date' TEXT NOT NULL,
                    'status' INTEGER NOT NULL,
                    'tag' TEXT NOT NULL,
                    'url_terms_and_conditions' TEXT NOT NULL,
                    'campaign_viewed' INTEGER NOT NULL,
                    'campaign_valid' INTEGER NOT NULL,
                    PRIMARY KEY('id'))
                    """
            )

            // A campaign appears once per store_id_modality value. Campaign 5 stored under two
            // different store_id_modality strings gives two rows with different ids, and storing
            // it twice under the same string fails.
            database.execSQL(
                """
                CREATE UNIQUE INDEX `index_campaigns` 
                ON `campaigns` (`store_id_modality`, `campaign_id`);
                """
            )

            // The composite key lets the same prize_id exist under different campaigns. Deleting a
            // campaign row removes its prizes.
            database.execSQL(
                """
                    CREATE TABLE prizes (
                    'prize_id' INTEGER NOT NULL,
                    'prize_type' TEXT NOT NULL,
                    'discount_amount' DOUBLE NOT NULL,
                    'discount_type' TEXT NOT NULL,
                    'maximum_discount_per_order' TEXT NOT NULL,
                    'id_campaign' INTEGER NOT NULL,
                    PRIMARY KEY('prize_id', 'id_campaign'),
                    FOREIGN KEY ('id_campaign') REFERENCES campaigns('id') ON DELETE CASCADE)
                    """
            )

            // Adds product_type right after quantity, with a default so inserts may omit it. The
            // remaining columns match the version 13 layout.
            database.execSQL(
                """
                   CREATE TABLE shopping_cart (
                   'id' INTEGER NOT NULL, 
                   'product_id' INTEGER NOT NULL, 
                   'store_id' INTEGER NOT NULL, 
                   'department_id' INTEGER NOT NULL, 
                   'name' TEXT, 
                   'pum' TEXT, 
                   'quantity' TEXT,
                   'product_type' TEXT DEFAULT "DEFAULT" NOT NULL, 
                   'unit' TEXT, 
                   'cart_quantity' INTEGER NOT NULL, 
                   'description' TEXT, 
                   'price' DOUBLE NOT NULL, 
                   'special_price' DOUBLE NOT NULL, 
                   'quantity_special_price' INTEGER NOT NULL, 
                   'discount_percentage' DOUBLE NOT NULL, 
                   'delivery_discount_amount' DOUBLE NOT NULL, 
                   'has_age_warning' INTEGER DEFAULT 0 NOT NULL, 
                   'image_large_url' TEXT, 
                   'image_medium_url' TEXT, 
                   'image_small_url' TEXT, 
                   'image_app_url' TEXT, 
                   'show_promotional_modal' INTEGER DEFAULT 1 NOT NULL, 
                   'modality' TEXT, 
                   'suggested' INTEGER DEFAULT 0 NOT NULL, 
                   'volume' DOUBLE NOT NULL, 
                   'weight' DOUBLE NOT NULL, 
                   'shelf_id' INTEGER DEFAULT 0 NOT NULL, 
                   'sponsored' INTEGER DEFAULT 0 NOT NULL, 
                   'is_best_price' INTEGER DEFAULT 0 NOT NULL, 
                   'public_price' DOUBLE NOT NULL, 
                   PRIMARY KEY('id'))
                   """
            )

            // Recreates the unique index that the earlier drop removed together with the table.
            database.execSQL(
                """
                CREATE UNIQUE INDEX `index_shopping_cart_product_id_modality` 
                ON `shopping_cart` (`product_id`, `modality`);
                """
            )

            // A many-to-many link in which the composite key blocks duplicate product and campaign
            // pairs. Deleting either the cart row or the campaign removes the link.
            database.execSQL(
                """
                    CREATE TABLE products_campaigns (
                    'id_product' INTEGER NOT NULL,  
                    'id_campaign' INTEGER NOT NULL,
                    PRIMARY KEY('id_product', 'id_campaign'), 
                    FOREIGN KEY('id_product') REFERENCES shopping_cart('id') ON DELETE CASCADE,
                    FOREIGN KEY('id_campaign') REFERENCES campaigns('id') ON DELETE CASCADE)
                    """
            )
        }
    }

    /**
     * Rebuilds channels to add placement_id, which is NOT NULL with no default, so every insert
     * must supply it.
     */
    val MIGRATION_21_22: Migration = object : Migration(21, 22) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // All stored channel rows are discarded. The story table and its viewed flags are left
            // untouched.
            database.execSQL("DROP TABLE channels")
            database.execSQL(
                """
                    CREATE TABLE channels (
                    'key' INTEGER DEFAULT 0 NOT NULL,
                    'id' INTEGER NOT NULL,
                    'brand_id' INTEGER,
                    'brand_name' TEXT,
                    'name' TEXT NOT NULL,
                    'title' TEXT NOT NULL,
                    'url_logo' TEXT NOT NULL,
                    'position' INTEGER,
                    'status' INTEGER NOT NULL,
                    'placement_id' TEXT NOT NULL,
                    'active_story_id' INTEGER,
                    'is_each_story_viewed' INTEGER DEFAULT 0 NOT NULL,
                    PRIMARY KEY('key'))
            """
            )
        }
    }
}
