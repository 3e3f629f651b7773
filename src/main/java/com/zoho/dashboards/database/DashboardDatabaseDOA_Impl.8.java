package com.zoho.dashboards.database;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zoho.dashboards.dataModals.DashboardModal;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses unchecked and deprecation warnings for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DashboardDatabaseDOA_Impl implements DashboardDatabaseDOA {

  private final RoomDatabase __db;

  @Override
  public List<DashboardModal> getDashboards(long workspaceID) {
    final String _sql = "SELECT * FROM Dashboards WHERE WID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workspaceID);
    // Room checks that no suspending transaction is active on this thread before starting a
    // blocking one here.
    __db.assertNotSuspendingTransaction();
    // The main query and both relation fetches run in one transaction, so reports and layouts are
    // read against the same snapshot as the dashboard rows. `setTransactionSuccessful` is reached
    // only on the normal return. Any exception ends the transaction without marking it successful.
    __db.beginTransaction();
    try {
      // Opened inside the transaction so its rows belong to the same read as the relation fetches
      // below.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Column positions are resolved once, before any row is read. A missing column throws here
        // rather than partway through mapping.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
        final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
        final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
        final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
        final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
        final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
        final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
        final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
        final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
        final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
        final int _cursorIndexOfUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
        final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
        final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
        // Keyed by dashboard ID. Each value is the list that the relation fetch fills for that ID.
        // A duplicate ID reuses the same list, so two rows with ID 7 would share one report list.
        final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
        final LongSparseArray<ArrayList<LayoutEntity>> _collectionLayoutEntity = new LongSparseArray<ArrayList<LayoutEntity>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpKey);
          if (_tmpReportsCollection == null) {
            _tmpReportsCollection = new ArrayList<ReportEntity>();
            _collectionReports.put(_tmpKey, _tmpReportsCollection);
          }
          // Reads the same ID column again as a separate key. The report map and the layout map
          // are filled independently, so each stays complete on its own.
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<LayoutEntity> _tmpLayoutEntityCollection = _collectionLayoutEntity.get(_tmpKey_1);
          if (_tmpLayoutEntityCollection == null) {
            _tmpLayoutEntityCollection = new ArrayList<LayoutEntity>();
            _collectionLayoutEntity.put(_tmpKey_1, _tmpLayoutEntityCollection);
          }
        }
        // Rewinds to before the first row so the second loop reads every row again. Without it the
        // second `moveToNext` would return false and the result would be empty.
        _cursor.moveToPosition(-1);
        // Both relation lists are filled only after the first pass has collected every dashboard
        // ID. Each child query can then cover all keys at once instead of running once per row.
        __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
        __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_collectionLayoutEntity);
        // Sized from the row count only as a capacity hint. The list still grows with `add`.
        final List<DashboardModal> _result = new ArrayList<DashboardModal>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DashboardEntity _tmpDashboards;
          // A row whose columns are all NULL yields a null entity. A `DashboardModal` is still
          // added for it, so callers must expect `getDashboardEntity()` to return null while
          // reports and layouts are non-null lists.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
            _tmpDashboards = null;
          } else {
            _tmpDashboards = new DashboardEntity();
            final long _tmpId;
            // For the SQLite cursor a NULL in a numeric column reads as 0, so a missing ID, WID or
            // timestamp shows up as 0, not as an error.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpDashboards.setId(_tmpId);
            final long _tmpWid;
            _tmpWid = _cursor.getLong(_cursorIndexOfWid);
            _tmpDashboards.setWid(_tmpWid);
            final String _tmpName;
            // String columns pass NULL through as a null `String`.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _tmpDashboards.setName(_tmpName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _tmpDashboards.setDescription(_tmpDescription);
            final String _tmpCreatedBy;
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
            _tmpDashboards.setCreatedBy(_tmpCreatedBy);
            final String _tmpModifiedBy;
            _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
            _tmpDashboards.setModifiedBy(_tmpModifiedBy);
            final boolean _tmpShared;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShared);
            // Stored as an integer. Any nonzero value maps to true, so 1 and 2 both read as
            // shared, and only 0 is false.
            _tmpShared = _tmp_1 != 0;
            _tmpDashboards.setShared(_tmpShared);
            final boolean _tmpFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_2 != 0;
            _tmpDashboards.setFavorite(_tmpFavorite);
            final boolean _tmpHasAdminPermission;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
            _tmpHasAdminPermission = _tmp_3 != 0;
            _tmpDashboards.setHasAdminPermission(_tmpHasAdminPermission);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            _tmpDashboards.setCreatedTime(_tmpCreatedTime);
            final long _tmpModifiedTime;
            _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
            _tmpDashboards.setModifiedTime(_tmpModifiedTime);
            final long _tmpLastAccessedTime;
            _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
            _tmpDashboards.setLastAccessedTime(_tmpLastAccessedTime);
            final long _tmpZuid;
            _tmpZuid = _cursor.getLong(_cursorIndexOfZuid);
            _tmpDashboards.setZuid(_tmpZuid);
            final boolean _tmpUserPhotoExist;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUserPhotoExist);
            _tmpUserPhotoExist = _tmp_4 != 0;
            _tmpDashboards.setUserPhotoExist(_tmpUserPhotoExist);
            final String _tmpSharedBy;
            _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
            _tmpDashboards.setSharedBy(_tmpSharedBy);
            final long _tmpLastUpdatedAt;
            _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            _tmpDashboards.setLastUpdatedAt(_tmpLastUpdatedAt);
          }
          // The lookup falls back to an empty list, so a modal never carries a null report or
          // layout list, even when no children matched.
          ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpReportsCollection_1 == null) {
            _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
          }
          ArrayList<LayoutEntity> _tmpLayoutEntityCollection_1 = _collectionLayoutEntity.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpLayoutEntityCollection_1 == null) {
            _tmpLayoutEntityCollection_1 = new ArrayList<LayoutEntity>();
          }
          final DashboardModal _item;
          _item = new DashboardModal();
          _item.setDashboardEntity(_tmpDashboards);
          _item.setReports(_tmpReportsCollection_1);
          _item.setLayoutEntity(_tmpLayoutEntityCollection_1);
          _result.add(_item);
        }
        // Marked successful only after every modal is built, so a failure while mapping still
        // rolls back the read transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DashboardEntity> getDashboardsEntity(long workspaceID) {
    final String _sql = "SELECT * FROM Dashboards WHERE WID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workspaceID);
    __db.assertNotSuspendingTransaction();
    // One query with no relation fetches. It needs no transaction to stay consistent.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column names must match the `Dashboards` schema exactly, including the lower-case
      // `hasAdminPermission`.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "WID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedBy");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "IsShared");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFavorite");
      final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
      final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
      // Capacity hint only. An empty match returns an empty list.
      final List<DashboardEntity> _result = new ArrayList<DashboardEntity>(_cursor.getCount());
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
        final boolean _tmpShared;
        final int _tmp;
        // Nonzero integers become true and 0 becomes false, matching how the flag is bound in
        // `getFavouritesDashboardsEntity`.
        _tmp = _cursor.getInt(_cursorIndexOfShared);
        _tmpShared = _tmp != 0;
        _item.setShared(_tmpShared);
        final boolean _tmpFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_1 != 0;
        _item.setFavorite(_tmpFavorite);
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
      _statement.release();
    }
  }

  @Override
  public List<DashboardEntity> getFavouritesDashboardsEntity(boolean isFavorite) {
    final String _sql = "SELECT * FROM Dashboards WHERE IsFavorite = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The boolean is bound as 1 or 0. Rows holding any other nonzero value in `IsFavorite` never
    // match `isFavorite == true`, although reading such a row would give true.
    final int _tmp = isFavorite ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // A plain read with no transaction. The rows are mapped exactly as in `getDashboardsEntity`.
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
      final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
      final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
      final List<DashboardEntity> _result = new ArrayList<DashboardEntity>(_cursor.getCount());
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
        final boolean _tmpShared;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShared);
        _tmpShared = _tmp_1 != 0;
        _item.setShared(_tmpShared);
        final boolean _tmpFavorite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_2 != 0;
        _item.setFavorite(_tmpFavorite);
        final boolean _tmpHasAdminPermission;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
        _tmpHasAdminPermission = _tmp_3 != 0;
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUserPhotoExist);
        _tmpUserPhotoExist = _tmp_4 != 0;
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
      _statement.release();
    }
  }

  @Override
  public DashboardEntity getDashboard(long id) {
    final String _sql = "Select * FROM Dashboards WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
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
      final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAdminPermission");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ModifiedTime");
      final int _cursorIndexOfLastAccessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "LastAccessedTime");
      final int _cursorIndexOfZuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
      final DashboardEntity _result;
      // Only the first row is mapped. If several rows share the ID, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new DashboardEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpWid;
        _tmpWid = _cursor.getLong(_cursorIndexOfWid);
        _result.setWid(_tmpWid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreatedBy(_tmpCreatedBy);
        final String _tmpModifiedBy;
        _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        _result.setModifiedBy(_tmpModifiedBy);
        final boolean _tmpShared;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShared);
        _tmpShared = _tmp != 0;
        _result.setShared(_tmpShared);
        final boolean _tmpFavorite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_1 != 0;
        _result.setFavorite(_tmpFavorite);
        final boolean _tmpHasAdminPermission;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
        _tmpHasAdminPermission = _tmp_2 != 0;
        _result.setHasAdminPermission(_tmpHasAdminPermission);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        _result.setCreatedTime(_tmpCreatedTime);
        final long _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
        _result.setModifiedTime(_tmpModifiedTime);
        final long _tmpLastAccessedTime;
        _tmpLastAccessedTime = _cursor.getLong(_cursorIndexOfLastAccessedTime);
        _result.setLastAccessedTime(_tmpLastAccessedTime);
        final long _tmpZuid;
        _tmpZuid = _cursor.getLong(_cursorIndexOfZuid);
        _result.setZuid(_tmpZuid);
        final boolean _tmpUserPhotoExist;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUserPhotoExist);
        _tmpUserPhotoExist = _tmp_3 != 0;
        _result.setUserPhotoExist(_tmpUserPhotoExist);
        final String _tmpSharedBy;
        _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
        _result.setSharedBy(_tmpSharedBy);
        final long _tmpLastUpdatedAt;
        _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
        _result.setLastUpdatedAt(_tmpLastUpdatedAt);
      } else {
        // Null here means no row. A row that exists but has NULL columns still gives a non-null
        // entity with 0, false or null fields.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the found and not-found paths. It frees the cursor and returns the statement
      // to the pool.
      _cursor.close();
      _statement.release();
    }
  }

}
