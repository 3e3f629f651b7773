package com.zoho.dashboards.database;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

// Database access methods that insert, update and delete rows, run the prepared delete and
// update statements, and read app configuration.
public final class DashboardDatabaseDOA_Impl implements DashboardDatabaseDOA {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AppConfigEntity> __insertionAdapterOfAppConfigEntity;

    private final EntityInsertionAdapter<WorkspaceEntity> __insertionAdapterOfWorkspaceEntity;

    private final EntityInsertionAdapter<WorkspaceEntity> __insertionAdapterOfWorkspaceEntity_1;

    private final EntityInsertionAdapter<DashboardEntity> __insertionAdapterOfDashboardEntity;

    private final EntityInsertionAdapter<LayoutEntity> __insertionAdapterOfLayoutEntity;

    private final EntityInsertionAdapter<ReportEntity> __insertionAdapterOfReportEntity;

    private final EntityInsertionAdapter<ReportDataEntity> __insertionAdapterOfReportDataEntity;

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

    private final EntityDeletionOrUpdateAdapter<WorkspaceEntity> __updateAdapterOfWorkspaceEntity;

    private final EntityDeletionOrUpdateAdapter<DashboardEntity> __updateAdapterOfDashboardEntity;

    private final EntityDeletionOrUpdateAdapter<LayoutEntity> __updateAdapterOfLayoutEntity;

    private final EntityDeletionOrUpdateAdapter<ReportEntity> __updateAdapterOfReportEntity;

    private final EntityDeletionOrUpdateAdapter<ReportDataEntity> __updateAdapterOfReportDataEntity;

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

}
