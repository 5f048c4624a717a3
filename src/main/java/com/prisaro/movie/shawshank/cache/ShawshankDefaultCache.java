/*
 * Keeps string values in one SQLite table, and entries expire after a fixed age. get reads a row
 * through the inner SQLiteHelper and deletes it when it is older than expireMillis; otherwise it
 * returns the value, decrypted on request. put encrypts on request, then updates or inserts the
 * row and returns the previous stored value. Callers' per-key timestamps are stored as separate
 * entries under key + "_cache_time". Every helper operation locks on one shared object and opens
 * and closes the database for each call.
 */
package com.prisaro.movie.shawshank.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.prisaro.movie.shawshank.ShawshankEncryptor;
import com.prisaro.movie.shawshank.utils.ShawshankLog;

public class ShawshankDefaultCache implements ShawshankCache{
  
  private SQLiteHelper sqliteHelper;
  /**
   * Default of one day (86,400,000 ms), kept when a negative cacheTime is passed.
   */
  private long expireMillis = 1000 * 60 * 60 * 24;
  
  /**
   * cacheTime above 0 is used as given, 0 means one year, and a negative value keeps the one-day
   * default; getShawshankDefaultCache passes -1, so its entries live for one day.
   */
  protected ShawshankDefaultCache(Context context, String dbName, String tableName, int version, long cacheTime) {
    sqliteHelper = new SQLiteHelper(context, dbName, null, version, tableName);
    if (cacheTime > 0) {
      this.expireMillis = cacheTime;
    } else if (cacheTime == 0) {
      // The 1000L keeps the product in long; 31,536,000,000 would overflow int.
      this.expireMillis = 1000L * 60 * 60 * 24 * 365;
    }
  }
  
  public static ShawshankDefaultCache getShawshankDefaultCache(Context context) {
    return new ShawshankDefaultCache(context, "simplecache.db", "defaulttable", 1, -1);
  }
  
  @Override
  public String get(String key, boolean isEncrypted) {
    CacheObject co = sqliteHelper.getCOByKey(key);
    if (co == null) {
      return null;
    }
    
    // cacheTime is reset on every insert and update, so rewriting a key restarts its lifetime.
    if (System.currentTimeMillis() - co.cacheTime > expireMillis) {// 判断是否过期
      remove(key);
      return null;
    }
    
    // The caller must pass the same isEncrypted flag it used in put, because the row does not
    // record whether its value was encrypted.
    return isEncrypted ? ShawshankEncryptor.ShawshankDefaultEncryptor.getInstance().decrypt(co.value) : co.value;
  }

  @Override
  public String put(String key, String value, boolean isEncrypted) {
    value = isEncrypted ? ShawshankEncryptor.ShawshankDefaultEncryptor.getInstance().encrypt(value) : value;
    CacheObject co = sqliteHelper.getCOByKey(key);
    String rtnV = null;
    if (co != null) {
      // Returns the raw stored form, still encrypted if it was stored that way, and does not check
      // whether it had expired.
      rtnV = co.value;
      sqliteHelper.updateCOByKey(key, value);
    } else {
      sqliteHelper.insertCOByKey(key, value);
    }
    return rtnV;
  }

  @Override
  public String remove(String key) {
    CacheObject co = sqliteHelper.getCOByKey(key);
    String rtnV = null;
    if (co != null) {
      // Like put, this returns the stored value without decrypting it or checking its age.
      rtnV = co.value;
      sqliteHelper.deleteCOByKey(key);
    }
    return rtnV;
  }

  @Override
  public long getCachedTime(String key) {
    // The time entry goes through get, so it expires on the same schedule as any other key. It
    // yields 0 when the entry is missing, expired or not a number.
    String time = get(key + "_cache_time", false);
    if (TextUtils.isEmpty(time)) {
      return 0L;
    }
    try {
      return Long.parseLong(time);
    } catch (NumberFormatException e) {
      return 0L;
    }
  }

