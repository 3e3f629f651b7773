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

public final class DashboardDatabaseDOA_Impl implements DashboardDatabaseDOA {
  private final RoomDatabase __db;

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
}
