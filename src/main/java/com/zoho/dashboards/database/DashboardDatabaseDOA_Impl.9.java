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
 * Reads dashboards with their reports and layouts. Each query runs inside a transaction, so the
 * dashboard rows and their related rows are read from one consistent state of the database.
 */
public final class DashboardDatabaseDOA_Impl implements DashboardDatabaseDOA {
  private final RoomDatabase __db;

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

}
