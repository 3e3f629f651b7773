package com.zoho.dashboards.database;

import android.database.Cursor;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.dashboards.dataModals.DashboardModal;
import com.zoho.dashboards.dataModals.ReportModal;
import com.zoho.dashboards.dataModals.WorkspaceModal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of the dashboard database access object.
 * Holds the shared database handle, the insertion and update adapters for each entity,
 * and the prepared statements used for clearing, deleting and updating stored rows.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class DashboardDatabaseDOA_Impl implements DashboardDatabaseDOA {
  /**
   * Every adapter and statement below is bound to this one database handle, so none of them may be
   * reused with another RoomDatabase instance.
   * This is the database every adapter and shared statement below is tied to. Statements must run
   * on it, inside its transactions, to stay consistent.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppConfigEntity> __insertionAdapterOfAppConfigEntity;

  private final EntityInsertionAdapter<WorkspaceEntity> __insertionAdapterOfWorkspaceEntity;

  /**
   * A second insertion adapter for the same entity, held apart from the first so each insert
   * method keeps its own compiled statement.
   */
  private final EntityInsertionAdapter<WorkspaceEntity> __insertionAdapterOfWorkspaceEntity_1;

  private final EntityInsertionAdapter<DashboardEntity> __insertionAdapterOfDashboardEntity;

  private final EntityInsertionAdapter<LayoutEntity> __insertionAdapterOfLayoutEntity;

  private final EntityInsertionAdapter<ReportEntity> __insertionAdapterOfReportEntity;

  private final EntityInsertionAdapter<ReportDataEntity> __insertionAdapterOfReportDataEntity;

  /**
   * Update adapters match rows by the entity's primary key, so an entity whose key is not already
   * stored changes no row.
   */
  private final EntityDeletionOrUpdateAdapter<WorkspaceEntity> __updateAdapterOfWorkspaceEntity;

  private final EntityDeletionOrUpdateAdapter<DashboardEntity> __updateAdapterOfDashboardEntity;

  private final EntityDeletionOrUpdateAdapter<LayoutEntity> __updateAdapterOfLayoutEntity;

  private final EntityDeletionOrUpdateAdapter<ReportEntity> __updateAdapterOfReportEntity;

  private final EntityDeletionOrUpdateAdapter<ReportDataEntity> __updateAdapterOfReportDataEntity;

  /**
   * Shared statements are compiled once and reused across calls, so each use has to acquire and
   * then release the statement.
   * Each SharedSQLiteStatement is a single reusable compiled statement. A caller must acquire it,
   * bind, execute, and release it before another use, or two callers could bind over each other.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAppConfig;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkspace;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWorkspace;

  /**
   * A separate statement from the one above, so the two workspace updates never share bound
   * arguments.
   */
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

// Database access methods that insert, update and delete rows, run the prepared delete and
// update statements, and read app configuration.
    @Override
    public void insert(final AppConfigEntity appProperties) {
        // Room throws here if a suspending (coroutine) transaction is open, because this blocking
        // call would not join that transaction.
        __db.assertNotSuspendingTransaction();
        // Every write runs inside a transaction. If the adapter throws before
        // setTransactionSuccessful, endTransaction rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAppConfigEntity.insert(appProperties);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is always closed; it commits only
            // if it was marked successful.
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final WorkspaceEntity workspace) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfWorkspaceEntity.insert(workspace);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The whole list is inserted in one transaction, so a failure part way leaves none of the
     * workspaces stored.
     */
    @Override
    public List<Long> insertWorkspaces(final List<WorkspaceEntity> workspace) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The returned row ids follow the order of the input list. An empty list gives an
            // empty result.
            List<Long> _result = __insertionAdapterOfWorkspaceEntity_1.insertAndReturnIdsList(workspace);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final DashboardEntity dashboardEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDashboardEntity.insert(dashboardEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * One transaction covers the whole list, so either every dashboard is written or none is.
     */
    @Override
    public void insertDashboards(final List<DashboardEntity> dashboardEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDashboardEntity.insert(dashboardEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final LayoutEntity layoutEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLayoutEntity.insert(layoutEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final ReportEntity reportEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfReportEntity.insert(reportEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * One transaction covers the whole list, so either every report is written or none is.
     */
    @Override
    public void insertReports(final List<ReportEntity> reportEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfReportEntity.insert(reportEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final ReportDataEntity reportDataEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfReportDataEntity.insert(reportDataEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The update adapter matches the row by the entity's primary key. If no row has that key,
     * nothing changes and no error is raised.
     */
    @Override
    public void update(final WorkspaceEntity workspace) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfWorkspaceEntity.handle(workspace);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * handleMultiple updates each entity in turn inside this one transaction, so a failure on any
     * element rolls back the earlier ones.
     */
    @Override
    public void updateWorkspaces(final List<WorkspaceEntity> workspace) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfWorkspaceEntity.handleMultiple(workspace);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final DashboardEntity dashboardEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfDashboardEntity.handle(dashboardEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final LayoutEntity layoutEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfLayoutEntity.handle(layoutEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ReportEntity reportEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfReportEntity.handle(reportEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ReportDataEntity reportDataEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfReportDataEntity.handle(reportDataEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The compound inserts run the interface's default logic inside one outer transaction. The
     * nested single-entity inserts it calls join this transaction, so the workspace, its
     * dashboards and its reports are committed together or not at all.
     */
    @Override
    public void insertWorkspace(final WorkspaceEntity workspace, final ArrayList<DashboardEntity> dashboardList,
            final List<Long> dRowIdList, final ArrayList<ReportEntity> reportList, final List<Long> reportRowIdList) {
        // There is no suspending-transaction check here; the nested calls each perform that check
        // themselves.
        __db.beginTransaction();
        try {
            // The row id lists are passed through to the default implementation, which may fill
            // them as rows are inserted.
            DashboardDatabaseDOA.DefaultImpls.insertWorkspace(DashboardDatabaseDOA_Impl.this, workspace, dashboardList, dRowIdList, reportList, reportRowIdList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The dashboard, its layout and its reports are committed together or not at all.
     */
    @Override
    public void insertDashboard(final DashboardEntity dashboard, final LayoutEntity layout,
            final ArrayList<ReportEntity> reportList, final List<Long> rowIdList) {
        __db.beginTransaction();
        try {
            DashboardDatabaseDOA.DefaultImpls.insertDashboard(DashboardDatabaseDOA_Impl.this, dashboard, layout, reportList, rowIdList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The report and its data row are committed together, so a report is never stored without its
     * data, or the data without its report.
     */
    @Override
    public void insertReport(final ReportEntity report, final ReportDataEntity reportData) {
        __db.beginTransaction();
        try {
            DashboardDatabaseDOA.DefaultImpls.insertReport(DashboardDatabaseDOA_Impl.this, report, reportData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAppConfig() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is compiled once and reused. acquire hands it out, and it must be
        // released afterwards so the next caller can take it.
        SupportSQLiteStatement _stmt = __preparedStmtOfClearAppConfig.acquire();
        __db.beginTransaction();
        try {
            // This deletes every row the statement targets. On an empty table it succeeds and
            // changes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after the transaction ends, including on failure, so a
            // thrown error does not leave it held.
            __preparedStmtOfClearAppConfig.release(_stmt);
        }
    }

    @Override
    public void deleteWorkspace(final long workspaceId) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorkspace.acquire();
        // Argument 1 is bound before the transaction starts. The bind only sets the statement's
        // parameter and touches no data.
        _stmt.bindLong(1, workspaceId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteWorkspace.release(_stmt);
        }
    }

    /**
     * The binding order must match the placeholder order in the prepared SQL: the flag goes to
     * index 1 and the id to index 2. Swapping them would update the wrong row or write the id into
     * the flag.
     */
    @Override
    public void updateWorkspace(final long workspaceId, final boolean isFavorite) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWorkspace.acquire();
        int _argIndex = 1;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp = isFavorite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, workspaceId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateWorkspace.release(_stmt);
        }
    }

    /**
     * The time is bound as a plain long at index 1 and the id at index 2. Because this overload
     * differs from the favorite one only by the type of its second argument, a boolean argument
     * selects the favorite overload.
     */
    @Override
    public void updateWorkspace(final long workspaceId, final long lastAccessTime) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWorkspace_1.acquire();
        int _argIndex = 1;
        // The value is stored exactly as passed. No unit conversion happens here.
        _stmt.bindLong(_argIndex, lastAccessTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, workspaceId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateWorkspace_1.release(_stmt);
        }
    }

    @Override
    public void clearWorkspaces() {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfClearWorkspaces.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearWorkspaces.release(_stmt);
        }
    }

    @Override
    public void deleteDashboard(final long dashboardId) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDashboard.acquire();
        _stmt.bindLong(1, dashboardId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteDashboard.release(_stmt);
        }
    }

    /**
     * The flag is bound at index 1 and the id at index 2, in the same order as the workspace
     * version.
     */
    @Override
    public void updateDashboard(final long dashboardId, final boolean isFavorite) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDashboard.acquire();
        int _argIndex = 1;
        final int _tmp = isFavorite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, dashboardId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDashboard.release(_stmt);
        }
    }

    @Override
    public void updateDashboard(final long dashboardId, final long lastAccessTime) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDashboard_1.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, lastAccessTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, dashboardId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDashboard_1.release(_stmt);
        }
    }

    @Override
    public void clearDashboards() {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfClearDashboards.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearDashboards.release(_stmt);
        }
    }

    /**
     * The parameter is a dashboard id, so the delete selects layout rows by the dashboard they
     * belong to, not by a layout id.
     */
    @Override
    public void deleteLayout(final long dashboardId) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLayout.acquire();
        _stmt.bindLong(1, dashboardId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteLayout.release(_stmt);
        }
    }

    @Override
    public void deleteReport(final long reportId) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReport.acquire();
        _stmt.bindLong(1, reportId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteReport.release(_stmt);
        }
    }

    /**
     * The same 1/0 encoding and binding order are used as for workspaces and dashboards.
     */
    @Override
    public void updateReports(final long reportId, final boolean isFavorite) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReports.acquire();
        int _argIndex = 1;
        final int _tmp = isFavorite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, reportId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateReports.release(_stmt);
        }
    }

    /**
     * Report data is removed by the report id it belongs to. When no data row exists for that id,
     * nothing happens.
     */
    @Override
    public void deleteReportData(final long reportId) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReportData.acquire();
        _stmt.bindLong(1, reportId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteReportData.release(_stmt);
        }
    }

    @Override
    public List<AppConfigEntity> getAppConfig() {
        final String _sql = "SELECT * FROM App_Properties";
        // The query has no parameters, so it is acquired with an argument count of 0. It must be
        // released in finally to return it to Room's pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false argument means the cursor is not copied first, so it stays live over the
        // database and must be closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // All column indexes are looked up once, before the loop. A missing column throws
            // here, which turns a schema mismatch into an immediate error instead of silently
            // wrong values.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPasscodeLock = CursorUtil.getColumnIndexOrThrow(_cursor, "PasscodeLockEnabled");
            final int _cursorIndexOfSendDiagnosticData = CursorUtil.getColumnIndexOrThrow(_cursor, "SendDiagnosticInfo");
            final int _cursorIndexOfSendCrashData = CursorUtil.getColumnIndexOrThrow(_cursor, "SendCrashInfo");
            final int _cursorIndexOfSendStats = CursorUtil.getColumnIndexOrThrow(_cursor, "SendStatisticsInfo");
            final int _cursorIndexOfSendAsAnon = CursorUtil.getColumnIndexOrThrow(_cursor, "SendasAnonymous");
            final int _cursorIndexOfSpotlightSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "SpotlightSearchEnabled");
            final int _cursorIndexOfPushNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "PushNotifications");
            final int _cursorIndexOfScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "ScreenShot");
            final int _cursorIndexOfUseWithSiri = CursorUtil.getColumnIndexOrThrow(_cursor, "UsewithSIRI");
            final int _cursorIndexOfDefaultDashboard = CursorUtil.getColumnIndexOrThrow(_cursor, "DefaultDashboard");
            final int _cursorIndexOfNightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "IsNightMode");
            final int _cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "ListViewEnabled");
            // The list is presized to the row count. An empty table returns an empty list, never
            // null.
            final List<AppConfigEntity> _result = new ArrayList<AppConfigEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AppConfigEntity _item;
                _item = new AppConfigEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final boolean _tmpPasscodeLock;
                final int _tmp;
                // Boolean flags are read back as ints. Any nonzero value counts as true, so a
                // stored 2 still reads as true.
                _tmp = _cursor.getInt(_cursorIndexOfPasscodeLock);
                _tmpPasscodeLock = _tmp != 0;
                _item.setPasscodeLock(_tmpPasscodeLock);
                final boolean _tmpSendDiagnosticData;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSendDiagnosticData);
                _tmpSendDiagnosticData = _tmp_1 != 0;
                _item.setSendDiagnosticData(_tmpSendDiagnosticData);
                final boolean _tmpSendCrashData;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSendCrashData);
                _tmpSendCrashData = _tmp_2 != 0;
                _item.setSendCrash(_tmpSendCrashData);
                final boolean _tmpSendStats;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSendStats);
                _tmpSendStats = _tmp_3 != 0;
                _item.setSendStats(_tmpSendStats);
                final boolean _tmpSendAsAnon;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfSendAsAnon);
                _tmpSendAsAnon = _tmp_4 != 0;
                _item.setSendAsAnon(_tmpSendAsAnon);
                final boolean _tmpSpotlightSearch;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfSpotlightSearch);
                _tmpSpotlightSearch = _tmp_5 != 0;
                _item.setSpotlightSearch(_tmpSpotlightSearch);
                final boolean _tmpPushNotification;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPushNotification);
                _tmpPushNotification = _tmp_6 != 0;
                _item.setPushNotification(_tmpPushNotification);
                final boolean _tmpScreenshot;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfScreenshot);
                _tmpScreenshot = _tmp_7 != 0;
                _item.setScreenshot(_tmpScreenshot);
                final boolean _tmpUseWithSiri;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfUseWithSiri);
                _tmpUseWithSiri = _tmp_8 != 0;
                _item.setUseWithSiri(_tmpUseWithSiri);
                final long _tmpDefaultDashboard;
                // This column is read as a long id, not as a flag.
                _tmpDefaultDashboard = _cursor.getLong(_cursorIndexOfDefaultDashboard);
                _item.setDefaultDashboard(_tmpDefaultDashboard);
                final boolean _tmpNightMode;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfNightMode);
                _tmpNightMode = _tmp_9 != 0;
                _item.setNightMode(_tmpNightMode);
                final boolean _tmpOffline;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfOffline);
                _tmpOffline = _tmp_10 != 0;
                _item.setOffline(_tmpOffline);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

