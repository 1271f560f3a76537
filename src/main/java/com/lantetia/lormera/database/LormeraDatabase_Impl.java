/*
 * Opens the app's SQLite store through Room at schema version 7 and serves data-access objects for
 * four tables: accompaniment styles, environment sounds, works and draft works. Room first calls
 * createOpenHelper, whose callback creates the tables and the identity row on a fresh file, runs
 * the migration hooks on an upgrade, then checks every table against the expected column layout
 * before onOpen hands the live database to the rest of Room. The same four table names feed the
 * invalidation tracker and clearAllTables. Each DAO is built once, on first request, and cached in
 * a volatile field shared by all callers.
 */
package com.lantetia.lormera.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lantetia.lormera.database.dao.DraftWorksDao;
import com.lantetia.lormera.database.dao.DraftWorksDao_Impl;
import com.lantetia.lormera.database.dao.EnvironmentSoundDao;
import com.lantetia.lormera.database.dao.EnvironmentSoundDao_Impl;
import com.lantetia.lormera.database.dao.KinStyleDao;
import com.lantetia.lormera.database.dao.KinStyleDao_Impl;
import com.lantetia.lormera.database.dao.WorksDao;
import com.lantetia.lormera.database.dao.WorksDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LormeraDatabase_Impl extends LormeraDatabase {
  // Each DAO cache starts null and is assigned once, under the lock in its accessor; volatile lets
  // the unlocked fast-path read in that accessor see a fully constructed instance.
  private volatile KinStyleDao _kinStyleDao;

  private volatile EnvironmentSoundDao _environmentSoundDao;

  private volatile WorksDao _worksDao;

  private volatile DraftWorksDao _draftWorksDao;

  // Wraps the schema delegate in a RoomOpenHelper and returns a SQLite helper built from the
  // configuration's factory; no database file is opened here, only when a readable or writable
  // database is first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 7 is compared with the version stored in the file; a lower stored version makes
    // RoomOpenHelper run migrations from the configuration, so any change to the tables below
    // needs this number, the CREATE statements and onValidateSchema kept in step.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Rows are keyed by the text code, so a second row with the same code conflicts; bpm and
        // name are required and the rest may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `accompaniment_style` (`bpm` INTEGER NOT NULL, `code` TEXT NOT NULL, `cover_pic` TEXT, `icon` TEXT, `info` TEXT, `instruments` TEXT, `name` TEXT NOT NULL, `samples` TEXT, `childs` TEXT, PRIMARY KEY(`code`))");
        // The key is name, not id: id is a nullable text column, so two rows may share an id but
        // never a name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `environment_sound` (`id` TEXT, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `cover` TEXT NOT NULL, `audio` TEXT NOT NULL, `a_time` TEXT, `ss` TEXT NOT NULL, `flag` INTEGER NOT NULL, `sorted` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        // Works rows are keyed by the integer task_id; only detail, lyric_id and lyrics_content
        // may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `works` (`task_id` INTEGER NOT NULL, `bpm` INTEGER NOT NULL, `style` TEXT NOT NULL, `link` TEXT NOT NULL, `loop_path` TEXT NOT NULL, `drum_path` TEXT NOT NULL, `at_path` TEXT NOT NULL, `midi_url` TEXT NOT NULL, `weak_bar` INTEGER NOT NULL, `detail` TEXT, `record_path` TEXT NOT NULL, `auto_low` TEXT NOT NULL, `auto_mid` TEXT NOT NULL, `auto_high` TEXT NOT NULL, `lyric_id` TEXT, `lyrics_content` TEXT, `start_line` INTEGER NOT NULL, `end_line` INTEGER NOT NULL, PRIMARY KEY(`task_id`))");
        // Keyed by client_id rather than id; type and is_ambient_sound carry DEFAULT 0, so an
        // insert that leaves them out stores 0 instead of failing or storing null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `draft_works` (`id` TEXT NOT NULL, `client_id` TEXT NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `author` TEXT NOT NULL, `status` INTEGER NOT NULL, `lyric_id` TEXT, `lyric_select` TEXT, `beat_id` TEXT, `record_path` TEXT, `record_oss_path` TEXT, `record_time` INTEGER NOT NULL, `beat_volume` INTEGER, `person_volume` INTEGER, `cover_path` TEXT, `alignment` INTEGER, `equalizer` INTEGER, `reverb` INTEGER, `synthetic_work_path` TEXT, `name` TEXT, `description` TEXT, `description_text` TEXT, `description_delta` TEXT, `location` TEXT, `style` TEXT, `sub_style` TEXT, `bpm` INTEGER, `midi_path` TEXT, `mute_channels` TEXT, `is_ambient_sound` INTEGER DEFAULT 0, `ambient_sound_path` TEXT, `autotune` INTEGER, `create_time` INTEGER NOT NULL, `lyric_content` TEXT, `auto_path` TEXT, `task_id` INTEGER, `make_score` INTEGER NOT NULL, `instrument_code` TEXT, PRIMARY KEY(`client_id`))");
        // Room keeps the schema identity in its own master table, separate from the app tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same string passed as the identity hash to RoomOpenHelper
        // below, so a file created by this code passes the identity check on later opens; INSERT
        // OR REPLACE on the fixed id 42 keeps it a single row if run again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1acac8628ef9b559721fd978d808ee5')");
      }

      // Runs on a destructive fallback instead of a migration: all four app tables are dropped
      // first, so registered callbacks see an empty schema when told about it.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `accompaniment_style`");
        db.execSQL("DROP TABLE IF EXISTS `environment_sound`");
        db.execSQL("DROP TABLE IF EXISTS `works`");
        db.execSQL("DROP TABLE IF EXISTS `draft_works`");
        // mCallbacks is null when no callbacks were added to the builder, so every notification
        // loop checks it before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Reached only for a brand-new file, after createAllTables has built the tables, so
      // callbacks can seed rows into them.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Called on every open once the schema is in place.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database must be stored before the tracker is initialised and before callbacks run,
        // since both may issue statements through this object.
        mDatabase = db;
        // Sets up the tracker's bookkeeping on this connection so writes to the four tables can be
        // reported to observers.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes Room's FTS content-sync triggers, if any exist, before migrations run so they
      // cannot fire against tables being altered.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is rebuilt after migrating because the schema declares no FTS tables whose
      // triggers would need restoring.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Builds the expected layout of each table, reads the real one from the file with
      // TableInfo.read, and compares them in order; the first table that differs ends the check
      // with a failure naming the table, the entity class, and both layouts, which RoomOpenHelper
      // then raises as an error instead of opening the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, declared type, not-null flag, position in the primary key (0
        // when not part of it) and default value; for example code is TEXT, not null, position 1,
        // matching PRIMARY KEY(`code`) in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAccompanimentStyle = new HashMap<String, TableInfo.Column>(9);
        _columnsAccompanimentStyle.put("bpm", new TableInfo.Column("bpm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccompanimentStyle.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccompanimentStyle.put("cover_pic", new TableInfo.Column("cover_pic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccompanimentStyle.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccompanimentStyle.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccompanimentStyle.put("instruments", new TableInfo.Column("instruments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccompanimentStyle.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccompanimentStyle.put("samples", new TableInfo.Column("samples", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccompanimentStyle.put("childs", new TableInfo.Column("childs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that this table is expected to carry neither foreign keys nor indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccompanimentStyle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccompanimentStyle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccompanimentStyle = new TableInfo("accompaniment_style", _columnsAccompanimentStyle, _foreignKeysAccompanimentStyle, _indicesAccompanimentStyle);
        // Reads the table's actual columns, keys and indices from the open file; a missing table
        // yields an empty layout, which fails the comparison.
        final TableInfo _existingAccompanimentStyle = TableInfo.read(db, "accompaniment_style");
        if (!_infoAccompanimentStyle.equals(_existingAccompanimentStyle)) {
          return new RoomOpenHelper.ValidationResult(false, "accompaniment_style(com.lantetia.lormera.model.response.KinStyleResponse).\n"
                  + " Expected:\n" + _infoAccompanimentStyle + "\n"
                  + " Found:\n" + _existingAccompanimentStyle);
        }
        // Here name holds primary-key position 1 while id is nullable with position 0, matching
        // the CREATE statement for environment_sound.
        final HashMap<String, TableInfo.Column> _columnsEnvironmentSound = new HashMap<String, TableInfo.Column>(9);
        _columnsEnvironmentSound.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentSound.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentSound.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentSound.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentSound.put("audio", new TableInfo.Column("audio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentSound.put("a_time", new TableInfo.Column("a_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentSound.put("ss", new TableInfo.Column("ss", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentSound.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentSound.put("sorted", new TableInfo.Column("sorted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEnvironmentSound = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEnvironmentSound = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnvironmentSound = new TableInfo("environment_sound", _columnsEnvironmentSound, _foreignKeysEnvironmentSound, _indicesEnvironmentSound);
        final TableInfo _existingEnvironmentSound = TableInfo.read(db, "environment_sound");
        if (!_infoEnvironmentSound.equals(_existingEnvironmentSound)) {
          return new RoomOpenHelper.ValidationResult(false, "environment_sound(com.lantetia.lormera.model.response.EnvironmentalSoundInfo).\n"
                  + " Expected:\n" + _infoEnvironmentSound + "\n"
                  + " Found:\n" + _existingEnvironmentSound);
        }
        // Capacity 18 equals the number of works columns listed below; an added column must appear
        // both here and in createAllTables or validation fails.
        final HashMap<String, TableInfo.Column> _columnsWorks = new HashMap<String, TableInfo.Column>(18);
        _columnsWorks.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("bpm", new TableInfo.Column("bpm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("style", new TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("loop_path", new TableInfo.Column("loop_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("drum_path", new TableInfo.Column("drum_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("at_path", new TableInfo.Column("at_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("midi_url", new TableInfo.Column("midi_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("weak_bar", new TableInfo.Column("weak_bar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("record_path", new TableInfo.Column("record_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("auto_low", new TableInfo.Column("auto_low", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("auto_mid", new TableInfo.Column("auto_mid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("auto_high", new TableInfo.Column("auto_high", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("lyric_id", new TableInfo.Column("lyric_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("lyrics_content", new TableInfo.Column("lyrics_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("start_line", new TableInfo.Column("start_line", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("end_line", new TableInfo.Column("end_line", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorks = new TableInfo("works", _columnsWorks, _foreignKeysWorks, _indicesWorks);
        final TableInfo _existingWorks = TableInfo.read(db, "works");
        if (!_infoWorks.equals(_existingWorks)) {
          return new RoomOpenHelper.ValidationResult(false, "works(com.lantetia.lormera.database.model.Works).\n"
                  + " Expected:\n" + _infoWorks + "\n"
                  + " Found:\n" + _existingWorks);
        }
        // Thirty-seven expected columns, one per column in the draft_works CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDraftWorks = new HashMap<String, TableInfo.Column>(37);
        _columnsDraftWorks.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("client_id", new TableInfo.Column("client_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is given as the text "0" so it lines up with the DEFAULT 0 clause on this
        // column in createAllTables.
        _columnsDraftWorks.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("lyric_id", new TableInfo.Column("lyric_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("lyric_select", new TableInfo.Column("lyric_select", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("beat_id", new TableInfo.Column("beat_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("record_path", new TableInfo.Column("record_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("record_oss_path", new TableInfo.Column("record_oss_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("record_time", new TableInfo.Column("record_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("beat_volume", new TableInfo.Column("beat_volume", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("person_volume", new TableInfo.Column("person_volume", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("cover_path", new TableInfo.Column("cover_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("alignment", new TableInfo.Column("alignment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("equalizer", new TableInfo.Column("equalizer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("reverb", new TableInfo.Column("reverb", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("synthetic_work_path", new TableInfo.Column("synthetic_work_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("description_text", new TableInfo.Column("description_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("description_delta", new TableInfo.Column("description_delta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("style", new TableInfo.Column("style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("sub_style", new TableInfo.Column("sub_style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("bpm", new TableInfo.Column("bpm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("midi_path", new TableInfo.Column("midi_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("mute_channels", new TableInfo.Column("mute_channels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable, unlike type, yet still defaulting to "0", matching the CREATE statement.
        _columnsDraftWorks.put("is_ambient_sound", new TableInfo.Column("is_ambient_sound", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("ambient_sound_path", new TableInfo.Column("ambient_sound_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("autotune", new TableInfo.Column("autotune", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("lyric_content", new TableInfo.Column("lyric_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("auto_path", new TableInfo.Column("auto_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable here, while task_id in works is the not-null primary key.
        _columnsDraftWorks.put("task_id", new TableInfo.Column("task_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("make_score", new TableInfo.Column("make_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraftWorks.put("instrument_code", new TableInfo.Column("instrument_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraftWorks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDraftWorks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraftWorks = new TableInfo("draft_works", _columnsDraftWorks, _foreignKeysDraftWorks, _indicesDraftWorks);
        final TableInfo _existingDraftWorks = TableInfo.read(db, "draft_works");
        if (!_infoDraftWorks.equals(_existingDraftWorks)) {
          return new RoomOpenHelper.ValidationResult(false, "draft_works(com.lantetia.lormera.database.model.DraftWorks).\n"
                  + " Expected:\n" + _infoDraftWorks + "\n"
                  + " Found:\n" + _existingDraftWorks);
        }
        // Reached only when all four tables matched, which lets the open continue to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d1acac8628ef9b559721fd978d808ee5", "9ce2d52bc1d4003286e0b75fb2b59c5e");
    // The helper is tied to the app context, the configured file name (null gives an in-memory
    // database) and the callback above, so all schema work goes through RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the four table names for change tracking, with no shadow tables and no views, so
  // observers of any of these tables are notified after writes commit.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accompaniment_style","environment_sound","works","draft_works");
  }

  // Empties every app table while keeping the schema and the identity row.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM can take a while.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction: if any fails, endTransaction rolls back and no
      // table is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `accompaniment_style`");
      _db.execSQL("DELETE FROM `environment_sound`");
      _db.execSQL("DELETE FROM `works`");
      _db.execSQL("DELETE FROM `draft_works`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs after success or failure, so the checkpoint and the VACUUM check
      // also follow a rollback.
      super.endTransaction();
      // A FULL checkpoint writes the log's pages back into the main file; the cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction and runs only once no transaction is open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports, letting Room
  // check that every needed converter instance was supplied to the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(KinStyleDao.class, KinStyleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EnvironmentSoundDao.class, EnvironmentSoundDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorksDao.class, WorksDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DraftWorksDao.class, DraftWorksDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so the set is empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list: no automatic migrations exist, so upgrades to version 7 rely only on
  // migrations given in the configuration or a destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Double-checked locking: the unlocked read returns the cached DAO once built, and the second
  // null check under the lock on this database stops two threads that both saw null from each
  // building one, so all callers share a single KinStyleDao_Impl.
  @Override
  public KinStyleDao kinStyleDao() {
    if (_kinStyleDao != null) {
      return _kinStyleDao;
    } else {
      synchronized(this) {
        if(_kinStyleDao == null) {
          _kinStyleDao = new KinStyleDao_Impl(this);
        }
        return _kinStyleDao;
      }
    }
  }

  // Same lazy, locked creation as kinStyleDao, yielding one EnvironmentSoundDao_Impl bound to this
  // database.
  @Override
  public EnvironmentSoundDao environmentSoundDao() {
    if (_environmentSoundDao != null) {
      return _environmentSoundDao;
    } else {
      synchronized(this) {
        if(_environmentSoundDao == null) {
          _environmentSoundDao = new EnvironmentSoundDao_Impl(this);
        }
        return _environmentSoundDao;
      }
    }
  }

  // Same lazy, locked creation, yielding one WorksDao_Impl for the works table's callers.
  @Override
  public WorksDao worksDao() {
    if (_worksDao != null) {
      return _worksDao;
    } else {
      synchronized(this) {
        if(_worksDao == null) {
          _worksDao = new WorksDao_Impl(this);
        }
        return _worksDao;
      }
    }
  }

  // Same lazy, locked creation; the lock is the database object itself, so the four accessors wait
  // on one another while building.
  @Override
  public DraftWorksDao draftWorksDao() {
    if (_draftWorksDao != null) {
      return _draftWorksDao;
    } else {
      synchronized(this) {
        if(_draftWorksDao == null) {
          _draftWorksDao = new DraftWorksDao_Impl(this);
        }
        return _draftWorksDao;
      }
    }
  }
}
