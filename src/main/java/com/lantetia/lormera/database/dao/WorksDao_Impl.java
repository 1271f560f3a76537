/*
 * Saves, changes, deletes and reads rows of the SQLite table `works` through a Room database,
 * mapping each row to and from a Works object. The constructor builds three statement adapters:
 * insert-or-replace, delete by task_id, and update by task_id. Each adapter binds a Works object's
 * eighteen values to positional parameters, and the four write methods run their adapter inside a
 * transaction on the shared database. The two read methods run a SELECT, find each column by name
 * and rebuild Works objects row by row. The detail column is the only one that is neither a plain
 * number nor a string: one DetailInfoListConvert turns the list into a String on write and back
 * into a list on read.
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

import com.lantetia.lormera.database.DetailInfoListConvert;
import com.lantetia.lormera.database.model.Works;
import com.lantetia.lormera.model.response.DetailInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements WorksDao over a single RoomDatabase; every write and read goes through the database
 * passed to the constructor, so all instances built on the same database see the same table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorksDao_Impl implements WorksDao {
  // Shared database handle; it supplies the transactions for the write methods and runs the
  // queries for the read methods.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and the binding of all eighteen columns, used by both
  // insert methods.
  private final EntityInsertionAdapter<Works> __insertionAdapterOfWorks;

  // Deletes rows by matching only task_id; no other field of the passed Works affects which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<Works> __deletionAdapterOfWorks;

  // Rewrites every column of the row whose task_id matches the object's own task_id.
  private final EntityDeletionOrUpdateAdapter<Works> __updateAdapterOfWorks;

  // One converter instance serves insert, update and both reads, so the String written for detail
  // is always produced and parsed by the same class.
  private final DetailInfoListConvert __detailInfoListConvert = new DetailInfoListConvert();

  public WorksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The statement text is given by createQuery and the values are supplied per object by bind;
    // both insert methods reuse this one adapter.
    this.__insertionAdapterOfWorks = new EntityInsertionAdapter<Works>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique key such as task_id is removed and the
        // new row is inserted in its place, so inserting an existing task_id overwrites it instead
        // of failing.
        return "INSERT OR REPLACE INTO `works` (`task_id`,`bpm`,`style`,`link`,`loop_path`,`drum_path`,`at_path`,`midi_url`,`weak_bar`,`detail`,`record_path`,`auto_low`,`auto_mid`,`auto_high`,`lyric_id`,`lyrics_content`,`start_line`,`end_line`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Works value) {
        // task_id, bpm, weak_bar, start_line and end_line are bound with bindLong without a null
        // check, because the getters give numbers that cannot be null.
        stmt.bindLong(1, value.getTask_id());
        stmt.bindLong(2, value.getBpm());
        // Each string field takes the same branch: a null value is stored as SQL NULL, and any
        // other value is stored as text.
        if (value.getStyle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStyle());
        }
        if (value.getLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLink());
        }
        if (value.getLoop_path() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLoop_path());
        }
        if (value.getDrum_path() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDrum_path());
        }
        if (value.getAt_path() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAt_path());
        }
        if (value.getMidi_url() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMidi_url());
        }
        stmt.bindLong(9, value.getWeak_bar());
        final String _tmp;
        // The detail list is turned into a single String before binding; if the converter returns
        // null, the column is stored as SQL NULL.
        _tmp = __detailInfoListConvert.converter(value.getDetail());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getRecord_path() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRecord_path());
        }
        if (value.getAuto_low() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAuto_low());
        }
        if (value.getAuto_mid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAuto_mid());
        }
        if (value.getAuto_high() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAuto_high());
        }
        if (value.getLyric_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLyric_id());
        }
        if (value.getLyrics_content() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLyrics_content());
        }
        stmt.bindLong(17, value.getStart_line());
        stmt.bindLong(18, value.getEnd_line());
      }
    };
    this.__deletionAdapterOfWorks = new EntityDeletionOrUpdateAdapter<Works>(__db) {
      @Override
      public String createQuery() {
        // Only task_id is bound, so a Works whose other fields differ from the stored row still
        // deletes that row; an unknown task_id deletes nothing and raises no error.
        return "DELETE FROM `works` WHERE `task_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Works value) {
        stmt.bindLong(1, value.getTask_id());
      }
    };
    this.__updateAdapterOfWorks = new EntityDeletionOrUpdateAdapter<Works>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw; because updateWorks runs inside a
        // transaction, the throw skips setTransactionSuccessful and every update in the same call
        // is rolled back.
        return "UPDATE OR ABORT `works` SET `task_id` = ?,`bpm` = ?,`style` = ?,`link` = ?,`loop_path` = ?,`drum_path` = ?,`at_path` = ?,`midi_url` = ?,`weak_bar` = ?,`detail` = ?,`record_path` = ?,`auto_low` = ?,`auto_mid` = ?,`auto_high` = ?,`lyric_id` = ?,`lyrics_content` = ?,`start_line` = ?,`end_line` = ? WHERE `task_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Works value) {
        // task_id is bound twice, at 1 in SET and at 19 in WHERE, with the same value; for
        // example, a Works with task_id 7 yields SET task_id = 7 ... WHERE task_id = 7, so the key
        // itself never changes through this statement.
        stmt.bindLong(1, value.getTask_id());
        stmt.bindLong(2, value.getBpm());
        if (value.getStyle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStyle());
        }
        if (value.getLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLink());
        }
        if (value.getLoop_path() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLoop_path());
        }
        if (value.getDrum_path() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDrum_path());
        }
        if (value.getAt_path() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAt_path());
        }
        if (value.getMidi_url() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMidi_url());
        }
        stmt.bindLong(9, value.getWeak_bar());
        final String _tmp;
        // The detail list is converted the same way as on insert, so updated and inserted rows
        // store detail in the same String form.
        _tmp = __detailInfoListConvert.converter(value.getDetail());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getRecord_path() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRecord_path());
        }
        if (value.getAuto_low() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAuto_low());
        }
        if (value.getAuto_mid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAuto_mid());
        }
        if (value.getAuto_high() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAuto_high());
        }
        if (value.getLyric_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLyric_id());
        }
        if (value.getLyrics_content() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLyrics_content());
        }
        stmt.bindLong(17, value.getStart_line());
        stmt.bindLong(18, value.getEnd_line());
        // This is the WHERE parameter; if no row has this task_id, the update changes nothing and
        // no exception is raised.
        stmt.bindLong(19, value.getTask_id());
      }
    };
  }

  // Inserts the whole list in one transaction, so either every element is stored or, if one insert
  // throws, none are; an empty list commits without writing anything.
  @Override
  public void insertWorks(List<Works> works) {
    // Checks that the call is not being made from inside a suspending transaction before this
    // method opens its own blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorks.insert(works);
      // Marks the transaction as committed only after every element has been inserted; if an
      // exception skips this line, endTransaction in the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Works the same way as insertWorks, but takes its objects as varargs; a call with no arguments
  // writes nothing.
  @Override
  public void insertOneWorks(Works... works) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorks.insert(works);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all given objects in one transaction by task_id; the number of rows removed is not
  // returned.
  @Override
  public void deleteWorks(Works... works) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete statement once for each object, in order.
      __deletionAdapterOfWorks.handleMultiple(works);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies all updates in one transaction, so a failure on any object undoes the updates already
  // made in that call.
  @Override
  public void updateWorks(Works... works) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWorks.handleMultiple(works);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row as a Works object; an empty table gives an empty list, never null.
  @Override
  public List<Works> loadAllWorks() {
    final String _sql = "SELECT * FROM works";
    // Acquires a pooled query object with zero bind arguments; it is handed back in the finally
    // block once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The two extra arguments ask for no copy of the cursor and give no cancellation signal, so
    // the call blocks until the query returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so the mapping does not
      // depend on the order of columns in SELECT *; a missing column throws before any row is
      // read.
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfLoopPath = CursorUtil.getColumnIndexOrThrow(_cursor, "loop_path");
      final int _cursorIndexOfDrumPath = CursorUtil.getColumnIndexOrThrow(_cursor, "drum_path");
      final int _cursorIndexOfAtPath = CursorUtil.getColumnIndexOrThrow(_cursor, "at_path");
      final int _cursorIndexOfMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midi_url");
      final int _cursorIndexOfWeakBar = CursorUtil.getColumnIndexOrThrow(_cursor, "weak_bar");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final int _cursorIndexOfRecordPath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_path");
      final int _cursorIndexOfAutoLow = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_low");
      final int _cursorIndexOfAutoMid = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_mid");
      final int _cursorIndexOfAutoHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_high");
      final int _cursorIndexOfLyricId = CursorUtil.getColumnIndexOrThrow(_cursor, "lyric_id");
      final int _cursorIndexOfLyricsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "lyrics_content");
      final int _cursorIndexOfStartLine = CursorUtil.getColumnIndexOrThrow(_cursor, "start_line");
      final int _cursorIndexOfEndLine = CursorUtil.getColumnIndexOrThrow(_cursor, "end_line");
      // The list is sized from the cursor's row count, so adding rows does not make it grow.
      final List<Works> _result = new ArrayList<Works>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Works _item;
        final long _item_task_id;
        // Numeric columns are read without an isNull check because the matching Works fields are
        // numbers that cannot be null.
        _item_task_id = _cursor.getLong(_cursorIndexOfTaskId);
        final int _item_bpm;
        _item_bpm = _cursor.getInt(_cursorIndexOfBpm);
        final String _item_style;
        // For each text column, SQL NULL becomes a Java null, and any other value is read as a
        // String.
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _item_style = null;
        } else {
          _item_style = _cursor.getString(_cursorIndexOfStyle);
        }
        final String _item_link;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _item_link = null;
        } else {
          _item_link = _cursor.getString(_cursorIndexOfLink);
        }
        final String _item_loop_path;
        if (_cursor.isNull(_cursorIndexOfLoopPath)) {
          _item_loop_path = null;
        } else {
          _item_loop_path = _cursor.getString(_cursorIndexOfLoopPath);
        }
        final String _item_drum_path;
        if (_cursor.isNull(_cursorIndexOfDrumPath)) {
          _item_drum_path = null;
        } else {
          _item_drum_path = _cursor.getString(_cursorIndexOfDrumPath);
        }
        final String _item_at_path;
        if (_cursor.isNull(_cursorIndexOfAtPath)) {
          _item_at_path = null;
        } else {
          _item_at_path = _cursor.getString(_cursorIndexOfAtPath);
        }
        final String _item_midi_url;
        if (_cursor.isNull(_cursorIndexOfMidiUrl)) {
          _item_midi_url = null;
        } else {
          _item_midi_url = _cursor.getString(_cursorIndexOfMidiUrl);
        }
        final int _item_weak_bar;
        _item_weak_bar = _cursor.getInt(_cursorIndexOfWeakBar);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDetail);
        }
        final ArrayList<DetailInfo> _item_detail;
        // Turns the stored String, which may be null, back into the detail list with the same
        // converter used when writing.
        _item_detail = __detailInfoListConvert.revert(_tmp);
        final String _item_record_path;
        if (_cursor.isNull(_cursorIndexOfRecordPath)) {
          _item_record_path = null;
        } else {
          _item_record_path = _cursor.getString(_cursorIndexOfRecordPath);
        }
        final String _item_auto_low;
        if (_cursor.isNull(_cursorIndexOfAutoLow)) {
          _item_auto_low = null;
        } else {
          _item_auto_low = _cursor.getString(_cursorIndexOfAutoLow);
        }
        final String _item_auto_mid;
        if (_cursor.isNull(_cursorIndexOfAutoMid)) {
          _item_auto_mid = null;
        } else {
          _item_auto_mid = _cursor.getString(_cursorIndexOfAutoMid);
        }
        final String _item_auto_high;
        if (_cursor.isNull(_cursorIndexOfAutoHigh)) {
          _item_auto_high = null;
        } else {
          _item_auto_high = _cursor.getString(_cursorIndexOfAutoHigh);
        }
        final String _item_lyric_id;
        if (_cursor.isNull(_cursorIndexOfLyricId)) {
          _item_lyric_id = null;
        } else {
          _item_lyric_id = _cursor.getString(_cursorIndexOfLyricId);
        }
        final String _item_lyrics_content;
        if (_cursor.isNull(_cursorIndexOfLyricsContent)) {
          _item_lyrics_content = null;
        } else {
          _item_lyrics_content = _cursor.getString(_cursorIndexOfLyricsContent);
        }
        final int _item_start_line;
        _item_start_line = _cursor.getInt(_cursorIndexOfStartLine);
        final int _item_end_line;
        _item_end_line = _cursor.getInt(_cursorIndexOfEndLine);
        // Arguments are passed by position and must follow the Works constructor's parameter
        // order, which here matches the table's column order.
        _item = new Works(_item_task_id,_item_bpm,_item_style,_item_link,_item_loop_path,_item_drum_path,_item_at_path,_item_midi_url,_item_weak_bar,_item_detail,_item_record_path,_item_auto_low,_item_auto_mid,_item_auto_high,_item_lyric_id,_item_lyrics_content,_item_start_line,_item_end_line);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if reading a row throws, so
      // neither stays held after an error.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row whose task_id equals worksId, or null when no such row exists; for example,
  // worksId 42 with no matching row gives null.
  @Override
  public Works loadOneWorks(final long worksId) {
    final String _sql = "SELECT * FROM works where task_id = ?";
    // Acquires a pooled query with one bind argument, matching the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds worksId to the first placeholder; bind indices start at 1, not 0.
    _statement.bindLong(_argIndex, worksId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfLoopPath = CursorUtil.getColumnIndexOrThrow(_cursor, "loop_path");
      final int _cursorIndexOfDrumPath = CursorUtil.getColumnIndexOrThrow(_cursor, "drum_path");
      final int _cursorIndexOfAtPath = CursorUtil.getColumnIndexOrThrow(_cursor, "at_path");
      final int _cursorIndexOfMidiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "midi_url");
      final int _cursorIndexOfWeakBar = CursorUtil.getColumnIndexOrThrow(_cursor, "weak_bar");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final int _cursorIndexOfRecordPath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_path");
      final int _cursorIndexOfAutoLow = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_low");
      final int _cursorIndexOfAutoMid = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_mid");
      final int _cursorIndexOfAutoHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_high");
      final int _cursorIndexOfLyricId = CursorUtil.getColumnIndexOrThrow(_cursor, "lyric_id");
      final int _cursorIndexOfLyricsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "lyrics_content");
      final int _cursorIndexOfStartLine = CursorUtil.getColumnIndexOrThrow(_cursor, "start_line");
      final int _cursorIndexOfEndLine = CursorUtil.getColumnIndexOrThrow(_cursor, "end_line");
      final Works _result;
      // Only the first row is read; any further rows the cursor returns are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmp_task_id;
        _tmp_task_id = _cursor.getLong(_cursorIndexOfTaskId);
        final int _tmp_bpm;
        _tmp_bpm = _cursor.getInt(_cursorIndexOfBpm);
        final String _tmp_style;
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _tmp_style = null;
        } else {
          _tmp_style = _cursor.getString(_cursorIndexOfStyle);
        }
        final String _tmp_link;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmp_link = null;
        } else {
          _tmp_link = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmp_loop_path;
        if (_cursor.isNull(_cursorIndexOfLoopPath)) {
          _tmp_loop_path = null;
        } else {
          _tmp_loop_path = _cursor.getString(_cursorIndexOfLoopPath);
        }
        final String _tmp_drum_path;
        if (_cursor.isNull(_cursorIndexOfDrumPath)) {
          _tmp_drum_path = null;
        } else {
          _tmp_drum_path = _cursor.getString(_cursorIndexOfDrumPath);
        }
        final String _tmp_at_path;
        if (_cursor.isNull(_cursorIndexOfAtPath)) {
          _tmp_at_path = null;
        } else {
          _tmp_at_path = _cursor.getString(_cursorIndexOfAtPath);
        }
        final String _tmp_midi_url;
        if (_cursor.isNull(_cursorIndexOfMidiUrl)) {
          _tmp_midi_url = null;
        } else {
          _tmp_midi_url = _cursor.getString(_cursorIndexOfMidiUrl);
        }
        final int _tmp_weak_bar;
        _tmp_weak_bar = _cursor.getInt(_cursorIndexOfWeakBar);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDetail);
        }
        final ArrayList<DetailInfo> _tmp_detail;
        // The stored detail String is turned back into a list just as in loadAllWorks.
        _tmp_detail = __detailInfoListConvert.revert(_tmp);
        final String _tmp_record_path;
        if (_cursor.isNull(_cursorIndexOfRecordPath)) {
          _tmp_record_path = null;
        } else {
          _tmp_record_path = _cursor.getString(_cursorIndexOfRecordPath);
        }
        final String _tmp_auto_low;
        if (_cursor.isNull(_cursorIndexOfAutoLow)) {
          _tmp_auto_low = null;
        } else {
          _tmp_auto_low = _cursor.getString(_cursorIndexOfAutoLow);
        }
        final String _tmp_auto_mid;
        if (_cursor.isNull(_cursorIndexOfAutoMid)) {
          _tmp_auto_mid = null;
        } else {
          _tmp_auto_mid = _cursor.getString(_cursorIndexOfAutoMid);
        }
        final String _tmp_auto_high;
        if (_cursor.isNull(_cursorIndexOfAutoHigh)) {
          _tmp_auto_high = null;
        } else {
          _tmp_auto_high = _cursor.getString(_cursorIndexOfAutoHigh);
        }
        final String _tmp_lyric_id;
        if (_cursor.isNull(_cursorIndexOfLyricId)) {
          _tmp_lyric_id = null;
        } else {
          _tmp_lyric_id = _cursor.getString(_cursorIndexOfLyricId);
        }
        final String _tmp_lyrics_content;
        if (_cursor.isNull(_cursorIndexOfLyricsContent)) {
          _tmp_lyrics_content = null;
        } else {
          _tmp_lyrics_content = _cursor.getString(_cursorIndexOfLyricsContent);
        }
        final int _tmp_start_line;
        _tmp_start_line = _cursor.getInt(_cursorIndexOfStartLine);
        final int _tmp_end_line;
        _tmp_end_line = _cursor.getInt(_cursorIndexOfEndLine);
        _result = new Works(_tmp_task_id,_tmp_bpm,_tmp_style,_tmp_link,_tmp_loop_path,_tmp_drum_path,_tmp_at_path,_tmp_midi_url,_tmp_weak_bar,_tmp_detail,_tmp_record_path,_tmp_auto_low,_tmp_auto_mid,_tmp_auto_high,_tmp_lyric_id,_tmp_lyrics_content,_tmp_start_line,_tmp_end_line);
      } else {
        // No matching row gives null, not an exception, so callers must check the result before
        // using it.
        _result = null;
      }
      return _result;
    } finally {
      // Cleans up the same way as loadAllWorks, both when a row is found and when none is.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so this DAO names no type converter that has to be supplied from
  // outside; the detail converter is created inside the class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
