package com.zoho.dashboards.database;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.zoho.dashboards.dataModals.ReportModal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DashboardDatabaseDOA_Impl implements DashboardDatabaseDOA {
  private final RoomDatabase __db;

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
}
