/*
 * Defines the concrete Room database for the dashboard cache. It creates six SQLite tables with
 * their indexes and cascading foreign keys, checks on every open that the schema on disk matches
 * what the entities expect, and hands out one shared data-access object. Room calls
 * createOpenHelper to build the SQLite helper, whose callback creates, drops, validates and opens
 * the schema. It calls createInvalidationTracker so observers are told of writes to the six
 * tables. clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.zoho.dashboards.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DashboardDatabase_Impl extends DashboardDatabase {
  // Built lazily by getDashboardDatabaseDao. It is volatile so that the unlocked read in that
  // method sees a fully constructed instance written by another thread.
  private volatile DashboardDatabaseDOA _dashboardDatabaseDOA;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 12 is the schema version. Room compares it with the version stored in the file to choose
    // between creating the tables, running migrations or doing a destructive reset.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and the flags are stored as INTEGER. Each of these details must
        // match the expected Column entries in onValidateSchema, or opening fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `App_Properties` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PasscodeLockEnabled` INTEGER NOT NULL, `SendDiagnosticInfo` INTEGER NOT NULL, `SendCrashInfo` INTEGER NOT NULL, `SendStatisticsInfo` INTEGER NOT NULL, `SendasAnonymous` INTEGER NOT NULL, `SpotlightSearchEnabled` INTEGER NOT NULL, `PushNotifications` INTEGER NOT NULL, `ScreenShot` INTEGER NOT NULL, `UsewithSIRI` INTEGER NOT NULL, `DefaultDashboard` INTEGER NOT NULL, `IsNightMode` INTEGER NOT NULL, `ListViewEnabled` INTEGER NOT NULL)");
        // Workspaces is the root of the foreign-key tree: Dashboards and Reports both point at its
        // ID. It therefore has to exist before those tables, which is why it is created in this
        // order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Workspaces` (`ID` INTEGER NOT NULL, `Name` TEXT NOT NULL, `Description` TEXT NOT NULL, `CreatedBy` TEXT NOT NULL, `ModifiedBy` TEXT NOT NULL, `IsShared` INTEGER NOT NULL, `IsFavorite` INTEGER NOT NULL, `CreatedTime` INTEGER NOT NULL, `ModifiedTime` INTEGER NOT NULL, `LastAccessedTime` INTEGER NOT NULL, `ZUID` INTEGER NOT NULL, `IsUserPhotoExists` INTEGER NOT NULL, `SharedBy` TEXT NOT NULL, `LastUpdatedAt` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Workspaces_ID` ON `Workspaces` (`ID`)");
        // WID references Workspaces with CASCADE on update and delete. Deleting a workspace
        // removes its dashboards, and through Layout's key their layouts too. This only happens
        // while foreign_keys is on for the connection (see onOpen).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Dashboards` (`ID` INTEGER NOT NULL, `WID` INTEGER NOT NULL, `Name` TEXT NOT NULL, `Description` TEXT NOT NULL, `CreatedBy` TEXT NOT NULL, `ModifiedBy` TEXT NOT NULL, `IsShared` INTEGER NOT NULL, `IsFavorite` INTEGER NOT NULL, `hasAdminPermission` INTEGER NOT NULL, `CreatedTime` INTEGER NOT NULL, `ModifiedTime` INTEGER NOT NULL, `LastAccessedTime` INTEGER NOT NULL, `ZUID` INTEGER NOT NULL, `IsUserPhotoExists` INTEGER NOT NULL, `SharedBy` TEXT NOT NULL, `LastUpdatedAt` INTEGER NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`WID`) REFERENCES `Workspaces`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dashboards_ID` ON `Dashboards` (`ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dashboards_WID` ON `Dashboards` (`WID`)");
        // The primary key is also the foreign key to Dashboards. So each dashboard has at most one
        // layout row, and that row is deleted with the dashboard.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Layout` (`ID` INTEGER NOT NULL, `LayoutJson` TEXT NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`ID`) REFERENCES `Dashboards`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The three-column key (ID, WID, DID) lets the same report ID appear under several
        // workspace and dashboard pairs. Only WID carries a foreign key, so removing a workspace
        // removes its reports, while removing a single dashboard leaves its report rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Reports` (`ID` INTEGER NOT NULL, `WID` INTEGER NOT NULL, `DID` INTEGER NOT NULL, `Name` TEXT NOT NULL, `ConfigID` INTEGER NOT NULL, `CreatedBy` TEXT NOT NULL, `ModifiedBy` TEXT NOT NULL, `CreatedTime` INTEGER NOT NULL, `ModifiedTime` INTEGER NOT NULL, `Type` TEXT NOT NULL, `IsFavorite` INTEGER NOT NULL, `IsShared` INTEGER NOT NULL, `hasAdminPermission` INTEGER NOT NULL, `SharedBy` TEXT NOT NULL, `LastUpdatedAt` INTEGER NOT NULL, PRIMARY KEY(`ID`, `WID`, `DID`), FOREIGN KEY(`WID`) REFERENCES `Workspaces`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Reports_ID` ON `Reports` (`ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Reports_WID` ON `Reports` (`WID`)");
        // References the full composite key of Reports, column for column. A data row can only
        // exist for an existing report row, and it cascades with that row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Reports_Data` (`ID` INTEGER NOT NULL, `WID` INTEGER NOT NULL, `DID` INTEGER NOT NULL, `Data` TEXT NOT NULL, PRIMARY KEY(`ID`, `WID`, `DID`), FOREIGN KEY(`ID`, `WID`, `DID`) REFERENCES `Reports`(`ID`, `WID`, `DID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table keeps a single row at the fixed id 42, and INSERT OR REPLACE
        // overwrites it. This hash must equal the first hash passed to RoomOpenHelper at the end
        // of this call. Changing a CREATE statement without changing both makes the open-time
        // check fail.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb73b979bd5e51348fac22b38e5f7911')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room resets the database instead of migrating it, and drops all six tables.
        // The registered callbacks are then told through onDestructiveMigration, so any state they
        // derived from the data can be reset.
        _db.execSQL("DROP TABLE IF EXISTS `App_Properties`");
        _db.execSQL("DROP TABLE IF EXISTS `Workspaces`");
        _db.execSQL("DROP TABLE IF EXISTS `Dashboards`");
        _db.execSQL("DROP TABLE IF EXISTS `Layout`");
        _db.execSQL("DROP TABLE IF EXISTS `Reports`");
        _db.execSQL("DROP TABLE IF EXISTS `Reports_Data`");
        if (mCallbacks != null) {
          // The size is read once before the loop. A callback that adds to mCallbacks during this
          // pass is not notified.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only after createAllTables has built a fresh schema, so callbacks can seed rows
        // into existing tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps this connection on the database object, so that later work through the database
        // uses the handle just opened.
        mDatabase = _db;
        // SQLite starts each connection with foreign-key enforcement off. Without this line none
        // of the CASCADE rules would run, and deleting a workspace would leave orphan dashboards,
        // layouts and reports.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change tracking that the InvalidationTracker from createInvalidationTracker
        // relies on. It runs before the user callbacks, so writes they make are already observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes Room's FTS synchronization triggers, so that
        // migration SQL can alter tables without those triggers firing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table in creation order and reads the actual shape with
      // TableInfo.read. It returns at the first mismatch with both descriptions in the message,
      // and Room then refuses to open the database. Each Column lists the name, type affinity, NOT
      // NULL flag, position in the primary key (0 when not part of it), default value (none here)
      // and origin.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsApp_Properties = new HashMap<String, TableInfo.Column>(13);
        _columnsApp_Properties.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp_Properties.put("PasscodeLockEnabled", new TableInfo.Column("PasscodeLockEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp_Properties.put("SendDiagnosticInfo", new TableInfo.Column("SendDiagnosticInfo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp_Properties.put("SendCrashInfo", new TableInfo.Column("SendCrashInfo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp_Properties.put("SendStatisticsInfo", new TableInfo.Column("SendStatisticsInfo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp_Properties.put("SendasAnonymous", new TableInfo.Column("SendasAnonymous", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp_Properties.put("SpotlightSearchEnabled", new TableInfo.Column("SpotlightSearchEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp_Properties.put("PushNotifications", new TableInfo.Column("PushNotifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp_Properties.put("ScreenShot", new TableInfo.Column("ScreenShot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp_Properties.put("UsewithSIRI", new TableInfo.Column("UsewithSIRI", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp_Properties.put("DefaultDashboard", new TableInfo.Column("DefaultDashboard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp_Properties.put("IsNightMode", new TableInfo.Column("IsNightMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApp_Properties.put("ListViewEnabled", new TableInfo.Column("ListViewEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApp_Properties = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApp_Properties = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApp_Properties = new TableInfo("App_Properties", _columnsApp_Properties, _foreignKeysApp_Properties, _indicesApp_Properties);
        final TableInfo _existingApp_Properties = TableInfo.read(_db, "App_Properties");
        // The comparison covers column names, types, nullability and key positions, plus the
        // foreign-key and index sets. A column added by hand to the file, outside the entity, also
        // counts as a mismatch.
        if (! _infoApp_Properties.equals(_existingApp_Properties)) {
          return new RoomOpenHelper.ValidationResult(false, "App_Properties(com.zoho.dashboards.database.AppConfigEntity).\n"
                  + " Expected:\n" + _infoApp_Properties + "\n"
                  + " Found:\n" + _existingApp_Properties);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkspaces = new HashMap<String, TableInfo.Column>(14);
        _columnsWorkspaces.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("Description", new TableInfo.Column("Description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("CreatedBy", new TableInfo.Column("CreatedBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("ModifiedBy", new TableInfo.Column("ModifiedBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("IsShared", new TableInfo.Column("IsShared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("IsFavorite", new TableInfo.Column("IsFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("CreatedTime", new TableInfo.Column("CreatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("ModifiedTime", new TableInfo.Column("ModifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("LastAccessedTime", new TableInfo.Column("LastAccessedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("ZUID", new TableInfo.Column("ZUID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("IsUserPhotoExists", new TableInfo.Column("IsUserPhotoExists", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("SharedBy", new TableInfo.Column("SharedBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkspaces.put("LastUpdatedAt", new TableInfo.Column("LastUpdatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkspaces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkspaces = new HashSet<TableInfo.Index>(1);
        // Describes the non-unique index_Workspaces_ID created in createAllTables. Renaming either
        // one without the other fails validation.
        _indicesWorkspaces.add(new TableInfo.Index("index_Workspaces_ID", false, Arrays.asList("ID")));
        final TableInfo _infoWorkspaces = new TableInfo("Workspaces", _columnsWorkspaces, _foreignKeysWorkspaces, _indicesWorkspaces);
        final TableInfo _existingWorkspaces = TableInfo.read(_db, "Workspaces");
        if (! _infoWorkspaces.equals(_existingWorkspaces)) {
          return new RoomOpenHelper.ValidationResult(false, "Workspaces(com.zoho.dashboards.database.WorkspaceEntity).\n"
                  + " Expected:\n" + _infoWorkspaces + "\n"
                  + " Found:\n" + _existingWorkspaces);
        }
        final HashMap<String, TableInfo.Column> _columnsDashboards = new HashMap<String, TableInfo.Column>(16);
        _columnsDashboards.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboards.put("WID", new TableInfo.Column("WID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboards.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboards.put("Description", new TableInfo.Column("Description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboards.put("CreatedBy", new TableInfo.Column("CreatedBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboards.put("ModifiedBy", new TableInfo.Column("ModifiedBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboards.put("IsShared", new TableInfo.Column("IsShared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboards.put("IsFavorite", new TableInfo.Column("IsFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboards.put("hasAdminPermission", new TableInfo.Column("hasAdminPermission", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboards.put("CreatedTime", new TableInfo.Column("CreatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboards.put("ModifiedTime", new TableInfo.Column("ModifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboards.put("LastAccessedTime", new TableInfo.Column("LastAccessedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboards.put("ZUID", new TableInfo.Column("ZUID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboards.put("IsUserPhotoExists", new TableInfo.Column("IsUserPhotoExists", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboards.put("SharedBy", new TableInfo.Column("SharedBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboards.put("LastUpdatedAt", new TableInfo.Column("LastUpdatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboards = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns. They must mirror the CREATE clause exactly,
        // including CASCADE in both places.
        _foreignKeysDashboards.add(new TableInfo.ForeignKey("Workspaces", "CASCADE", "CASCADE", Arrays.asList("WID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesDashboards = new HashSet<TableInfo.Index>(2);
        _indicesDashboards.add(new TableInfo.Index("index_Dashboards_ID", false, Arrays.asList("ID")));
        _indicesDashboards.add(new TableInfo.Index("index_Dashboards_WID", false, Arrays.asList("WID")));
        final TableInfo _infoDashboards = new TableInfo("Dashboards", _columnsDashboards, _foreignKeysDashboards, _indicesDashboards);
        final TableInfo _existingDashboards = TableInfo.read(_db, "Dashboards");
        if (! _infoDashboards.equals(_existingDashboards)) {
          return new RoomOpenHelper.ValidationResult(false, "Dashboards(com.zoho.dashboards.database.DashboardEntity).\n"
                  + " Expected:\n" + _infoDashboards + "\n"
                  + " Found:\n" + _existingDashboards);
        }
        final HashMap<String, TableInfo.Column> _columnsLayout = new HashMap<String, TableInfo.Column>(2);
        _columnsLayout.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayout.put("LayoutJson", new TableInfo.Column("LayoutJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLayout = new HashSet<TableInfo.ForeignKey>(1);
        // Pairs Layout.ID with Dashboards.ID, the one-to-one link described in the CREATE
        // statement.
        _foreignKeysLayout.add(new TableInfo.ForeignKey("Dashboards", "CASCADE", "CASCADE", Arrays.asList("ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesLayout = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLayout = new TableInfo("Layout", _columnsLayout, _foreignKeysLayout, _indicesLayout);
        final TableInfo _existingLayout = TableInfo.read(_db, "Layout");
        if (! _infoLayout.equals(_existingLayout)) {
          return new RoomOpenHelper.ValidationResult(false, "Layout(com.zoho.dashboards.database.LayoutEntity).\n"
                  + " Expected:\n" + _infoLayout + "\n"
                  + " Found:\n" + _existingLayout);
        }
        final HashMap<String, TableInfo.Column> _columnsReports = new HashMap<String, TableInfo.Column>(15);
        // Positions 1, 2 and 3 across ID, WID and DID record the order of the composite primary
        // key. Listing the key columns in a different order in the CREATE statement would fail
        // this check.
        _columnsReports.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("WID", new TableInfo.Column("WID", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("DID", new TableInfo.Column("DID", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("ConfigID", new TableInfo.Column("ConfigID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("CreatedBy", new TableInfo.Column("CreatedBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("ModifiedBy", new TableInfo.Column("ModifiedBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("CreatedTime", new TableInfo.Column("CreatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("ModifiedTime", new TableInfo.Column("ModifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("Type", new TableInfo.Column("Type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("IsFavorite", new TableInfo.Column("IsFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("IsShared", new TableInfo.Column("IsShared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("hasAdminPermission", new TableInfo.Column("hasAdminPermission", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("SharedBy", new TableInfo.Column("SharedBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("LastUpdatedAt", new TableInfo.Column("LastUpdatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReports = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysReports.add(new TableInfo.ForeignKey("Workspaces", "CASCADE", "CASCADE", Arrays.asList("WID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesReports = new HashSet<TableInfo.Index>(2);
        _indicesReports.add(new TableInfo.Index("index_Reports_ID", false, Arrays.asList("ID")));
        _indicesReports.add(new TableInfo.Index("index_Reports_WID", false, Arrays.asList("WID")));
        final TableInfo _infoReports = new TableInfo("Reports", _columnsReports, _foreignKeysReports, _indicesReports);
        final TableInfo _existingReports = TableInfo.read(_db, "Reports");
        if (! _infoReports.equals(_existingReports)) {
          return new RoomOpenHelper.ValidationResult(false, "Reports(com.zoho.dashboards.database.ReportEntity).\n"
                  + " Expected:\n" + _infoReports + "\n"
                  + " Found:\n" + _existingReports);
        }
        final HashMap<String, TableInfo.Column> _columnsReports_Data = new HashMap<String, TableInfo.Column>(4);
        _columnsReports_Data.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports_Data.put("WID", new TableInfo.Column("WID", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports_Data.put("DID", new TableInfo.Column("DID", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports_Data.put("Data", new TableInfo.Column("Data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReports_Data = new HashSet<TableInfo.ForeignKey>(1);
        // The local and referenced lists are matched by position: ID to ID, WID to WID and DID to
        // DID, the same as in the CREATE clause.
        _foreignKeysReports_Data.add(new TableInfo.ForeignKey("Reports", "CASCADE", "CASCADE", Arrays.asList("ID", "WID", "DID"), Arrays.asList("ID", "WID", "DID")));
        final HashSet<TableInfo.Index> _indicesReports_Data = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReports_Data = new TableInfo("Reports_Data", _columnsReports_Data, _foreignKeysReports_Data, _indicesReports_Data);
        final TableInfo _existingReports_Data = TableInfo.read(_db, "Reports_Data");
        if (! _infoReports_Data.equals(_existingReports_Data)) {
          return new RoomOpenHelper.ValidationResult(false, "Reports_Data(com.zoho.dashboards.database.ReportDataEntity).\n"
                  + " Expected:\n" + _infoReports_Data + "\n"
                  + " Found:\n" + _existingReports_Data);
        }
        // Reached only when all six tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fb73b979bd5e51348fac22b38e5f7911", "9be4de904b0ad46c60e052b70f98f489");
    // The file name comes from Room's configuration, and a null name gives an in-memory database.
    // The RoomOpenHelper built above is installed as the callback, so it drives create, open and
    // migration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried by the configuration picks the actual SQLite implementation behind the
    // returned helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. A new table must also
    // be added to the name list below, or observers will not be told of its changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "App_Properties","Workspaces","Dashboards","Layout","Reports","Reports_Data");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below can
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // defer_foreign_keys is used only from Lollipop onward. Older devices switch enforcement off
    // entirely instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Postpones foreign-key checks until commit, so the deletes can run in table order without
        // failing partway. By commit every table is empty, so no violation remains.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With enforcement or deferral active, the cascades may already empty child tables such as
      // Dashboards and Layout. The later DELETE statements then simply remove nothing.
      _db.execSQL("DELETE FROM `App_Properties`");
      _db.execSQL("DELETE FROM `Workspaces`");
      _db.execSQL("DELETE FROM `Dashboards`");
      _db.execSQL("DELETE FROM `Layout`");
      _db.execSQL("DELETE FROM `Reports`");
      _db.execSQL("DELETE FROM `Reports_Data`");
      super.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful was reached; after an exception the deletes are
      // rolled back.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Sits in the finally block, so older devices get enforcement back even when the deletes
        // throw.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies the write-ahead log into the main file so that VACUUM can then
      // shrink it. The cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so the compaction is skipped when a caller still
      // holds an outer transaction open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DashboardDatabaseDOA getDashboardDatabaseDao() {
    // Fast path with no lock once the DAO exists. The second null check under the lock stops two
    // threads that both saw null from each building their own DAO.
    if (_dashboardDatabaseDOA != null) {
      return _dashboardDatabaseDOA;
    } else {
      synchronized(this) {
        if(_dashboardDatabaseDOA == null) {
          _dashboardDatabaseDOA = new DashboardDatabaseDOA_Impl(this);
        }
        return _dashboardDatabaseDOA;
      }
    }
  }
}