/**
 * Maps rows of the Workspaces table to entities and to models that carry the workspace's
 * dashboards and reports. It offers one-shot reads and LiveData reads that refresh when the
 * underlying tables change.
 */
  @Override
  public List<WorkspaceEntity> getWorkspacesList() {
    final String _sql = "SELECT * FROM Workspaces";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This blocking read must not run while a suspending transaction holds the connection on this
    // thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups throw if the table lacks a column with this exact name, so renaming a column
      // requires changing these strings too.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
      final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfIsUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
      // The list is sized to the row count to avoid regrowing. An empty table yields an empty
      // list.
      final List<WorkspaceEntity> _result = new ArrayList<WorkspaceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkspaceEntity _item;
        _item = new WorkspaceEntity();
        final long _tmpId;
        // A NULL ID or time column reads as 0 here, not as an error.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpModifiedBy;
        _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        _item.setModifiedBy(_tmpModifiedBy);
        final boolean _tmpIsShared;
        final int _tmp;
        // Any nonzero integer reads as true. A NULL column reads as 0 through getInt and so
        // becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfIsShared);
        _tmpIsShared = _tmp != 0;
        _item.setShared(_tmpIsShared);
        final boolean _tmpIsFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpIsFavorite);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final long _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
        _item.setModifiedTime(_tmpModifiedTime);
        final long _tmpLastAccessedTime;
        _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
        _item.setLastAccessedTime(_tmpLastAccessedTime);
        final long _tmpZuid;
        _tmpZuid = _cursor.getLong(_cursorIndexOfZuid);
        _item.setZuid(_tmpZuid);
        final boolean _tmpIsUserPhotoExist;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUserPhotoExist);
        _tmpIsUserPhotoExist = _tmp_2 != 0;
        _item.setUserPhotoExist(_tmpIsUserPhotoExist);
        final String _tmpSharedBy;
        _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
        _item.setSharedBy(_tmpSharedBy);
        final long _tmpLastUpdatedAt;
        _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
        _item.setLastUpdatedAt(_tmpLastUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WorkspaceModal getWorkspace(final long id) {
    final String _sql = "Select * FROM Workspaces WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The workspace row and its related dashboards and reports are read in one transaction. This
    // keeps the returned model consistent if another writer changes the tables between the reads.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
        final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
        final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
        final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
        final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
        final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
        final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
        final int _cursorIndexOfIsUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
        final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
        final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
        // Maps are keyed by workspace ID. Each ID gets exactly one list, even if the same ID
        // appears on several rows, and every ID seen gets at least an empty list before the
        // related rows are fetched.
        final LongSparseArray<ArrayList<DashboardEntity>> _collectionDashboard = new LongSparseArray<ArrayList<DashboardEntity>>();
        final LongSparseArray<ArrayList<ReportEntity>> _collectionReport = new LongSparseArray<ArrayList<ReportEntity>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<DashboardEntity> _tmpDashboardsCollection = _collectionDashboard.get(_tmpKey);
          if (_tmpDashboardsCollection == null) {
            _tmpDashboardsCollection = new ArrayList<DashboardEntity>();
            _collectionDashboard.put(_tmpKey, _tmpDashboardsCollection);
          }
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<ReportEntity> _tmpReportsCollection = _collectionReport.get(_tmpKey_1);
          if (_tmpReportsCollection == null) {
            _tmpReportsCollection = new ArrayList<ReportEntity>();
            _collectionReport.put(_tmpKey_1, _tmpReportsCollection);
          }
        }
        // Rewind to before the first row after the key-collecting pass. Without it, moveToFirst
        // below still works, but any later moveToNext loop would start past the end and return
        // nothing.
        _cursor.moveToPosition(-1);
        // After these two calls, the dashboards and reports for each workspace are read back from
        // the maps by ID, so the maps must already hold every key from the first pass.
        __fetchRelationshipDashboardsAscomZohoDashboardsDatabaseDashboardEntity(_collectionDashboard);
        __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity(_collectionReport);
        final WorkspaceModal _result;
        // Only the first row is used. If no row matches the ID, the result is null rather than an
        // empty model.
        if (_cursor.moveToFirst()) {
          final WorkspaceEntity _tmpWorkspaceEntity;
          // The entity is treated as absent only when every column is NULL. If even one column has
          // a value, the entity is built and NULL columns fall back to 0, false or null.
          final boolean _tmpWorkspaceEntityIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt);
          if (_tmpWorkspaceEntityIsNull) {
            _tmpWorkspaceEntity = null;
          } else {
            _tmpWorkspaceEntity = new WorkspaceEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpWorkspaceEntity.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _tmpWorkspaceEntity.setName(_tmpName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _tmpWorkspaceEntity.setDescription(_tmpDescription);
            final String _tmpCreatedBy;
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
            _tmpWorkspaceEntity.setCreatedBy(_tmpCreatedBy);
            final String _tmpModifiedBy;
            _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
            _tmpWorkspaceEntity.setModifiedBy(_tmpModifiedBy);
            final boolean _tmpIsShared;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp != 0;
            _tmpWorkspaceEntity.setShared(_tmpIsShared);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            _tmpWorkspaceEntity.setFavorite(_tmpIsFavorite);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            _tmpWorkspaceEntity.setCreatedTime(_tmpCreatedTime);
            final long _tmpModifiedTime;
            _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
            _tmpWorkspaceEntity.setModifiedTime(_tmpModifiedTime);
            final long _tmpLastAccessedTime;
            _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
            _tmpWorkspaceEntity.setLastAccessedTime(_tmpLastAccessedTime);
            final long _tmpZuid;
            _tmpZuid = _cursor.getLong(_cursorIndexOfZuid);
            _tmpWorkspaceEntity.setZuid(_tmpZuid);
            final boolean _tmpIsUserPhotoExist;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUserPhotoExist);
            _tmpIsUserPhotoExist = _tmp_2 != 0;
            _tmpWorkspaceEntity.setUserPhotoExist(_tmpIsUserPhotoExist);
            final String _tmpSharedBy;
            _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
            _tmpWorkspaceEntity.setSharedBy(_tmpSharedBy);
            final long _tmpLastUpdatedAt;
            _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            _tmpWorkspaceEntity.setLastUpdatedAt(_tmpLastUpdatedAt);
          }
          ArrayList<DashboardEntity> _tmpDashboardsCollection_1 = null;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          _tmpDashboardsCollection_1 = _collectionDashboard.get(_tmpKey_2);
          // The fallback guarantees the model never holds a null dashboards list.
          if (_tmpDashboardsCollection_1 == null) {
            _tmpDashboardsCollection_1 = new ArrayList<DashboardEntity>();
          }
          ArrayList<ReportEntity> _tmpReportsCollection_1 = null;
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          _tmpReportsCollection_1 = _collectionReport.get(_tmpKey_3);
          // The same guarantee applies to reports: the model gets an empty list instead of null.
          if (_tmpReportsCollection_1 == null) {
            _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
          }
          _result = new WorkspaceModal();
          _result.setWorkspaceEntity(_tmpWorkspaceEntity);
          _result.setDashboards(_tmpDashboardsCollection_1);
          _result.setReports(_tmpReportsCollection_1);
        } else {
          // Callers must handle null for an unknown ID.
          _result = null;
        }
        // The transaction is marked successful only after the model is fully built. If anything
        // above throws, endTransaction in the outer finally rolls it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This runs after the inner finally has already closed the cursor and released the
      // statement, whether the method returned or threw.
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<WorkspaceModal> getWorkspaceLiveData(final long id) {
    final String _sql = "SELECT * FROM Workspaces WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Dashboards and Reports are watched as well as Workspaces, so a change to a related row also
    // re-runs the query. The true flag runs call() inside a transaction, matching the
    // beginTransaction below.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Dashboards","Reports","Workspaces"}, true, new Callable<WorkspaceModal>() {
      @Override
      public WorkspaceModal call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfIsUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            final LongSparseArray<ArrayList<DashboardEntity>> _collectionDashboard = new LongSparseArray<ArrayList<DashboardEntity>>();
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReport = new LongSparseArray<ArrayList<ReportEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<DashboardEntity> _tmpDashboardsCollection = _collectionDashboard.get(_tmpKey);
              if (_tmpDashboardsCollection == null) {
                _tmpDashboardsCollection = new ArrayList<DashboardEntity>();
                _collectionDashboard.put(_tmpKey, _tmpDashboardsCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReport.get(_tmpKey_1);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReport.put(_tmpKey_1, _tmpReportsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipDashboardsAscomZohoDashboardsDatabaseDashboardEntity(_collectionDashboard);
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity(_collectionReport);
            final WorkspaceModal _result;
            if (_cursor.moveToFirst()) {
              final WorkspaceEntity _tmpWorkspaceEntity;
              final boolean _tmpWorkspaceEntityIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt);
              if (_tmpWorkspaceEntityIsNull) {
                _tmpWorkspaceEntity = null;
              } else {
                _tmpWorkspaceEntity = new WorkspaceEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpWorkspaceEntity.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpWorkspaceEntity.setName(_tmpName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _tmpWorkspaceEntity.setDescription(_tmpDescription);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _tmpWorkspaceEntity.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _tmpWorkspaceEntity.setModifiedBy(_tmpModifiedBy);
                final boolean _tmpIsShared;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpIsShared = _tmp != 0;
                _tmpWorkspaceEntity.setShared(_tmpIsShared);
                final boolean _tmpIsFavorite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_1 != 0;
                _tmpWorkspaceEntity.setFavorite(_tmpIsFavorite);
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                _tmpWorkspaceEntity.setCreatedTime(_tmpCreatedTime);
                final long _tmpModifiedTime;
                _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
                _tmpWorkspaceEntity.setModifiedTime(_tmpModifiedTime);
                final long _tmpLastAccessedTime;
                _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
                _tmpWorkspaceEntity.setLastAccessedTime(_tmpLastAccessedTime);
                final long _tmpZuid;
                _tmpZuid = _cursor.getLong(_cursorIndexOfZuid);
                _tmpWorkspaceEntity.setZuid(_tmpZuid);
                final boolean _tmpIsUserPhotoExist;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsUserPhotoExist);
                _tmpIsUserPhotoExist = _tmp_2 != 0;
                _tmpWorkspaceEntity.setUserPhotoExist(_tmpIsUserPhotoExist);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _tmpWorkspaceEntity.setSharedBy(_tmpSharedBy);
                final long _tmpLastUpdatedAt;
                _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                _tmpWorkspaceEntity.setLastUpdatedAt(_tmpLastUpdatedAt);
              }
              ArrayList<DashboardEntity> _tmpDashboardsCollection_1 = null;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpDashboardsCollection_1 = _collectionDashboard.get(_tmpKey_2);
              if (_tmpDashboardsCollection_1 == null) {
                _tmpDashboardsCollection_1 = new ArrayList<DashboardEntity>();
              }
              ArrayList<ReportEntity> _tmpReportsCollection_1 = null;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpReportsCollection_1 = _collectionReport.get(_tmpKey_3);
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              _result = new WorkspaceModal();
              _result.setWorkspaceEntity(_tmpWorkspaceEntity);
              _result.setDashboards(_tmpDashboardsCollection_1);
              _result.setReports(_tmpReportsCollection_1);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here. The statement must stay alive for the next time the
            // LiveData re-runs the query.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The bound statement is shared by every re-run of call(), so it is released only when this
      // Callable is finalized. Releasing it inside call() would hand a pooled statement back while
      // later re-runs still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WorkspaceModal>> getFavouriteWorkspacesData(final boolean isFavourite) {
    final String _sql = "SELECT * FROM Workspaces WHERE IsFavorite = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The boolean is bound as 1 or 0. Rows stored with any other nonzero value will not match,
    // even though reading treats every nonzero value as true.
    final int _tmp = isFavourite ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Same observation rule as the single-workspace LiveData: a change in any of the three tables
    // refreshes the whole favourite list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Dashboards","Reports","Workspaces"}, true, new Callable<List<WorkspaceModal>>() {
      @Override
      public List<WorkspaceModal> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfIsUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            final LongSparseArray<ArrayList<DashboardEntity>> _collectionDashboard = new LongSparseArray<ArrayList<DashboardEntity>>();
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReport = new LongSparseArray<ArrayList<ReportEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<DashboardEntity> _tmpDashboardsCollection = _collectionDashboard.get(_tmpKey);
              if (_tmpDashboardsCollection == null) {
                _tmpDashboardsCollection = new ArrayList<DashboardEntity>();
                _collectionDashboard.put(_tmpKey, _tmpDashboardsCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReport.get(_tmpKey_1);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReport.put(_tmpKey_1, _tmpReportsCollection);
              }
            }
            // Rewinding here is required because the while loop below starts with moveToNext.
            _cursor.moveToPosition(-1);
            __fetchRelationshipDashboardsAscomZohoDashboardsDatabaseDashboardEntity(_collectionDashboard);
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity(_collectionReport);
            final List<WorkspaceModal> _result = new ArrayList<WorkspaceModal>(_cursor.getCount());
            // Each matching row becomes one model. With no favourites the result is an empty list,
            // never null.
            while (_cursor.moveToNext()) {
              final WorkspaceModal _item;
              final WorkspaceEntity _tmpWorkspaceEntity;
              final boolean _tmpWorkspaceEntityIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt);
              if (_tmpWorkspaceEntityIsNull) {
                _tmpWorkspaceEntity = null;
              } else {
                _tmpWorkspaceEntity = new WorkspaceEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpWorkspaceEntity.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpWorkspaceEntity.setName(_tmpName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _tmpWorkspaceEntity.setDescription(_tmpDescription);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _tmpWorkspaceEntity.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _tmpWorkspaceEntity.setModifiedBy(_tmpModifiedBy);
                final boolean _tmpIsShared;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpIsShared = _tmp_1 != 0;
                _tmpWorkspaceEntity.setShared(_tmpIsShared);
                final boolean _tmpIsFavorite;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_2 != 0;
                _tmpWorkspaceEntity.setFavorite(_tmpIsFavorite);
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                _tmpWorkspaceEntity.setCreatedTime(_tmpCreatedTime);
                final long _tmpModifiedTime;
                _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
                _tmpWorkspaceEntity.setModifiedTime(_tmpModifiedTime);
                final long _tmpLastAccessedTime;
                _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
                _tmpWorkspaceEntity.setLastAccessedTime(_tmpLastAccessedTime);
                final long _tmpZuid;
                _tmpZuid = _cursor.getLong(_cursorIndexOfZuid);
                _tmpWorkspaceEntity.setZuid(_tmpZuid);
                final boolean _tmpIsUserPhotoExist;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsUserPhotoExist);
                _tmpIsUserPhotoExist = _tmp_3 != 0;
                _tmpWorkspaceEntity.setUserPhotoExist(_tmpIsUserPhotoExist);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _tmpWorkspaceEntity.setSharedBy(_tmpSharedBy);
                final long _tmpLastUpdatedAt;
                _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                _tmpWorkspaceEntity.setLastUpdatedAt(_tmpLastUpdatedAt);
              }
              ArrayList<DashboardEntity> _tmpDashboardsCollection_1 = null;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpDashboardsCollection_1 = _collectionDashboard.get(_tmpKey_2);
              if (_tmpDashboardsCollection_1 == null) {
                _tmpDashboardsCollection_1 = new ArrayList<DashboardEntity>();
              }
              ArrayList<ReportEntity> _tmpReportsCollection_1 = null;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpReportsCollection_1 = _collectionReport.get(_tmpKey_3);
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              _item = new WorkspaceModal();
              _item.setWorkspaceEntity(_tmpWorkspaceEntity);
              _item.setDashboards(_tmpDashboardsCollection_1);
              _item.setReports(_tmpReportsCollection_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DashboardModal>> getFavouriteDashboardsData(final boolean isFavourite) {
    final String _sql = "SELECT * FROM Dashboards WHERE IsFavorite = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite has no boolean type, so the flag is bound as 1 or 0 to match how IsFavorite is
    // stored.
    _statement.bindLong(_argIndex, isFavourite ? 1L : 0L);
    // The query re-runs whenever any of the three listed tables changes, not only Dashboards.
    // Edits to Reports or Layout refresh the favourites list too, because they feed the nested
    // collections.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Reports","Layout","Dashboards"}, true, new Callable<List<DashboardModal>>() {
      @Override
      public List<DashboardModal> call() throws Exception {
        // The parent rows and the nested relation rows are read inside one transaction, so they
        // come from a single consistent state of the database. The transaction is ended in finally
        // even if reading throws; it only commits after setTransactionSuccessful.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfIsUserPhotoExists = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            // Both maps are keyed by dashboard ID. Each holds one list per distinct ID, so
            // duplicate IDs in the result share a single list instead of getting two.
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            final LongSparseArray<ArrayList<LayoutEntity>> _collectionLayouts = new LongSparseArray<ArrayList<LayoutEntity>>();
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpKey, _tmpReportsCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<LayoutEntity> _tmpLayoutsCollection = _collectionLayouts.get(_tmpKey_1);
              if (_tmpLayoutsCollection == null) {
                _tmpLayoutsCollection = new ArrayList<LayoutEntity>();
                _collectionLayouts.put(_tmpKey_1, _tmpLayoutsCollection);
              }
            }
            // Rewinds to before the first row so the second pass over the same cursor sees every
            // row again. Without this, the second while loop would start past the end and return
            // an empty list.
            _cursor.moveToPosition(-1);
            // The related lists are loaded only after all parent IDs are collected. This way each
            // relation is fetched once for the whole batch rather than once per row.
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_collectionLayouts);
            // The capacity is sized to the row count. The result keeps the cursor's order and has
            // exactly one entry per row.
            final List<DashboardModal> _result = new ArrayList<DashboardModal>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DashboardModal _item;
              final DashboardEntity _tmpEntity;
              // An entity is built only when at least one column is non-null. A row that is null
              // in every column yields a modal whose entity is null, but it still gets its report
              // and layout lists.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExists) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt))) {
                _tmpEntity = new DashboardEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpEntity.setId(_tmpId);
                final long _tmpWID;
                _tmpWID = _cursor.getLong(_cursorIndexOfWid);
                _tmpEntity.setWid(_tmpWID);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpEntity.setName(_tmpName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _tmpEntity.setDescription(_tmpDescription);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _tmpEntity.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _tmpEntity.setModifiedBy(_tmpModifiedBy);
                final boolean _tmpShared;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShared);
                // Any non-zero stored value reads as true. A NULL column reads through getInt as
                // 0, which becomes false.
                _tmpShared = _tmp != 0;
                _tmpEntity.setShared(_tmpShared);
                final boolean _tmpFavorite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp_1 != 0;
                _tmpEntity.setFavorite(_tmpFavorite);
                final boolean _tmpHasAdminPermission;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
                _tmpHasAdminPermission = _tmp_2 != 0;
                _tmpEntity.setHasAdminPermission(_tmpHasAdminPermission);
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                _tmpEntity.setCreatedTime(_tmpCreatedTime);
                final long _tmpModifiedTime;
                _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
                _tmpEntity.setModifiedTime(_tmpModifiedTime);
                final long _tmpLastAccessedTime;
                _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
                _tmpEntity.setLastAccessedTime(_tmpLastAccessedTime);
                final long _tmpZuid;
                _tmpZuid = _cursor.getLong(_cursorIndexOfZuid);
                _tmpEntity.setZuid(_tmpZuid);
                final boolean _tmpIsUserPhotoExist;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsUserPhotoExists);
                _tmpIsUserPhotoExist = _tmp_3 != 0;
                _tmpEntity.setUserPhotoExist(_tmpIsUserPhotoExist);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _tmpEntity.setSharedBy(_tmpSharedBy);
                final long _tmpLastUpdatedAt;
                _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                _tmpEntity.setLastUpdatedAt(_tmpLastUpdatedAt);
              }  else  {
                _tmpEntity = null;
              }
              // The lookup falls back to a fresh empty list, so setReports never receives null
              // even if the map has no entry for this ID.
              ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              ArrayList<LayoutEntity> _tmpLayoutsCollection_1 = _collectionLayouts.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpLayoutsCollection_1 == null) {
                _tmpLayoutsCollection_1 = new ArrayList<LayoutEntity>();
              }
              _item = new DashboardModal();
              _item.setDashboardEntity(_tmpEntity);
              _item.setReports(_tmpReportsCollection_1);
              _item.setLayoutEntity(_tmpLayoutsCollection_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled statement is returned only when this callable is finalized. It must stay alive
      // as long as the LiveData can re-run the query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ReportModal>> getFavouriteReportsData(final boolean isFavourite) {
    // Only reports with DID 0 are returned. Reports that belong to a dashboard are left out of the
    // favourites list.
    final String _sql = "SELECT * FROM Reports WHERE IsFavorite = ? AND DID == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isFavourite ? 1L : 0L);
    // This refreshes only on Reports changes, since both the parent rows and the nested list come
    // from that table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Reports"}, true, new Callable<List<ReportModal>>() {
      @Override
      public List<ReportModal> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
            final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "DID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "ConfigID");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            // The map is keyed by report ID. Duplicate IDs share one list.
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpKey, _tmpReportsCollection);
              }
            }
            // Rewinds so the second pass can build the result from the same rows.
            _cursor.moveToPosition(-1);
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            final List<ReportModal> _result = new ArrayList<ReportModal>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ReportModal _item;
              final ReportEntity _tmpEntity;
              // A row that is null in every column produces a ReportModal with a null entity but a
              // non-null reports list.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfDid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfConfigId) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt))) {
                _tmpEntity = new ReportEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpEntity.setId(_tmpId);
                final long _tmpWid;
                _tmpWid = _cursor.getLong(_cursorIndexOfWid);
                _tmpEntity.setWid(_tmpWid);
                final long _tmpDid;
                _tmpDid = _cursor.getLong(_cursorIndexOfDid);
                _tmpEntity.setDid(_tmpDid);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpEntity.setName(_tmpName);
                final long _tmpConfigId;
                _tmpConfigId = _cursor.getLong(_cursorIndexOfConfigId);
                _tmpEntity.setConfigId(_tmpConfigId);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _tmpEntity.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _tmpEntity.setModifiedBy(_tmpModifiedBy);
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                _tmpEntity.setCreatedTime(_tmpCreatedTime);
                final long _tmpModifiedTime;
                _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
                _tmpEntity.setModifiedTime(_tmpModifiedTime);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _tmpEntity.setType(_tmpType);
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp != 0;
                _tmpEntity.setFavorite(_tmpIsFavorite);
                final boolean _tmpIsShared;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpIsShared = _tmp_1 != 0;
                _tmpEntity.setShared(_tmpIsShared);
                final boolean _tmpHasAdminPermission;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
                _tmpHasAdminPermission = _tmp_2 != 0;
                _tmpEntity.setHasAdminPermission(_tmpHasAdminPermission);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _tmpEntity.setSharedBy(_tmpSharedBy);
                final long _tmpLastUpdatedAt;
                _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                _tmpEntity.setLastUpdatedAt(_tmpLastUpdatedAt);
              }  else  {
                _tmpEntity = null;
              }
              // This falls back to an empty list, so setReports never receives null.
              ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              _item = new ReportModal();
              _item.setReportEntity(_tmpEntity);
              _item.setReports(_tmpReportsCollection_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WorkspaceModal>> getMyWorkspaceData(final boolean isShared) {
    // The isShared flag is bound as 1 or 0. This selects either shared or not-shared workspaces,
    // never both.
    final String _sql = "SELECT * FROM Workspaces WHERE IsShared = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isShared ? 1L : 0L);
    // The query is re-run on changes to Workspaces and also to Dashboards or Reports, because
    // those tables supply the nested lists.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Dashboards","Reports","Workspaces"}, true, new Callable<List<WorkspaceModal>>() {
      @Override
      public List<WorkspaceModal> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfIsUserPhotoExists = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            // Both maps are keyed by workspace ID and hold one list per distinct ID.
            final LongSparseArray<ArrayList<DashboardEntity>> _collectionDashboards = new LongSparseArray<ArrayList<DashboardEntity>>();
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<DashboardEntity> _tmpDashboardsCollection = _collectionDashboards.get(_tmpKey);
              if (_tmpDashboardsCollection == null) {
                _tmpDashboardsCollection = new ArrayList<DashboardEntity>();
                _collectionDashboards.put(_tmpKey, _tmpDashboardsCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey_1);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpKey_1, _tmpReportsCollection);
              }
            }
            // Rewinds to before the first row for the second pass. Skipping this step would return
            // an empty list.
            _cursor.moveToPosition(-1);
            // The nested dashboards and reports are fetched for all collected workspace IDs before
            // any modal is built.
            __fetchRelationshipDashboardsAscomZohoDashboardsDatabaseDashboardEntity(_collectionDashboards);
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity(_collectionReports);
            final List<WorkspaceModal> _result = new ArrayList<WorkspaceModal>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final WorkspaceModal _item;
              final WorkspaceEntity _tmpEntity;
              // A row that is null in every column gives a WorkspaceModal with a null entity and
              // still non-null dashboard and report lists.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExists) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt))) {
                _tmpEntity = new WorkspaceEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpEntity.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpEntity.setName(_tmpName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _tmpEntity.setDescription(_tmpDescription);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _tmpEntity.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _tmpEntity.setModifiedBy(_tmpModifiedBy);
                final boolean _tmpShared;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpShared = _tmp != 0;
                _tmpEntity.setShared(_tmpShared);
                final boolean _tmpFavorite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp_1 != 0;
                _tmpEntity.setFavorite(_tmpFavorite);
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                _tmpEntity.setCreatedTime(_tmpCreatedTime);
                final long _tmpModifiedTime;
                _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
                _tmpEntity.setModifiedTime(_tmpModifiedTime);
                final long _tmpLastAccessedTime;
                _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
                _tmpEntity.setLastAccessedTime(_tmpLastAccessedTime);
                final long _tmpZuid;
                _tmpZuid = _cursor.getLong(_cursorIndexOfZuid);
                _tmpEntity.setZuid(_tmpZuid);
                final boolean _tmpIsUserPhotoExist;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsUserPhotoExists);
                _tmpIsUserPhotoExist = _tmp_2 != 0;
                _tmpEntity.setUserPhotoExist(_tmpIsUserPhotoExist);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _tmpEntity.setSharedBy(_tmpSharedBy);
                final long _tmpLastUpdatedAt;
                _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                _tmpEntity.setLastUpdatedAt(_tmpLastUpdatedAt);
              }  else  {
                _tmpEntity = null;
              }
              // This falls back to an empty list so the modal's collections are never null.
              ArrayList<DashboardEntity> _tmpDashboardsCollection_1 = _collectionDashboards.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpDashboardsCollection_1 == null) {
                _tmpDashboardsCollection_1 = new ArrayList<DashboardEntity>();
              }
              ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              _item = new WorkspaceModal();
              _item.setWorkspaceEntity(_tmpEntity);
              _item.setDashboards(_tmpDashboardsCollection_1);
              _item.setReports(_tmpReportsCollection_1);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row is mapped. An exception
            // before this point ends the transaction without committing it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

