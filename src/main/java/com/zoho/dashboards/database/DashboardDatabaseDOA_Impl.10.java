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
 * Room implementation of DashboardDatabaseDOA. Each query returns LiveData whose Callable runs
 * again whenever a watched table changes, and each result row becomes a DashboardModal with its
 * reports and layouts attached.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class DashboardDatabaseDOA_Impl implements DashboardDatabaseDOA {
  private final RoomDatabase __db;

  @Override
  public LiveData<List<DashboardModal>> getMyDashboardData(final boolean isShared) {
    final String _sql = "SELECT * FROM Dashboards WHERE IsShared = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite has no boolean type. The flag is bound as 1 or 0 to match how IsShared is read back,
    // where any non-zero value means true.
    final int _tmp = isShared ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The query reads Reports and Layout through the relation fetches as well as Dashboards, so
    // all three tables are watched. A change to any of them re-runs the Callable. The "true" flag
    // makes Room run the Callable inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Reports","Layout","Dashboards"}, true, new Callable<List<DashboardModal>>() {
      @Override
      public List<DashboardModal> call() throws Exception {
        // The main query and both relation fetches run in one transaction. This keeps the
        // dashboard rows and their child rows from one consistent snapshot, so a write cannot land
        // between the reads.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow fails at query time if a column is missing. Renaming any of
            // these columns in the Dashboards schema without updating this code breaks the whole
            // query.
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
            // The first pass only gathers the distinct dashboard IDs as keys, each mapped to an
            // empty list. The relation fetches below fill those lists in place, so the keys must
            // exist before they run.
            while (_cursor.moveToNext()) {
              final long _tmpIdKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpIdKey);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpIdKey, _tmpReportsCollection);
              }
              final long _tmpIdKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<LayoutEntity> _tmpLayoutEntityCollection = _collectionLayoutEntity.get(_tmpIdKey_1);
              if (_tmpLayoutEntityCollection == null) {
                _tmpLayoutEntityCollection = new ArrayList<LayoutEntity>();
                _collectionLayoutEntity.put(_tmpIdKey_1, _tmpLayoutEntityCollection);
              }
            }
            // Rewinds to before the first row so the next moveToNext() starts at row 0. Without
            // it, the second loop would see no rows and the result would always be empty.
            _cursor.moveToPosition(-1);
            // This fills each list in _collectionReports, keyed by dashboard ID. It must run after
            // the key pass and before the build loop, or every dashboard would get an empty report
            // list.
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_collectionLayoutEntity);
            // The list is sized to the row count, because each cursor row yields exactly one item,
            // including rows whose entity is null.
            final List<DashboardModal> _result = new ArrayList<DashboardModal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DashboardEntity _tmpDashboardEntity;
              // The entity is null only when every column is NULL. If any single column has a
              // value, an entity is built, and NULL numeric columns read as 0 through
              // getLong/getInt.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
                _tmpDashboardEntity = null;
              } else {
                _tmpDashboardEntity = new DashboardEntity();
                _tmpDashboardEntity.setId(_cursor.getLong(_cursorIndexOfId));
                _tmpDashboardEntity.setWid(_cursor.getLong(_cursorIndexOfWid));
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
                final int _tmp_2;
                // Booleans are stored as integers. Any non-zero value reads as true, so 2 or -1
                // also become true, and NULL reads as 0, which is false.
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpIsShared = _tmp_2 != 0;
                _tmpDashboardEntity.setShared(_tmpIsShared);
                final boolean _tmpIsFavorite;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_3 != 0;
                _tmpDashboardEntity.setFavorite(_tmpIsFavorite);
                final boolean _tmpHasAdminPermission;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
                _tmpHasAdminPermission = _tmp_4 != 0;
                _tmpDashboardEntity.setHasAdminPermission(_tmpHasAdminPermission);
                _tmpDashboardEntity.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _tmpDashboardEntity.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
                _tmpDashboardEntity.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessedTime));
                _tmpDashboardEntity.setZuid(_cursor.getLong(_cursorIndexOfZuid));
                final boolean _tmpIsUserPhotoExist;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserPhotoExist);
                _tmpIsUserPhotoExist = _tmp_5 != 0;
                _tmpDashboardEntity.setUserPhotoExist(_tmpIsUserPhotoExist);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _tmpDashboardEntity.setSharedBy(_tmpSharedBy);
                _tmpDashboardEntity.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
              }
              // Rows with the same ID get the same list instance from the map. Two DashboardModal
              // items built from duplicate IDs would share, not copy, their report list. The
              // empty-list fallback covers keys that have no entry in the map.
              ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              ArrayList<LayoutEntity> _tmpLayoutEntityCollection_1 = _collectionLayoutEntity.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpLayoutEntityCollection_1 == null) {
                _tmpLayoutEntityCollection_1 = new ArrayList<LayoutEntity>();
              }
              final DashboardModal _item = new DashboardModal();
              _item.setDashboardEntity(_tmpDashboardEntity);
              _item.setReports(_tmpReportsCollection_1);
              _item.setLayoutEntity(_tmpLayoutEntityCollection_1);
              _result.add(_item);
            }
            // The transaction is marked successful only after all rows are built. If an exception
            // is thrown partway, endTransaction rolls back, and the LiveData keeps its previous
            // value.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, both on success and on failure,
            // because the finally blocks nest in that order.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The statement is bound once, when the LiveData is built, and reused on every re-run of
        // call(). It can therefore only go back to Room's pool when the Callable itself is
        // collected, not at the end of call().
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DashboardModal>> getSharedData(final boolean isShared) {
    // This uses the same query and row mapping as getMyDashboardData. The caller's isShared value
    // selects which dashboards come back.
    final String _sql = "SELECT * FROM Dashboards WHERE IsShared = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isShared ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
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
            final int _cursorIndexOfIsUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            final LongSparseArray<ArrayList<LayoutEntity>> _collectionLayoutEntity = new LongSparseArray<ArrayList<LayoutEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpIdKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpIdKey);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpIdKey, _tmpReportsCollection);
              }
              final long _tmpIdKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<LayoutEntity> _tmpLayoutEntityCollection = _collectionLayoutEntity.get(_tmpIdKey_1);
              if (_tmpLayoutEntityCollection == null) {
                _tmpLayoutEntityCollection = new ArrayList<LayoutEntity>();
                _collectionLayoutEntity.put(_tmpIdKey_1, _tmpLayoutEntityCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // As above, these fetches fill the pre-created lists in place. They must come after
            // the key pass and the rewind, and before the build loop reads the lists.
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_collectionLayoutEntity);
            final List<DashboardModal> _result = new ArrayList<DashboardModal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DashboardEntity _tmpDashboardEntity;
              // The entity is null only when every column is NULL. Such a row still produces a
              // DashboardModal, with a null entity and lists looked up under key 0.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
                _tmpDashboardEntity = null;
              } else {
                _tmpDashboardEntity = new DashboardEntity();
                _tmpDashboardEntity.setId(_cursor.getLong(_cursorIndexOfId));
                _tmpDashboardEntity.setWid(_cursor.getLong(_cursorIndexOfWid));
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
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpIsShared = _tmp_2 != 0;
                _tmpDashboardEntity.setShared(_tmpIsShared);
                final boolean _tmpIsFavorite;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_3 != 0;
                _tmpDashboardEntity.setFavorite(_tmpIsFavorite);
                final boolean _tmpHasAdminPermission;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
                _tmpHasAdminPermission = _tmp_4 != 0;
                _tmpDashboardEntity.setHasAdminPermission(_tmpHasAdminPermission);
                _tmpDashboardEntity.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _tmpDashboardEntity.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
                _tmpDashboardEntity.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessedTime));
                _tmpDashboardEntity.setZuid(_cursor.getLong(_cursorIndexOfZuid));
                final boolean _tmpIsUserPhotoExist;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserPhotoExist);
                _tmpIsUserPhotoExist = _tmp_5 != 0;
                _tmpDashboardEntity.setUserPhotoExist(_tmpIsUserPhotoExist);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _tmpDashboardEntity.setSharedBy(_tmpSharedBy);
                _tmpDashboardEntity.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
              }
              ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              ArrayList<LayoutEntity> _tmpLayoutEntityCollection_1 = _collectionLayoutEntity.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpLayoutEntityCollection_1 == null) {
                _tmpLayoutEntityCollection_1 = new ArrayList<LayoutEntity>();
              }
              final DashboardModal _item = new DashboardModal();
              _item.setDashboardEntity(_tmpDashboardEntity);
              _item.setReports(_tmpReportsCollection_1);
              _item.setLayoutEntity(_tmpLayoutEntityCollection_1);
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
  public LiveData<List<DashboardModal>> getAllSearchData(final String text) {
    // The first subquery returns dashboards whose Name matches the pattern. The second returns
    // those whose CreatedBy or SharedBy matches, but excludes Name matches ("Name NOT LIKE"), so
    // no dashboard appears twice even under UNION ALL. Each part is sorted by Name
    // case-insensitively, and the Name matches come first.
    final String _sql = "SELECT * FROM (SELECT * FROM Dashboards WHERE (Name LIKE ?) ORDER BY Name COLLATE NOCASE ASC) UNION ALL SELECT * FROM (SELECT * FROM Dashboards WHERE (Name NOT LIKE ? AND (CreatedBy LIKE ? OR SharedBy LIKE ?)) ORDER BY Name COLLATE NOCASE ASC) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The same text is bound to all four placeholders unchanged. No '%' or '_' is added here, so
    // the caller must supply any wildcards. For example, "%sales%" matches names containing
    // "sales", while "sales" matches only the exact value, ignoring ASCII case. A null text binds
    // NULL. In SQL, "LIKE NULL" and "NOT LIKE NULL" are never true, so null text returns no rows.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 2;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 3;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 4;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    // The tables are watched as in the other queries. The search re-runs on any change to
    // dashboards, reports or layouts while the LiveData is observed.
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
            final int _cursorIndexOfIsUserPhotoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUserPhotoExists");
            final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "SharedBy");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "LastUpdatedAt");
            final LongSparseArray<ArrayList<ReportEntity>> _collectionReports = new LongSparseArray<ArrayList<ReportEntity>>();
            final LongSparseArray<ArrayList<LayoutEntity>> _collectionLayoutEntity = new LongSparseArray<ArrayList<LayoutEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpIdKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ReportEntity> _tmpReportsCollection = _collectionReports.get(_tmpIdKey);
              if (_tmpReportsCollection == null) {
                _tmpReportsCollection = new ArrayList<ReportEntity>();
                _collectionReports.put(_tmpIdKey, _tmpReportsCollection);
              }
              final long _tmpIdKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<LayoutEntity> _tmpLayoutEntityCollection = _collectionLayoutEntity.get(_tmpIdKey_1);
              if (_tmpLayoutEntityCollection == null) {
                _tmpLayoutEntityCollection = new ArrayList<LayoutEntity>();
                _collectionLayoutEntity.put(_tmpIdKey_1, _tmpLayoutEntityCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // The relations are fetched for every distinct ID across both UNION parts, since the
            // key pass above walked all rows of the combined result.
            __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_collectionReports);
            __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_collectionLayoutEntity);
            final List<DashboardModal> _result = new ArrayList<DashboardModal>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final DashboardEntity _tmpDashboardEntity;
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfCreatedBy) && _cursor.isNull(_cursorIndexOfModifiedBy) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfHasAdminPermission) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfModifiedTime) && _cursor.isNull(_cursorIndexOfLastAccessedTime) && _cursor.isNull(_cursorIndexOfZuid) && _cursor.isNull(_cursorIndexOfIsUserPhotoExist) && _cursor.isNull(_cursorIndexOfSharedBy) && _cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
                _tmpDashboardEntity = null;
              } else {
                _tmpDashboardEntity = new DashboardEntity();
                _tmpDashboardEntity.setId(_cursor.getLong(_cursorIndexOfId));
                _tmpDashboardEntity.setWid(_cursor.getLong(_cursorIndexOfWid));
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
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
                _tmpIsShared = _tmp_2 != 0;
                _tmpDashboardEntity.setShared(_tmpIsShared);
                final boolean _tmpIsFavorite;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_3 != 0;
                _tmpDashboardEntity.setFavorite(_tmpIsFavorite);
                final boolean _tmpHasAdminPermission;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
                _tmpHasAdminPermission = _tmp_4 != 0;
                _tmpDashboardEntity.setHasAdminPermission(_tmpHasAdminPermission);
                _tmpDashboardEntity.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
                _tmpDashboardEntity.setModifiedTime(_cursor.getLong(_cursorIndexOfModifiedTime));
                _tmpDashboardEntity.setLastAccessedTime(_cursor.getLong(_cursorIndexOfLastAccessedTime));
                _tmpDashboardEntity.setZuid(_cursor.getLong(_cursorIndexOfZuid));
                final boolean _tmpIsUserPhotoExist;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserPhotoExist);
                _tmpIsUserPhotoExist = _tmp_5 != 0;
                _tmpDashboardEntity.setUserPhotoExist(_tmpIsUserPhotoExist);
                final String _tmpSharedBy;
                _tmpSharedBy = _cursor.getString(_cursorIndexOfSharedBy);
                _tmpDashboardEntity.setSharedBy(_tmpSharedBy);
                _tmpDashboardEntity.setLastUpdatedAt(_cursor.getLong(_cursorIndexOfLastUpdatedAt));
              }
              ArrayList<ReportEntity> _tmpReportsCollection_1 = _collectionReports.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpReportsCollection_1 == null) {
                _tmpReportsCollection_1 = new ArrayList<ReportEntity>();
              }
              ArrayList<LayoutEntity> _tmpLayoutEntityCollection_1 = _collectionLayoutEntity.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpLayoutEntityCollection_1 == null) {
                _tmpLayoutEntityCollection_1 = new ArrayList<LayoutEntity>();
              }
              final DashboardModal _item = new DashboardModal();
              _item.setDashboardEntity(_tmpDashboardEntity);
              _item.setReports(_tmpReportsCollection_1);
              _item.setLayoutEntity(_tmpLayoutEntityCollection_1);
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
