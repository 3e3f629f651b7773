package com.zoho.dashboards.database;

import android.database.Cursor;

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
 * Each query below returns a LiveData that re-runs while observed, building WorkspaceModal rows
 * from Workspaces plus their Dashboards and Reports lists.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DashboardDatabaseDOA_Impl implements DashboardDatabaseDOA {
  private final RoomDatabase __db;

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

}