/**
 * Each query below returns a LiveData that re-runs while observed, building WorkspaceModal rows
 * from Workspaces plus their Dashboards and Reports lists.
 */
  @Override
  public LiveData<List<WorkspaceModal>> getSharedWorkspaceData(boolean isShared) {
    // Matches only workspaces whose IsShared flag equals the argument.
    final String _sql = "SELECT * FROM Workspaces WHERE IsShared = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The boolean is bound as 1 or 0, the same encoding read back by the flag columns below.
    _statement.bindLong(_argIndex, isShared ? 1 : 0);
    // Dashboards and Reports are watched along with Workspaces, so a change to any of the three
    // tables re-runs the query, even though only Workspaces appears in the SQL.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Dashboards","Reports","Workspaces"}, true, new Callable<List<WorkspaceModal>>() {
      @Override
      public List<WorkspaceModal> call() throws Exception {
        // The transaction covers the workspace query and both relationship fetches, so the child
        // lists are read from the same database state as the parent rows.
        __db.beginTransaction();
        try {
          // The statement is bound once when the LiveData is created and reused on every re-run;
          // parameters cannot change after this point.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfIsUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            final androidx.collection.LongSparseArray<ArrayList<DashboardEntity>> _collectionDashboards = new androidx.collection.LongSparseArray<ArrayList<DashboardEntity>>();
            final androidx.collection.LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new androidx.collection.LongSparseArray<ArrayList<ReportEntity>>();
            // First pass: this only records every workspace ID with an empty list per relation, so
            // the children can be loaded in bulk instead of one query per row.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfID);
              // A duplicate ID reuses the list already stored, so two rows with the same ID end up
              // sharing one list object.
              ArrayList<DashboardEntity> _tmpDashboardsCollection = _collectionDashboards.get(_tmpKey);
              if (_tmpDashboardsCollection == null) {
                _tmpDashboardsCollection = new ArrayList<DashboardEntity>();
                _collectionDashboards.put(_tmpKey, _tmpDashboardsCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfID);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey_1);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpKey_1, _tmpReportsCollection);
              }
            }
            // Rewinds to before the first row so the second loop starts at row zero; without it
            // the second moveToNext() would return false and the result would be empty.
            _cursor.moveToPosition(-1);
            // These fetches must run after the first pass has filled the maps and before the
            // second pass reads them; they fill the lists already stored in the maps.
            __fetchRelationshipDashboardsAscomZohoDashboardsDatabaseDashboardEntity(_collectionDashboards);
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity(_collectionReports);
            // The row count only sets the initial capacity; one WorkspaceModal is added per cursor
            // row.
            final List<WorkspaceModal> _result = new ArrayList<WorkspaceModal>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final WorkspaceEntity _item;
              // The entity is left null only when every column is NULL; a row with any single
              // non-null column still produces an entity.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfID) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt);
              if (_tmpIsNull) {
                _item = null;
              } else {
                _item = new WorkspaceEntity();
                _item.setId(_cursor.getLong(_cursorIndexOfID));
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _item.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _item.setModifiedBy(_tmpModifiedBy);
                final boolean _tmpIsShared;
                final int _tmp;
                // Flags are stored as integers, so any non-zero value reads as true and zero reads
                // as false.
                _tmp = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpIsShared = _tmp != 0;
                _item.setShared(_tmpIsShared);
                final boolean _tmpIsFavorite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_1 != 0;
                _item.setFavorite(_tmpIsFavorite);
                _item.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _item.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
                _item.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessedTime));
                _item.setZuid(_cursor.getLong(_cursorIndexOfZuid));
                final boolean _tmpIsUserPhotoExist;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsUserPhotoExist);
                _tmpIsUserPhotoExist = _tmp_2 != 0;
                _item.setUserPhotoExist(_tmpIsUserPhotoExist);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _item.setSharedBy(_tmpSharedBy);
                _item.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
              }
              // Dashboards and reports are never null on the result: an ID that is somehow missing
              // from the map gets a fresh empty list.
              ArrayList<DashboardEntity> _tmpDashboardsCollection_1 = null;
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfID);
              _tmpDashboardsCollection_1 = _collectionDashboards.get(_tmpKey_2);
              if (_tmpDashboardsCollection_1 == null) {
                _tmpDashboardsCollection_1 = new ArrayList<DashboardEntity>();
              }
              ArrayList<ReportEntity> _tmpReportsCollection_1 = null;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfID);
              _tmpReportsCollection_1 = _collectionReports.get(_tmpKey_3);
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              final WorkspaceModal _item_1 = new WorkspaceModal();
              _item_1.setWorkspaceEntity(_item);
              _item_1.setDashboards(_tmpDashboardsCollection_1);
              _item_1.setReports(_tmpReportsCollection_1);
              _result.add(_item_1);
            }
            // Reached only after every row is built, so a failure partway through skips this call.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releasing the statement returns it to Room's pool; it happens only when the callable is
      // collected, because the same statement serves every re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WorkspaceModal>> getAllWorkspaceSearchData(String search) {
    // Name matches come first, then rows matched by CreatedBy or SharedBy; the NOT LIKE on Name
    // keeps a row from showing up in both halves of the UNION ALL.
    final String _sql = "SELECT * FROM (SELECT * FROM Workspaces WHERE (Name LIKE ?) ORDER BY Name COLLATE NOCASE ASC)"
            + " UNION ALL "
            + "SELECT * FROM (SELECT * FROM Workspaces WHERE (Name NOT LIKE ? AND (CreatedBy LIKE ? OR SharedBy LIKE ?)) ORDER BY Name COLLATE NOCASE ASC)";
    // Four placeholders, all bound to the same search value in order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The value is bound as given, so any % or _ wildcards must already be in it; with null, every
    // LIKE and NOT LIKE evaluates to NULL and no row matches.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // The second placeholder is the NOT LIKE on Name, which must receive the same value as the
    // first or rows could appear twice or be dropped.
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // The third and fourth placeholders test CreatedBy and SharedBy against the same value.
    _argIndex = 3;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 4;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // As with the shared-flag query, changes to Dashboards or Reports also re-run this search.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Dashboards","Reports","Workspaces"}, true, new Callable<List<WorkspaceModal>>() {
      @Override
      public List<WorkspaceModal> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfIsUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            final androidx.collection.LongSparseArray<ArrayList<DashboardEntity>> _collectionDashboards = new androidx.collection.LongSparseArray<ArrayList<DashboardEntity>>();
            final androidx.collection.LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new androidx.collection.LongSparseArray<ArrayList<ReportEntity>>();
            // Collects IDs before the relationship fetch; the cursor is rewound below so the same
            // rows can be read again.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfID);
              ArrayList<DashboardEntity> _tmpDashboardsCollection = _collectionDashboards.get(_tmpKey);
              if (_tmpDashboardsCollection == null) {
                _tmpDashboardsCollection = new ArrayList<DashboardEntity>();
                _collectionDashboards.put(_tmpKey, _tmpDashboardsCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfID);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey_1);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpKey_1, _tmpReportsCollection);
              }
            }
            // Without this rewind the second loop would start past the last row and return an
            // empty list.
            _cursor.moveToPosition(-1);
            __fetchRelationshipDashboardsAscomZohoDashboardsDatabaseDashboardEntity(_collectionDashboards);
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity(_collectionReports);
            final List<WorkspaceModal> _result = new ArrayList<WorkspaceModal>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final WorkspaceEntity _item;
              // Only an all-NULL row yields a null entity; the wrapper is still added with empty
              // child lists.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfID) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt);
              if (_tmpIsNull) {
                _item = null;
              } else {
                _item = new WorkspaceEntity();
                _item.setId(_cursor.getLong(_cursorIndexOfID));
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _item.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _item.setModifiedBy(_tmpModifiedBy);
                final boolean _tmpIsShared;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpIsShared = _tmp != 0;
                _item.setShared(_tmpIsShared);
                final boolean _tmpIsFavorite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_1 != 0;
                _item.setFavorite(_tmpIsFavorite);
                _item.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _item.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
                _item.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessedTime));
                _item.setZuid(_cursor.getLong(_cursorIndexOfZuid));
                final boolean _tmpIsUserPhotoExist;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsUserPhotoExist);
                _tmpIsUserPhotoExist = _tmp_2 != 0;
                _item.setUserPhotoExist(_tmpIsUserPhotoExist);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _item.setSharedBy(_tmpSharedBy);
                _item.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
              }
              ArrayList<DashboardEntity> _tmpDashboardsCollection_1 = null;
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfID);
              _tmpDashboardsCollection_1 = _collectionDashboards.get(_tmpKey_2);
              if (_tmpDashboardsCollection_1 == null) {
                _tmpDashboardsCollection_1 = new ArrayList<DashboardEntity>();
              }
              ArrayList<ReportEntity> _tmpReportsCollection_1 = null;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfID);
              _tmpReportsCollection_1 = _collectionReports.get(_tmpKey_3);
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              final WorkspaceModal _item_1 = new WorkspaceModal();
              _item_1.setWorkspaceEntity(_item);
              _item_1.setDashboards(_tmpDashboardsCollection_1);
              _item_1.setReports(_tmpReportsCollection_1);
              _result.add(_item_1);
            }
            // Marked successful only when every row has been read without an exception.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the statement to Room's pool once the callable is no longer reachable; it must not
      // be released earlier because each re-run uses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WorkspaceModal>> getMyWorkspaceSearchData(String search, boolean isShared) {
    // Same two-part search as above, but both halves also filter on IsShared, so the flag has to
    // be bound once per half.
    final String _sql = "SELECT * FROM (SELECT * FROM Workspaces WHERE IsShared = ? AND (Name LIKE ?) ORDER BY Name COLLATE NOCASE ASC)"
            + " UNION ALL "
            + "SELECT * FROM (SELECT * FROM Workspaces WHERE IsShared = ? AND (Name NOT LIKE ? AND (CreatedBy LIKE ? OR SharedBy LIKE ?)) ORDER BY Name COLLATE NOCASE ASC)";
    // Six placeholders in order: flag, name, flag, name, creator, sharer.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // The first and third placeholders are the IsShared filter for each half; binding them
    // differently would mix shared and unshared rows.
    _statement.bindLong(_argIndex, isShared ? 1 : 0);
    _argIndex = 2;
    // A null search makes every LIKE test NULL, so the result is an empty list rather than all
    // workspaces.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, isShared ? 1 : 0);
    // The fourth placeholder must equal the second so that the NOT LIKE excludes exactly the rows
    // the first half already returned.
    _argIndex = 4;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 5;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 6;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // Re-runs on changes to any of the three tables, with the arguments fixed at creation.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Dashboards","Reports","Workspaces"}, true, new Callable<List<WorkspaceModal>>() {
      @Override
      public List<WorkspaceModal> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfIsUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            final androidx.collection.LongSparseArray<ArrayList<DashboardEntity>> _collectionDashboards = new androidx.collection.LongSparseArray<ArrayList<DashboardEntity>>();
            final androidx.collection.LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new androidx.collection.LongSparseArray<ArrayList<ReportEntity>>();
            // First pass registers an empty dashboards list and an empty reports list for each
            // workspace ID before the bulk fetch.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfID);
              ArrayList<DashboardEntity> _tmpDashboardsCollection = _collectionDashboards.get(_tmpKey);
              if (_tmpDashboardsCollection == null) {
                _tmpDashboardsCollection = new ArrayList<DashboardEntity>();
                _collectionDashboards.put(_tmpKey, _tmpDashboardsCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfID);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey_1);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpKey_1, _tmpReportsCollection);
              }
            }
            // Rewinds so the second pass reads every row again from the start.
            _cursor.moveToPosition(-1);
            __fetchRelationshipDashboardsAscomZohoDashboardsDatabaseDashboardEntity(_collectionDashboards);
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity(_collectionReports);
            final List<WorkspaceModal> _result = new ArrayList<WorkspaceModal>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final WorkspaceEntity _item;
              // The entity is null only if all fourteen columns are NULL.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfID) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt);
              if (_tmpIsNull) {
                _item = null;
              } else {
                _item = new WorkspaceEntity();
                _item.setId(_cursor.getLong(_cursorIndexOfID));
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _item.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _item.setModifiedBy(_tmpModifiedBy);
                final boolean _tmpIsShared;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpIsShared = _tmp != 0;
                _item.setShared(_tmpIsShared);
                final boolean _tmpIsFavorite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_1 != 0;
                _item.setFavorite(_tmpIsFavorite);
                _item.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _item.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
                _item.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessedTime));
                _item.setZuid(_cursor.getLong(_cursorIndexOfZuid));
                final boolean _tmpIsUserPhotoExist;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsUserPhotoExist);
                _tmpIsUserPhotoExist = _tmp_2 != 0;
                _item.setUserPhotoExist(_tmpIsUserPhotoExist);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _item.setSharedBy(_tmpSharedBy);
                _item.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
              }
              // A missing map entry falls back to a new empty list, so callers never see null
              // dashboards or reports.
              ArrayList<DashboardEntity> _tmpDashboardsCollection_1 = null;
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfID);
              _tmpDashboardsCollection_1 = _collectionDashboards.get(_tmpKey_2);
              if (_tmpDashboardsCollection_1 == null) {
                _tmpDashboardsCollection_1 = new ArrayList<DashboardEntity>();
              }
              ArrayList<ReportEntity> _tmpReportsCollection_1 = null;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfID);
              _tmpReportsCollection_1 = _collectionReports.get(_tmpKey_3);
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              final WorkspaceModal _item_1 = new WorkspaceModal();
              _item_1.setWorkspaceEntity(_item);
              _item_1.setDashboards(_tmpDashboardsCollection_1);
              _item_1.setReports(_tmpReportsCollection_1);
              _result.add(_item_1);
            }
            // Skipped if any step above throws, so endTransaction then ends it without marking it
            // successful.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The shared statement goes back to the pool only when this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WorkspaceModal>> getSharedWorkspaceSearchData(final String keyword,
      final boolean isShared) {
    // Rows whose Name matches come first, then rows that match only on CreatedBy or SharedBy. The
    // NOT LIKE in the second branch keeps a workspace from appearing twice under UNION ALL. Each
    // branch is sorted by Name, ignoring case.
    final String _sql = "SELECT * FROM (SELECT * FROM Workspaces WHERE IsShared = ? AND (Name LIKE ?) ORDER BY Name COLLATE NOCASE ASC) UNION ALL SELECT * FROM (SELECT * FROM Workspaces WHERE IsShared = ? AND (Name NOT LIKE ? AND (CreatedBy LIKE ? OR SharedBy LIKE ?)) ORDER BY Name COLLATE NOCASE ASC)";
    // The count of 6 must equal the number of ? placeholders in the SQL. A mismatch would leave a
    // placeholder unbound or point a bind at a missing index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // Placeholders are numbered from 1 in the order they appear in the SQL. Here 1 and 3 take the
    // shared flag, 2 and 4 take the keyword for Name, and 5 and 6 take it for CreatedBy and
    // SharedBy.
    int _argIndex = 1;
    // IsShared is stored as an integer, so true is bound as 1 and false as 0.
    final int _tmp = isShared ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    final int _tmp_1 = isShared ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 5;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 6;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Dashboards and Reports are observed as well as Workspaces because each result carries those
    // child lists. A change to any of the three tables re-runs the query. The true flag makes the
    // callable run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Dashboards","Reports","Workspaces"}, true, new Callable<List<WorkspaceModal>>() {
      @Override
      public List<WorkspaceModal> call() throws Exception {
        // The workspace rows and both child fetches are read in one transaction, so the children
        // match the parent rows they are attached to.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            // Keyed by workspace ID. The first pass over the cursor only registers keys with empty
            // lists, and the relationship fetches then fill those lists in.
            final LongSparseArray<ArrayList<DashboardEntity>> _collectionDashboards = new LongSparseArray<ArrayList<DashboardEntity>>();
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            while (_cursor.moveToNext()) {
              // The same ID is read twice, once per map, so the dashboard and report maps end up
              // with identical key sets.
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<DashboardEntity> _tmpDashboardsCollection = _collectionDashboards.get(_tmpKey);
              if (_tmpDashboardsCollection == null) {
                _tmpDashboardsCollection = new ArrayList<DashboardEntity>();
                _collectionDashboards.put(_tmpKey, _tmpDashboardsCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey_1);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpKey_1, _tmpReportsCollection);
              }
            }
            // This rewinds to before the first row. Without it the second loop's moveToNext would
            // return false at once, and the result would be empty.
            _cursor.moveToPosition(-1);
            // Both fetches must run before the second pass, because that pass hands out the filled
            // lists by reference.
            __fetchRelationshipDashboardsAscomZohoDashboardsDatabaseDashboardEntity(_collectionDashboards);
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity(_collectionReports);
            // The row count is only used as the initial capacity. The result keeps one entry per
            // cursor row.
            final List<WorkspaceModal> _result = new ArrayList<WorkspaceModal>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final WorkspaceEntity _item;
              // The entity is left null only when every column is NULL. A wrapper is still added
              // for that row, holding a null entity and empty lists.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt);
              if (_tmpIsNull) {
                _item = null;
              } else {
                _item = new WorkspaceEntity();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
                _item.setModifiedBy(_cursor.getString(_cursorIndexOfModifiedBy));
                final int _tmp_1;
                // Any nonzero stored value reads as true.
                _tmp_1 = _cursor.getInt(_cursorIndexOfShared);
                _item.setShared(_tmp_1 != 0);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
                _item.setFavorite(_tmp_2 != 0);
                _item.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _item.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
                _item.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessedTime));
                _item.setZuid(_cursor.getLong(_cursorIndexOfZuid));
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUserPhotoExist);
                _item.setUserPhotoExist(_tmp_3 != 0);
                _item.setSharedBy(_cursor.getString(_cursorIndexOfSharedBy));
                _item.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
              }
              // The lookup falls back to a fresh empty list, so a workspace without children gets
              // an empty list rather than null.
              ArrayList<DashboardEntity> _tmpDashboardsCollection_1 = _collectionDashboards.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpDashboardsCollection_1 == null) {
                _tmpDashboardsCollection_1 = new ArrayList<DashboardEntity>();
              }
              ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              final WorkspaceModal _item_1 = new WorkspaceModal();
              _item_1.setWorkspaceEntity(_item);
              _item_1.setDashboards(_tmpDashboardsCollection_1);
              _item_1.setReports(_tmpReportsCollection_1);
              _result.add(_item_1);
            }
            // This is only reached after every row is mapped. Any exception skips it, and
            // endTransaction then rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, because the finally blocks are
            // nested in that order.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is reused every time the LiveData re-runs the query. It is released only
      // when this callable is garbage-collected, never after a single call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WorkspaceEntity>> getAllSearchWorkspaceList(final String keyword) {
    // A row matches if any one of the three columns matches the keyword. No ordering is applied,
    // so the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM Workspaces WHERE (Name LIKE ? OR CreatedBy LIKE ? OR SharedBy LIKE ?)";
    // This must equal the three placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The false flag means the read runs without a wrapping transaction. Only Workspaces changes
    // re-run it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Workspaces"}, false, new Callable<List<WorkspaceEntity>>() {
      @Override
      public List<WorkspaceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
          final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
          final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
          final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
          final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
          final int _cursorIndexOfUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
          final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
          // Unlike the shared search, this never produces a null entity. Every row yields an
          // entity, and NULL numeric columns read as 0.
          final List<WorkspaceEntity> _result = new ArrayList<WorkspaceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorkspaceEntity _item;
            _item = new WorkspaceEntity();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
            _item.setModifiedBy(_cursor.getString(_cursorIndexOfModifiedBy));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShared);
            _item.setShared(_tmp != 0);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _item.setFavorite(_tmp_1 != 0);
            _item.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
            _item.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
            _item.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessedTime));
            _item.setZuid(_cursor.getLong(_cursorIndexOfZuid));
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUserPhotoExist);
            _item.setUserPhotoExist(_tmp_2 != 0);
            _item.setSharedBy(_cursor.getString(_cursorIndexOfSharedBy));
            _item.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WorkspaceEntity>> getAllSearchWorkspaceListWithoutCreatedBy(
      final String keyword) {
    // Only Name is matched. A null keyword yields no rows.
    final String _sql = "SELECT * FROM Workspaces WHERE (Name LIKE ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // This is re-run whenever Workspaces changes, and the statement is released only in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Workspaces"}, false, new Callable<List<WorkspaceEntity>>() {
      @Override
      public List<WorkspaceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
          final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
          final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
          final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
          final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
          final int _cursorIndexOfUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
          final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
          final List<WorkspaceEntity> _result = new ArrayList<WorkspaceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorkspaceEntity _item;
            _item = new WorkspaceEntity();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
            _item.setModifiedBy(_cursor.getString(_cursorIndexOfModifiedBy));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShared);
            _item.setShared(_tmp != 0);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _item.setFavorite(_tmp_1 != 0);
            _item.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
            _item.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
            _item.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessedTime));
            _item.setZuid(_cursor.getLong(_cursorIndexOfZuid));
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUserPhotoExist);
            _item.setUserPhotoExist(_tmp_2 != 0);
            _item.setSharedBy(_cursor.getString(_cursorIndexOfSharedBy));
            _item.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<String> getWorkspaceName(final long wid) {
    // ID is expected to pick at most one row, and only the first row is read.
    final String _sql = "Select Name FROM Workspaces WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wid);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Workspaces"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // The result is null when no workspace has this ID, and also when its Name is NULL.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public String getWorkspaceNameTitle(final long wid) {
    final String _sql = "Select Name FROM Workspaces WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wid);
    // Room calls this to reject a blocking query made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, so the pooled statement goes back even if the read throws.
      _statement.release();
    }
  }

  @Override
  public List<DashboardEntity> getDashboardsList() {
    final String _sql = "SELECT * FROM Dashboards";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
      // The column is hasAdminPermission, unlike the capitalised names around it. A renamed column
      // makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfHasPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
      final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
      final List<DashboardEntity> _result = new ArrayList<DashboardEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DashboardEntity _item;
        _item = new DashboardEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setWid(_cursor.getLong(_cursorIndexOfWid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _item.setModifiedBy(_cursor.getString(_cursorIndexOfModifiedBy));
        final int _tmp;
        // Booleans are stored as integers, and any nonzero value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfShared);
        _item.setShared(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
        _item.setFavorite(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasPermission);
        _item.setHasAdminPermission(_tmp_2 != 0);
        _item.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
        _item.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
        _item.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessedTime));
        _item.setZuid(_cursor.getLong(_cursorIndexOfZuid));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUserPhotoExist);
        _item.setUserPhotoExist(_tmp_3 != 0);
        _item.setSharedBy(_cursor.getString(_cursorIndexOfSharedBy));
        _item.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen in finally whether
      // or not mapping succeeds.
      _cursor.close();
      _statement.release();
    }
  }

