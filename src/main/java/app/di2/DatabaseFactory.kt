/*
 * Builds the Room AppDatabase stored as velrevo_database, either as a Koin definition using the
 * Android context held by Koin or through a direct call to build with any Context. Each call
 * returns a new database object registered with the full list of schema migrations.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import com.velrevo.data.db.AppDatabase
import com.velrevo.data.db.migrations.VelrevoMigrations
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DatabaseFactory : Function2<Scope, ParametersHolder, AppDatabase> {

    /**
     * androidContext() fails if Koin was started without an Android context.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppDatabase = build(scope.androidContext())

    /** AppDatabase.getInstance opens the database through here too. */
    fun build(context: Context): AppDatabase {

        // Room chains these steps to bring a stored database from its old version up to the
        // current one; an upgrade with no path through them makes opening fail.
        val migrationList = mutableListOf(
            VelrevoMigrations.MIGRATION_1_2,
            VelrevoMigrations.MIGRATION_2_3,
            VelrevoMigrations.MIGRATION_3_4,
            VelrevoMigrations.MIGRATION_4_5,
            VelrevoMigrations.MIGRATION_5_6,
            VelrevoMigrations.MIGRATION_6_7,
            VelrevoMigrations.MIGRATION_7_8,
            VelrevoMigrations.MIGRATION_8_9,
            VelrevoMigrations.MIGRATION_9_10,
            VelrevoMigrations.MIGRATION_10_11,
            VelrevoMigrations.MIGRATION_11_12,
            VelrevoMigrations.MIGRATION_12_13,
            VelrevoMigrations.MIGRATION_13_14,
            VelrevoMigrations.MIGRATION_14_15,
            VelrevoMigrations.MIGRATION_15_16,
            VelrevoMigrations.MIGRATION_16_17,
            VelrevoMigrations.MIGRATION_17_18,
            VelrevoMigrations.MIGRATION_18_20,
            VelrevoMigrations.MIGRATION_19_20,
            VelrevoMigrations.MIGRATION_20_21,
            VelrevoMigrations.MIGRATION_21_22
        )

        return Room.databaseBuilder(context, AppDatabase::class.java, "velrevo_database")
            .addMigrations(*migrationList.toTypedArray())
            .build()
    }

    companion object {
        val instance = DatabaseFactory()
    }
}
