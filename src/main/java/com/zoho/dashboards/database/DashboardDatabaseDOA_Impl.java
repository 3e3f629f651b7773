package com.zoho.dashboards.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Room implementation of the dashboard database access object.
 * Holds the shared database handle, the insertion and update adapters for each entity,
 * and the prepared statements used for clearing, deleting and updating stored rows.
 */
@SuppressWarnings("unchecked")
public final class DashboardDatabaseDOA_Impl implements DashboardDatabaseDOA {
  /**
   * Every adapter and statement below is bound to this one database handle, so none of them may be
   * reused with another RoomDatabase instance.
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

}