/**
 * Suppresses unchecked and deprecation warnings for the whole class.
 */
  @Override
  public List<DashboardModal> getDashboards(long workspaceID) {
    final String _sql = "SELECT * FROM Dashboards WHERE WID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workspaceID);
    // Room checks that no suspending transaction is active on this thread before starting a
    // blocking one here.
    __db.assertNotSuspendingTransaction();
    // The main query and both relation fetches run in one transaction, so reports and layouts are
    // read against the same snapshot as the dashboard rows. `setTransactionSuccessful` is reached
    // only on the normal return. Any exception ends the transaction without marking it successful.
    __db.beginTransaction();
    try {
      // Opened inside the transaction so its rows belong to the same read as the relation fetches
      // below.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Column positions are resolved once, before any row is read. A missing column throws here
        // rather than partway through mapping.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
        final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
        final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
        final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
        final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
        final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
        final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
        final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
        final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
        final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
        final int _cursorIndexOfUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
        final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
        final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
        // Keyed by dashboard ID. Each value is the list that the relation fetch fills for that ID.
        // A duplicate ID reuses the same list, so two rows with ID 7 would share one report list.
        final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
        final LongSparseArray<ArrayList<LayoutEntity>> _collectionLayoutEntity = new LongSparseArray<ArrayList<LayoutEntity>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey);
          if (_tmpReportsCollection == null) {
            _tmpReportsCollection = new ArrayList<ReportEntity>();
            _collectionReports.put(_tmpKey, _tmpReportsCollection);
          }
          // Reads the same ID column again as a separate key. The report map and the layout map
          // are filled independently, so each stays complete on its own.
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<LayoutEntity> _tmpLayoutEntityCollection = _collectionLayoutEntity.get(_tmpKey_1);
          if (_tmpLayoutEntityCollection == null) {
            _tmpLayoutEntityCollection = new ArrayList<LayoutEntity>();
            _collectionLayoutEntity.put(_tmpKey_1, _tmpLayoutEntityCollection);
          }
        }
        // Rewinds to before the first row so the second loop reads every row again. Without it the
        // second `moveToNext` would return false and the result would be empty.
        _cursor.moveToPosition(-1);
        // Both relation lists are filled only after the first pass has collected every dashboard
        // ID. Each child query can then cover all keys at once instead of running once per row.
        __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
        __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_collectionLayoutEntity);
        // Sized from the row count only as a capacity hint. The list still grows with `add`.
        final List<DashboardModal> _result = new ArrayList<DashboardModal>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DashboardEntity _tmpDashboards;
          // A row whose columns are all NULL yields a null entity. A `DashboardModal` is still
          // added for it, so callers must expect `getDashboardEntity()` to return null while
          // reports and layouts are non-null lists.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
            _tmpDashboards = null;
          } else {
            _tmpDashboards = new DashboardEntity();
            final long _tmpId;
            // For the SQLite cursor a NULL in a numeric column reads as 0, so a missing ID, WID or
            // timestamp shows up as 0, not as an error.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpDashboards.setId(_tmpId);
            final long _tmpWid;
            _tmpWid = _cursor.getLong(_cursorIndexOfWid);
            _tmpDashboards.setWid(_tmpWid);
            final String _tmpName;
            // String columns pass NULL through as a null `String`.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _tmpDashboards.setName(_tmpName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _tmpDashboards.setDescription(_tmpDescription);
            final String _tmpCreatedBy;
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
            _tmpDashboards.setCreatedBy(_tmpCreatedBy);
            final String _tmpModifiedBy;
            _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
            _tmpDashboards.setModifiedBy(_tmpModifiedBy);
            final boolean _tmpShared;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShared);
            // Stored as an integer. Any nonzero value maps to true, so 1 and 2 both read as
            // shared, and only 0 is false.
            _tmpShared = _tmp_1 != 0;
            _tmpDashboards.setShared(_tmpShared);
            final boolean _tmpFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_2 != 0;
            _tmpDashboards.setFavorite(_tmpFavorite);
            final boolean _tmpHasAdminPermission;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
            _tmpHasAdminPermission = _tmp_3 != 0;
            _tmpDashboards.setHasAdminPermission(_tmpHasAdminPermission);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            _tmpDashboards.setCreatedTime(_tmpCreatedTime);
            final long _tmpModifiedTime;
            _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
            _tmpDashboards.setModifiedTime(_tmpModifiedTime);
            final long _tmpLastAccessedTime;
            _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
            _tmpDashboards.setLastAccessedTime(_tmpLastAccessedTime);
            final long _tmpZuid;
            _tmpZuid = _cursor.getLong(_cursorIndexOfZuid);
            _tmpDashboards.setZuid(_tmpZuid);
            final boolean _tmpUserPhotoExist;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUserPhotoExist);
            _tmpUserPhotoExist = _tmp_4 != 0;
            _tmpDashboards.setUserPhotoExist(_tmpUserPhotoExist);
            final String _tmpSharedBy;
            _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
            _tmpDashboards.setSharedBy(_tmpSharedBy);
            final long _tmpLastUpdatedAt;
            _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            _tmpDashboards.setLastUpdatedAt(_tmpLastUpdatedAt);
          }
          // The lookup falls back to an empty list, so a modal never carries a null report or
          // layout list, even when no children matched.
          ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpReportsCollection_1 == null) {
            _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
          }
          ArrayList<LayoutEntity> _tmpLayoutEntityCollection_1 = _collectionLayoutEntity.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpLayoutEntityCollection_1 == null) {
            _tmpLayoutEntityCollection_1 = new ArrayList<LayoutEntity>();
          }
          final DashboardModal _item;
          _item = new DashboardModal();
          _item.setDashboardEntity(_tmpDashboards);
          _item.setReports(_tmpReportsCollection_1);
          _item.setLayoutEntity(_tmpLayoutEntityCollection_1);
          _result.add(_item);
        }
        // Marked successful only after every modal is built, so a failure while mapping still
        // rolls back the read transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DashboardEntity> getDashboardsEntity(long workspaceID) {
    final String _sql = "SELECT * FROM Dashboards WHERE WID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workspaceID);
    __db.assertNotSuspendingTransaction();
    // One query with no relation fetches. It needs no transaction to stay consistent.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column names must match the `Dashboards` schema exactly, including the lower-case
      // `hasAdminPermission`.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
      final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
      final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
      // Capacity hint only. An empty match returns an empty list.
      final List<DashboardEntity> _result = new ArrayList<DashboardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DashboardEntity _item;
        _item = new DashboardEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpWid;
        _tmpWid = _cursor.getLong(_cursorIndexOfWid);
        _item.setWid(_tmpWid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpModifiedBy;
        _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        _item.setModifiedBy(_tmpModifiedBy);
        final boolean _tmpShared;
        final int _tmp;
        // Nonzero integers become true and 0 becomes false, matching how the flag is bound in
        // `getFavouritesDashboardsEntity`.
        _tmp = _cursor.getInt(_cursorIndexOfShared);
        _tmpShared = _tmp != 0;
        _item.setShared(_tmpShared);
        final boolean _tmpFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpHasAdminPermission;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
        _tmpHasAdminPermission = _tmp_2 != 0;
        _item.setHasAdminPermission(_tmpHasAdminPermission);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final long _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
        _item.setModifiedTime(_tmpModifiedTime);
        final long _tmpLastAccessedTime;
        _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
        _item.setLastAccessedTime(_tmpLastAccessedTime);
        final long _tmpZuid;
        _tmpZuid = _cursor.getLong(_cursorIndexOfZuid);
        _item.setZuid(_tmpZuid);
        final boolean _tmpUserPhotoExist;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUserPhotoExist);
        _tmpUserPhotoExist = _tmp_3 != 0;
        _item.setUserPhotoExist(_tmpUserPhotoExist);
        final String _tmpSharedBy;
        _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
        _item.setSharedBy(_tmpSharedBy);
        final long _tmpLastUpdatedAt;
        _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
        _item.setLastUpdatedAt(_tmpLastUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DashboardEntity> getFavouritesDashboardsEntity(boolean isFavorite) {
    final String _sql = "SELECT * FROM Dashboards WHERE IsFavorite = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The boolean is bound as 1 or 0. Rows holding any other nonzero value in `IsFavorite` never
    // match `isFavorite == true`, although reading such a row would give true.
    final int _tmp = isFavorite ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // A plain read with no transaction. The rows are mapped exactly as in `getDashboardsEntity`.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
      final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
      final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
      final List<DashboardEntity> _result = new ArrayList<DashboardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DashboardEntity _item;
        _item = new DashboardEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpWid;
        _tmpWid = _cursor.getLong(_cursorIndexOfWid);
        _item.setWid(_tmpWid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpModifiedBy;
        _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        _item.setModifiedBy(_tmpModifiedBy);
        final boolean _tmpShared;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShared);
        _tmpShared = _tmp_1 != 0;
        _item.setShared(_tmpShared);
        final boolean _tmpFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_2 != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpHasAdminPermission;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
        _tmpHasAdminPermission = _tmp_3 != 0;
        _item.setHasAdminPermission(_tmpHasAdminPermission);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final long _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
        _item.setModifiedTime(_tmpModifiedTime);
        final long _tmpLastAccessedTime;
        _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
        _item.setLastAccessedTime(_tmpLastAccessedTime);
        final long _tmpZuid;
        _tmpZuid = _cursor.getLong(_cursorIndexOfZuid);
        _item.setZuid(_tmpZuid);
        final boolean _tmpUserPhotoExist;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUserPhotoExist);
        _tmpUserPhotoExist = _tmp_4 != 0;
        _item.setUserPhotoExist(_tmpUserPhotoExist);
        final String _tmpSharedBy;
        _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
        _item.setSharedBy(_tmpSharedBy);
        final long _tmpLastUpdatedAt;
        _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
        _item.setLastUpdatedAt(_tmpLastUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DashboardEntity getDashboard(long id) {
    final String _sql = "Select * FROM Dashboards WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
      final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
      final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
      final DashboardEntity _result;
      // Only the first row is mapped. If several rows share the ID, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new DashboardEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpWid;
        _tmpWid = _cursor.getLong(_cursorIndexOfWid);
        _result.setWid(_tmpWid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final String _tmpModifiedBy;
        _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        _result.setModifiedBy(_tmpModifiedBy);
        final boolean _tmpShared;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShared);
        _tmpShared = _tmp != 0;
        _result.setShared(_tmpShared);
        final boolean _tmpFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_1 != 0;
        _result.setFavorite(_tmpFavorite);
        final boolean _tmpHasAdminPermission;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
        _tmpHasAdminPermission = _tmp_2 != 0;
        _result.setHasAdminPermission(_tmpHasAdminPermission);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        _result.setCreatedTime(_tmpCreatedTime);
        final long _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
        _result.setModifiedTime(_tmpModifiedTime);
        final long _tmpLastAccessedTime;
        _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
        _result.setLastAccessedTime(_tmpLastAccessedTime);
        final long _tmpZuid;
        _tmpZuid = _cursor.getLong(_cursorIndexOfZuid);
        _result.setZuid(_tmpZuid);
        final boolean _tmpUserPhotoExist;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUserPhotoExist);
        _tmpUserPhotoExist = _tmp_3 != 0;
        _result.setUserPhotoExist(_tmpUserPhotoExist);
        final String _tmpSharedBy;
        _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
        _result.setSharedBy(_tmpSharedBy);
        final long _tmpLastUpdatedAt;
        _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
        _result.setLastUpdatedAt(_tmpLastUpdatedAt);
      } else {
        // Null here means no row. A row that exists but has NULL columns still gives a non-null
        // entity with 0, false or null fields.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the found and not-found paths. It frees the cursor and returns the statement
      // to the pool.
      _cursor.close();
      _statement.release();
    }
  }

