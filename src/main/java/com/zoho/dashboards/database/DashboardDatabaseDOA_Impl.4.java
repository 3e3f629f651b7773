package com.zoho.dashboards.database;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.zoho.dashboards.dataModals.WorkspaceModal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps rows of the Workspaces table to entities and to models that carry the workspace's
 * dashboards and reports. It offers one-shot reads and LiveData reads that refresh when the
 * underlying tables change.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DashboardDatabaseDOA_Impl implements DashboardDatabaseDOA {
  private final RoomDatabase __db;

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
}
