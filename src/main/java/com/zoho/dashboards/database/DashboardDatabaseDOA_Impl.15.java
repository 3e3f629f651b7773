package com.zoho.dashboards.database;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;

public final class DashboardDatabaseDOA_Impl implements DashboardDatabaseDOA {
  private final RoomDatabase __db;

  /**
   * Fills each list in _map with the Reports rows whose WID equals that list's key. The caller
   * supplies empty lists keyed by WID, and this method only ever appends to them. An empty map
   * returns without touching the database.
   */
  private void __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity(
      final LongSparseArray<ArrayList<ReportEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ReportEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<ReportEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch shares the caller's list objects, so rows added by the recursive call land in
        // the caller's map without any copying back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A batch is flushed as soon as it reaches MAX_BIND_PARAMETER_CNT keys. With a limit of
        // 999 and 2500 keys this gives batches of 999, 999 and 502.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity(_tmpInnerMap);
          // A fresh map is needed for each batch because the previous one is still referenced by
          // the lists it shares. Reusing it would re-query keys that were already handled.
          _tmpInnerMap = new LongSparseArray<ArrayList<ReportEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch. When the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty batch is queried.
      if(_tmpIndex > 0) {
        __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity(_tmpInnerMap);
      }
      return;
    }
    // Single-batch path: by this point the map holds at most MAX_BIND_PARAMETER_CNT keys, so one
    // placeholder per key stays within the limit.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches every Reports row whose WID equals one of the map's keys; each matching row becomes
    // one new ReportEntity appended to that key's list.
    _stringBuilder.append("SELECT `ID`,`WID`,`DID`,`Name`,`ConfigID`,`CreatedBy`,`ModifiedBy`,`CreatedTime`,`ModifiedTime`,`Type`,`IsFavorite`,`IsShared`,`hasAdminPermission`,`SharedBy`,`LastUpdatedAt` FROM `Reports` WHERE `WID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final int _inputSize_1 = _inputSize;
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize_1;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding starts at index 1 because SQLite parameter indexes are 1-based. The keys are bound
    // in the map's key order, which matches the placeholders one to one.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The cursor is closed in the finally block, so it is released even when reading a row throws.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "WID");
      // If the result has no WID column, rows cannot be matched to keys, so every list is left as
      // it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfID = CursorUtil.getColumnIndex(_cursor, "ID");
      final int _cursorIndexOfWID = CursorUtil.getColumnIndex(_cursor, "WID");
      final int _cursorIndexOfDID = CursorUtil.getColumnIndex(_cursor, "DID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "Name");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndex(_cursor, "ConfigID");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "CreatedBy");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndex(_cursor, "ModifiedBy");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndex(_cursor, "CreatedTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndex(_cursor, "ModifiedTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "Type");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "IsFavorite");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndex(_cursor, "IsShared");
      final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndex(_cursor, "hasAdminPermission");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndex(_cursor, "SharedBy");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndex(_cursor, "LastUpdatedAt");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose key is not in the map are skipped. A key with no matching rows keeps the list
        // the caller gave it.
        ArrayList<ReportEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ReportEntity _item_1 = new ReportEntity();
          // Each setter runs only when its column exists in the result. When a column is absent,
          // the ReportEntity keeps whatever its no-arg constructor set for that field.
          if (_cursorIndexOfID != -1) {
            final long _tmpID;
            _tmpID = _cursor.getLong(_cursorIndexOfID);
            _item_1.setId(_tmpID);
          }
          if (_cursorIndexOfWID != -1) {
            final long _tmpWID;
            _tmpWID = _cursor.getLong(_cursorIndexOfWID);
            _item_1.setWid(_tmpWID);
          }
          if (_cursorIndexOfDID != -1) {
            final long _tmpDID;
            _tmpDID = _cursor.getLong(_cursorIndexOfDID);
            _item_1.setDid(_tmpDID);
          }
          if (_cursorIndexOfName != -1) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
          }
          if (_cursorIndexOfConfigId != -1) {
            final long _tmpConfigId;
            _tmpConfigId = _cursor.getLong(_cursorIndexOfConfigId);
            _item_1.setConfigId(_tmpConfigId);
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
          if (_cursorIndexOfType != -1) {
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item_1.setType(_tmpType);
          }
          if (_cursorIndexOfIsFavorite != -1) {
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            // SQLite has no boolean type, so any nonzero integer reads as true and 0 reads as
            // false.
            _tmpIsFavorite = _tmp != 0;
            _item_1.setFavorite(_tmpIsFavorite);
          }
          if (_cursorIndexOfIsShared != -1) {
            final boolean _tmpIsShared;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_1 != 0;
            _item_1.setShared(_tmpIsShared);
          }
          if (_cursorIndexOfHasAdminPermission != -1) {
            final boolean _tmpHasAdminPermission;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
            _tmpHasAdminPermission = _tmp_2 != 0;
            _item_1.setHasAdminPermission(_tmpHasAdminPermission);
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

  /**
   * Same as the WID variant above, but rows are matched to the map's keys by DID instead of WID.
   * The same Reports row can therefore end up in a list here and in a list from the WID lookup, as
   * two separate objects.
   */
  private void __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(
      final LongSparseArray<ArrayList<ReportEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ReportEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<ReportEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ReportEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipReportsAscomZohoDashboardsDatabaseReportEntity_1(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The WHERE clause filters on DID, so the keys in _map have to be DID values.
    _stringBuilder.append("SELECT `ID`,`WID`,`DID`,`Name`,`ConfigID`,`CreatedBy`,`ModifiedBy`,`CreatedTime`,`ModifiedTime`,`Type`,`IsFavorite`,`IsShared`,`hasAdminPermission`,`SharedBy`,`LastUpdatedAt` FROM `Reports` WHERE `DID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final int _inputSize_1 = _inputSize;
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize_1;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The DID column is what links each row back to its list; without it nothing is added.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "DID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfID = CursorUtil.getColumnIndex(_cursor, "ID");
      final int _cursorIndexOfWID = CursorUtil.getColumnIndex(_cursor, "WID");
      final int _cursorIndexOfDID = CursorUtil.getColumnIndex(_cursor, "DID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "Name");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndex(_cursor, "ConfigID");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(_cursor, "CreatedBy");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndex(_cursor, "ModifiedBy");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndex(_cursor, "CreatedTime");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndex(_cursor, "ModifiedTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "Type");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "IsFavorite");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndex(_cursor, "IsShared");
      final int _cursorIndexOfHasAdminPermission = CursorUtil.getColumnIndex(_cursor, "hasAdminPermission");
      final int _cursorIndexOfSharedBy = CursorUtil.getColumnIndex(_cursor, "SharedBy");
      final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndex(_cursor, "LastUpdatedAt");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<ReportEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ReportEntity _item_1 = new ReportEntity();
          if (_cursorIndexOfID != -1) {
            final long _tmpID;
            _tmpID = _cursor.getLong(_cursorIndexOfID);
            _item_1.setId(_tmpID);
          }
          if (_cursorIndexOfWID != -1) {
            final long _tmpWID;
            _tmpWID = _cursor.getLong(_cursorIndexOfWID);
            _item_1.setWid(_tmpWID);
          }
          if (_cursorIndexOfDID != -1) {
            final long _tmpDID;
            _tmpDID = _cursor.getLong(_cursorIndexOfDID);
            _item_1.setDid(_tmpDID);
          }
          if (_cursorIndexOfName != -1) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName);
          }
          if (_cursorIndexOfConfigId != -1) {
            final long _tmpConfigId;
            _tmpConfigId = _cursor.getLong(_cursorIndexOfConfigId);
            _item_1.setConfigId(_tmpConfigId);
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
          if (_cursorIndexOfType != -1) {
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item_1.setType(_tmpType);
          }
          if (_cursorIndexOfIsFavorite != -1) {
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            _item_1.setFavorite(_tmpIsFavorite);
          }
          if (_cursorIndexOfIsShared != -1) {
            final boolean _tmpIsShared;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_1 != 0;
            _item_1.setShared(_tmpIsShared);
          }
          if (_cursorIndexOfHasAdminPermission != -1) {
            final boolean _tmpHasAdminPermission;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasAdminPermission);
            _tmpHasAdminPermission = _tmp_2 != 0;
            _item_1.setHasAdminPermission(_tmpHasAdminPermission);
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

  /**
   * Fills each list in _map with the Layout rows whose ID equals the key. Since ID is the lookup
   * key, each list normally receives at most one entry.
   */
  private void __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(
      final LongSparseArray<ArrayList<LayoutEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<LayoutEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<LayoutEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<LayoutEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipLayoutAscomZohoDashboardsDatabaseLayoutEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ID`,`LayoutJson` FROM `Layout` WHERE `ID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final int _inputSize_1 = _inputSize;
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize_1;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfID = CursorUtil.getColumnIndex(_cursor, "ID");
      final int _cursorIndexOfLayoutJson = CursorUtil.getColumnIndex(_cursor, "LayoutJson");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<LayoutEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LayoutEntity _item_1;
          final long _tmpID;
          // Unlike ReportEntity, LayoutEntity is built through its constructor. A missing ID
          // column therefore gives 0 and a missing LayoutJson column gives null, instead of
          // leaving the fields unset.
          if (_cursorIndexOfID == -1) {
            _tmpID = 0;
          } else {
            _tmpID = _cursor.getLong(_cursorIndexOfID);
          }
          final String _tmpLayoutJson;
          if (_cursorIndexOfLayoutJson == -1) {
            _tmpLayoutJson = null;
          } else {
            _tmpLayoutJson = _cursor.getString(_cursorIndexOfLayoutJson);
          }
          _item_1 = new LayoutEntity(_tmpID,_tmpLayoutJson);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Throws any Throwable, checked or not, without declaring it. The unchecked cast to T lets
   * checked exceptions pass through callers that do not declare them. The RuntimeException return
   * type lets a caller write "throw rethrow$(e)", although the method itself never returns
   * normally.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable ex) throws T {  throw (T)ex;
  }
}