/**
 * Reads dashboards with their reports and layouts. Each query runs inside a transaction, so the
 * dashboard rows and their related rows are read from one consistent state of the database.
 */
  @Override
  public DashboardModal getDashboardMeta(final long dashboardId) {
    final String _sql = "SELECT * FROM Dashboards WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dashboardId);
    __db.assertNotSuspendingTransaction();
    // The relationship fetches run inside this same transaction. A write made between the
    // dashboard query and the report or layout query cannot leave the model half updated.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
        final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
        final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
        final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
        final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
        final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
        final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
        final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
        final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
        final int _cursorIndexOfIsUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
        final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
        final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
        // Both maps are keyed by the dashboard ID column. Each holds one list per distinct ID, and
        // the relationship fetches fill those lists in place.
        final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
        final LongSparseArray<ArrayList<LayoutEntity>> _collectionLayoutEntity = new LongSparseArray<ArrayList<LayoutEntity>>();
        // The first pass only registers keys. When several rows share an ID, the lookup finds the
        // list already there, and those rows end up sharing one list.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey);
          if (_tmpReportsCollection == null) {
            _tmpReportsCollection = new ArrayList<ReportEntity>();
            _collectionReports.put(_tmpKey, _tmpReportsCollection);
          }
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<LayoutEntity> _tmpLayoutEntityCollection = _collectionLayoutEntity.get(_tmpKey_1);
          if (_tmpLayoutEntityCollection == null) {
            _tmpLayoutEntityCollection = new ArrayList<LayoutEntity>();
            _collectionLayoutEntity.put(_tmpKey_1, _tmpLayoutEntityCollection);
          }
        }
        // Rewinds to before the first row. The first pass only gathered dashboard IDs, and
        // moveToFirst below needs to start from the top again after the fetches have filled the
        // lists.
        _cursor.moveToPosition(-1);
        // The reports and layouts must be fetched after every ID key is present in the maps and
        // before any row is built. Each model takes its list straight from these maps, so building
        // rows earlier would give them lists that are still empty.
        __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
        __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_collectionLayoutEntity);
        final DashboardModal _result;
        // Only the first row is used. If no dashboard has this ID, the method returns null instead
        // of a model.
        if(_cursor.moveToFirst()) {
          final DashboardEntity _tmpDashboardEntity;
          // The entity is null only when every column is null. A row with even one non-null column
          // becomes an entity, and its null numeric columns read as 0.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
            _tmpDashboardEntity = null;
          } else {
            _tmpDashboardEntity = new DashboardEntity();
            _tmpDashboardEntity.setId(_cursor.getLong(_cursorIndexOfId));
            _tmpDashboardEntity.setWid(_cursor.getLong(_cursorIndexOfWid));
            _tmpDashboardEntity.setName(_cursor.getString(_cursorIndexOfName));
            _tmpDashboardEntity.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _tmpDashboardEntity.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
            _tmpDashboardEntity.setModifiedBy(_cursor.getString(_cursorIndexOfModifiedBy));
            final boolean _tmpIsShared;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsShared);
            // The flag is stored as an integer, and any value other than 0 counts as true. For
            // example, a stored 2 reads as shared.
            _tmpIsShared = _tmp != 0;
            _tmpDashboardEntity.setShared(_tmpIsShared);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            _tmpDashboardEntity.setFavorite(_tmpIsFavorite);
            final boolean _tmpHasAdminPermission;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
            _tmpHasAdminPermission = _tmp_2 != 0;
            _tmpDashboardEntity.setHasAdminPermission(_tmpHasAdminPermission);
            _tmpDashboardEntity.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
            _tmpDashboardEntity.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
            _tmpDashboardEntity.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessedTime));
            _tmpDashboardEntity.setZuid(_cursor.getLong(_cursorIndexOfZuid));
            final boolean _tmpUserPhotoExist;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUserPhotoExist);
            _tmpUserPhotoExist = _tmp_3 != 0;
            _tmpDashboardEntity.setUserPhotoExist(_tmpUserPhotoExist);
            _tmpDashboardEntity.setSharedBy(_cursor.getString(_cursorIndexOfSharedBy));
            _tmpDashboardEntity.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
          }
          final ArrayList<ReportEntity> _tmpReportsCollection_1;
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          final ArrayList<ReportEntity> _tmpReportsCollection_2 = _collectionReports.get(_tmpKey_2);
          // The key was registered in the first pass, so a list should always be found. The fresh
          // empty list is only a guard, so that the model never holds a null reports list.
          if (_tmpReportsCollection_2 != null) {
            _tmpReportsCollection_1 = _tmpReportsCollection_2;
          } else {
            _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
          }
          final ArrayList<LayoutEntity> _tmpLayoutEntityCollection_1;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          final ArrayList<LayoutEntity> _tmpLayoutEntityCollection_2 = _collectionLayoutEntity.get(_tmpKey_3);
          // This has the same guard for layouts. The model always gets a list, and that list is
          // empty when the dashboard has no layout rows.
          if (_tmpLayoutEntityCollection_2 != null) {
            _tmpLayoutEntityCollection_1 = _tmpLayoutEntityCollection_2;
          } else {
            _tmpLayoutEntityCollection_1 = new ArrayList<LayoutEntity>();
          }
          _result = new DashboardModal();
          _result.setDashboardEntity(_tmpDashboardEntity);
          _result.setReports(_tmpReportsCollection_1);
          _result.setLayoutEntity(_tmpLayoutEntityCollection_1);
        } else {
          _result = null;
        }
        // The transaction is only marked successful after the model has been built. If anything
        // above throws, endTransaction rolls back the read transaction without committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the statement is released, and both happen on every exit
        // path. The statement came from Room's shared pool, so it must go back exactly once.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // endTransaction runs even if the query or the cursor mapping throws, so the database is
      // never left with a transaction open.
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DashboardModal>> getFavoutitesData(final boolean isFavourite) {
    final String _sql = "SELECT * FROM Dashboards WHERE IsFavorite = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The boolean is bound as 1 or 0 to match how IsFavorite is stored. Bind indices start at 1.
    final int _tmp = isFavourite ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The LiveData re-runs the query whenever the Reports, Layout or Dashboards table changes.
    // Watching only Dashboards would miss edits to a dashboard's reports or layouts. The true flag
    // makes each run happen inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reports","Layout","Dashboards"}, true, new Callable<List<DashboardModal>>() {
      @Override
      public List<DashboardModal> call() throws Exception {
        // There is no suspending-transaction check here, because the callable runs on Room's query
        // executor rather than on the caller's thread.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfIsUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            final LongSparseArray<ArrayList<LayoutEntity>> _collectionLayoutEntity = new LongSparseArray<ArrayList<LayoutEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpKey, _tmpReportsCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<LayoutEntity> _tmpLayoutEntityCollection = _collectionLayoutEntity.get(_tmpKey_1);
              if (_tmpLayoutEntityCollection == null) {
                _tmpLayoutEntityCollection = new ArrayList<LayoutEntity>();
                _collectionLayoutEntity.put(_tmpKey_1, _tmpLayoutEntityCollection);
              }
            }
            // Rewinds so the second loop below visits every row from the first one, after the
            // first loop has left the cursor past the end.
            _cursor.moveToPosition(-1);
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_collectionLayoutEntity);
            // The list is presized from the row count, so it holds one model per row, including
            // rows whose IDs repeat.
            final List<DashboardModal> _result = new ArrayList<DashboardModal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DashboardEntity _tmpDashboardEntity;
              // The entity is left null only when every column of the row is null. Otherwise each
              // null numeric column reads as 0 and each null text column reads as null.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
                _tmpDashboardEntity = null;
              } else {
                _tmpDashboardEntity = new DashboardEntity();
                _tmpDashboardEntity.setId(_cursor.getLong(_cursorIndexOfId));
                _tmpDashboardEntity.setWid(_cursor.getLong(_cursorIndexOfWid));
                _tmpDashboardEntity.setName(_cursor.getString(_cursorIndexOfName));
                _tmpDashboardEntity.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _tmpDashboardEntity.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
                _tmpDashboardEntity.setModifiedBy(_cursor.getString(_cursorIndexOfModifiedBy));
                final boolean _tmpIsShared;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpIsShared = _tmp != 0;
                _tmpDashboardEntity.setShared(_tmpIsShared);
                final boolean _tmpIsFavorite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_1 != 0;
                _tmpDashboardEntity.setFavorite(_tmpIsFavorite);
                final boolean _tmpHasAdminPermission;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
                _tmpHasAdminPermission = _tmp_2 != 0;
                _tmpDashboardEntity.setHasAdminPermission(_tmpHasAdminPermission);
                _tmpDashboardEntity.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _tmpDashboardEntity.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
                _tmpDashboardEntity.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessedTime));
                _tmpDashboardEntity.setZuid(_cursor.getLong(_cursorIndexOfZuid));
                final boolean _tmpUserPhotoExist;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsUserPhotoExist);
                _tmpUserPhotoExist = _tmp_3 != 0;
                _tmpDashboardEntity.setUserPhotoExist(_tmpUserPhotoExist);
                _tmpDashboardEntity.setSharedBy(_cursor.getString(_cursorIndexOfSharedBy));
                _tmpDashboardEntity.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
              }
              final ArrayList<ReportEntity> _tmpReportsCollection_1;
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              // The fallback to an empty list keeps each model's reports list non-null, even if no
              // key was found for its ID.
              final ArrayList<ReportEntity> _tmpReportsCollection_2 = _collectionReports.get(_tmpKey_2);
              if (_tmpReportsCollection_2 != null) {
                _tmpReportsCollection_1 = _tmpReportsCollection_2;
              } else {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              final ArrayList<LayoutEntity> _tmpLayoutEntityCollection_1;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              final ArrayList<LayoutEntity> _tmpLayoutEntityCollection_2 = _collectionLayoutEntity.get(_tmpKey_3);
              if (_tmpLayoutEntityCollection_2 != null) {
                _tmpLayoutEntityCollection_1 = _tmpLayoutEntityCollection_2;
              } else {
                _tmpLayoutEntityCollection_1 = new ArrayList<LayoutEntity>();
              }
              final DashboardModal _item = new DashboardModal();
              _item.setDashboardEntity(_tmpDashboardEntity);
              _item.setReports(_tmpReportsCollection_1);
              _item.setLayoutEntity(_tmpLayoutEntityCollection_1);
              _result.add(_item);
            }
            // The read transaction is committed only after the whole list has been built. A
            // failure during the mapping ends the transaction without committing it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here. The statement has to stay valid for the next re-run
            // and is released in finalize.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is reused every time the LiveData re-runs the query. Because of this it
      // cannot be released after one call, so it is only handed back when this callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<DashboardModal> getFavoutitesDatas(final boolean isFavourite) {
    final String _sql = "SELECT * FROM Dashboards WHERE IsFavorite = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isFavourite ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Room forbids a blocking transaction here while a suspending transaction is active on this
    // thread, since mixing the two could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
        final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
        final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
        final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
        final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
        final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
        final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
        final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
        final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
        final int _cursorIndexOfIsUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
        final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
        final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
        final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
        final LongSparseArray<ArrayList<LayoutEntity>> _collectionLayoutEntity = new LongSparseArray<ArrayList<LayoutEntity>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey);
          if (_tmpReportsCollection == null) {
            _tmpReportsCollection = new ArrayList<ReportEntity>();
            _collectionReports.put(_tmpKey, _tmpReportsCollection);
          }
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<LayoutEntity> _tmpLayoutEntityCollection = _collectionLayoutEntity.get(_tmpKey_1);
          if (_tmpLayoutEntityCollection == null) {
            _tmpLayoutEntityCollection = new ArrayList<LayoutEntity>();
            _collectionLayoutEntity.put(_tmpKey_1, _tmpLayoutEntityCollection);
          }
        }
        // The cursor is rewound between the two passes. Without this the second loop would start
        // past the last row and return an empty list.
        _cursor.moveToPosition(-1);
        // Both relationship fetches must finish before the second loop, because each model reads
        // its lists from these maps.
        __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
        __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_collectionLayoutEntity);
        final List<DashboardModal> _result = new ArrayList<DashboardModal>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DashboardEntity _tmpDashboardEntity;
          // Every column must be null for the entity to be null. A partly null row still becomes
          // an entity with default values.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
            _tmpDashboardEntity = null;
          } else {
            _tmpDashboardEntity = new DashboardEntity();
            _tmpDashboardEntity.setId(_cursor.getLong(_cursorIndexOfId));
            _tmpDashboardEntity.setWid(_cursor.getLong(_cursorIndexOfWid));
            _tmpDashboardEntity.setName(_cursor.getString(_cursorIndexOfName));
            _tmpDashboardEntity.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _tmpDashboardEntity.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
            _tmpDashboardEntity.setModifiedBy(_cursor.getString(_cursorIndexOfModifiedBy));
            final boolean _tmpIsShared;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_1 != 0;
            _tmpDashboardEntity.setShared(_tmpIsShared);
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_2 != 0;
            _tmpDashboardEntity.setFavorite(_tmpIsFavorite);
            final boolean _tmpHasAdminPermission;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
            _tmpHasAdminPermission = _tmp_3 != 0;
            _tmpDashboardEntity.setHasAdminPermission(_tmpHasAdminPermission);
            _tmpDashboardEntity.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
            _tmpDashboardEntity.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
            _tmpDashboardEntity.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessedTime));
            _tmpDashboardEntity.setZuid(_cursor.getLong(_cursorIndexOfZuid));
            final boolean _tmpUserPhotoExist;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUserPhotoExist);
            _tmpUserPhotoExist = _tmp_4 != 0;
            _tmpDashboardEntity.setUserPhotoExist(_tmpUserPhotoExist);
            _tmpDashboardEntity.setSharedBy(_cursor.getString(_cursorIndexOfSharedBy));
            _tmpDashboardEntity.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
          }
          final ArrayList<ReportEntity> _tmpReportsCollection_1;
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          final ArrayList<ReportEntity> _tmpReportsCollection_2 = _collectionReports.get(_tmpKey_2);
          // Each model gets the list filled for its dashboard ID, or an empty list if none was
          // registered. The reports list is never null.
          if (_tmpReportsCollection_2 != null) {
            _tmpReportsCollection_1 = _tmpReportsCollection_2;
          } else {
            _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
          }
          final ArrayList<LayoutEntity> _tmpLayoutEntityCollection_1;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          final ArrayList<LayoutEntity> _tmpLayoutEntityCollection_2 = _collectionLayoutEntity.get(_tmpKey_3);
          if (_tmpLayoutEntityCollection_2 != null) {
            _tmpLayoutEntityCollection_1 = _tmpLayoutEntityCollection_2;
          } else {
            _tmpLayoutEntityCollection_1 = new ArrayList<LayoutEntity>();
          }
          final DashboardModal _item = new DashboardModal();
          _item.setDashboardEntity(_tmpDashboardEntity);
          _item.setReports(_tmpReportsCollection_1);
          _item.setLayoutEntity(_tmpLayoutEntityCollection_1);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row has been mapped. Its end in
        // the outer finally then commits, instead of rolling back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // This method owns the statement for a single call, so it goes back to the pool here,
        // unlike the observed query.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

