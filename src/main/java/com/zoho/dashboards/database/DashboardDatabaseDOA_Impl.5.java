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
import com.zoho.dashboards.dataModals.WorkspaceModal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DashboardDatabaseDOA_Impl implements DashboardDatabaseDOA {
  private final RoomDatabase __db;

  @Override
  public LiveData<List<DashboardModal>> getFavouriteDashboardsData(final boolean isFavourite) {
    final String _sql = "SELECT * FROM Dashboards WHERE IsFavorite = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite has no boolean type, so the flag is bound as 1 or 0 to match how IsFavorite is
    // stored.
    _statement.bindLong(_argIndex, isFavourite ? 1L : 0L);
    // The query re-runs whenever any of the three listed tables changes, not only Dashboards.
    // Edits to Reports or Layout refresh the favourites list too, because they feed the nested
    // collections.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Reports","Layout","Dashboards"}, true, new Callable<List<DashboardModal>>() {
      @Override
      public List<DashboardModal> call() throws Exception {
        // The parent rows and the nested relation rows are read inside one transaction, so they
        // come from a single consistent state of the database. The transaction is ended in finally
        // even if reading throws; it only commits after setTransactionSuccessful.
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
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfIsUserPhotoExists = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            // Both maps are keyed by dashboard ID. Each holds one list per distinct ID, so
            // duplicate IDs in the result share a single list instead of getting two.
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            final LongSparseArray<ArrayList<LayoutEntity>> _collectionLayouts = new LongSparseArray<ArrayList<LayoutEntity>>();
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpKey, _tmpReportsCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<LayoutEntity> _tmpLayoutsCollection = _collectionLayouts.get(_tmpKey_1);
              if (_tmpLayoutsCollection == null) {
                _tmpLayoutsCollection = new ArrayList<LayoutEntity>();
                _collectionLayouts.put(_tmpKey_1, _tmpLayoutsCollection);
              }
            }
            // Rewinds to before the first row so the second pass over the same cursor sees every
            // row again. Without this, the second while loop would start past the end and return
            // an empty list.
            _cursor.moveToPosition(-1);
            // The related lists are loaded only after all parent IDs are collected. This way each
            // relation is fetched once for the whole batch rather than once per row.
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_collectionLayouts);
            // The capacity is sized to the row count. The result keeps the cursor's order and has
            // exactly one entry per row.
            final List<DashboardModal> _result = new ArrayList<DashboardModal>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DashboardModal _item;
              final DashboardEntity _tmpEntity;
              // An entity is built only when at least one column is non-null. A row that is null
              // in every column yields a modal whose entity is null, but it still gets its report
              // and layout lists.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExists) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt))) {
                _tmpEntity = new DashboardEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpEntity.setId(_tmpId);
                final long _tmpWID;
                _tmpWID = _cursor.getLong(_cursorIndexOfWid);
                _tmpEntity.setWid(_tmpWID);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpEntity.setName(_tmpName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _tmpEntity.setDescription(_tmpDescription);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _tmpEntity.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _tmpEntity.setModifiedBy(_tmpModifiedBy);
                final boolean _tmpShared;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShared);
                // Any non-zero stored value reads as true. A NULL column reads through getInt as
                // 0, which becomes false.
                _tmpShared = _tmp != 0;
                _tmpEntity.setShared(_tmpShared);
                final boolean _tmpFavorite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp_1 != 0;
                _tmpEntity.setFavorite(_tmpFavorite);
                final boolean _tmpHasAdminPermission;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
                _tmpHasAdminPermission = _tmp_2 != 0;
                _tmpEntity.setHasAdminPermission(_tmpHasAdminPermission);
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                _tmpEntity.setCreatedTime(_tmpCreatedTime);
                final long _tmpModifiedTime;
                _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
                _tmpEntity.setModifiedTime(_tmpModifiedTime);
                final long _tmpLastAccessedTime;
                _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
                _tmpEntity.setLastAccessedTime(_tmpLastAccessedTime);
                final long _tmpZuid;
                _tmpZuid = _cursor.getLong(_cursorIndexOfZuid);
                _tmpEntity.setZuid(_tmpZuid);
                final boolean _tmpIsUserPhotoExist;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsUserPhotoExists);
                _tmpIsUserPhotoExist = _tmp_3 != 0;
                _tmpEntity.setUserPhotoExist(_tmpIsUserPhotoExist);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _tmpEntity.setSharedBy(_tmpSharedBy);
                final long _tmpLastUpdatedAt;
                _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                _tmpEntity.setLastUpdatedAt(_tmpLastUpdatedAt);
              }  else  {
                _tmpEntity = null;
              }
              // The lookup falls back to a fresh empty list, so setReports never receives null
              // even if the map has no entry for this ID.
              ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              ArrayList<LayoutEntity> _tmpLayoutsCollection_1 = _collectionLayouts.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpLayoutsCollection_1 == null) {
                _tmpLayoutsCollection_1 = new ArrayList<LayoutEntity>();
              }
              _item = new DashboardModal();
              _item.setDashboardEntity(_tmpEntity);
              _item.setReports(_tmpReportsCollection_1);
              _item.setLayoutEntity(_tmpLayoutsCollection_1);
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

      // The pooled statement is returned only when this callable is finalized. It must stay alive
      // as long as the LiveData can re-run the query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ReportModal>> getFavouriteReportsData(final boolean isFavourite) {
    // Only reports with DID 0 are returned. Reports that belong to a dashboard are left out of the
    // favourites list.
    final String _sql = "SELECT * FROM Reports WHERE IsFavorite = ? AND DID == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isFavourite ? 1L : 0L);
    // This refreshes only on Reports changes, since both the parent rows and the nested list come
    // from that table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Reports"}, true, new Callable<List<ReportModal>>() {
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
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
            final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            // The map is keyed by report ID. Duplicate IDs share one list.
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpKey, _tmpReportsCollection);
              }
            }
            // Rewinds so the second pass can build the result from the same rows.
            _cursor.moveToPosition(-1);
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            final List<ReportModal> _result = new ArrayList<ReportModal>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ReportModal _item;
              final ReportEntity _tmpEntity;
              // A row that is null in every column produces a ReportModal with a null entity but a
              // non-null reports list.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfDid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfConfigId) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt))) {
                _tmpEntity = new ReportEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpEntity.setId(_tmpId);
                final long _tmpWid;
                _tmpWid = _cursor.getLong(_cursorIndexOfWid);
                _tmpEntity.setWid(_tmpWid);
                final long _tmpDid;
                _tmpDid = _cursor.getLong(_cursorIndexOfDid);
                _tmpEntity.setDid(_tmpDid);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpEntity.setName(_tmpName);
                final long _tmpConfigId;
                _tmpConfigId = _cursor.getLong(_cursorIndexOfConfigId);
                _tmpEntity.setConfigId(_tmpConfigId);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _tmpEntity.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _tmpEntity.setModifiedBy(_tmpModifiedBy);
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                _tmpEntity.setCreatedTime(_tmpCreatedTime);
                final long _tmpModifiedTime;
                _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
                _tmpEntity.setModifiedTime(_tmpModifiedTime);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _tmpEntity.setType(_tmpType);
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp != 0;
                _tmpEntity.setFavorite(_tmpIsFavorite);
                final boolean _tmpIsShared;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpIsShared = _tmp_1 != 0;
                _tmpEntity.setShared(_tmpIsShared);
                final boolean _tmpHasAdminPermission;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
                _tmpHasAdminPermission = _tmp_2 != 0;
                _tmpEntity.setHasAdminPermission(_tmpHasAdminPermission);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _tmpEntity.setSharedBy(_tmpSharedBy);
                final long _tmpLastUpdatedAt;
                _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                _tmpEntity.setLastUpdatedAt(_tmpLastUpdatedAt);
              }  else  {
                _tmpEntity = null;
              }
              // This falls back to an empty list, so setReports never receives null.
              ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              _item = new ReportModal();
              _item.setReportEntity(_tmpEntity);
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

  @Override
  public LiveData<List<WorkspaceModal>> getMyWorkspaceData(final boolean isShared) {
    // The isShared flag is bound as 1 or 0. This selects either shared or not-shared workspaces,
    // never both.
    final String _sql = "SELECT * FROM Workspaces WHERE IsShared = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isShared ? 1L : 0L);
    // The query is re-run on changes to Workspaces and also to Dashboards or Reports, because
    // those tables supply the nested lists.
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
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
            final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
            final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
            final int _cursorIndexOfIsUserPhotoExists = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            // Both maps are keyed by workspace ID and hold one list per distinct ID.
            final LongSparseArray<ArrayList<DashboardEntity>> _collectionDashboards = new LongSparseArray<ArrayList<DashboardEntity>>();
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<DashboardEntity> _tmpDashboardsCollection = _collectionDashboards.get(_tmpKey);
              if (_tmpDashboardsCollection == null) {
                _tmpDashboardsCollection = new ArrayList<DashboardEntity>();
                _collectionDashboards.put(_tmpKey, _tmpDashboardsCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey_1);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpKey_1, _tmpReportsCollection);
              }
            }
            // Rewinds to before the first row for the second pass. Skipping this step would return
            // an empty list.
            _cursor.moveToPosition(-1);
            // The nested dashboards and reports are fetched for all collected workspace IDs before
            // any modal is built.
            __fetchRelationshipDashboardsAscomZohoDashboardsDatabaseDashboardEntity(_collectionDashboards);
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity(_collectionReports);
            final List<WorkspaceModal> _result = new ArrayList<WorkspaceModal>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final WorkspaceModal _item;
              final WorkspaceEntity _tmpEntity;
              // A row that is null in every column gives a WorkspaceModal with a null entity and
              // still non-null dashboard and report lists.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExists) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt))) {
                _tmpEntity = new WorkspaceEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpEntity.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpEntity.setName(_tmpName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _tmpEntity.setDescription(_tmpDescription);
                final String _tmpCreatedBy;
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                _tmpEntity.setCreatedBy(_tmpCreatedBy);
                final String _tmpModifiedBy;
                _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                _tmpEntity.setModifiedBy(_tmpModifiedBy);
                final boolean _tmpShared;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpShared = _tmp != 0;
                _tmpEntity.setShared(_tmpShared);
                final boolean _tmpFavorite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp_1 != 0;
                _tmpEntity.setFavorite(_tmpFavorite);
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                _tmpEntity.setCreatedTime(_tmpCreatedTime);
                final long _tmpModifiedTime;
                _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
                _tmpEntity.setModifiedTime(_tmpModifiedTime);
                final long _tmpLastAccessedTime;
                _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
                _tmpEntity.setLastAccessedTime(_tmpLastAccessedTime);
                final long _tmpZuid;
                _tmpZuid = _cursor.getLong(_cursorIndexOfZuid);
                _tmpEntity.setZuid(_tmpZuid);
                final boolean _tmpIsUserPhotoExist;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsUserPhotoExists);
                _tmpIsUserPhotoExist = _tmp_2 != 0;
                _tmpEntity.setUserPhotoExist(_tmpIsUserPhotoExist);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _tmpEntity.setSharedBy(_tmpSharedBy);
                final long _tmpLastUpdatedAt;
                _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
                _tmpEntity.setLastUpdatedAt(_tmpLastUpdatedAt);
              }  else  {
                _tmpEntity = null;
              }
              // This falls back to an empty list so the modal's collections are never null.
              ArrayList<DashboardEntity> _tmpDashboardsCollection_1 = _collectionDashboards.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpDashboardsCollection_1 == null) {
                _tmpDashboardsCollection_1 = new ArrayList<DashboardEntity>();
              }
              ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              _item = new WorkspaceModal();
              _item.setWorkspaceEntity(_tmpEntity);
              _item.setDashboards(_tmpDashboardsCollection_1);
              _item.setReports(_tmpReportsCollection_1);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row is mapped. An exception
            // before this point ends the transaction without committing it.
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
