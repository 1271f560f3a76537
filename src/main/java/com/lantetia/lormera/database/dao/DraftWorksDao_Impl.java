/*
 * Maps DraftWorks objects to and from rows of the draft_works table on one RoomDatabase. The
 * constructor builds three statement adapters that are reused by every call: an insert-or-replace
 * over all 37 columns, a delete keyed on client_id, and an update that rewrites all 37 columns of
 * the row with a matching client_id. Each write method wraps its adapter in a database transaction
 * so that a batch is committed whole or not at all. The two loaders run a SELECT and copy each
 * column into a new DraftWorks through its setters. client_id is the key for delete, update and
 * the single-row load; loadAllDraftWorks orders by create_time.
 */
package com.lantetia.lormera.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lantetia.lormera.database.model.DraftWorks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DraftWorksDao_Impl implements DraftWorksDao {
  // The database every method runs against. Its beginTransaction, setTransactionSuccessful and
  // endTransaction bracket each write, and DBUtil.query uses it for reads.
  private final RoomDatabase __db;

  // Writes whole DraftWorks objects with the INSERT OR REPLACE statement below. Its bind method
  // fills placeholders 1 to 37 in the same column order as the SQL text.
  private final EntityInsertionAdapter<DraftWorks> __insertionAdapterOfDraftWorks;

  // Deletes rows by client_id alone. No other field of the passed object affects which row goes.
  private final EntityDeletionOrUpdateAdapter<DraftWorks> __deletionAdapterOfDraftWorks;

  // Rewrites every column of the row whose client_id equals the object's client_id. It binds 38
  // values: the 37 columns and then client_id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<DraftWorks> __updateAdapterOfDraftWorks;

  // Builds the three adapters over the given database and keeps them for the life of this object,
  // so every call shares the same SQL text and binding logic.
  public DraftWorksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDraftWorks = new EntityInsertionAdapter<DraftWorks>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes any existing row that clashes with the new one on a
        // unique or primary key and then inserts the new row, so re-inserting a draft overwrites
        // every stored column instead of failing. The 37 column names and the 37 question marks
        // must stay in step with the bind indices below.
        return "INSERT OR REPLACE INTO `draft_works` (`id`,`client_id`,`type`,`author`,`status`,`lyric_id`,`lyric_select`,`beat_id`,`record_path`,`record_oss_path`,`record_time`,`beat_volume`,`person_volume`,`cover_path`,`alignment`,`equalizer`,`reverb`,`synthetic_work_path`,`name`,`description`,`description_text`,`description_delta`,`location`,`style`,`sub_style`,`bpm`,`midi_path`,`mute_channels`,`is_ambient_sound`,`ambient_sound_path`,`autotune`,`create_time`,`lyric_content`,`auto_path`,`task_id`,`make_score`,`instrument_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DraftWorks value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        stmt.bindLong(3, value.getType());
        if (value.getAuthor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthor());
        }
        stmt.bindLong(5, value.getStatus());
        if (value.getLyricId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLyricId());
        }
        if (value.getLyricSelect() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLyricSelect());
        }
        if (value.getBeatId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBeatId());
        }
        if (value.getRecordPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRecordPath());
        }
        if (value.getRecordOssPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRecordOssPath());
        }
        // record_time is bound as a long here; both loaders read it back with getInt into an int.
        stmt.bindLong(11, value.getRecordTime());
        if (value.getBeatVolume() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getBeatVolume());
        }
        if (value.getPersonVolume() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPersonVolume());
        }
        if (value.getCoverPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCoverPath());
        }
        if (value.getAlignment() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getAlignment());
        }
        if (value.getEqualizer() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getEqualizer());
        }
        if (value.getReverb() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getReverb());
        }
        if (value.getSyntheticWorkPath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSyntheticWorkPath());
        }
        if (value.getName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDescription());
        }
        if (value.getDescriptionText() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDescriptionText());
        }
        if (value.getDescriptionDelta() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDescriptionDelta());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLocation());
        }
        if (value.getStyle() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getStyle());
        }
        if (value.getSubStyle() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSubStyle());
        }
        if (value.getBpm() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getBpm());
        }
        if (value.getMidiPath() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getMidiPath());
        }
        if (value.getMuteChannels() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getMuteChannels());
        }
        // Stores the nullable Boolean as an SQLite integer, since SQLite has no boolean type. TRUE
        // becomes 1, FALSE becomes 0 and null stays NULL; the loaders reverse this mapping.
        final Integer _tmp;
        if (value.isAmbientSound() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAmbientSound() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp);
        }
        if (value.getAmbientSoundPath() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getAmbientSoundPath());
        }
        if (value.getAutotune() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getAutotune());
        }
        // create_time is bound as a long, and loadAllDraftWorks sorts on this column, newest
        // first.
        stmt.bindLong(32, value.getCreateTime());
        if (value.getLyricContent() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getLyricContent());
        }
        if (value.getAutoPath() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getAutoPath());
        }
        // task_id is nullable and bound as a long; the loaders read it back as a Long.
        if (value.getTaskId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getTaskId());
        }
        // make_score is bound without a null check, like type and status.
        stmt.bindLong(36, value.getMakeScore());
        if (value.getInstrumentCode() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getInstrumentCode());
        }
      }
    };
    // The delete statement matches on client_id only. When the object's client_id is null, NULL is
    // bound, and in SQL the test client_id = NULL is never true, so no row is deleted.
    this.__deletionAdapterOfDraftWorks = new EntityDeletionOrUpdateAdapter<DraftWorks>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `draft_works` WHERE `client_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DraftWorks value) {
        // Placeholder 1 is the single WHERE value. A null client_id binds NULL, which matches
        // nothing.
        if (value.getClientId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClientId());
        }
      }
    };
    // UPDATE OR ABORT makes a constraint violation fail this statement and throw. Inside
    // updateDraftWorks that exception skips setTransactionSuccessful, so the whole batch is rolled
    // back.
    this.__updateAdapterOfDraftWorks = new EntityDeletionOrUpdateAdapter<DraftWorks>(__db) {
      @Override
      public String createQuery() {
        // client_id is both set and matched with the same bound value, so the update finds the row
        // by the object's client_id and leaves that column unchanged. If no row has that
        // client_id, nothing is written and no row is created, unlike the insert statement.
        return "UPDATE OR ABORT `draft_works` SET `id` = ?,`client_id` = ?,`type` = ?,`author` = ?,`status` = ?,`lyric_id` = ?,`lyric_select` = ?,`beat_id` = ?,`record_path` = ?,`record_oss_path` = ?,`record_time` = ?,`beat_volume` = ?,`person_volume` = ?,`cover_path` = ?,`alignment` = ?,`equalizer` = ?,`reverb` = ?,`synthetic_work_path` = ?,`name` = ?,`description` = ?,`description_text` = ?,`description_delta` = ?,`location` = ?,`style` = ?,`sub_style` = ?,`bpm` = ?,`midi_path` = ?,`mute_channels` = ?,`is_ambient_sound` = ?,`ambient_sound_path` = ?,`autotune` = ?,`create_time` = ?,`lyric_content` = ?,`auto_path` = ?,`task_id` = ?,`make_score` = ?,`instrument_code` = ? WHERE `client_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DraftWorks value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        stmt.bindLong(3, value.getType());
        if (value.getAuthor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthor());
        }
        stmt.bindLong(5, value.getStatus());
        if (value.getLyricId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLyricId());
        }
        if (value.getLyricSelect() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLyricSelect());
        }
        if (value.getBeatId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBeatId());
        }
        if (value.getRecordPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRecordPath());
        }
        if (value.getRecordOssPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRecordOssPath());
        }
        stmt.bindLong(11, value.getRecordTime());
        if (value.getBeatVolume() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getBeatVolume());
        }
        if (value.getPersonVolume() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPersonVolume());
        }
        if (value.getCoverPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCoverPath());
        }
        if (value.getAlignment() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getAlignment());
        }
        if (value.getEqualizer() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getEqualizer());
        }
        if (value.getReverb() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getReverb());
        }
        if (value.getSyntheticWorkPath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSyntheticWorkPath());
        }
        if (value.getName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDescription());
        }
        if (value.getDescriptionText() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDescriptionText());
        }
        if (value.getDescriptionDelta() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDescriptionDelta());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLocation());
        }
        if (value.getStyle() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getStyle());
        }
        if (value.getSubStyle() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSubStyle());
        }
        if (value.getBpm() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getBpm());
        }
        if (value.getMidiPath() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getMidiPath());
        }
        if (value.getMuteChannels() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getMuteChannels());
        }
        // Same Boolean to integer mapping as on insert: TRUE becomes 1, FALSE becomes 0, null
        // stays NULL.
        final Integer _tmp;
        if (value.isAmbientSound() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAmbientSound() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp);
        }
        if (value.getAmbientSoundPath() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getAmbientSoundPath());
        }
        if (value.getAutotune() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getAutotune());
        }
        stmt.bindLong(32, value.getCreateTime());
        if (value.getLyricContent() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getLyricContent());
        }
        if (value.getAutoPath() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getAutoPath());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getTaskId());
        }
        stmt.bindLong(36, value.getMakeScore());
        if (value.getInstrumentCode() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getInstrumentCode());
        }
        // Placeholder 38 is the WHERE client_id. It is bound from the same getter as placeholder
        // 2, so the SET and the match always use one value.
        if (value.getClientId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getClientId());
        }
      }
    };
  }

  // Inserts every element of the list inside one transaction. If any row throws,
  // setTransactionSuccessful is never reached and endTransaction rolls back all rows written so
  // far. An empty list commits a transaction that writes nothing.
  @Override
  public void insertDraftWorks(List<DraftWorks> values) {
    // Throws if called from inside a transaction started by a suspending call, where blocking work
    // on this thread is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE once per element, in list order. When two elements share a key,
      // the later one replaces the earlier.
      __insertionAdapterOfDraftWorks.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed. Without the success flag, closing it
      // undoes the writes.
      __db.endTransaction();
    }
  }

  // Varargs form of insertDraftWorks with the same all-or-nothing behaviour; calling it with no
  // arguments writes nothing.
  @Override
  public void insertOneDraftWork(DraftWorks... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDraftWorks.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending insert. CoroutinesRoom.execute, with its inTransaction flag set to true, runs the
  // Callable on the database's transaction context and resumes the continuation with Unit. As with
  // any suspending function called from Java, the Object returned is either that result or the
  // coroutine suspension marker.
  @Override
  public Object insertOneDraftWorks(final DraftWorks[] draftWorks,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The Callable opens its own transaction so that all elements of the array commit
        // together, just as in the blocking variants.
        __db.beginTransaction();
        try {
          // Each array element is written with INSERT OR REPLACE; an exception here propagates to
          // the coroutine after endTransaction rolls back.
          __insertionAdapterOfDraftWorks.insert(draftWorks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes each passed object's row by client_id inside one transaction. handleMultiple returns
  // the number of rows removed, but it is discarded here, so callers cannot tell whether any row
  // matched.
  @Override
  public void deleteDraftWork(DraftWorks... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per element. Elements whose client_id matches no row, or is null,
      // simply remove nothing.
      __deletionAdapterOfDraftWorks.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of deleteDraftWork with the same transaction and client_id matching.
  @Override
  public void deleteDraftWorks(List<DraftWorks> values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDraftWorks.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each passed object's row, found by client_id, inside one transaction. An object with
  // no matching row changes nothing and raises no error, so use the insert methods to create rows.
  @Override
  public void updateDraftWorks(DraftWorks... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handleMultiple is discarded, as in the delete methods.
      __updateAdapterOfDraftWorks.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row as a new DraftWorks, ordered by create_time with the largest value first.
  // Rows with equal create_time come back in no fixed order. An empty table gives an empty list,
  // never null.
  @Override
  public List<DraftWorks> loadAllDraftWorks() {
    final String _sql = "SELECT * FROM draft_works ORDER BY create_time DESC";
    // Takes a pooled query object with zero bind arguments; it is handed back by release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, with no copy and no cancellation signal, so it must be closed
    // in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if any of these names is missing from the result, so a table lacking a column fails before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLyricId = CursorUtil.getColumnIndexOrThrow(_cursor, "lyric_id");
      final int _cursorIndexOfLyricSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "lyric_select");
      final int _cursorIndexOfBeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "beat_id");
      final int _cursorIndexOfRecordPath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_path");
      final int _cursorIndexOfRecordOssPath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_oss_path");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
      final int _cursorIndexOfBeatVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "beat_volume");
      final int _cursorIndexOfPersonVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "person_volume");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_path");
      final int _cursorIndexOfAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "alignment");
      final int _cursorIndexOfEqualizer = CursorUtil.getColumnIndexOrThrow(_cursor, "equalizer");
      final int _cursorIndexOfReverb = CursorUtil.getColumnIndexOrThrow(_cursor, "reverb");
      final int _cursorIndexOfSyntheticWorkPath = CursorUtil.getColumnIndexOrThrow(_cursor, "synthetic_work_path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionText = CursorUtil.getColumnIndexOrThrow(_cursor, "description_text");
      final int _cursorIndexOfDescriptionDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "description_delta");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfSubStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_style");
      final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
      final int _cursorIndexOfMidiPath = CursorUtil.getColumnIndexOrThrow(_cursor, "midi_path");
      final int _cursorIndexOfMuteChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "mute_channels");
      final int _cursorIndexOfIsAmbientSound = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ambient_sound");
      final int _cursorIndexOfAmbientSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ambient_sound_path");
      final int _cursorIndexOfAutotune = CursorUtil.getColumnIndexOrThrow(_cursor, "autotune");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfLyricContent = CursorUtil.getColumnIndexOrThrow(_cursor, "lyric_content");
      final int _cursorIndexOfAutoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_path");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfMakeScore = CursorUtil.getColumnIndexOrThrow(_cursor, "make_score");
      final int _cursorIndexOfInstrumentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument_code");
      // Sizes the list to the cursor's row count so adding rows does not need to grow it.
      final List<DraftWorks> _result = new ArrayList<DraftWorks>(_cursor.getCount());
      // Each pass turns one row into one DraftWorks. Every nullable column is tested with isNull
      // first so that a NULL becomes null in the object instead of a default value.
      while(_cursor.moveToNext()) {
        final DraftWorks _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // DraftWorks is built with its no-argument constructor and then filled field by field
        // through setters.
        _item = new DraftWorks();
        _item.setId(_tmpId);
        final String _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        }
        _item.setClientId(_tmpClientId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpLyricId;
        if (_cursor.isNull(_cursorIndexOfLyricId)) {
          _tmpLyricId = null;
        } else {
          _tmpLyricId = _cursor.getString(_cursorIndexOfLyricId);
        }
        _item.setLyricId(_tmpLyricId);
        final String _tmpLyricSelect;
        if (_cursor.isNull(_cursorIndexOfLyricSelect)) {
          _tmpLyricSelect = null;
        } else {
          _tmpLyricSelect = _cursor.getString(_cursorIndexOfLyricSelect);
        }
        _item.setLyricSelect(_tmpLyricSelect);
        final String _tmpBeatId;
        if (_cursor.isNull(_cursorIndexOfBeatId)) {
          _tmpBeatId = null;
        } else {
          _tmpBeatId = _cursor.getString(_cursorIndexOfBeatId);
        }
        _item.setBeatId(_tmpBeatId);
        final String _tmpRecordPath;
        if (_cursor.isNull(_cursorIndexOfRecordPath)) {
          _tmpRecordPath = null;
        } else {
          _tmpRecordPath = _cursor.getString(_cursorIndexOfRecordPath);
        }
        _item.setRecordPath(_tmpRecordPath);
        final String _tmpRecordOssPath;
        if (_cursor.isNull(_cursorIndexOfRecordOssPath)) {
          _tmpRecordOssPath = null;
        } else {
          _tmpRecordOssPath = _cursor.getString(_cursorIndexOfRecordOssPath);
        }
        _item.setRecordOssPath(_tmpRecordOssPath);
        final int _tmpRecordTime;
        // record_time is read with getInt, although it was bound as a long on write.
        _tmpRecordTime = _cursor.getInt(_cursorIndexOfRecordTime);
        _item.setRecordTime(_tmpRecordTime);
        final Integer _tmpBeatVolume;
        if (_cursor.isNull(_cursorIndexOfBeatVolume)) {
          _tmpBeatVolume = null;
        } else {
          _tmpBeatVolume = _cursor.getInt(_cursorIndexOfBeatVolume);
        }
        _item.setBeatVolume(_tmpBeatVolume);
        final Integer _tmpPersonVolume;
        if (_cursor.isNull(_cursorIndexOfPersonVolume)) {
          _tmpPersonVolume = null;
        } else {
          _tmpPersonVolume = _cursor.getInt(_cursorIndexOfPersonVolume);
        }
        _item.setPersonVolume(_tmpPersonVolume);
        final String _tmpCoverPath;
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _tmpCoverPath = null;
        } else {
          _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        _item.setCoverPath(_tmpCoverPath);
        final Integer _tmpAlignment;
        if (_cursor.isNull(_cursorIndexOfAlignment)) {
          _tmpAlignment = null;
        } else {
          _tmpAlignment = _cursor.getInt(_cursorIndexOfAlignment);
        }
        _item.setAlignment(_tmpAlignment);
        final Integer _tmpEqualizer;
        if (_cursor.isNull(_cursorIndexOfEqualizer)) {
          _tmpEqualizer = null;
        } else {
          _tmpEqualizer = _cursor.getInt(_cursorIndexOfEqualizer);
        }
        _item.setEqualizer(_tmpEqualizer);
        final Integer _tmpReverb;
        if (_cursor.isNull(_cursorIndexOfReverb)) {
          _tmpReverb = null;
        } else {
          _tmpReverb = _cursor.getInt(_cursorIndexOfReverb);
        }
        _item.setReverb(_tmpReverb);
        final String _tmpSyntheticWorkPath;
        if (_cursor.isNull(_cursorIndexOfSyntheticWorkPath)) {
          _tmpSyntheticWorkPath = null;
        } else {
          _tmpSyntheticWorkPath = _cursor.getString(_cursorIndexOfSyntheticWorkPath);
        }
        _item.setSyntheticWorkPath(_tmpSyntheticWorkPath);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpDescriptionText;
        if (_cursor.isNull(_cursorIndexOfDescriptionText)) {
          _tmpDescriptionText = null;
        } else {
          _tmpDescriptionText = _cursor.getString(_cursorIndexOfDescriptionText);
        }
        _item.setDescriptionText(_tmpDescriptionText);
        final String _tmpDescriptionDelta;
        if (_cursor.isNull(_cursorIndexOfDescriptionDelta)) {
          _tmpDescriptionDelta = null;
        } else {
          _tmpDescriptionDelta = _cursor.getString(_cursorIndexOfDescriptionDelta);
        }
        _item.setDescriptionDelta(_tmpDescriptionDelta);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpStyle;
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _tmpStyle = null;
        } else {
          _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
        }
        _item.setStyle(_tmpStyle);
        final String _tmpSubStyle;
        if (_cursor.isNull(_cursorIndexOfSubStyle)) {
          _tmpSubStyle = null;
        } else {
          _tmpSubStyle = _cursor.getString(_cursorIndexOfSubStyle);
        }
        _item.setSubStyle(_tmpSubStyle);
        final Integer _tmpBpm;
        if (_cursor.isNull(_cursorIndexOfBpm)) {
          _tmpBpm = null;
        } else {
          _tmpBpm = _cursor.getInt(_cursorIndexOfBpm);
        }
        _item.setBpm(_tmpBpm);
        final String _tmpMidiPath;
        if (_cursor.isNull(_cursorIndexOfMidiPath)) {
          _tmpMidiPath = null;
        } else {
          _tmpMidiPath = _cursor.getString(_cursorIndexOfMidiPath);
        }
        _item.setMidiPath(_tmpMidiPath);
        final String _tmpMuteChannels;
        if (_cursor.isNull(_cursorIndexOfMuteChannels)) {
          _tmpMuteChannels = null;
        } else {
          _tmpMuteChannels = _cursor.getString(_cursorIndexOfMuteChannels);
        }
        _item.setMuteChannels(_tmpMuteChannels);
        // Rebuilds the Boolean from the stored integer in two steps: NULL gives null, 0 gives
        // false, and any other value gives true. For example, a stored 1 or 2 both read back as
        // true.
        final Boolean _tmpIsAmbientSound;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsAmbientSound)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsAmbientSound);
        }
        if (_tmp == null) {
          _tmpIsAmbientSound = null;
        } else {
          _tmpIsAmbientSound = _tmp != 0;
        }
        _item.setAmbientSound(_tmpIsAmbientSound);
        final String _tmpAmbientSoundPath;
        if (_cursor.isNull(_cursorIndexOfAmbientSoundPath)) {
          _tmpAmbientSoundPath = null;
        } else {
          _tmpAmbientSoundPath = _cursor.getString(_cursorIndexOfAmbientSoundPath);
        }
        _item.setAmbientSoundPath(_tmpAmbientSoundPath);
        final Integer _tmpAutotune;
        if (_cursor.isNull(_cursorIndexOfAutotune)) {
          _tmpAutotune = null;
        } else {
          _tmpAutotune = _cursor.getInt(_cursorIndexOfAutotune);
        }
        _item.setAutotune(_tmpAutotune);
        final long _tmpCreateTime;
        // create_time is read as a long, the same width it was written with.
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpLyricContent;
        if (_cursor.isNull(_cursorIndexOfLyricContent)) {
          _tmpLyricContent = null;
        } else {
          _tmpLyricContent = _cursor.getString(_cursorIndexOfLyricContent);
        }
        _item.setLyricContent(_tmpLyricContent);
        final String _tmpAutoPath;
        if (_cursor.isNull(_cursorIndexOfAutoPath)) {
          _tmpAutoPath = null;
        } else {
          _tmpAutoPath = _cursor.getString(_cursorIndexOfAutoPath);
        }
        _item.setAutoPath(_tmpAutoPath);
        // task_id is kept as a nullable Long, so NULL reads back as null rather than 0.
        final Long _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final int _tmpMakeScore;
        _tmpMakeScore = _cursor.getInt(_cursorIndexOfMakeScore);
        _item.setMakeScore(_tmpMakeScore);
        final String _tmpInstrumentCode;
        if (_cursor.isNull(_cursorIndexOfInstrumentCode)) {
          _tmpInstrumentCode = null;
        } else {
          _tmpInstrumentCode = _cursor.getString(_cursorIndexOfInstrumentCode);
        }
        _item.setInstrumentCode(_tmpInstrumentCode);
        // Rows are added in cursor order, which is the create_time DESC order from the SQL.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if mapping a row throws; after
      // release the query object must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the row with the given client_id and returns it as a DraftWorks, or null when none
  // matches. A null clientId binds NULL, which no row matches, so it also returns null.
  @Override
  public DraftWorks loadOneDraftWorks(String clientId) {
    final String _sql = "SELECT * FROM draft_works where client_id = ?";
    // Takes a pooled query object with room for one bind argument, the client_id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions start at 1, and this query has only that one placeholder.
    int _argIndex = 1;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    // Same check as in the write methods: calling this blocking read from inside a suspending
    // transaction throws.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are resolved by name exactly as in loadAllDraftWorks, and a missing column
      // throws before any value is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLyricId = CursorUtil.getColumnIndexOrThrow(_cursor, "lyric_id");
      final int _cursorIndexOfLyricSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "lyric_select");
      final int _cursorIndexOfBeatId = CursorUtil.getColumnIndexOrThrow(_cursor, "beat_id");
      final int _cursorIndexOfRecordPath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_path");
      final int _cursorIndexOfRecordOssPath = CursorUtil.getColumnIndexOrThrow(_cursor, "record_oss_path");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
      final int _cursorIndexOfBeatVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "beat_volume");
      final int _cursorIndexOfPersonVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "person_volume");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_path");
      final int _cursorIndexOfAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "alignment");
      final int _cursorIndexOfEqualizer = CursorUtil.getColumnIndexOrThrow(_cursor, "equalizer");
      final int _cursorIndexOfReverb = CursorUtil.getColumnIndexOrThrow(_cursor, "reverb");
      final int _cursorIndexOfSyntheticWorkPath = CursorUtil.getColumnIndexOrThrow(_cursor, "synthetic_work_path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionText = CursorUtil.getColumnIndexOrThrow(_cursor, "description_text");
      final int _cursorIndexOfDescriptionDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "description_delta");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
      final int _cursorIndexOfSubStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_style");
      final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
      final int _cursorIndexOfMidiPath = CursorUtil.getColumnIndexOrThrow(_cursor, "midi_path");
      final int _cursorIndexOfMuteChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "mute_channels");
      final int _cursorIndexOfIsAmbientSound = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ambient_sound");
      final int _cursorIndexOfAmbientSoundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ambient_sound_path");
      final int _cursorIndexOfAutotune = CursorUtil.getColumnIndexOrThrow(_cursor, "autotune");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfLyricContent = CursorUtil.getColumnIndexOrThrow(_cursor, "lyric_content");
      final int _cursorIndexOfAutoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_path");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfMakeScore = CursorUtil.getColumnIndexOrThrow(_cursor, "make_score");
      final int _cursorIndexOfInstrumentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument_code");
      final DraftWorks _result;
      // Only the first result row is used. The query has no ORDER BY, so if several rows shared a
      // client_id, which one is returned is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new DraftWorks();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        }
        _result.setClientId(_tmpClientId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _result.setAuthor(_tmpAuthor);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpLyricId;
        if (_cursor.isNull(_cursorIndexOfLyricId)) {
          _tmpLyricId = null;
        } else {
          _tmpLyricId = _cursor.getString(_cursorIndexOfLyricId);
        }
        _result.setLyricId(_tmpLyricId);
        final String _tmpLyricSelect;
        if (_cursor.isNull(_cursorIndexOfLyricSelect)) {
          _tmpLyricSelect = null;
        } else {
          _tmpLyricSelect = _cursor.getString(_cursorIndexOfLyricSelect);
        }
        _result.setLyricSelect(_tmpLyricSelect);
        final String _tmpBeatId;
        if (_cursor.isNull(_cursorIndexOfBeatId)) {
          _tmpBeatId = null;
        } else {
          _tmpBeatId = _cursor.getString(_cursorIndexOfBeatId);
        }
        _result.setBeatId(_tmpBeatId);
        final String _tmpRecordPath;
        if (_cursor.isNull(_cursorIndexOfRecordPath)) {
          _tmpRecordPath = null;
        } else {
          _tmpRecordPath = _cursor.getString(_cursorIndexOfRecordPath);
        }
        _result.setRecordPath(_tmpRecordPath);
        final String _tmpRecordOssPath;
        if (_cursor.isNull(_cursorIndexOfRecordOssPath)) {
          _tmpRecordOssPath = null;
        } else {
          _tmpRecordOssPath = _cursor.getString(_cursorIndexOfRecordOssPath);
        }
        _result.setRecordOssPath(_tmpRecordOssPath);
        final int _tmpRecordTime;
        _tmpRecordTime = _cursor.getInt(_cursorIndexOfRecordTime);
        _result.setRecordTime(_tmpRecordTime);
        final Integer _tmpBeatVolume;
        if (_cursor.isNull(_cursorIndexOfBeatVolume)) {
          _tmpBeatVolume = null;
        } else {
          _tmpBeatVolume = _cursor.getInt(_cursorIndexOfBeatVolume);
        }
        _result.setBeatVolume(_tmpBeatVolume);
        final Integer _tmpPersonVolume;
        if (_cursor.isNull(_cursorIndexOfPersonVolume)) {
          _tmpPersonVolume = null;
        } else {
          _tmpPersonVolume = _cursor.getInt(_cursorIndexOfPersonVolume);
        }
        _result.setPersonVolume(_tmpPersonVolume);
        final String _tmpCoverPath;
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _tmpCoverPath = null;
        } else {
          _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        _result.setCoverPath(_tmpCoverPath);
        final Integer _tmpAlignment;
        if (_cursor.isNull(_cursorIndexOfAlignment)) {
          _tmpAlignment = null;
        } else {
          _tmpAlignment = _cursor.getInt(_cursorIndexOfAlignment);
        }
        _result.setAlignment(_tmpAlignment);
        final Integer _tmpEqualizer;
        if (_cursor.isNull(_cursorIndexOfEqualizer)) {
          _tmpEqualizer = null;
        } else {
          _tmpEqualizer = _cursor.getInt(_cursorIndexOfEqualizer);
        }
        _result.setEqualizer(_tmpEqualizer);
        final Integer _tmpReverb;
        if (_cursor.isNull(_cursorIndexOfReverb)) {
          _tmpReverb = null;
        } else {
          _tmpReverb = _cursor.getInt(_cursorIndexOfReverb);
        }
        _result.setReverb(_tmpReverb);
        final String _tmpSyntheticWorkPath;
        if (_cursor.isNull(_cursorIndexOfSyntheticWorkPath)) {
          _tmpSyntheticWorkPath = null;
        } else {
          _tmpSyntheticWorkPath = _cursor.getString(_cursorIndexOfSyntheticWorkPath);
        }
        _result.setSyntheticWorkPath(_tmpSyntheticWorkPath);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpDescriptionText;
        if (_cursor.isNull(_cursorIndexOfDescriptionText)) {
          _tmpDescriptionText = null;
        } else {
          _tmpDescriptionText = _cursor.getString(_cursorIndexOfDescriptionText);
        }
        _result.setDescriptionText(_tmpDescriptionText);
        final String _tmpDescriptionDelta;
        if (_cursor.isNull(_cursorIndexOfDescriptionDelta)) {
          _tmpDescriptionDelta = null;
        } else {
          _tmpDescriptionDelta = _cursor.getString(_cursorIndexOfDescriptionDelta);
        }
        _result.setDescriptionDelta(_tmpDescriptionDelta);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmpStyle;
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _tmpStyle = null;
        } else {
          _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
        }
        _result.setStyle(_tmpStyle);
        final String _tmpSubStyle;
        if (_cursor.isNull(_cursorIndexOfSubStyle)) {
          _tmpSubStyle = null;
        } else {
          _tmpSubStyle = _cursor.getString(_cursorIndexOfSubStyle);
        }
        _result.setSubStyle(_tmpSubStyle);
        final Integer _tmpBpm;
        if (_cursor.isNull(_cursorIndexOfBpm)) {
          _tmpBpm = null;
        } else {
          _tmpBpm = _cursor.getInt(_cursorIndexOfBpm);
        }
        _result.setBpm(_tmpBpm);
        final String _tmpMidiPath;
        if (_cursor.isNull(_cursorIndexOfMidiPath)) {
          _tmpMidiPath = null;
        } else {
          _tmpMidiPath = _cursor.getString(_cursorIndexOfMidiPath);
        }
        _result.setMidiPath(_tmpMidiPath);
        final String _tmpMuteChannels;
        if (_cursor.isNull(_cursorIndexOfMuteChannels)) {
          _tmpMuteChannels = null;
        } else {
          _tmpMuteChannels = _cursor.getString(_cursorIndexOfMuteChannels);
        }
        _result.setMuteChannels(_tmpMuteChannels);
        // Same integer to Boolean mapping as in loadAllDraftWorks: NULL gives null, 0 gives false,
        // any other value gives true.
        final Boolean _tmpIsAmbientSound;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsAmbientSound)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsAmbientSound);
        }
        if (_tmp == null) {
          _tmpIsAmbientSound = null;
        } else {
          _tmpIsAmbientSound = _tmp != 0;
        }
        _result.setAmbientSound(_tmpIsAmbientSound);
        final String _tmpAmbientSoundPath;
        if (_cursor.isNull(_cursorIndexOfAmbientSoundPath)) {
          _tmpAmbientSoundPath = null;
        } else {
          _tmpAmbientSoundPath = _cursor.getString(_cursorIndexOfAmbientSoundPath);
        }
        _result.setAmbientSoundPath(_tmpAmbientSoundPath);
        final Integer _tmpAutotune;
        if (_cursor.isNull(_cursorIndexOfAutotune)) {
          _tmpAutotune = null;
        } else {
          _tmpAutotune = _cursor.getInt(_cursorIndexOfAutotune);
        }
        _result.setAutotune(_tmpAutotune);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpLyricContent;
        if (_cursor.isNull(_cursorIndexOfLyricContent)) {
          _tmpLyricContent = null;
        } else {
          _tmpLyricContent = _cursor.getString(_cursorIndexOfLyricContent);
        }
        _result.setLyricContent(_tmpLyricContent);
        final String _tmpAutoPath;
        if (_cursor.isNull(_cursorIndexOfAutoPath)) {
          _tmpAutoPath = null;
        } else {
          _tmpAutoPath = _cursor.getString(_cursorIndexOfAutoPath);
        }
        _result.setAutoPath(_tmpAutoPath);
        final Long _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        }
        _result.setTaskId(_tmpTaskId);
        final int _tmpMakeScore;
        _tmpMakeScore = _cursor.getInt(_cursorIndexOfMakeScore);
        _result.setMakeScore(_tmpMakeScore);
        final String _tmpInstrumentCode;
        if (_cursor.isNull(_cursorIndexOfInstrumentCode)) {
          _tmpInstrumentCode = null;
        } else {
          _tmpInstrumentCode = _cursor.getString(_cursorIndexOfInstrumentCode);
        }
        _result.setInstrumentCode(_tmpInstrumentCode);
      } else {
        // No row matched, so the method returns null instead of an empty object; callers must
        // check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to the pool whether or not a row was found
      // or mapping threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because no type converters are used. The only non-SQLite type, the
  // Boolean ambient flag, is mapped inline to and from an integer in the bind methods and the
  // loaders.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