/**
 * Room implementation of DashboardDatabaseDOA. Each query returns LiveData whose Callable runs
 * again whenever a watched table changes, and each result row becomes a DashboardModal with its
 * reports and layouts attached.
 */
  @Override
  public LiveData<List<DashboardModal>> getMyDashboardData(final boolean isShared) {
    final String _sql = "SELECT * FROM Dashboards WHERE IsShared = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite has no boolean type. The flag is bound as 1 or 0 to match how IsShared is read back,
    // where any non-zero value means true.
    final int _tmp = isShared ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The query reads Reports and Layout through the relation fetches as well as Dashboards, so
    // all three tables are watched. A change to any of them re-runs the Callable. The "true" flag
    // makes Room run the Callable inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reports","Layout","Dashboards"}, true, new Callable<List<DashboardModal>>() {
      @Override
      public List<DashboardModal> call() throws Exception {
        // The main query and both relation fetches run in one transaction. This keeps the
        // dashboard rows and their child rows from one consistent snapshot, so a write cannot land
        // between the reads.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow fails at query time if a column is missing. Renaming any of
            // these columns in the Dashboards schema without updating this code breaks the whole
            // query.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfIsUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            final LongSparseArray<ArrayList<LayoutEntity>> _collectionLayoutEntity = new LongSparseArray<ArrayList<LayoutEntity>>();
            // The first pass only gathers the distinct dashboard IDs as keys, each mapped to an
            // empty list. The relation fetches below fill those lists in place, so the keys must
            // exist before they run.
            while (_cursor.moveToNext()) {
              final long _tmpIdKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpIdKey);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpIdKey, _tmpReportsCollection);
              }
              final long _tmpIdKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<LayoutEntity> _tmpLayoutEntityCollection = _collectionLayoutEntity.get(_tmpIdKey_1);
              if (_tmpLayoutEntityCollection == null) {
                _tmpLayoutEntityCollection = new ArrayList<LayoutEntity>();
                _collectionLayoutEntity.put(_tmpIdKey_1, _tmpLayoutEntityCollection);
              }
            }
            // Rewinds to before the first row so the next moveToNext() starts at row 0. Without
            // it, the second loop would see no rows and the result would always be empty.
            _cursor.moveToPosition(-1);
            // This fills each list in _collectionReports, keyed by dashboard ID. It must run after
            // the key pass and before the build loop, or every dashboard would get an empty report
            // list.
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_collectionLayoutEntity);
            // The list is sized to the row count, because each cursor row yields exactly one item,
            // including rows whose entity is null.
            final List<DashboardModal> _result = new ArrayList<DashboardModal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DashboardEntity _tmpDashboardEntity;
              // The entity is null only when every column is NULL. If any single column has a
              // value, an entity is built, and NULL numeric columns read as 0 through
              // getLong/getInt.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
                _tmpDashboardEntity = null;
              } else {
                _tmpDashboardEntity = new DashboardEntity();
                _tmpDashboardEntity.setId(_cursor.getLong(_cursorIndexOfId));
                _tmpDashboardEntity.setWid(_cursor.getLong(_cursorIndexOfWid));
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpDashboardEntity.setName(_tmpName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _tmpDashboardEntity.setDescription(_tmpDescription);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _tmpDashboardEntity.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _tmpDashboardEntity.setModifiedBy(_tmpModifiedBy);
                final boolean _tmpIsShared;
                final int _tmp_2;
                // Booleans are stored as integers. Any non-zero value reads as true, so 2 or -1
                // also become true, and NULL reads as 0, which is false.
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpIsShared = _tmp_2 != 0;
                _tmpDashboardEntity.setShared(_tmpIsShared);
                final boolean _tmpIsFavorite;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_3 != 0;
                _tmpDashboardEntity.setFavorite(_tmpIsFavorite);
                final boolean _tmpHasAdminPermission;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
                _tmpHasAdminPermission = _tmp_4 != 0;
                _tmpDashboardEntity.setHasAdminPermission(_tmpHasAdminPermission);
                _tmpDashboardEntity.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _tmpDashboardEntity.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
                _tmpDashboardEntity.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessedTime));
                _tmpDashboardEntity.setZuid(_cursor.getLong(_cursorIndexOfZuid));
                final boolean _tmpIsUserPhotoExist;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserPhotoExist);
                _tmpIsUserPhotoExist = _tmp_5 != 0;
                _tmpDashboardEntity.setUserPhotoExist(_tmpIsUserPhotoExist);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _tmpDashboardEntity.setSharedBy(_tmpSharedBy);
                _tmpDashboardEntity.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
              }
              // Rows with the same ID get the same list instance from the map. Two DashboardModal
              // items built from duplicate IDs would share, not copy, their report list. The
              // empty-list fallback covers keys that have no entry in the map.
              ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              ArrayList<LayoutEntity> _tmpLayoutEntityCollection_1 = _collectionLayoutEntity.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpLayoutEntityCollection_1 == null) {
                _tmpLayoutEntityCollection_1 = new ArrayList<LayoutEntity>();
              }
              final DashboardModal _item = new DashboardModal();
              _item.setDashboardEntity(_tmpDashboardEntity);
              _item.setReports(_tmpReportsCollection_1);
              _item.setLayoutEntity(_tmpLayoutEntityCollection_1);
              _result.add(_item);
            }
            // The transaction is marked successful only after all rows are built. If an exception
            // is thrown partway, endTransaction rolls back, and the LiveData keeps its previous
            // value.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, both on success and on failure,
            // because the finally blocks nest in that order.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The statement is bound once, when the LiveData is built, and reused on every re-run of
        // call(). It can therefore only go back to Room's pool when the Callable itself is
        // collected, not at the end of call().
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DashboardModal>> getSharedData(final boolean isShared) {
    // This uses the same query and row mapping as getMyDashboardData. The caller's isShared value
    // selects which dashboards come back.
    final String _sql = "SELECT * FROM Dashboards WHERE IsShared = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isShared ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reports","Layout","Dashboards"}, true, new Callable<List<DashboardModal>>() {
      @Override
      public List<DashboardModal> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfIsUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            final LongSparseArray<ArrayList<LayoutEntity>> _collectionLayoutEntity = new LongSparseArray<ArrayList<LayoutEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpIdKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpIdKey);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpIdKey, _tmpReportsCollection);
              }
              final long _tmpIdKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<LayoutEntity> _tmpLayoutEntityCollection = _collectionLayoutEntity.get(_tmpIdKey_1);
              if (_tmpLayoutEntityCollection == null) {
                _tmpLayoutEntityCollection = new ArrayList<LayoutEntity>();
                _collectionLayoutEntity.put(_tmpIdKey_1, _tmpLayoutEntityCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // As above, these fetches fill the pre-created lists in place. They must come after
            // the key pass and the rewind, and before the build loop reads the lists.
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_collectionLayoutEntity);
            final List<DashboardModal> _result = new ArrayList<DashboardModal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DashboardEntity _tmpDashboardEntity;
              // The entity is null only when every column is NULL. Such a row still produces a
              // DashboardModal, with a null entity and lists looked up under key 0.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
                _tmpDashboardEntity = null;
              } else {
                _tmpDashboardEntity = new DashboardEntity();
                _tmpDashboardEntity.setId(_cursor.getLong(_cursorIndexOfId));
                _tmpDashboardEntity.setWid(_cursor.getLong(_cursorIndexOfWid));
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpDashboardEntity.setName(_tmpName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _tmpDashboardEntity.setDescription(_tmpDescription);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _tmpDashboardEntity.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _tmpDashboardEntity.setModifiedBy(_tmpModifiedBy);
                final boolean _tmpIsShared;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpIsShared = _tmp_2 != 0;
                _tmpDashboardEntity.setShared(_tmpIsShared);
                final boolean _tmpIsFavorite;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_3 != 0;
                _tmpDashboardEntity.setFavorite(_tmpIsFavorite);
                final boolean _tmpHasAdminPermission;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
                _tmpHasAdminPermission = _tmp_4 != 0;
                _tmpDashboardEntity.setHasAdminPermission(_tmpHasAdminPermission);
                _tmpDashboardEntity.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _tmpDashboardEntity.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
                _tmpDashboardEntity.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessedTime));
                _tmpDashboardEntity.setZuid(_cursor.getLong(_cursorIndexOfZuid));
                final boolean _tmpIsUserPhotoExist;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserPhotoExist);
                _tmpIsUserPhotoExist = _tmp_5 != 0;
                _tmpDashboardEntity.setUserPhotoExist(_tmpIsUserPhotoExist);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _tmpDashboardEntity.setSharedBy(_tmpSharedBy);
                _tmpDashboardEntity.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
              }
              ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              ArrayList<LayoutEntity> _tmpLayoutEntityCollection_1 = _collectionLayoutEntity.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpLayoutEntityCollection_1 == null) {
                _tmpLayoutEntityCollection_1 = new ArrayList<LayoutEntity>();
              }
              final DashboardModal _item = new DashboardModal();
              _item.setDashboardEntity(_tmpDashboardEntity);
              _item.setReports(_tmpReportsCollection_1);
              _item.setLayoutEntity(_tmpLayoutEntityCollection_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DashboardModal>> getAllSearchData(final String text) {
    // The first subquery returns dashboards whose Name matches the pattern. The second returns
    // those whose CreatedBy or SharedBy matches, but excludes Name matches ("Name NOT LIKE"), so
    // no dashboard appears twice even under UNION ALL. Each part is sorted by Name
    // case-insensitively, and the Name matches come first.
    final String _sql = "SELECT * FROM (SELECT * FROM Dashboards WHERE (Name LIKE ?) ORDER BY Name COLLATE NOCASE ASC) UNION ALL SELECT * FROM (SELECT * FROM Dashboards WHERE (Name NOT LIKE ? AND (CreatedBy LIKE ? OR SharedBy LIKE ?)) ORDER BY Name COLLATE NOCASE ASC) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The same text is bound to all four placeholders unchanged. No '%' or '_' is added here, so
    // the caller must supply any wildcards. For example, "%sales%" matches names containing
    // "sales", while "sales" matches only the exact value, ignoring ASCII case. A null text binds
    // NULL. In SQL, "LIKE NULL" and "NOT LIKE NULL" are never true, so null text returns no rows.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 2;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 3;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 4;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    // The tables are watched as in the other queries. The search re-runs on any change to
    // dashboards, reports or layouts while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reports","Layout","Dashboards"}, true, new Callable<List<DashboardModal>>() {
      @Override
      public List<DashboardModal> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfIsUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            final LongSparseArray<ArrayList<LayoutEntity>> _collectionLayoutEntity = new LongSparseArray<ArrayList<LayoutEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpIdKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpIdKey);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpIdKey, _tmpReportsCollection);
              }
              final long _tmpIdKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<LayoutEntity> _tmpLayoutEntityCollection = _collectionLayoutEntity.get(_tmpIdKey_1);
              if (_tmpLayoutEntityCollection == null) {
                _tmpLayoutEntityCollection = new ArrayList<LayoutEntity>();
                _collectionLayoutEntity.put(_tmpIdKey_1, _tmpLayoutEntityCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // The relations are fetched for every distinct ID across both UNION parts, since the
            // key pass above walked all rows of the combined result.
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_collectionLayoutEntity);
            final List<DashboardModal> _result = new ArrayList<DashboardModal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DashboardEntity _tmpDashboardEntity;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
                _tmpDashboardEntity = null;
              } else {
                _tmpDashboardEntity = new DashboardEntity();
                _tmpDashboardEntity.setId(_cursor.getLong(_cursorIndexOfId));
                _tmpDashboardEntity.setWid(_cursor.getLong(_cursorIndexOfWid));
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpDashboardEntity.setName(_tmpName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _tmpDashboardEntity.setDescription(_tmpDescription);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _tmpDashboardEntity.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _tmpDashboardEntity.setModifiedBy(_tmpModifiedBy);
                final boolean _tmpIsShared;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpIsShared = _tmp_2 != 0;
                _tmpDashboardEntity.setShared(_tmpIsShared);
                final boolean _tmpIsFavorite;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_3 != 0;
                _tmpDashboardEntity.setFavorite(_tmpIsFavorite);
                final boolean _tmpHasAdminPermission;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
                _tmpHasAdminPermission = _tmp_4 != 0;
                _tmpDashboardEntity.setHasAdminPermission(_tmpHasAdminPermission);
                _tmpDashboardEntity.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _tmpDashboardEntity.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
                _tmpDashboardEntity.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessedTime));
                _tmpDashboardEntity.setZuid(_cursor.getLong(_cursorIndexOfZuid));
                final boolean _tmpIsUserPhotoExist;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserPhotoExist);
                _tmpIsUserPhotoExist = _tmp_5 != 0;
                _tmpDashboardEntity.setUserPhotoExist(_tmpIsUserPhotoExist);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _tmpDashboardEntity.setSharedBy(_tmpSharedBy);
                _tmpDashboardEntity.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
              }
              ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              ArrayList<LayoutEntity> _tmpLayoutEntityCollection_1 = _collectionLayoutEntity.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpLayoutEntityCollection_1 == null) {
                _tmpLayoutEntityCollection_1 = new ArrayList<LayoutEntity>();
              }
              final DashboardModal _item = new DashboardModal();
              _item.setDashboardEntity(_tmpDashboardEntity);
              _item.setReports(_tmpReportsCollection_1);
              _item.setLayoutEntity(_tmpLayoutEntityCollection_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

/**
 * Reads dashboards for the UI as LiveData. Each query re-runs whenever one of the tables it lists
 * changes, and the observer receives a fresh list each time.
 */
  @Override
  public LiveData<List<DashboardModal>> getMySearchData(final String searchText,
      final boolean isShared) {
    // The first half returns dashboards whose Name matches. The second half returns dashboards
    // that match only on CreatedBy or SharedBy. Because it uses "Name NOT LIKE", a row that
    // matches both ways appears once, in the first half, even with UNION ALL. Each half is sorted
    // by name on its own, ignoring case. There is no outer ORDER BY, so the name matches are meant
    // to come first.
    final String _sql = "SELECT * FROM (SELECT * FROM Dashboards WHERE IsShared = ? AND (Name LIKE ?) ORDER BY Name COLLATE NOCASE ASC) UNION ALL SELECT * FROM (SELECT * FROM Dashboards WHERE IsShared = ? AND (Name NOT LIKE ? AND (CreatedBy LIKE ? OR SharedBy LIKE ?)) ORDER BY Name COLLATE NOCASE ASC)";
    // There are six placeholders. The binds below must follow their order in the SQL: IsShared,
    // Name, IsShared, Name, CreatedBy, SharedBy.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // SQLite has no boolean type, so IsShared is compared as an integer: 1 for true, 0 for false.
    _statement.bindLong(_argIndex, isShared ? 1 : 0);
    _argIndex = 2;
    // searchText is bound as it is, with no wildcards added. The caller must supply any "%", as in
    // "%sales%"; plain "sales" matches only that exact text, ignoring ASCII case. A null binds SQL
    // NULL. LIKE NULL is never true, so a null search returns an empty list.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3;
    // The second half of the UNION repeats the IsShared filter, so the value is bound again at
    // position 3.
    _statement.bindLong(_argIndex, isShared ? 1 : 0);
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    // Positions 5 and 6 feed the CreatedBy and SharedBy tests. Both use the same searchText as the
    // name test.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 6;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // The query is watched on Reports and Layout as well as Dashboards. The result carries their
    // rows too, so a change in any of the three re-runs it. The "true" flag runs the callable
    // inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reports","Layout","Dashboards"}, true, new Callable<List<DashboardModal>>() {
      @Override
      public List<DashboardModal> call() throws Exception {
        // The transaction makes the dashboard query and the two relation fetches read the same
        // state. Without it, a write between them could pair dashboards with reports or layouts
        // from a different moment.
        __db.beginTransaction();
        try {
          // The statement is reused each time the LiveData re-runs, so it is only released in
          // finalize, never here.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            // Both maps are keyed by dashboard ID. They are filled with empty lists first, then
            // populated by the relation fetches below.
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            final LongSparseArray<ArrayList<LayoutEntity>> _collectionLayoutEntity = new LongSparseArray<ArrayList<LayoutEntity>>();
            // First pass: collect every dashboard ID. A duplicate ID reuses the list already
            // stored, so every row with that ID shares one list.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpKey, _tmpReportsCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<LayoutEntity> _tmpLayoutEntityCollection = _collectionLayoutEntity.get(_tmpKey_1);
              if (_tmpLayoutEntityCollection == null) {
                _tmpLayoutEntityCollection = new ArrayList<LayoutEntity>();
                _collectionLayoutEntity.put(_tmpKey_1, _tmpLayoutEntityCollection);
              }
            }
            // Rewinds to before the first row so the second pass starts at row one. Without this,
            // moveToNext would return false at once and the result would be empty.
            _cursor.moveToPosition(-1);
            // These fill the lists in place. The lists already in the maps are the ones later
            // attached to each DashboardModal.
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_collectionLayoutEntity);
            // The capacity equals the row count. Each cursor row yields exactly one
            // DashboardModal.
            final List<DashboardModal> _result = new ArrayList<DashboardModal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DashboardEntity _tmpDashboardEntity;
              // The entity is left null only when every column is NULL. A row with any non-null
              // column gets an entity, and its NULL numeric columns read as 0.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
                _tmpDashboardEntity = null;
              } else {
                _tmpDashboardEntity = new DashboardEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpDashboardEntity.setId(_tmpId);
                final long _tmpWid;
                _tmpWid = _cursor.getLong(_cursorIndexOfWid);
                _tmpDashboardEntity.setWid(_tmpWid);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpDashboardEntity.setName(_tmpName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _tmpDashboardEntity.setDescription(_tmpDescription);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _tmpDashboardEntity.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _tmpDashboardEntity.setModifiedBy(_tmpModifiedBy);
                final boolean _tmpIsShared;
                final int _tmp;
                // Stored as an integer. Any nonzero value is true, so both 1 and 2 become true.
                _tmp = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpIsShared = _tmp != 0;
                _tmpDashboardEntity.setShared(_tmpIsShared);
                final boolean _tmpIsFavorite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_1 != 0;
                _tmpDashboardEntity.setFavorite(_tmpIsFavorite);
                final boolean _tmpHasAdminPermission;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
                _tmpHasAdminPermission = _tmp_2 != 0;
                _tmpDashboardEntity.setHasAdminPermission(_tmpHasAdminPermission);
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                _tmpDashboardEntity.setCreatedTime(_tmpCreatedTime);
                final long _tmpModifiedTime;
                _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
                _tmpDashboardEntity.setModifiedTime(_tmpModifiedTime);
                final long _tmpLastAccessedTime;
                _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
                _tmpDashboardEntity.setLastAccessedTime(_tmpLastAccessedTime);
                final long _tmpZuid;
                _tmpZuid = _cursor.getLong(_cursorIndexOfZuid);
                _tmpDashboardEntity.setZuid(_tmpZuid);
                final boolean _tmpUserPhotoExist;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUserPhotoExist);
                _tmpUserPhotoExist = _tmp_3 != 0;
                _tmpDashboardEntity.setUserPhotoExist(_tmpUserPhotoExist);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _tmpDashboardEntity.setSharedBy(_tmpSharedBy);
                final long _tmpLastUpdatedAt;
                _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                _tmpDashboardEntity.setLastUpdatedAt(_tmpLastUpdatedAt);
              }
              ArrayList<ReportEntity> _tmpReportsCollection_1 = null;
              final long _tmpKey_2;
              // The ID is read again rather than reusing the entity's ID, because the entity may
              // be null here.
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpReportsCollection_1 = _collectionReports.get(_tmpKey_2);
              // Every ID was added in the first pass, so a miss should not occur. It still falls
              // back to an empty list so setReports never receives null.
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              ArrayList<LayoutEntity> _tmpLayoutEntityCollection_1 = null;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpLayoutEntityCollection_1 = _collectionLayoutEntity.get(_tmpKey_3);
              // Same fallback for layouts. Each DashboardModal always carries a non-null layout
              // list.
              if (_tmpLayoutEntityCollection_1 == null) {
                _tmpLayoutEntityCollection_1 = new ArrayList<LayoutEntity>();
              }
              final DashboardModal _item = new DashboardModal();
              _item.setDashboardEntity(_tmpDashboardEntity);
              _item.setReports(_tmpReportsCollection_1);
              _item.setLayoutEntity(_tmpLayoutEntityCollection_1);
              _result.add(_item);
            }
            // Reached only after every row is mapped. If anything above throws, endTransaction
            // runs without this call and the transaction is rolled back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before endTransaction runs in the outer finally. This order
            // keeps the read open for the whole transaction.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the statement to Room's pool only once the callable is collected. The LiveData
      // re-runs the same bound statement on every change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Uses the same SQL, bindings and mapping as getMySearchData. Only the isShared value the caller
   * passes decides which dashboards are returned.
   */
  @Override
  public LiveData<List<DashboardModal>> getSharedSearchData(final String searchText,
      final boolean isShared) {
    final String _sql = "SELECT * FROM (SELECT * FROM Dashboards WHERE IsShared = ? AND (Name LIKE ?) ORDER BY Name COLLATE NOCASE ASC) UNION ALL SELECT * FROM (SELECT * FROM Dashboards WHERE IsShared = ? AND (Name NOT LIKE ? AND (CreatedBy LIKE ? OR SharedBy LIKE ?)) ORDER BY Name COLLATE NOCASE ASC)";
    // Six placeholders, bound in SQL order: IsShared, Name, IsShared, Name, CreatedBy, SharedBy.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isShared ? 1 : 0);
    _argIndex = 2;
    // searchText needs its own "%" wildcards. A null binds NULL, so LIKE matches nothing and the
    // list is empty.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, isShared ? 1 : 0);
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 6;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // Watches Reports, Layout and Dashboards, and runs in a transaction so the relation fetches
    // see the same state as the dashboard rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reports","Layout","Dashboards"}, true, new Callable<List<DashboardModal>>() {
      @Override
      public List<DashboardModal> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            final LongSparseArray<ArrayList<LayoutEntity>> _collectionLayoutEntity = new LongSparseArray<ArrayList<LayoutEntity>>();
            // First pass: register each dashboard ID with empty report and layout lists. Duplicate
            // IDs share one list.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpKey, _tmpReportsCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<LayoutEntity> _tmpLayoutEntityCollection = _collectionLayoutEntity.get(_tmpKey_1);
              if (_tmpLayoutEntityCollection == null) {
                _tmpLayoutEntityCollection = new ArrayList<LayoutEntity>();
                _collectionLayoutEntity.put(_tmpKey_1, _tmpLayoutEntityCollection);
              }
            }
            // Rewinds so the mapping pass below reads every row from the start.
            _cursor.moveToPosition(-1);
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_collectionLayoutEntity);
            final List<DashboardModal> _result = new ArrayList<DashboardModal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DashboardEntity _tmpDashboardEntity;
              // A null entity results only when all sixteen columns are NULL. Otherwise NULL
              // numbers read as 0 and NULL text as null.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
                _tmpDashboardEntity = null;
              } else {
                _tmpDashboardEntity = new DashboardEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpDashboardEntity.setId(_tmpId);
                final long _tmpWid;
                _tmpWid = _cursor.getLong(_cursorIndexOfWid);
                _tmpDashboardEntity.setWid(_tmpWid);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpDashboardEntity.setName(_tmpName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _tmpDashboardEntity.setDescription(_tmpDescription);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _tmpDashboardEntity.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _tmpDashboardEntity.setModifiedBy(_tmpModifiedBy);
                final boolean _tmpIsShared;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpIsShared = _tmp != 0;
                _tmpDashboardEntity.setShared(_tmpIsShared);
                final boolean _tmpIsFavorite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_1 != 0;
                _tmpDashboardEntity.setFavorite(_tmpIsFavorite);
                final boolean _tmpHasAdminPermission;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
                _tmpHasAdminPermission = _tmp_2 != 0;
                _tmpDashboardEntity.setHasAdminPermission(_tmpHasAdminPermission);
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                _tmpDashboardEntity.setCreatedTime(_tmpCreatedTime);
                final long _tmpModifiedTime;
                _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
                _tmpDashboardEntity.setModifiedTime(_tmpModifiedTime);
                final long _tmpLastAccessedTime;
                _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
                _tmpDashboardEntity.setLastAccessedTime(_tmpLastAccessedTime);
                final long _tmpZuid;
                _tmpZuid = _cursor.getLong(_cursorIndexOfZuid);
                _tmpDashboardEntity.setZuid(_tmpZuid);
                final boolean _tmpUserPhotoExist;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUserPhotoExist);
                _tmpUserPhotoExist = _tmp_3 != 0;
                _tmpDashboardEntity.setUserPhotoExist(_tmpUserPhotoExist);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _tmpDashboardEntity.setSharedBy(_tmpSharedBy);
                final long _tmpLastUpdatedAt;
                _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                _tmpDashboardEntity.setLastUpdatedAt(_tmpLastUpdatedAt);
              }
              ArrayList<ReportEntity> _tmpReportsCollection_1 = null;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpReportsCollection_1 = _collectionReports.get(_tmpKey_2);
              // Falls back to an empty list so each DashboardModal always has a non-null report
              // list.
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              ArrayList<LayoutEntity> _tmpLayoutEntityCollection_1 = null;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpLayoutEntityCollection_1 = _collectionLayoutEntity.get(_tmpKey_3);
              if (_tmpLayoutEntityCollection_1 == null) {
                _tmpLayoutEntityCollection_1 = new ArrayList<LayoutEntity>();
              }
              final DashboardModal _item = new DashboardModal();
              _item.setDashboardEntity(_tmpDashboardEntity);
              _item.setReports(_tmpReportsCollection_1);
              _item.setLayoutEntity(_tmpLayoutEntityCollection_1);
              _result.add(_item);
            }
            // Without this call, endTransaction rolls the transaction back. It is reached only
            // when mapping finished without throwing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the pooled statement only when the callable is garbage collected. Each re-query
      // reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Searches all dashboards whether shared or not, and returns bare entities with no reports or
   * layouts.
   */
  @Override
  public LiveData<List<DashboardEntity>> getAllSearchDashboardList(final String searchText) {
    // Same two-part ordering as the shared searches: name matches first, then matches only on
    // CreatedBy or SharedBy. The NOT LIKE keeps a row from appearing twice.
    final String _sql = "SELECT * FROM (SELECT * FROM Dashboards WHERE (Name LIKE ?) ORDER BY Name COLLATE NOCASE ASC) UNION ALL SELECT * FROM (SELECT * FROM Dashboards WHERE (Name NOT LIKE ? AND (CreatedBy LIKE ? OR SharedBy LIKE ?)) ORDER BY Name COLLATE NOCASE ASC) ";
    // Four placeholders, all bound to searchText: Name, Name, CreatedBy, SharedBy.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null searchText binds NULL, which no LIKE test matches, so the list is empty. Wildcards
    // must already be in the text.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // Only Dashboards is watched, and no transaction is requested. A single query reads no related
    // tables, so there is nothing to keep consistent.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Dashboards"}, false, new Callable<List<DashboardEntity>>() {
      @Override
      public List<DashboardEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
          final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
          final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
          final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
          final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
          final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
          final int _cursorIndexOfUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
          final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
          final List<DashboardEntity> _result = new ArrayList<DashboardEntity>(_cursor.getCount());
          // Unlike the shared searches, an entity is always built, even for a row whose columns
          // are all NULL.
          while (_cursor.moveToNext()) {
            final DashboardEntity _item;
            _item = new DashboardEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpWid;
            _tmpWid = _cursor.getLong(_cursorIndexOfWid);
            _item.setWid(_tmpWid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpCreatedBy;
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
            _item.setCreatedBy(_tmpCreatedBy);
            final String _tmpModifiedBy;
            _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
            _item.setModifiedBy(_tmpModifiedBy);
            final boolean _tmpIsShared;
            final int _tmp;
            // Any nonzero stored value maps to true.
            _tmp = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp != 0;
            _item.setShared(_tmpIsShared);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            _item.setFavorite(_tmpIsFavorite);
            final boolean _tmpHasAdminPermission;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
            _tmpHasAdminPermission = _tmp_2 != 0;
            _item.setHasAdminPermission(_tmpHasAdminPermission);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            _item.setCreatedTime(_tmpCreatedTime);
            final long _tmpModifiedTime;
            _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
            _item.setModifiedTime(_tmpModifiedTime);
            final long _tmpLastAccessedTime;
            _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
            _item.setLastAccessedTime(_tmpLastAccessedTime);
            final long _tmpZuid;
            _tmpZuid = _cursor.getLong(_cursorIndexOfZuid);
            _item.setZuid(_tmpZuid);
            final boolean _tmpUserPhotoExist;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUserPhotoExist);
            _tmpUserPhotoExist = _tmp_3 != 0;
            _item.setUserPhotoExist(_tmpUserPhotoExist);
            final String _tmpSharedBy;
            _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
            _item.setSharedBy(_tmpSharedBy);
            final long _tmpLastUpdatedAt;
            _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            _item.setLastUpdatedAt(_tmpLastUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the name for one dashboard ID and re-emits it whenever Dashboards changes.
   */
  @Override
  public LiveData<String> getDashboardName(final long id) {
    final String _sql = "Select Name FROM Dashboards WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Dashboards"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Emits null when no dashboard has this ID. A row whose Name is NULL also emits null, so
          // the two cases look the same to the observer.
          if(_cursor.moveToFirst()) {
            // Column 0 is Name, the only column selected.
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement once the callable is collected. The statement stays bound to
      // this ID for every re-query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

/**
 * Room DAO implementation. Each LiveData query runs inside a transaction so that the parent rows
 * and their related Reports and Layout rows are read from the same database state.
 */
  @Override
  public LiveData<List<DashboardModal>> getDashboardsForWorkspace(final long workspaceID) {
    final String _sql = "SELECT * FROM Dashboards WHERE WID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workspaceID);
    // The LiveData re-runs this query whenever Reports, Layout or Dashboards changes. Removing a
    // table from this list would leave the joined lists stale after writes to that table. The flag
    // set to true runs the Callable inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reports","Layout","Dashboards"}, true, new Callable<List<DashboardModal>>() {
      @Override
      public List<DashboardModal> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfUserExists = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            final LongSparseArray<ArrayList<LayoutEntity>> _collectionLayout = new LongSparseArray<ArrayList<LayoutEntity>>();
            // First pass: create one empty list per dashboard ID. A duplicate ID reuses the
            // existing list, so both rows end up sharing the same children.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpKey, _tmpReportsCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<LayoutEntity> _tmpLayoutCollection = _collectionLayout.get(_tmpKey_1);
              if (_tmpLayoutCollection == null) {
                _tmpLayoutCollection = new ArrayList<LayoutEntity>();
                _collectionLayout.put(_tmpKey_1, _tmpLayoutCollection);
              }
            }
            // The first pass only collected the dashboard IDs. Rewinding to -1 makes the next
            // moveToNext land on the first row again; without it the second loop would build
            // nothing.
            _cursor.moveToPosition(-1);
            // The related rows must be loaded into the sparse arrays before the second pass, which
            // only reads from them. These calls fill the lists that were created empty above,
            // keyed by dashboard ID.
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_collectionLayout);
            // The result is sized to the row count. An empty cursor yields an empty list, never
            // null.
            final List<DashboardModal> _result = new ArrayList<DashboardModal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DashboardModal _item;
              final DashboardEntity _tmpDashboardEntity;
              // The entity is left null only when every column is NULL. A row with any non-null
              // column is built, and its NULL numeric or boolean columns read as 0 or false.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfAdmin) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessed) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfUserExists) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt))) {
                _tmpDashboardEntity = new DashboardEntity();
                _tmpDashboardEntity.setId(_cursor.getLong(_cursorIndexOfId));
                _tmpDashboardEntity.setWid(_cursor.getLong(_cursorIndexOfWid));
                _tmpDashboardEntity.setName(_cursor.getString(_cursorIndexOfName));
                _tmpDashboardEntity.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _tmpDashboardEntity.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
                _tmpDashboardEntity.setModifiedBy(_cursor.getString(_cursorIndexOfModifiedBy));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfShared);
                // SQLite has no boolean type. Any non-zero integer counts as true, and NULL reads
                // as 0 and becomes false.
                _tmpDashboardEntity.setShared(_tmp != 0);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpDashboardEntity.setFavorite(_tmp_1 != 0);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfAdmin);
                _tmpDashboardEntity.setHasAdminPermission(_tmp_2 != 0);
                _tmpDashboardEntity.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _tmpDashboardEntity.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
                _tmpDashboardEntity.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessed));
                _tmpDashboardEntity.setZuid(_cursor.getLong(_cursorIndexOfZuid));
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUserExists);
                _tmpDashboardEntity.setUserPhotoExist(_tmp_3 != 0);
                _tmpDashboardEntity.setSharedBy(_cursor.getString(_cursorIndexOfSharedBy));
                _tmpDashboardEntity.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
              }  else  {
                _tmpDashboardEntity = null;
              }
              // A dashboard without related rows gets a fresh empty list, never null, so callers
              // can iterate it without checking.
              ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              ArrayList<LayoutEntity> _tmpLayoutCollection_1 = _collectionLayout.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpLayoutCollection_1 == null) {
                _tmpLayoutCollection_1 = new ArrayList<LayoutEntity>();
              }
              _item = new DashboardModal();
              _item.setDashboardEntity(_tmpDashboardEntity);
              _item.setReports(_tmpReportsCollection_1);
              _item.setLayoutEntity(_tmpLayoutCollection_1);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row is mapped. If an exception
            // is thrown earlier, endTransaction in the outer finally rolls it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, because the inner finally runs
            // first.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is reused on every LiveData refresh, so it is released only when this
      // Callable is collected, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DashboardModal>> getDashboardsSearchData(final long workspaceID, final String text) {
    // Dashboards whose name matches come first, each group sorted case-insensitively by name. The
    // second part excludes name matches with NOT LIKE, so a dashboard matching both ways appears
    // once. The text is bound as given, so any % or _ wildcards must already be in it.
    final String _sql = "SELECT * FROM (SELECT * FROM Dashboards WHERE WID = ?  AND (Name LIKE ?) ORDER BY Name COLLATE NOCASE ASC) UNION ALL SELECT * FROM (SELECT * FROM Dashboards WHERE WID = ? AND (Name NOT LIKE ? AND (CreatedBy LIKE ? OR SharedBy LIKE ?)) ORDER BY Name COLLATE NOCASE ASC)";
    // There are six placeholders in order: WID, the name pattern, WID, the name pattern again, the
    // creator pattern and the sharer pattern. The same workspace ID and text fill them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workspaceID);
    _argIndex = 2;
    // Binding NULL makes every LIKE comparison NULL, so a null text returns no rows rather than
    // all rows.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, workspaceID);
    _argIndex = 4;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 5;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 6;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    // The same tables are observed as in getDashboardsForWorkspace, so search results refresh on
    // edits to reports or layouts too.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reports","Layout","Dashboards"}, true, new Callable<List<DashboardModal>>() {
      @Override
      public List<DashboardModal> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfUserExists = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            final LongSparseArray<ArrayList<LayoutEntity>> _collectionLayout = new LongSparseArray<ArrayList<LayoutEntity>>();
            // Two-pass loading as in getDashboardsForWorkspace. The first pass registers an empty
            // list per dashboard ID.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpKey, _tmpReportsCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<LayoutEntity> _tmpLayoutCollection = _collectionLayout.get(_tmpKey_1);
              if (_tmpLayoutCollection == null) {
                _tmpLayoutCollection = new ArrayList<LayoutEntity>();
                _collectionLayout.put(_tmpKey_1, _tmpLayoutCollection);
              }
            }
            // The cursor is rewound so the mapping loop starts again at the first row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_collectionLayout);
            final List<DashboardModal> _result = new ArrayList<DashboardModal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DashboardModal _item;
              final DashboardEntity _tmpDashboardEntity;
              // The entity is null only if every column of the row is NULL.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfAdmin) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessed) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfUserExists) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt))) {
                _tmpDashboardEntity = new DashboardEntity();
                _tmpDashboardEntity.setId(_cursor.getLong(_cursorIndexOfId));
                _tmpDashboardEntity.setWid(_cursor.getLong(_cursorIndexOfWid));
                _tmpDashboardEntity.setName(_cursor.getString(_cursorIndexOfName));
                _tmpDashboardEntity.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _tmpDashboardEntity.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
                _tmpDashboardEntity.setModifiedBy(_cursor.getString(_cursorIndexOfModifiedBy));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfShared);
                _tmpDashboardEntity.setShared(_tmp != 0);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpDashboardEntity.setFavorite(_tmp_1 != 0);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfAdmin);
                _tmpDashboardEntity.setHasAdminPermission(_tmp_2 != 0);
                _tmpDashboardEntity.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _tmpDashboardEntity.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
                _tmpDashboardEntity.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessed));
                _tmpDashboardEntity.setZuid(_cursor.getLong(_cursorIndexOfZuid));
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUserExists);
                _tmpDashboardEntity.setUserPhotoExist(_tmp_3 != 0);
                _tmpDashboardEntity.setSharedBy(_cursor.getString(_cursorIndexOfSharedBy));
                _tmpDashboardEntity.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
              }  else  {
                _tmpDashboardEntity = null;
              }
              // A missing relation list falls back to an empty list, so the model never holds null
              // children.
              ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              ArrayList<LayoutEntity> _tmpLayoutCollection_1 = _collectionLayout.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpLayoutCollection_1 == null) {
                _tmpLayoutCollection_1 = new ArrayList<LayoutEntity>();
              }
              _item = new DashboardModal();
              _item.setDashboardEntity(_tmpDashboardEntity);
              _item.setReports(_tmpReportsCollection_1);
              _item.setLayoutEntity(_tmpLayoutCollection_1);
              _result.add(_item);
            }
            // The transaction commits only after all rows are mapped; any failure rolls back in
            // the outer finally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement lives as long as the LiveData's Callable and is released at finalization.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LayoutEntity getLayout(final long dashboardId) {
    final String _sql = "SELECT * FROM Layout WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dashboardId);
    // This guards against running a blocking query while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // The false argument means no cancellation signal or transaction is used. A single-table read
    // needs neither.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfLayoutJson = CursorUtil.getColumnIndexOrThrow(_cursor, "LayoutJson");
      final LayoutEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpLayoutJson;
        _tmpLayoutJson = _cursor.getString(_cursorIndexOfLayoutJson);
        _result = new LayoutEntity(_tmpId,_tmpLayoutJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ReportModal>> getWorkSpaceReports(final long workspaceID) {
    // Only reports whose DID is 0 are returned. Reports with any other DID value are excluded.
    final String _sql = "SELECT * FROM Reports WHERE WID = ? AND DID = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workspaceID);
    // Only Reports is observed, since both the parent rows and the related rows come from that
    // table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reports"}, true, new Callable<List<ReportModal>>() {
      @Override
      public List<ReportModal> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
            final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "DID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "ConfigID");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            // First pass: one empty list per report ID. The relation is loaded from Reports
            // itself.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpKey, _tmpReportsCollection);
              }
            }
            // Rewinding is required so the mapping loop below sees every row again.
            _cursor.moveToPosition(-1);
            // This fills the per-ID lists before the mapping loop reads them.
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            final List<ReportModal> _result = new ArrayList<ReportModal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ReportModal _item;
              final ReportEntity _tmpReportEntity;
              // A row becomes a null entity only when all fifteen columns are NULL.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfDid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfConfigId) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfAdmin) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt))) {
                _tmpReportEntity = new ReportEntity();
                _tmpReportEntity.setId(_cursor.getLong(_cursorIndexOfId));
                _tmpReportEntity.setWid(_cursor.getLong(_cursorIndexOfWid));
                _tmpReportEntity.setDid(_cursor.getLong(_cursorIndexOfDid));
                _tmpReportEntity.setName(_cursor.getString(_cursorIndexOfName));
                _tmpReportEntity.setConfigId(_cursor.getLong(_cursorIndexOfConfigId));
                _tmpReportEntity.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
                _tmpReportEntity.setModifiedBy(_cursor.getString(_cursorIndexOfModifiedBy));
                _tmpReportEntity.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _tmpReportEntity.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
                _tmpReportEntity.setType(_cursor.getString(_cursorIndexOfType));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                // These integer flags map to true only when non-zero; NULL reads as false.
                _tmpReportEntity.setFavorite(_tmp != 0);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShared);
                _tmpReportEntity.setShared(_tmp_1 != 0);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfAdmin);
                _tmpReportEntity.setHasAdminPermission(_tmp_2 != 0);
                _tmpReportEntity.setSharedBy(_cursor.getString(_cursorIndexOfSharedBy));
                _tmpReportEntity.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
              }  else  {
                _tmpReportEntity = null;
              }
              // A report with no related rows gets an empty list instead of null.
              ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              _item = new ReportModal();
              _item.setReportEntity(_tmpReportEntity);
              _item.setReports(_tmpReportsCollection_1);
              _result.add(_item);
            }
            // The transaction commits after mapping; on an exception endTransaction rolls it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is released only when the Callable is finalized, because each refresh reuses
      // it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ReportEntity> getWorkSpaceReportsEntity(final long workspaceID) {
    // DID = 0 limits the result to reports not tied to any dashboard, so reports that belong to a
    // dashboard in the same workspace are left out.
    final String _sql = "SELECT * FROM Reports WHERE WID = ? AND DID = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workspaceID);
    // Room rejects a blocking query on a thread inside a suspending transaction, because that
    // could deadlock. The other synchronous reads here make the same check.
    __db.assertNotSuspendingTransaction();
    // The last argument is null, so the query cannot be cancelled once it starts.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result, so a schema change that
      // renames a column fails here rather than silently reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "DID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "ConfigID");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
      final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
      // The list is sized from the row count, so a query that matches no rows returns an empty
      // list, never null.
      final List<ReportEntity> _result = new ArrayList<ReportEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportEntity _item;
        _item = new ReportEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setWid(_cursor.getLong(_cursorIndexOfWid));
        _item.setDid(_cursor.getLong(_cursorIndexOfDid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setConfigId(_cursor.getLong(_cursorIndexOfConfigId));
        _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _item.setModifiedBy(_cursor.getString(_cursorIndexOfModifiedBy));
        _item.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
        _item.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        final boolean _tmp;
        // Booleans are stored as integers, and any non-zero value reads as true. A NULL column
        // reads as 0, which gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        _item.setFavorite(_tmp);
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsShared) != 0;
        _item.setShared(_tmp_1);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission) != 0;
        _item.setHasAdminPermission(_tmp_2);
        _item.setSharedBy(_cursor.getString(_cursorIndexOfSharedBy));
        _item.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when reading a column throws,
      // so neither is leaked on failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReportEntity> getFavouritesReportsEntity(final boolean isFavorite) {
    // The flag is bound as 1 or 0 because SQLite stores booleans as integers. As in the workspace
    // query, only rows with DID = 0 are returned.
    final String _sql = "SELECT * FROM Reports WHERE IsFavorite = ?  AND DID = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isFavorite ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "DID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "ConfigID");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
      final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
      final List<ReportEntity> _result = new ArrayList<ReportEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportEntity _item;
        _item = new ReportEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setWid(_cursor.getLong(_cursorIndexOfWid));
        _item.setDid(_cursor.getLong(_cursorIndexOfDid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setConfigId(_cursor.getLong(_cursorIndexOfConfigId));
        _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _item.setModifiedBy(_cursor.getString(_cursorIndexOfModifiedBy));
        _item.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
        _item.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        _item.setFavorite(_tmp_1);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared) != 0;
        _item.setShared(_tmp_2);
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasAdminPermission) != 0;
        _item.setHasAdminPermission(_tmp_3);
        _item.setSharedBy(_cursor.getString(_cursorIndexOfSharedBy));
        _item.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ReportModal>> getDashboardReports(final long did) {
    final String _sql = "SELECT * FROM Reports WHERE DID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, did);
    // The LiveData runs the query again whenever the Reports table changes. The second argument,
    // true, makes each run happen inside a transaction, so the main rows and the relationship rows
    // are read from the same state of the table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reports"}, true, new Callable<List<ReportModal>>() {
      @Override
      public List<ReportModal> call() throws Exception {
        // The main query and the relationship fetch run in one transaction, so a write between
        // them cannot leave a report paired with child lists from a different state of the table.
        __db.beginTransaction();
        try {
          // Passing true here allows a windowed cursor for large results; this is safe only
          // because the read stays inside the open transaction.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
            // Column indexes are looked up once per run, before the loops, and are reused for both
            // passes over the cursor.
            final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "DID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "ConfigID");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            // Keyed by each row's ID. The first pass only collects the distinct keys with empty
            // lists, so the relationship fetch knows which IDs to load.
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              // Duplicate IDs in the result share one list instead of replacing it, so the fetched
              // children are not lost or loaded twice.
              if (_collectionReports.get(_tmpKey) == null) {
                _collectionReports.put(_tmpKey, new ArrayList<ReportEntity>());
              }
            }
            // Rewind so the second pass starts again at the first row; the first pass has left the
            // cursor after the last row, and without this the loop at 177 would find no rows and
            // return an empty list.
            _cursor.moveToPosition(-1);
            // Fills each list in the map by reading Reports rows in bulk, so the relation is
            // loaded with one batch of queries rather than one query per report. Only keys put in
            // the map by the loop above are looked up.
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            final List<ReportModal> _result = new ArrayList<ReportModal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ReportModal _item;
              final ReportEntity _tmpReportEntity;
              // The embedded entity is null only when every one of its columns is NULL, as happens
              // for an unmatched row. A row with some NULL columns still becomes an entity, with
              // NULL numbers read as 0 and NULL text as null.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfDid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfConfigId) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt))) {
                _tmpReportEntity = new ReportEntity();
                _tmpReportEntity.setId(_cursor.getLong(_cursorIndexOfId));
                _tmpReportEntity.setWid(_cursor.getLong(_cursorIndexOfWid));
                _tmpReportEntity.setDid(_cursor.getLong(_cursorIndexOfDid));
                _tmpReportEntity.setName(_cursor.getString(_cursorIndexOfName));
                _tmpReportEntity.setConfigId(_cursor.getLong(_cursorIndexOfConfigId));
                _tmpReportEntity.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
                _tmpReportEntity.setModifiedBy(_cursor.getString(_cursorIndexOfModifiedBy));
                _tmpReportEntity.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _tmpReportEntity.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
                _tmpReportEntity.setType(_cursor.getString(_cursorIndexOfType));
                final boolean _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                _tmpReportEntity.setFavorite(_tmp);
                final boolean _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsShared) != 0;
                _tmpReportEntity.setShared(_tmp_1);
                final boolean _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission) != 0;
                _tmpReportEntity.setHasAdminPermission(_tmp_2);
                _tmpReportEntity.setSharedBy(_cursor.getString(_cursorIndexOfSharedBy));
                _tmpReportEntity.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
              } else {
                _tmpReportEntity = null;
              }
              ArrayList<ReportEntity> _tmpReportsCollection = null;
              final long _tmpKey_1;
              // The key is read again from the ID column on this pass, so it matches the key
              // stored during the first pass for the same row.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpReportsCollection = _collectionReports.get(_tmpKey_1);
              // A key that was never filled still gives an empty list, never null, so callers can
              // iterate the reports without a null check.
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
              }
              _item = new ReportModal();
              _item.setReportEntity(_tmpReportEntity);
              _item.setReports(_tmpReportsCollection);
              _result.add(_item);
            }
            // Marked successful only after every row is built. If an exception is thrown earlier,
            // endTransaction ends the transaction without committing it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The LiveData may run this query many times, so the statement is kept for the life of the
      // Callable. It is released only when the Callable is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ReportEntity> getDashboardReportsEntity(final long did) {
    // Unlike the workspace and favourites queries, DID is bound here, so a caller passing 0 gets
    // the reports that have no dashboard.
    final String _sql = "SELECT * FROM Reports WHERE DID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, did);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "DID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "ConfigID");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
      final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
      final List<ReportEntity> _result = new ArrayList<ReportEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportEntity _item;
        _item = new ReportEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setWid(_cursor.getLong(_cursorIndexOfWid));
        _item.setDid(_cursor.getLong(_cursorIndexOfDid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setConfigId(_cursor.getLong(_cursorIndexOfConfigId));
        _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _item.setModifiedBy(_cursor.getString(_cursorIndexOfModifiedBy));
        _item.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
        _item.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        final boolean _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        _item.setFavorite(_tmp);
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsShared) != 0;
        _item.setShared(_tmp_1);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission) != 0;
        _item.setHasAdminPermission(_tmp_2);
        _item.setSharedBy(_cursor.getString(_cursorIndexOfSharedBy));
        _item.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReportEntity getReport(final long id, final long did) {
    // ID and DID are matched together, so the same ID under a different dashboard gives no row.
    final String _sql = "SELECT * FROM Reports WHERE ID = ? AND DID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, did);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "DID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "ConfigID");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
      final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
      final ReportEntity _result;
      // Only the first row is read; any further matches for the same ID and DID are ignored.
      if (_cursor.moveToFirst()) {
        _result = new ReportEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setWid(_cursor.getLong(_cursorIndexOfWid));
        _result.setDid(_cursor.getLong(_cursorIndexOfDid));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setConfigId(_cursor.getLong(_cursorIndexOfConfigId));
        _result.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _result.setModifiedBy(_cursor.getString(_cursorIndexOfModifiedBy));
        _result.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
        _result.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
        _result.setType(_cursor.getString(_cursorIndexOfType));
        final boolean _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        _result.setFavorite(_tmp);
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsShared) != 0;
        _result.setShared(_tmp_1);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission) != 0;
        _result.setHasAdminPermission(_tmp_2);
        _result.setSharedBy(_cursor.getString(_cursorIndexOfSharedBy));
        _result.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
      } else {
        // No matching row gives null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ReportModal>> getWorkspaceReportsSearchData(final long mWid, final String val) {
    // The first branch takes rows whose Name matches val. The second takes rows whose Name does
    // not match but whose CreatedBy or SharedBy does. Because the second branch excludes name
    // matches, UNION ALL cannot return the same row twice, and name matches always come before
    // creator or sharer matches. Both branches keep only rows with DID = 0 in workspace mWid.
    final String _sql = "SELECT * FROM (SELECT * FROM Reports WHERE WID = ? AND DID = 0  AND (Name LIKE ?) ORDER BY Name COLLATE NOCASE ASC) UNION ALL SELECT * FROM (SELECT * FROM Reports WHERE WID = ? AND DID = 0  AND (Name NOT LIKE ? AND (CreatedBy LIKE ? OR SharedBy LIKE ?)) ORDER BY Name COLLATE NOCASE ASC)";
    // The six placeholders are bound in textual order: mWid, val, mWid, val, val, val. If the
    // query text changes, the bindings below must be kept in step.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mWid);
    _argIndex = 2;
    // A null val binds SQL NULL. LIKE NULL and NOT LIKE NULL both yield NULL, so a null search
    // returns no rows.
    if (val == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, val);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, mWid);
    _argIndex = 4;
    if (val == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, val);
    }
    _argIndex = 5;
    if (val == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, val);
    }
    _argIndex = 6;
    if (val == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, val);
    }
    // The query runs again whenever the Reports table is invalidated. The same bound statement is
    // reused on every run, so it is only released when the callable is finalized.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Reports"}, true, new Callable<List<ReportModal>>() {
      @Override
      public List<ReportModal> call() throws Exception {
        // The main query and the relationship fetch run in one transaction. Both then see the same
        // table state, and a write cannot land between them.
        __db.beginTransaction();
        try {
          // The third argument asks for a cursor that can be walked twice. The key collection pass
          // and the row mapping pass below both depend on that.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
            final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "DID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
            final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "ConfigID");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            // The first pass only gathers the distinct ID values as keys, each mapped to an empty
            // list. The relationship fetch fills those lists in place.
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpKey, _tmpReportsCollection);
              }
            }
            // Rewinds to before the first row so the second loop starts again from the first row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            // Rows whose ID got no matches still get an empty list instead of null, so every
            // ReportModal carries a non-null reports list.
            final List<ReportModal> _result = new ArrayList<ReportModal>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ReportModal _item;
              final ReportEntity _tmpReportEntity;
              // The entity is left null only when every selected column is null, so a row with
              // even one non-null field still produces a ReportEntity.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfDid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfConfigId) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt))) {
                _tmpReportEntity = new ReportEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpReportEntity.setId(_tmpId);
                final long _tmpWid;
                _tmpWid = _cursor.getLong(_cursorIndexOfWid);
                _tmpReportEntity.setWid(_tmpWid);
                final long _tmpDid;
                _tmpDid = _cursor.getLong(_cursorIndexOfDid);
                _tmpReportEntity.setDid(_tmpDid);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpReportEntity.setName(_tmpName);
                final long _tmpConfigId;
                _tmpConfigId = _cursor.getLong(_cursorIndexOfConfigId);
                _tmpReportEntity.setConfigId(_tmpConfigId);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _tmpReportEntity.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _tmpReportEntity.setModifiedBy(_tmpModifiedBy);
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                _tmpReportEntity.setCreatedTime(_tmpCreatedTime);
                final long _tmpModifiedTime;
                _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
                _tmpReportEntity.setModifiedTime(_tmpModifiedTime);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _tmpReportEntity.setType(_tmpType);
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp != 0;
                _tmpReportEntity.setFavorite(_tmpIsFavorite);
                final boolean _tmpIsShared;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpIsShared = _tmp_1 != 0;
                _tmpReportEntity.setShared(_tmpIsShared);
                final boolean _tmpHasAdminPermission;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
                _tmpHasAdminPermission = _tmp_2 != 0;
                _tmpReportEntity.setHasAdminPermission(_tmpHasAdminPermission);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _tmpReportEntity.setSharedBy(_tmpSharedBy);
                final long _tmpLastUpdatedAt;
                _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                _tmpReportEntity.setLastUpdatedAt(_tmpLastUpdatedAt);
              }  else  {
                _tmpReportEntity = null;
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_tmpKey_1);
              // This fallback list is not put back into the map. Each such row gets its own empty
              // list.
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              _item = new ReportModal();
              _item.setReportEntity(_tmpReportEntity);
              _item.setReports(_tmpReportsCollection_1);
              _result.add(_item);
            }
            // This read-only transaction is marked successful only after every row has been
            // mapped. If mapping throws, endTransaction rolls it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled query object to Room once the callable is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the first matching row only, or null when no row has this ID and DID.
   */
  @Override
  public ReportDataEntity getReportData(final long id, final long did) {
    final String _sql = "SELECT * FROM Reports_Data WHERE ID = ? AND DID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, did);
    // Blocking calls like this one must not run inside a suspending transaction, and Room throws
    // if they do.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "DID");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "Data");
      final ReportDataEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpWid;
        _tmpWid = _cursor.getLong(_cursorIndexOfWid);
        final long _tmpDid;
        _tmpDid = _cursor.getLong(_cursorIndexOfDid);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result = new ReportDataEntity(_tmpId,_tmpWid,_tmpDid,_tmpData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released only after the cursor is closed, because the cursor was created
      // from it.
      _statement.release();
    }
  }

