/*
 * Implements KinStyleDao on Room for KinStyleResponse rows. The constructor builds three statement
 * adapters: an insert-or-replace of all nine columns, a delete matched on code and an
 * update-or-replace matched on code. Each write method runs one of them inside a single
 * transaction, so a batch lands whole or not at all. The two reads, one by code and one of the
 * whole table, map rows by column name. Three list fields pass through converter objects owned by
 * this DAO: converter turns a list into the text bound to its column, and revert turns that text
 * back into a list.
 */
package com.lantetia.lormera.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lantetia.lormera.database.StringListConvert;
import com.lantetia.lormera.database.SampleListConvert;
import com.lantetia.lormera.database.ChildInstrumentListConvert;
import com.lantetia.lormera.model.response.KinStyleResponse;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the `accompaniment_style` table, keyed by `code`; the list columns are JSON
 * text written and read through their converters, and a null list is stored as NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KinStyleDao_Impl implements KinStyleDao {
  // Every statement and transaction of this DAO runs on this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KinStyleResponse> __insertionAdapterOfKinStyleResponse;

  private final EntityDeletionOrUpdateAdapter<KinStyleResponse> __deletionAdapterOfKinStyleResponse;

  private final EntityDeletionOrUpdateAdapter<KinStyleResponse> __updateAdapterOfKinStyleResponse;

  // The three converters are made once with the DAO and reused for every bound row and every
  // column read.
  private final StringListConvert __stringListConvert = new StringListConvert();

  private final SampleListConvert __sampleListConvert = new SampleListConvert();

  private final ChildInstrumentListConvert __childInstrumentListConvert = new ChildInstrumentListConvert();

  public KinStyleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKinStyleResponse = new EntityInsertionAdapter<KinStyleResponse>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the parameter numbers used in bind: bpm is 1, code 2, cover_pic
        // 3, and so on up to childs at 9.
        return "INSERT OR REPLACE INTO `accompaniment_style` (`bpm`,`code`,`cover_pic`,`icon`,`info`,`instruments`,`name`,`samples`,`childs`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KinStyleResponse value) {
        // bpm has no null case and is bound as a number.
        stmt.bindLong(1, value.getBpm());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getCover_pic() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCover_pic());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInfo());
        }
        // An empty list is not treated as null: it still goes through the converter and is stored
        // as its text.
        if (value.getInstruments() == null) {
          stmt.bindNull(6);
        } else {
          // The converter's result must not be null, because bindString rejects null.
          stmt.bindString(6, __stringListConvert.converter(value.getInstruments()));
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getSamples() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, __sampleListConvert.converter(value.getSamples()));
        }
        if (value.getChilds() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, __childInstrumentListConvert.converter(value.getChilds()));
        }
      }
    };
    this.__deletionAdapterOfKinStyleResponse = new EntityDeletionOrUpdateAdapter<KinStyleResponse>(__db) {
      @Override
      public String createQuery() {
        // Only code decides which row goes. A null code binds NULL, which `code` = ? never
        // matches, so nothing is deleted.
        return "DELETE FROM `accompaniment_style` WHERE `code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KinStyleResponse value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
      }
    };
    this.__updateAdapterOfKinStyleResponse = new EntityDeletionOrUpdateAdapter<KinStyleResponse>(__db) {
      @Override
      public String createQuery() {
        // code is both set and matched, so changing an object's code points the update at the row
        // that already has the new code, not the old row.
        return "UPDATE OR REPLACE `accompaniment_style` SET `bpm` = ?,`code` = ?,`cover_pic` = ?,`icon` = ?,`info` = ?,`instruments` = ?,`name` = ?,`samples` = ?,`childs` = ? WHERE `code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KinStyleResponse value) {
        // Parameters 1 to 9 are bound exactly as in the insert adapter.
        stmt.bindLong(1, value.getBpm());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getCover_pic() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCover_pic());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInfo());
        }
        if (value.getInstruments() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, __stringListConvert.converter(value.getInstruments()));
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getSamples() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, __sampleListConvert.converter(value.getSamples()));
        }
        if (value.getChilds() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, __childInstrumentListConvert.converter(value.getChilds()));
        }
        // Parameter 10 repeats the code for the WHERE clause.
        if (value.getCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCode());
        }
      }
    };
  }

  @Override
  public void insertKinStyles(final List<KinStyleResponse> kinStyles) {
    // Guards against use inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One insert per element, and rows that clash on a key are replaced; an exception part-way
      // rolls back the elements already written.
      __insertionAdapterOfKinStyleResponse.insert(kinStyles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  @Override
  public KinStyleResponse loadOneKinStyle(final String code) {
    final String _sql = "SELECT * FROM accompaniment_style WHERE code = ?";
    // One argument, bound just below, for the code placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL; since `code = NULL` is never true in SQL, the query finds nothing
    // and the method returns null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so the table's column order does not matter; a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCover_pic = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_pic");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfInstruments = CursorUtil.getColumnIndexOrThrow(_cursor, "instruments");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSamples = CursorUtil.getColumnIndexOrThrow(_cursor, "samples");
      final int _cursorIndexOfChilds = CursorUtil.getColumnIndexOrThrow(_cursor, "childs");
      final KinStyleResponse _result;
      // Only the first row is mapped and any further rows are ignored; when there is no row the
      // result is null, not an empty object.
      if (_cursor.moveToFirst()) {
        _result = new KinStyleResponse();
        // bpm is read with getInt and no NULL check.
        _result.setBpm(_cursor.getInt(_cursorIndexOfBpm));
        if (!_cursor.isNull(_cursorIndexOfCode)) {
          _result.setCode(_cursor.getString(_cursorIndexOfCode));
        }
        if (!_cursor.isNull(_cursorIndexOfCover_pic)) {
          _result.setCover_pic(_cursor.getString(_cursorIndexOfCover_pic));
        }
        if (!_cursor.isNull(_cursorIndexOfIcon)) {
          _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
        }
        if (!_cursor.isNull(_cursorIndexOfInfo)) {
          _result.setInfo(_cursor.getString(_cursorIndexOfInfo));
        }
        if (!_cursor.isNull(_cursorIndexOfInstruments)) {
          // revert runs only on non-NULL text; a NULL column skips the setter and leaves the list
          // as a new KinStyleResponse has it.
          _result.setInstruments(__stringListConvert.revert(_cursor.getString(_cursorIndexOfInstruments)));
        }
        if (!_cursor.isNull(_cursorIndexOfName)) {
          _result.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (!_cursor.isNull(_cursorIndexOfSamples)) {
          _result.setSamples(__sampleListConvert.revert(_cursor.getString(_cursorIndexOfSamples)));
        }
        if (!_cursor.isNull(_cursorIndexOfChilds)) {
          _result.setChilds(__childInstrumentListConvert.revert(_cursor.getString(_cursorIndexOfChilds)));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if mapping or revert throws: the cursor is closed and the pooled query is
      // released.
      _cursor.close();
      _statement.release();
    }
  }
  @Override
  public List<KinStyleResponse> loadAllKinStyles() {
    final String _sql = "SELECT * FROM accompaniment_style";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCover_pic = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_pic");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfInstruments = CursorUtil.getColumnIndexOrThrow(_cursor, "instruments");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSamples = CursorUtil.getColumnIndexOrThrow(_cursor, "samples");
      final int _cursorIndexOfChilds = CursorUtil.getColumnIndexOrThrow(_cursor, "childs");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<KinStyleResponse> _result = new ArrayList<KinStyleResponse>(_cursor.getCount());
      // The per-column mapping is the same as in loadOneKinStyle, repeated for every row.
      while(_cursor.moveToNext()) {
        final KinStyleResponse _item;
        _item = new KinStyleResponse();
        _item.setBpm(_cursor.getInt(_cursorIndexOfBpm));
        if (!_cursor.isNull(_cursorIndexOfCode)) {
          _item.setCode(_cursor.getString(_cursorIndexOfCode));
        }
        if (!_cursor.isNull(_cursorIndexOfCover_pic)) {
          _item.setCover_pic(_cursor.getString(_cursorIndexOfCover_pic));
        }
        if (!_cursor.isNull(_cursorIndexOfIcon)) {
          _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        }
        if (!_cursor.isNull(_cursorIndexOfInfo)) {
          _item.setInfo(_cursor.getString(_cursorIndexOfInfo));
        }
        if (!_cursor.isNull(_cursorIndexOfInstruments)) {
          _item.setInstruments(__stringListConvert.revert(_cursor.getString(_cursorIndexOfInstruments)));
        }
        if (!_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (!_cursor.isNull(_cursorIndexOfSamples)) {
          _item.setSamples(__sampleListConvert.revert(_cursor.getString(_cursorIndexOfSamples)));
        }
        if (!_cursor.isNull(_cursorIndexOfChilds)) {
          _item.setChilds(__childInstrumentListConvert.revert(_cursor.getString(_cursorIndexOfChilds)));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
  @Override
  public void updateKinStyleList(final KinStyleResponse... kinStyles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per element inside the transaction, so a failure part-way applies
      // none of them.
      __updateAdapterOfKinStyleResponse.handleMultiple(kinStyles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  @Override
  public void deleteKinStyles(final KinStyleResponse... kinStyles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by code, element by element; an empty array commits without changes.
      __deletionAdapterOfKinStyleResponse.handleMultiple(kinStyles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty although three converters are used: this DAO creates them itself with new, so none has
  // to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
