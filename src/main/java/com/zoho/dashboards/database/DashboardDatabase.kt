/*
 * Declares a Room database over six entity tables, opened through a SQLCipher SupportFactory, and
 * exposes it as one lazily built, process-wide instance.
 */
package com.zoho.dashboards.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import net.sqlcipher.database.SupportFactory

@Database(entities = [AppConfigEntity::class,WorkspaceEntity::class,DashboardEntity::class,LayoutEntity::class,ReportEntity::class,ReportDataEntity::class],version = 12,exportSchema = false)
abstract class DashboardDatabase : RoomDatabase(){
    abstract val dashboardDatabaseDao: DashboardDatabaseDOA
    companion object{
        /**
         * Volatile makes an instance assigned by one thread visible to others reading INSTANCE.
         */
        @Volatile
        private var INSTANCE : DashboardDatabase? = null
        fun getInstance (context: Context) : DashboardDatabase{
            // Locking on the companion means two racing callers cannot both see null and build two
            // databases.
            synchronized(this){
                var instance = INSTANCE
                if(instance == null){
                    // The application context keeps the database from holding an activity.
                    // Destructive migration means a version change with no migration drops and
                    // recreates the tables, discarding stored data.
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        DashboardDatabase::class.java,
                        "dashboard_database"
                    ) .openHelperFactory(SupportFactory("DB_PASSPHRASE_PLACEHOLDER".toByteArray())).fallbackToDestructiveMigration().build().also { INSTANCE = it }
                }
                return instance
            }
        }
    }
}
