/*
 * Implements EnvironmentSoundDao on Room for EnvironmentalSoundInfo rows. The constructor builds
 * three statement adapters: an insert-or-replace of all nine columns, a delete matched on name and
 * an update-or-replace matched on name. Each write method runs its adapter inside one transaction,
 * so a batch is applied whole or not at all. The read runs a plain SELECT and maps every row, by
 * column name, into a new object. String fields become NULL when absent in both directions.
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

import com.lantetia.lormera.model.response.EnvironmentalSoundInfo;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the `environment_sound` table, keyed by `name`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EnvironmentSoundDao_Impl implements EnvironmentSoundDao {
  private final RoomDatabase __db;

  // One adapter per statement, built once here and reused by every call.
  private final EntityInsertionAdapter<EnvironmentalSoundInfo> __insertionAdapterOfEnvironmentalSoundInfo;

  private final EntityDeletionOrUpdateAdapter<EnvironmentalSoundInfo> __deletionAdapterOfEnvironmentalSoundInfo;

  private final EntityDeletionOrUpdateAdapter<EnvironmentalSoundInfo> __updateAdapterOfEnvironmentalSoundInfo;

  public EnvironmentSoundDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEnvironmentalSoundInfo = new EntityInsertionAdapter<EnvironmentalSoundInfo>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key is replaced instead of
        // aborting the batch.
        return "INSERT OR REPLACE INTO `environment_sound` (`id`,`name`,`icon`,`cover`,`audio`,`a_time`,`ss`,`flag`,`sorted`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnvironmentalSoundInfo value) {
        // Each nullable string is bound as NULL when absent, because bindString does not accept
        // null; parameter numbers follow the column list above.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCover());
        }
        if (value.getAudio() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAudio());
        }
        if (value.getA_time() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getA_time());
        }
        if (value.getSs() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSs());
        }
        // flag and sorted have no null case and are bound as numbers.
        stmt.bindLong(8, value.getFlag());
        stmt.bindLong(9, value.getSorted());
      }
    };
    this.__deletionAdapterOfEnvironmentalSoundInfo = new EntityDeletionOrUpdateAdapter<EnvironmentalSoundInfo>(__db) {
      @Override
      public String createQuery() {
        // Only name decides which row goes; the object's other fields are ignored.
        return "DELETE FROM `environment_sound` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnvironmentalSoundInfo value) {
        // A null name binds NULL, and `name` = NULL is never true in SQL, so such an object
        // deletes nothing.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__updateAdapterOfEnvironmentalSoundInfo = new EntityDeletionOrUpdateAdapter<EnvironmentalSoundInfo>(__db) {
      @Override
      public String createQuery() {
        // name is both set and matched, so a changed name targets the row that already has the new
        // name, not the old row.
        return "UPDATE OR REPLACE `environment_sound` SET `id` = ?,`name` = ?,`icon` = ?,`cover` = ?,`audio` = ?,`a_time` = ?,`ss` = ?,`flag` = ?,`sorted` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnvironmentalSoundInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCover());
        }
        if (value.getAudio() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAudio());
        }
        if (value.getA_time() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getA_time());
        }
        if (value.getSs() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSs());
        }
        stmt.bindLong(8, value.getFlag());
        stmt.bindLong(9, value.getSorted());
        // Parameter 10 repeats the name for the WHERE clause.
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
      }
    };
  }

  @Override
  public void insertEnvironmentSounds(final List<EnvironmentalSoundInfo> environmentSounds) {
    // Guards against use inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One insert per element; an empty list writes nothing and still commits.
      __insertionAdapterOfEnvironmentalSoundInfo.insert(environmentSounds);
      __db.setTransactionSuccessful();
    } finally {
      // The batch commits only if setTransactionSuccessful was reached. An exception from any
      // element rolls back the rows already written.
      __db.endTransaction();
    }
  }
  @Override
  public List<EnvironmentalSoundInfo> loadAllEnvironmentSounds() {
    final String _sql = "SELECT * FROM environment_sound";
    // Zero bound arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, so the table's column order does not matter; a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
      final int _cursorIndexOfA_time = CursorUtil.getColumnIndexOrThrow(_cursor, "a_time");
      final int _cursorIndexOfSs = CursorUtil.getColumnIndexOrThrow(_cursor, "ss");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfSorted = CursorUtil.getColumnIndexOrThrow(_cursor, "sorted");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<EnvironmentalSoundInfo> _result = new ArrayList<EnvironmentalSoundInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EnvironmentalSoundInfo _item;
        _item = new EnvironmentalSoundInfo();
        // A NULL column skips its setter and leaves the field as a new EnvironmentalSoundInfo has
        // it.
        if (!_cursor.isNull(_cursorIndexOfId)) {
          _item.setId(_cursor.getString(_cursorIndexOfId));
        }
        if (!_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        if (!_cursor.isNull(_cursorIndexOfIcon)) {
          _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        }
        if (!_cursor.isNull(_cursorIndexOfCover)) {
          _item.setCover(_cursor.getString(_cursorIndexOfCover));
        }
        if (!_cursor.isNull(_cursorIndexOfAudio)) {
          _item.setAudio(_cursor.getString(_cursorIndexOfAudio));
        }
        if (!_cursor.isNull(_cursorIndexOfA_time)) {
          _item.setA_time(_cursor.getString(_cursorIndexOfA_time));
        }
        if (!_cursor.isNull(_cursorIndexOfSs)) {
          _item.setSs(_cursor.getString(_cursorIndexOfSs));
        }
        // flag and sorted are read with getInt and no NULL check.
        _item.setFlag(_cursor.getInt(_cursorIndexOfFlag));
        _item.setSorted(_cursor.getInt(_cursorIndexOfSorted));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws: the cursor is closed and the pooled query is released.
      _cursor.close();
      _statement.release();
    }
  }
  @Override
  public void updateEnvironmentSounds(final EnvironmentalSoundInfo... environmentSounds) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per element inside the same transaction, so a failure part-way leaves
      // none of them applied.
      __updateAdapterOfEnvironmentalSoundInfo.handleMultiple(environmentSounds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  @Override
  public void deleteEnvironmentSounds(final EnvironmentalSoundInfo... environmentSounds) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes element by element, by name, inside one transaction; an empty array commits
      // without changes.
      __deletionAdapterOfEnvironmentalSoundInfo.handleMultiple(environmentSounds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No converters are needed, because every column is a string or a number bound directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