  @Override
  public void updateCachedTime(String key, long time) {
    put(key + "_cache_time", Long.toString(time), false);
  }

  
  public class SQLiteHelper extends SQLiteOpenHelper{
    private String tableName;
    /**
     * Every helper method synchronizes on this before it touches the database. Because it is an
     * interned string literal, all helper instances share the same monitor.
     */
    public String Lock = "dblock";

    public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, String tableName){
      super(context, name, factory, version);
      this.tableName = tableName;
      try {
        // onCreate is run directly because SQLiteOpenHelper calls it only when the database file
        // is first created. A table name new to an existing file still gets its table, and "if not
        // exists" makes the repeat harmless. Failures are logged, not thrown.
        SQLiteDatabase db = this.getWritableDatabase();
        onCreate(this.getWritableDatabase());      
        db.close();      
      } catch(Exception ex) {
          ShawshankLog.e("SQLiteHelper", ex);
      }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      // key is the primary key, so there is at most one row per key; put therefore reads first and
      // chooses between update and insert.
      db.execSQL("create table if not exists " + tableName + 
               "(key varchar(128) primary key,value varchar(4096),cacheTime long)");      
    }

    /**
     * Left empty, so raising the version keeps the existing table and rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {           
    }
   
    public void updateCOByKey(String key, String value) {
      synchronized(Lock) {//同步要做在操作最前面，尤其app冷启时候，同时多处操作数据库，如果在下层同步的话，并不能真正同步
        SQLiteDatabase db = null;      
          try {
              db = this.getWritableDatabase();
              ContentValues values = new ContentValues();
              values.put("value", value);
              // Stamping the write time here is what restarts expiry in get.
              values.put("cacheTime", System.currentTimeMillis());
              db.update(tableName, values, "key=?", new String[]{key});
          } finally  {
              if (db != null) {
                  db.close();
              }
          }
      }
    }
    
    public void insertCOByKey(String key, String value) {
      synchronized(Lock) {//同步要做在操作最前面，尤其app冷启时候，同时多处操作数据库，如果在下层同步的话，并不能真正同步
        SQLiteDatabase db = null;      
          try {
              db = this.getWritableDatabase();
              ContentValues values = new ContentValues();
              values.put("key", key);
              values.put("value", value);
              values.put("cacheTime", System.currentTimeMillis());
              db.insert(tableName, null, values);
          } finally  {
              if (db != null) {
                  db.close();
              }
          }
      }
    }
    
    public void deleteCOByKey(String key) {
      synchronized(Lock) {//同步要做在操作最前面，尤其app冷启时候，同时多处操作数据库，如果在下层同步的话，并不能真正同步
        SQLiteDatabase db = null;      
          try {
              db = this.getWritableDatabase();
              db.delete(tableName, "key=?", new String[]{key});
          } finally  {
              if (db != null) {
                  db.close();
              }
          }
      }
    }

    public CacheObject getCOByKey(String key) {
      synchronized(Lock) {//同步要做在操作最前面，尤其app冷启时候，同时多处操作数据库，如果在下层同步的话，并不能真正同步
        Cursor cursor = null;
          try {
              SQLiteDatabase db = this.getReadableDatabase();
              // Columns are requested in this order so they can be read by index 0 and 1 below.
              cursor = db.query(tableName, new String[] {"value", "cacheTime"}, "key=?", new String[] {key}, null, null, null);
              if(cursor.moveToFirst()) {
                  String value = cursor.getString(0);
                  long uptime = cursor.getLong(1);
                  CacheObject co = new CacheObject(key, value);
                  // Replaces the constructor's current-time stamp with the stored write time, so
                  // the expiry check measures the row's real age.
                  co.cacheTime = uptime;
                  return co;
              } else {
                  return null;
              }
          } finally  {
              if (cursor != null) {
                  cursor.close();
              }
          }
      }
    }
  }
}
