package com.zoho.dashboards.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class DashboardDatabaseDOA_Impl implements DashboardDatabaseDOA {
  /**
   * This is the database every adapter and shared statement below is tied to. Statements must run
   * on it, inside its transactions, to stay consistent.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppConfigEntity> __insertionAdapterOfAppConfigEntity;

  private final EntityInsertionAdapter<WorkspaceEntity> __insertionAdapterOfWorkspaceEntity;

  private final EntityInsertionAdapter<WorkspaceEntity> __insertionAdapterOfWorkspaceEntity_1;

  private final EntityInsertionAdapter<DashboardEntity> __insertionAdapterOfDashboardEntity;

  private final EntityInsertionAdapter<LayoutEntity> __insertionAdapterOfLayoutEntity;

  private final EntityInsertionAdapter<ReportEntity> __insertionAdapterOfReportEntity;

  private final EntityInsertionAdapter<ReportDataEntity> __insertionAdapterOfReportDataEntity;

  private final EntityDeletionOrUpdateAdapter<WorkspaceEntity> __updateAdapterOfWorkspaceEntity;

  private final EntityDeletionOrUpdateAdapter<DashboardEntity> __updateAdapterOfDashboardEntity;

  private final EntityDeletionOrUpdateAdapter<LayoutEntity> __updateAdapterOfLayoutEntity;

  private final EntityDeletionOrUpdateAdapter<ReportEntity> __updateAdapterOfReportEntity;

  private final EntityDeletionOrUpdateAdapter<ReportDataEntity> __updateAdapterOfReportDataEntity;

  /**
   * Each SharedSQLiteStatement is a single reusable compiled statement. A caller must acquire it,
   * bind, execute, and release it before another use, or two callers could bind over each other.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAppConfig;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkspace;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWorkspace;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWorkspace_1;

  private final SharedSQLiteStatement __preparedStmtOfClearWorkspaces;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDashboard;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDashboard;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDashboard_1;

  private final SharedSQLiteStatement __preparedStmtOfClearDashboards;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLayout;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReport;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReports;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReportData;

  /**
   * The constructor only builds the SQL text holders for the adapters and statements. All of them
   * share `__db`, so they run against the same database and transaction state as the caller.
   */
  public DashboardDatabaseDOA_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppConfigEntity = new EntityInsertionAdapter<AppConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // Binding an id of 0 stores NULL in `id`, so when `id` is an INTEGER PRIMARY KEY, SQLite
        // picks the next rowid itself. Any nonzero id is inserted as given, and OR ABORT fails the
        // insert if that id already exists.
        return "INSERT OR ABORT INTO `App_Properties` (`id`,`PasscodeLockEnabled`,`SendDiagnosticInfo`,`SendCrashInfo`,`SendStatisticsInfo`,`SendasAnonymous`,`SpotlightSearchEnabled`,`PushNotifications`,`ScreenShot`,`UsewithSIRI`,`DefaultDashboard`,`IsNightMode`,`ListViewEnabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppConfigEntity value) {
        stmt.bindLong(1, value.getId());
        // Booleans are stored as 1 or 0 because SQLite has no boolean type. Readers must treat any
        // nonzero value as true.
        stmt.bindLong(2, value.getPasscodeLock() ? 1L : 0L);
        stmt.bindLong(3, value.getSendDiagnosticData() ? 1L : 0L);
        stmt.bindLong(4, value.getSendCrash() ? 1L : 0L);
        stmt.bindLong(5, value.getSendStats() ? 1L : 0L);
        stmt.bindLong(6, value.getSendAsAnon() ? 1L : 0L);
        stmt.bindLong(7, value.getSpotlightSearch() ? 1L : 0L);
        stmt.bindLong(8, value.getPushNotification() ? 1L : 0L);
        stmt.bindLong(9, value.getScreenshot() ? 1L : 0L);
        stmt.bindLong(10, value.getUseWithSiri() ? 1L : 0L);
        // DefaultDashboard is stored as a plain integer, not a flag.
        stmt.bindLong(11, value.getDefaultDashboard());
        stmt.bindLong(12, value.getNightMode() ? 1L : 0L);
        // Column 13 is `ListViewEnabled`, and it is bound from getOffline(). The position in the
        // column list, not the name, decides which value lands where, so the two lists must be
        // reordered together.
        stmt.bindLong(13, value.getOffline() ? 1L : 0L);
      }
    };
    // With OR REPLACE, a row with the same ID is deleted and a fresh one is inserted. Every column
    // takes the entity's value, and any stored value not carried in the entity is lost.
    this.__insertionAdapterOfWorkspaceEntity = new EntityInsertionAdapter<WorkspaceEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Workspaces` (`ID`,`Name`,`Description`,`CreatedBy`,`ModifiedBy`,`IsShared`,`IsFavorite`,`CreatedTime`,`ModifiedTime`,`LastAccessedTime`,`ZUID`,`IsUserPhotoExists`,`SharedBy`,`LastUpdatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkspaceEntity value) {
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as SQL NULL, never as the text "null" or an empty string.
        // Columns 2 to 5 and 13 can therefore hold NULL.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedBy());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModifiedBy());
        }
        stmt.bindLong(6, value.isShared() ? 1L : 0L);
        stmt.bindLong(7, value.isFavorite() ? 1L : 0L);
        stmt.bindLong(8, value.getCreatedTime());
        stmt.bindLong(9, value.getModifiedTime());
        stmt.bindLong(10, value.getLastAccessedTime());
        stmt.bindLong(11, value.getZuid());
        stmt.bindLong(12, value.isUserPhotoExist() ? 1L : 0L);
        if (value.getSharedBy() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSharedBy());
        }
        stmt.bindLong(14, value.getLastUpdatedAt());
      }
    };
    // This is an IGNORE twin of the REPLACE adapter above. A row whose ID already exists is left
    // exactly as stored, and the new values are silently dropped. Choose this one when local edits
    // must survive a bulk load.
    this.__insertionAdapterOfWorkspaceEntity_1 = new EntityInsertionAdapter<WorkspaceEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Workspaces` (`ID`,`Name`,`Description`,`CreatedBy`,`ModifiedBy`,`IsShared`,`IsFavorite`,`CreatedTime`,`ModifiedTime`,`LastAccessedTime`,`ZUID`,`IsUserPhotoExists`,`SharedBy`,`LastUpdatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkspaceEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedBy());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModifiedBy());
        }
        stmt.bindLong(6, value.isShared() ? 1L : 0L);
        stmt.bindLong(7, value.isFavorite() ? 1L : 0L);
        stmt.bindLong(8, value.getCreatedTime());
        stmt.bindLong(9, value.getModifiedTime());
        stmt.bindLong(10, value.getLastAccessedTime());
        stmt.bindLong(11, value.getZuid());
        stmt.bindLong(12, value.isUserPhotoExist() ? 1L : 0L);
        if (value.getSharedBy() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSharedBy());
        }
        stmt.bindLong(14, value.getLastUpdatedAt());
      }
    };
    this.__insertionAdapterOfDashboardEntity = new EntityInsertionAdapter<DashboardEntity>(__db) {
      @Override
      public String createQuery() {
        // The 16 columns and 16 placeholders must stay in step with the bind indices below. WID
        // sits at index 2, right after ID.
        return "INSERT OR REPLACE INTO `Dashboards` (`ID`,`WID`,`Name`,`Description`,`CreatedBy`,`ModifiedBy`,`IsShared`,`IsFavorite`,`hasAdminPermission`,`CreatedTime`,`ModifiedTime`,`LastAccessedTime`,`ZUID`,`IsUserPhotoExists`,`SharedBy`,`LastUpdatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DashboardEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWid());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedBy());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedBy());
        }
        stmt.bindLong(7, value.isShared() ? 1L : 0L);
        stmt.bindLong(8, value.isFavorite() ? 1L : 0L);
        stmt.bindLong(9, value.getHasAdminPermission() ? 1L : 0L);
        stmt.bindLong(10, value.getCreatedTime());
        stmt.bindLong(11, value.getModifiedTime());
        stmt.bindLong(12, value.getLastAccessedTime());
        stmt.bindLong(13, value.getZuid());
        stmt.bindLong(14, value.isUserPhotoExist() ? 1L : 0L);
        if (value.getSharedBy() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSharedBy());
        }
        stmt.bindLong(16, value.getLastUpdatedAt());
      }
    };
    this.__insertionAdapterOfLayoutEntity = new EntityInsertionAdapter<LayoutEntity>(__db) {
      @Override
      public String createQuery() {
        // Layout rows are keyed by ID alone. A new layout for the same ID replaces the stored
        // JSON.
        return "INSERT OR REPLACE INTO `Layout` (`ID`,`LayoutJson`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LayoutEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getLayoutJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLayoutJson());
        }
      }
    };
    this.__insertionAdapterOfReportEntity = new EntityInsertionAdapter<ReportEntity>(__db) {
      @Override
      public String createQuery() {
        // This is an OR REPLACE insert into Reports. Which existing row counts as a conflict
        // depends on the table's key, which the update adapter treats as ID, WID and DID together.
        return "INSERT OR REPLACE INTO `Reports` (`ID`,`WID`,`DID`,`Name`,`ConfigID`,`CreatedBy`,`ModifiedBy`,`CreatedTime`,`ModifiedTime`,`Type`,`IsFavorite`,`IsShared`,`hasAdminPermission`,`SharedBy`,`LastUpdatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWid());
        stmt.bindLong(3, value.getDid());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getConfigId());
        if (value.getCreatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedBy());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedBy());
        }
        stmt.bindLong(8, value.getCreatedTime());
        stmt.bindLong(9, value.getModifiedTime());
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        stmt.bindLong(11, value.isFavorite() ? 1L : 0L);
        stmt.bindLong(12, value.isShared() ? 1L : 0L);
        stmt.bindLong(13, value.getHasAdminPermission() ? 1L : 0L);
        if (value.getSharedBy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSharedBy());
        }
        stmt.bindLong(15, value.getLastUpdatedAt());
      }
    };
    this.__insertionAdapterOfReportDataEntity = new EntityInsertionAdapter<ReportDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Report data is replaced whole on conflict. A NULL `Data` overwrites any previously
        // stored payload.
        return "INSERT OR REPLACE INTO `Reports_Data` (`ID`,`WID`,`DID`,`Data`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportDataEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWid());
        stmt.bindLong(3, value.getDid());
        // Null data is stored as SQL NULL, so readers must handle a row that exists with no
        // payload.
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getData());
        }
      }
    };
    this.__updateAdapterOfWorkspaceEntity = new EntityDeletionOrUpdateAdapter<WorkspaceEntity>(__db) {
      @Override
      public String createQuery() {
        // `ID` is both set and matched, and both placeholders are bound from getId(). This means
        // the update can only rewrite the row with that ID and can never move it to a new ID.
        return "UPDATE OR ABORT `Workspaces` SET `ID` = ?,`Name` = ?,`Description` = ?,`CreatedBy` = ?,`ModifiedBy` = ?,`IsShared` = ?,`IsFavorite` = ?,`CreatedTime` = ?,`ModifiedTime` = ?,`LastAccessedTime` = ?,`ZUID` = ?,`IsUserPhotoExists` = ?,`SharedBy` = ?,`LastUpdatedAt` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkspaceEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedBy());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModifiedBy());
        }
        stmt.bindLong(6, value.isShared() ? 1L : 0L);
        stmt.bindLong(7, value.isFavorite() ? 1L : 0L);
        stmt.bindLong(8, value.getCreatedTime());
        stmt.bindLong(9, value.getModifiedTime());
        stmt.bindLong(10, value.getLastAccessedTime());
        stmt.bindLong(11, value.getZuid());
        stmt.bindLong(12, value.isUserPhotoExist() ? 1L : 0L);
        if (value.getSharedBy() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSharedBy());
        }
        stmt.bindLong(14, value.getLastUpdatedAt());
        // This binds the WHERE `ID`. It must be the 15th placeholder because the SET list uses 1
        // to 14.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__updateAdapterOfDashboardEntity = new EntityDeletionOrUpdateAdapter<DashboardEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Dashboards` SET `ID` = ?,`WID` = ?,`Name` = ?,`Description` = ?,`CreatedBy` = ?,`ModifiedBy` = ?,`IsShared` = ?,`IsFavorite` = ?,`hasAdminPermission` = ?,`CreatedTime` = ?,`ModifiedTime` = ?,`LastAccessedTime` = ?,`ZUID` = ?,`IsUserPhotoExists` = ?,`SharedBy` = ?,`LastUpdatedAt` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DashboardEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWid());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedBy());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedBy());
        }
        stmt.bindLong(7, value.isShared() ? 1L : 0L);
        stmt.bindLong(8, value.isFavorite() ? 1L : 0L);
        stmt.bindLong(9, value.getHasAdminPermission() ? 1L : 0L);
        stmt.bindLong(10, value.getCreatedTime());
        stmt.bindLong(11, value.getModifiedTime());
        stmt.bindLong(12, value.getLastAccessedTime());
        stmt.bindLong(13, value.getZuid());
        stmt.bindLong(14, value.isUserPhotoExist() ? 1L : 0L);
        if (value.getSharedBy() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSharedBy());
        }
        stmt.bindLong(16, value.getLastUpdatedAt());
        // This binds the WHERE `ID` after the 16 SET values. It uses the same id as placeholder 1,
        // so the key stays put.
        stmt.bindLong(17, value.getId());
      }
    };
    this.__updateAdapterOfLayoutEntity = new EntityDeletionOrUpdateAdapter<LayoutEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Layout` SET `ID` = ?,`LayoutJson` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LayoutEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getLayoutJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLayoutJson());
        }
        // Placeholder 3 is the WHERE `ID`, taken from the same getId() as placeholder 1.
        stmt.bindLong(3, value.getId());
      }
    };
    this.__updateAdapterOfReportEntity = new EntityDeletionOrUpdateAdapter<ReportEntity>(__db) {
      @Override
      public String createQuery() {
        // Reports are matched on ID, WID and DID together, so the same report ID can exist once
        // per workspace and dashboard pair. Only the row matching all three is updated.
        return "UPDATE OR ABORT `Reports` SET `ID` = ?,`WID` = ?,`DID` = ?,`Name` = ?,`ConfigID` = ?,`CreatedBy` = ?,`ModifiedBy` = ?,`CreatedTime` = ?,`ModifiedTime` = ?,`Type` = ?,`IsFavorite` = ?,`IsShared` = ?,`hasAdminPermission` = ?,`SharedBy` = ?,`LastUpdatedAt` = ? WHERE `ID` = ? AND `WID` = ? AND `DID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWid());
        stmt.bindLong(3, value.getDid());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getConfigId());
        if (value.getCreatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedBy());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedBy());
        }
        stmt.bindLong(8, value.getCreatedTime());
        stmt.bindLong(9, value.getModifiedTime());
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        stmt.bindLong(11, value.isFavorite() ? 1L : 0L);
        stmt.bindLong(12, value.isShared() ? 1L : 0L);
        stmt.bindLong(13, value.getHasAdminPermission() ? 1L : 0L);
        if (value.getSharedBy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSharedBy());
        }
        stmt.bindLong(15, value.getLastUpdatedAt());
        stmt.bindLong(16, value.getId());
        stmt.bindLong(17, value.getWid());
        stmt.bindLong(18, value.getDid());
      }
    };
    this.__updateAdapterOfReportDataEntity = new EntityDeletionOrUpdateAdapter<ReportDataEntity>(__db) {
      @Override
      public String createQuery() {
        // This uses the same composite match as Reports: ID, WID and DID. Placeholders 5 to 7
        // repeat the first three.
        return "UPDATE OR ABORT `Reports_Data` SET `ID` = ?,`WID` = ?,`DID` = ?,`Data` = ? WHERE `ID` = ? AND `WID` = ? AND `DID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportDataEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWid());
        stmt.bindLong(3, value.getDid());
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getData());
        }
        stmt.bindLong(5, value.getId());
        stmt.bindLong(6, value.getWid());
        stmt.bindLong(7, value.getDid());
      }
    };
    this.__preparedStmtOfClearAppConfig = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every App_Properties row is removed. An empty table is
        // valid afterwards.
        final String query = "DELETE FROM App_Properties";
        return query;
      }
    };
    this.__preparedStmtOfDeleteWorkspace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This deletes one workspace by ID. Its dashboards are not removed by this statement.
        final String query = "DELETE FROM Workspaces WHERE ID = ?";
        return query;
      }
    };
    this.__preparedStmtOfUpdateWorkspace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the favourite flag as 1 or 0, and placeholder 2 is the workspace ID. An
        // ID with no row updates nothing and raises no error.
        final String query = "UPDATE Workspaces SET IsFavorite = ? WHERE ID = ?";
        return query;
      }
    };
    this.__preparedStmtOfUpdateWorkspace_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only LastAccessedTime changes, which leaves the rest of the row intact. Replacing the
        // whole entity would overwrite every column instead.
        final String query = "UPDATE Workspaces SET LastAccessedTime = ? WHERE ID = ?";
        return query;
      }
    };
    this.__preparedStmtOfClearWorkspaces = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes every workspace row. Dashboards, reports and layouts are not touched by
        // this statement.
        final String query = "DELETE FROM Workspaces";
        return query;
      }
    };
    this.__preparedStmtOfDeleteDashboard = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM Dashboards WHERE ID = ?";
        return query;
      }
    };
    this.__preparedStmtOfUpdateDashboard = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the favourite flag and placeholder 2 is the dashboard ID. Only that one
        // column is written.
        final String query = "UPDATE Dashboards SET IsFavorite = ? WHERE ID = ?";
        return query;
      }
    };
    this.__preparedStmtOfUpdateDashboard_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This touches only LastAccessedTime, so a concurrent full-row write to other columns of
        // the dashboard is not overwritten.
        final String query = "UPDATE Dashboards SET LastAccessedTime = ? WHERE ID = ?";
        return query;
      }
    };
    this.__preparedStmtOfClearDashboards = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes every dashboard row. Reports and layouts that refer to them stay in their
        // own tables.
        final String query = "DELETE FROM Dashboards";
        return query;
      }
    };
    this.__preparedStmtOfDeleteLayout = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This deletes a single layout by ID. An unknown ID deletes nothing.
        final String query = "DELETE FROM Layout WHERE ID = ?";
        return query;
      }
    };
    this.__preparedStmtOfDeleteReport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This deletes by ID alone, unlike the update adapter, which matches ID, WID and DID.
        // Every Reports row with this ID is removed, whatever its workspace or dashboard.
        final String query = "DELETE FROM Reports WHERE ID = ?";
        return query;
      }
    };
    this.__preparedStmtOfUpdateReports = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with DID = 0 have their favourite flag changed. A report stored under a
        // nonzero DID keeps its flag, even when it has the same ID.
        final String query = "UPDATE Reports SET IsFavorite = ? WHERE ID = ? AND DID = 0";
        return query;
      }
    };
    this.__preparedStmtOfDeleteReportData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This deletes by ID alone, so all Reports_Data rows sharing the ID are removed across
        // every WID and DID.
        final String query = "DELETE FROM Reports_Data WHERE ID = ?";
        return query;
      }
    };
  }
}
