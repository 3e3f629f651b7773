package com.zoho.dashboards.database;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.dashboards.dataModals.ReportModal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DashboardDatabaseDOA_Impl implements DashboardDatabaseDOA {
  private final RoomDatabase __db;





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

}