// delete selected dashboard reports
  @Override
  public void deleteDashboardReports(final List<Long> rid, final long did) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call because the number of placeholders in the IN list equals the
    // number of ids.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Reports WHERE ID in (");
    final int _inputSize = rid.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND DID == ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : rid) {
      // A null id is bound as SQL NULL. NULL never compares equal inside IN, so it deletes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // DID follows the id placeholders. For example, with three ids they take positions 1 to 3 and
    // did is bound at position 4.
    _argIndex = 1 + _inputSize;
    _stmt.bindLong(_argIndex, did);
    // The delete runs in its own transaction, so it is committed only if executeUpdateDelete
    // returns normally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

// delete selected Workspaces
  @Override
  public void deleteWorkspaces(final List<Long> wid) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Workspaces WHERE ID in (");
    final int _inputSize = wid.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : wid) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

// delete selected Dashboards
  @Override
  public void deleteDashboards(final List<Long> did) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Dashboards WHERE ID in (");
    final int _inputSize = did.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : did) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

// delete selected Reports
  @Override
  public void deleteReports(final List<Long> rid) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Reports WHERE ID in (");
    final int _inputSize = rid.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : rid) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

// load the Dashboards of the given Workspaces into the map
        private void __fetchRelationshipDashboardsAscomZohoDashboardsDatabaseDashboardEntity(
            final LongSparseArray<ArrayList<DashboardEntity>> _map) {
          // With no keys there is nothing to bind, and the query is skipped.
          if (_map.isEmpty()) {
            return;
          }
          // One IN list may not exceed Room's bind parameter limit, so the keys are split into
          // batches. For example, 2100 keys at a limit of 999 run as batches of 999, 999 and 102.
          // Each batch holds the same list objects as _map, so the results still land in the
          // caller's lists.
          if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<ArrayList<DashboardEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<DashboardEntity>>(
                    RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
              _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
              _mapIndex++;
              _tmpIndex++;
              // The batch is flushed as soon as it is full, and a fresh map is started for the
              // next keys.
              if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                __fetchRelationshipDashboardsAscomZohoDashboardsDatabaseDashboardEntity(_tmpInnerMap);
                _tmpInnerMap = new LongSparseArray<ArrayList<DashboardEntity>>(
                        RoomDatabase.MAX_BIND_PARAMETER_CNT);
                _tmpIndex = 0;
              }
            }
            // Sends the remaining keys that did not fill a whole batch.
            if (_tmpIndex > 0) {
              __fetchRelationshipDashboardsAscomZohoDashboardsDatabaseDashboardEntity(_tmpInnerMap);
            }
            return;
          }
          final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
          _stringBuilder.append("SELECT `ID`,`WID`,`Name`,`Description`,`CreatedBy`,`ModifiedBy`,`IsShared`,`IsFavorite`,`hasAdminPermission`,`CreatedTime`,`ModifiedTime`,`LastAccessedTime`,`ZUID`,`IsUserPhotoExists`,`SharedBy`,`LastUpdatedAt` FROM `Dashboards` WHERE `WID` IN (");
          final int _inputSize = _map.size();
          StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
          _stringBuilder.append(")");
          final String _sql = _stringBuilder.toString();
          final int _argCount = 0 + _inputSize;
          final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
          int _argIndex = 1;
          for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
          }
          final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
          try {
            // Without a WID column, rows cannot be matched to keys, so nothing is added.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "WID");
            if (_itemKeyIndex == -1) {
              return;
            }
            // Columns are looked up without throwing. Any column that is absent leaves that field
            // of the entity at its default.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "ID");
            final int _cursorIndexOfWid = CursorUtil.getColumnIndex(_cursor, "WID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "Name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "Description");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "CreatedBy");
            final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndex(_cursor, "ModifiedBy");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndex(_cursor, "IsShared");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndex(_cursor, "IsFavorite");
            final int _cursorIndexOfAdminPermission = CursorUtil.getColumnIndex(_cursor, "hasAdminPermission");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndex(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndex(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndex(_cursor, "LastAccessedTime");
            final int _cursorIndexOfUserZuid = CursorUtil.getColumnIndex(_cursor, "ZUID");
            final int _cursorIndexOfUserPhotoExist = CursorUtil.getColumnIndex(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndex(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndex(_cursor, "LastUpdatedAt");
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_itemKeyIndex);
              // A row whose WID has no list in _map is skipped.
              final ArrayList<DashboardEntity> _tmpRelation = _map.get(_tmpKey);
              if (_tmpRelation != null) {
                final DashboardEntity _item_1;
                _item_1 = new DashboardEntity();
                if (_cursorIndexOfId != -1) {
                  final long _tmpId;
                  _tmpId = _cursor.getLong(_cursorIndexOfId);
                  _item_1.setId(_tmpId);
                }
                if (_cursorIndexOfWid != -1) {
                  final long _tmpWid;
                  _tmpWid = _cursor.getLong(_cursorIndexOfWid);
                  _item_1.setWid(_tmpWid);
                }
                if (_cursorIndexOfName != -1) {
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                  _item_1.setName(_tmpName);
                }
                if (_cursorIndexOfDescription != -1) {
                  final String _tmpDescription;
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                  _item_1.setDescription(_tmpDescription);
                }
                if (_cursorIndexOfCreatedBy != -1) {
                  final String _tmpCreatedBy;
                  _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                  _item_1.setCreatedBy(_tmpCreatedBy);
                }
                if (_cursorIndexOfModifiedBy != -1) {
                  final String _tmpModifiedBy;
                  _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                  _item_1.setModifiedBy(_tmpModifiedBy);
                }
                // SQLite stores these flags as integers, and any nonzero value reads as true.
                if (_cursorIndexOfShared != -1) {
                  final boolean _tmpShared;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfShared);
                  _tmpShared = _tmp != 0;
                  _item_1.setShared(_tmpShared);
                }
                if (_cursorIndexOfFavorite != -1) {
                  final boolean _tmpFavorite;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                  _tmpFavorite = _tmp_1 != 0;
                  _item_1.setFavorite(_tmpFavorite);
                }
                if (_cursorIndexOfAdminPermission != -1) {
                  final boolean _tmpHasAdminPermission;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfAdminPermission);
                  _tmpHasAdminPermission = _tmp_2 != 0;
                  _item_1.setHasAdminPermission(_tmpHasAdminPermission);
                }
                if (_cursorIndexOfCreatedTime != -1) {
                  final long _tmpCreatedTime;
                  _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                  _item_1.setCreatedTime(_tmpCreatedTime);
                }
                if (_cursorIndexOfModifiedTime != -1) {
                  final long _tmpModifiedTime;
                  _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
                  _item_1.setModifiedTime(_tmpModifiedTime);
                }
                if (_cursorIndexOfLastAccessedTime != -1) {
                  final long _tmpLastAccessedTime;
                  _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
                  _item_1.setLastAccessedTime(_tmpLastAccessedTime);
                }
                if (_cursorIndexOfUserZuid != -1) {
                  final long _tmpZuid;
                  _tmpZuid = _cursor.getLong(_cursorIndexOfUserZuid);
                  _item_1.setZuid(_tmpZuid);
                }
                if (_cursorIndexOfUserPhotoExist != -1) {
                  final boolean _tmpIsUserPhotoExist;
                  final int _tmp_3;
                  _tmp_3 = _cursor.getInt(_cursorIndexOfUserPhotoExist);
                  _tmpIsUserPhotoExist = _tmp_3 != 0;
                  _item_1.setUserPhotoExist(_tmpIsUserPhotoExist);
                }
                if (_cursorIndexOfSharedBy != -1) {
                  final String _tmpSharedBy;
                  _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                  _item_1.setSharedBy(_tmpSharedBy);
                }
                if (_cursorIndexOfLastUpdatedAt != -1) {
                  final long _tmpLastUpdatedAt;
                  _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                  _item_1.setLastUpdatedAt(_tmpLastUpdatedAt);
                }
                _tmpRelation.add(_item_1);
              }
            }
          } finally {
            _cursor.close();
          }
        }

  /**
   * Fills each list in _map with the Reports rows whose WID equals that list's key. The caller
   * supplies empty lists keyed by WID, and this method only ever appends to them. An empty map
   * returns without touching the database.
   */
  private void __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity(
      final LongSparseArray<ArrayList<ReportEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ReportEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<ReportEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch shares the caller's list objects, so rows added by the recursive call land in
        // the caller's map without any copying back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A batch is flushed as soon as it reaches MAX_BIND_PARAMETER_CNT keys. With a limit of
        // 999 and 2500 keys this gives batches of 999, 999 and 502.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity(_tmpInnerMap);
          // A fresh map is needed for each batch because the previous one is still referenced by
          // the lists it shares. Reusing it would re-query keys that were already handled.
          _tmpInnerMap = new LongSparseArray<ArrayList<ReportEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch. When the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty batch is queried.
      if(_tmpIndex > 0) {
        __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity(_tmpInnerMap);
      }
      return;
    }
    // Single-batch path: by this point the map holds at most MAX_BIND_PARAMETER_CNT keys, so one
    // placeholder per key stays within the limit.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches every Reports row whose WID equals one of the map's keys; each matching row becomes
    // one new ReportEntity appended to that key's list.
    _stringBuilder.append("SELECT `ID`,`WID`,`DID`,`Name`,`ConfigID`,`CreatedBy`,`ModifiedBy`,`CreatedTime`,`ModifiedTime`,`Type`,`IsFavorite`,`IsShared`,`hasAdminPermission`,`SharedBy`,`LastUpdatedAt` FROM `Reports` WHERE `WID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final int _inputSize_1 = _inputSize;
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize_1;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding starts at index 1 because SQLite parameter indexes are 1-based. The keys are bound
    // in the map's key order, which matches the placeholders one to one.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The cursor is closed in the finally block, so it is released even when reading a row throws.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "WID");
      // If the result has no WID column, rows cannot be matched to keys, so every list is left as
      // it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfID = CursorUtil.getColumnIndex(_cursor, "ID");
      final int _cursorIndexOfWID = CursorUtil.getColumnIndex(_cursor, "WID");
      final int _cursorIndexOfDID = CursorUtil.getColumnIndex(_cursor, "DID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "Name");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndex(_cursor, "ConfigID");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "CreatedBy");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndex(_cursor, "ModifiedBy");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndex(_cursor, "CreatedTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndex(_cursor, "ModifiedTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "Type");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "IsFavorite");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndex(_cursor, "IsShared");
      final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndex(_cursor, "hasAdminPermission");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndex(_cursor, "SharedBy");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndex(_cursor, "LastUpdatedAt");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose key is not in the map are skipped. A key with no matching rows keeps the list
        // the caller gave it.
        ArrayList<ReportEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ReportEntity _item_1 = new ReportEntity();
          // Each setter runs only when its column exists in the result. When a column is absent,
          // the ReportEntity keeps whatever its no-arg constructor set for that field.
          if (_cursorIndexOfID != -1) {
            final long _tmpID;
            _tmpID = _cursor.getLong(_cursorIndexOfID);
            _item_1.setId(_tmpID);
          }
          if (_cursorIndexOfWID != -1) {
            final long _tmpWID;
            _tmpWID = _cursor.getLong(_cursorIndexOfWID);
            _item_1.setWid(_tmpWID);
          }
          if (_cursorIndexOfDID != -1) {
            final long _tmpDID;
            _tmpDID = _cursor.getLong(_cursorIndexOfDID);
            _item_1.setDid(_tmpDID);
          }
          if (_cursorIndexOfName != -1) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
          }
          if (_cursorIndexOfConfigId != -1) {
            final long _tmpConfigId;
            _tmpConfigId = _cursor.getLong(_cursorIndexOfConfigId);
            _item_1.setConfigId(_tmpConfigId);
          }
          if (_cursorIndexOfCreatedBy != -1) {
            final String _tmpCreatedBy;
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
            _item_1.setCreatedBy(_tmpCreatedBy);
          }
          if (_cursorIndexOfModifiedBy != -1) {
            final String _tmpModifiedBy;
            _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
            _item_1.setModifiedBy(_tmpModifiedBy);
          }
          if (_cursorIndexOfCreatedTime != -1) {
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            _item_1.setCreatedTime(_tmpCreatedTime);
          }
          if (_cursorIndexOfModifiedTime != -1) {
            final long _tmpModifiedTime;
            _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
            _item_1.setModifiedTime(_tmpModifiedTime);
          }
          if (_cursorIndexOfType != -1) {
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item_1.setType(_tmpType);
          }
          if (_cursorIndexOfIsFavorite != -1) {
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            // SQLite has no boolean type, so any nonzero integer reads as true and 0 reads as
            // false.
            _tmpIsFavorite = _tmp != 0;
            _item_1.setFavorite(_tmpIsFavorite);
          }
          if (_cursorIndexOfIsShared != -1) {
            final boolean _tmpIsShared;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_1 != 0;
            _item_1.setShared(_tmpIsShared);
          }
          if (_cursorIndexOfHasAdminPermission != -1) {
            final boolean _tmpHasAdminPermission;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
            _tmpHasAdminPermission = _tmp_2 != 0;
            _item_1.setHasAdminPermission(_tmpHasAdminPermission);
          }
          if (_cursorIndexOfSharedBy != -1) {
            final String _tmpSharedBy;
            _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
            _item_1.setSharedBy(_tmpSharedBy);
          }
          if (_cursorIndexOfLastUpdatedAt != -1) {
            final long _tmpLastUpdatedAt;
            _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            _item_1.setLastUpdatedAt(_tmpLastUpdatedAt);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same as the WID variant above, but rows are matched to the map's keys by DID instead of WID.
   * The same Reports row can therefore end up in a list here and in a list from the WID lookup, as
   * two separate objects.
   */
  private void __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(
      final LongSparseArray<ArrayList<ReportEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ReportEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<ReportEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ReportEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The WHERE clause filters on DID, so the keys in _map have to be DID values.
    _stringBuilder.append("SELECT `ID`,`WID`,`DID`,`Name`,`ConfigID`,`CreatedBy`,`ModifiedBy`,`CreatedTime`,`ModifiedTime`,`Type`,`IsFavorite`,`IsShared`,`hasAdminPermission`,`SharedBy`,`LastUpdatedAt` FROM `Reports` WHERE `DID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final int _inputSize_1 = _inputSize;
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize_1;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The DID column is what links each row back to its list; without it nothing is added.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "DID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfID = CursorUtil.getColumnIndex(_cursor, "ID");
      final int _cursorIndexOfWID = CursorUtil.getColumnIndex(_cursor, "WID");
      final int _cursorIndexOfDID = CursorUtil.getColumnIndex(_cursor, "DID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "Name");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndex(_cursor, "ConfigID");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "CreatedBy");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndex(_cursor, "ModifiedBy");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndex(_cursor, "CreatedTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndex(_cursor, "ModifiedTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "Type");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "IsFavorite");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndex(_cursor, "IsShared");
      final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndex(_cursor, "hasAdminPermission");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndex(_cursor, "SharedBy");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndex(_cursor, "LastUpdatedAt");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<ReportEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ReportEntity _item_1 = new ReportEntity();
          if (_cursorIndexOfID != -1) {
            final long _tmpID;
            _tmpID = _cursor.getLong(_cursorIndexOfID);
            _item_1.setId(_tmpID);
          }
          if (_cursorIndexOfWID != -1) {
            final long _tmpWID;
            _tmpWID = _cursor.getLong(_cursorIndexOfWID);
            _item_1.setWid(_tmpWID);
          }
          if (_cursorIndexOfDID != -1) {
            final long _tmpDID;
            _tmpDID = _cursor.getLong(_cursorIndexOfDID);
            _item_1.setDid(_tmpDID);
          }
          if (_cursorIndexOfName != -1) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
          }
          if (_cursorIndexOfConfigId != -1) {
            final long _tmpConfigId;
            _tmpConfigId = _cursor.getLong(_cursorIndexOfConfigId);
            _item_1.setConfigId(_tmpConfigId);
          }
          if (_cursorIndexOfCreatedBy != -1) {
            final String _tmpCreatedBy;
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
            _item_1.setCreatedBy(_tmpCreatedBy);
          }
          if (_cursorIndexOfModifiedBy != -1) {
            final String _tmpModifiedBy;
            _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
            _item_1.setModifiedBy(_tmpModifiedBy);
          }
          if (_cursorIndexOfCreatedTime != -1) {
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            _item_1.setCreatedTime(_tmpCreatedTime);
          }
          if (_cursorIndexOfModifiedTime != -1) {
            final long _tmpModifiedTime;
            _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
            _item_1.setModifiedTime(_tmpModifiedTime);
          }
          if (_cursorIndexOfType != -1) {
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item_1.setType(_tmpType);
          }
          if (_cursorIndexOfIsFavorite != -1) {
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            _item_1.setFavorite(_tmpIsFavorite);
          }
          if (_cursorIndexOfIsShared != -1) {
            final boolean _tmpIsShared;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_1 != 0;
            _item_1.setShared(_tmpIsShared);
          }
          if (_cursorIndexOfHasAdminPermission != -1) {
            final boolean _tmpHasAdminPermission;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
            _tmpHasAdminPermission = _tmp_2 != 0;
            _item_1.setHasAdminPermission(_tmpHasAdminPermission);
          }
          if (_cursorIndexOfSharedBy != -1) {
            final String _tmpSharedBy;
            _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
            _item_1.setSharedBy(_tmpSharedBy);
          }
          if (_cursorIndexOfLastUpdatedAt != -1) {
            final long _tmpLastUpdatedAt;
            _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            _item_1.setLastUpdatedAt(_tmpLastUpdatedAt);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map with the Layout rows whose ID equals the key. Since ID is the lookup
   * key, each list normally receives at most one entry.
   */
  private void __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(
      final LongSparseArray<ArrayList<LayoutEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<LayoutEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<LayoutEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<LayoutEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ID`,`LayoutJson` FROM `Layout` WHERE `ID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final int _inputSize_1 = _inputSize;
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize_1;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfID = CursorUtil.getColumnIndex(_cursor, "ID");
      final int _cursorIndexOfLayoutJson = CursorUtil.getColumnIndex(_cursor, "LayoutJson");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<LayoutEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LayoutEntity _item_1;
          final long _tmpID;
          // Unlike ReportEntity, LayoutEntity is built through its constructor. A missing ID
          // column therefore gives 0 and a missing LayoutJson column gives null, instead of
          // leaving the fields unset.
          if (_cursorIndexOfID == -1) {
            _tmpID = 0;
          } else {
            _tmpID = _cursor.getLong(_cursorIndexOfID);
          }
          final String _tmpLayoutJson;
          if (_cursorIndexOfLayoutJson == -1) {
            _tmpLayoutJson = null;
          } else {
            _tmpLayoutJson = _cursor.getString(_cursorIndexOfLayoutJson);
          }
          _item_1 = new LayoutEntity(_tmpID,_tmpLayoutJson);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Throws any Throwable, checked or not, without declaring it. The unchecked cast to T lets
   * checked exceptions pass through callers that do not declare them. The RuntimeException return
   * type lets a caller write "throw rethrow$(e)", although the method itself never returns
   * normally.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable ex) throws T {  throw (T)ex;
  }
}
