/*
 * Declares the Room database's tables and the DAOs the data layer reads them through, and keeps
 * one opened database per process. Room instantiates AppDatabase_Impl, which creates the tables
 * and implements each DAO accessor. getInstance is the lazy, thread-safe path to that single
 * database.
 */
package com.velrevo.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import com.velrevo.data.db.dao.CartDao
import com.velrevo.data.db.dao.ChannelsDao
import com.velrevo.data.db.dao.CountryDao
import com.velrevo.data.db.dao.DocumentTypeDao
import com.velrevo.data.db.dao.InstallmentsTypeDao
import com.velrevo.data.db.dao.ProductOriginDataDao
import com.velrevo.data.db.dao.StoryDao
import com.velrevo.data.db.dao.SurveysDao
import com.velrevo.data.db.dao.jalvoDex.CampaignsDao
import com.velrevo.data.db.dao.jalvoDex.PrizesDao
import com.velrevo.data.db.dao.jalvoDex.ProductsCampaignsDao
import com.velrevo.data.db.entities.CartEntity
import com.velrevo.data.db.entities.ChannelEntity
import com.velrevo.data.db.entities.CountryEntity
import com.velrevo.data.db.entities.DocumentTypeEntity
import com.velrevo.data.db.entities.InstallmentsTypeEntity
import com.velrevo.data.db.entities.ProductOriginDataEntity
import com.velrevo.data.db.entities.StoryEntity
import com.velrevo.data.db.entities.jalvoDex.CampaignEntity
import com.velrevo.data.db.entities.jalvoDex.PrizeEntity
import com.velrevo.data.db.entities.jalvoDex.ProductCampaignEntity
import app.di2.DatabaseFactory
import com.velrevo.data.db.migrations.VelrevoMigrations
import com.velrevo.data.models.orderrate.CachedOption
import com.velrevo.data.models.orderrate.CachedQuestion
import com.velrevo.data.models.orderrate.CachedSurvey
import com.velrevo.data.models.orderrate.QuestionAnswer
import com.velrevo.data.models.orderrate.SurveyAnswer

/**
 * The app's Room database. Version 22 is the one the last step of [VelrevoMigrations] reaches;
 * Room's compiler does not run in this build, so the generated [AppDatabase_Impl] is kept by hand
 * beside this class and its tables must follow the schema the migrations leave.
 */
@Database(
    entities = [
        CountryEntity::class,
        DocumentTypeEntity::class,
        CartEntity::class,
        ProductOriginDataEntity::class,
        InstallmentsTypeEntity::class,
        StoryEntity::class,
        ChannelEntity::class,
        CampaignEntity::class,
        PrizeEntity::class,
        ProductCampaignEntity::class,
        CachedSurvey::class,
        CachedQuestion::class,
        CachedOption::class,
        QuestionAnswer::class,
        SurveyAnswer::class
    ],
    version = 22,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Each accessor returns the DAO that AppDatabase_Impl creates on its first call and returns
     * again on later calls, so callers may call it as often as they like.
     */
    abstract fun cartDao(): CartDao

    abstract fun documentTypeDao(): DocumentTypeDao

    abstract fun surveysDao(): SurveysDao

    abstract fun countryDao(): CountryDao

    abstract fun productOriginDataDao(): ProductOriginDataDao

    abstract fun installmentsTypeDao(): InstallmentsTypeDao

    abstract fun storyDao(): StoryDao

    abstract fun channelsDao(): ChannelsDao

    /**
     * campaignsDao, prizesDao and productsCampaignsDao work on the three tables that are tied
     * together by foreign keys with cascading deletes.
     */
    abstract fun campaignsDao(): CampaignsDao

    abstract fun prizesDao(): PrizesDao

    abstract fun productsCampaignsDao(): ProductsCampaignsDao

    companion object {
        /**
         * Volatile, so a thread that reads a non-null value outside the lock sees the fully built
         * database.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /** One database per process, opened as the Koin definition opens it. */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a database. The application context keeps the singleton from holding on
                // to an Activity or other short-lived context.
                instance ?: DatabaseFactory.instance.build(context.applicationContext).also { instance = it }
            }
    }
}
