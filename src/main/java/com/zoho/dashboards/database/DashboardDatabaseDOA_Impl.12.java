package com.zoho.dashboards.database;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zoho.dashboards.dataModals.DashboardModal;
import com.zoho.dashboards.dataModals.ReportModal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation. Each LiveData query runs inside a transaction so that the parent rows
 * and their related Reports and Layout rows are read from the same database state.
 */
public final class DashboardDatabaseDOA_Impl implements DashboardDatabaseDOA {
  private final RoomDatabase __db;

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
}
