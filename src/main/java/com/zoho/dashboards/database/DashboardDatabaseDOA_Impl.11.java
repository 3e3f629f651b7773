package com.zoho.dashboards.database;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zoho.dashboards.dataModals.DashboardModal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads dashboards for the UI as LiveData. Each query re-runs whenever one of the tables it lists
 * changes, and the observer receives a fresh list each time.
 */
public final class DashboardDatabaseDOA_Impl implements DashboardDatabaseDOA {
  private final RoomDatabase __db;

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

}
