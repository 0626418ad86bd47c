/*
 * Wraps one SQLiteDatabase obtained from the DatabaseHelper singleton and gives the DAOs helpers
 * for raw queries, inserts, updates, deletes and table clears. The manager is itself a lazily
 * created singleton, so every caller works on the same database object. DAOs close that object
 * after each operation, and getDatabase reopens it through the helper when it finds it closed. The
 * query helpers turn each cursor row into a column-name-to-string map, or into an object filled by
 * reflection, and read SQL NULL as an empty string.
 */
package com.obraro.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseManager {
    private DatabaseHelper helper;
    private SQLiteDatabase database;
    private static DatabaseManager instance;


    /**
     * Opens the writable database once at construction. If that throws, the exception is swallowed
     * and database stays null.
     */
    private DatabaseManager(){
        helper = DatabaseHelper.getInstance();
        try{
            if(database==null){
                database = helper.getWritableDatabase();
            }
        }catch(Exception e){
            e.toString();
        }
    }

    public static synchronized DatabaseManager getInstance() {
        if(instance==null){
            instance=new DatabaseManager();
        }
        return instance;
    }

    /**
     * Returns false instead of throwing when execSQL fails, so callers learn only whether the
     * statement succeeded.
     */
    public boolean execute(String sql,Object[] params){
        try {
            database.execSQL(sql, params);
            return true;
        }catch(Exception e){
            return false;
        }
    }
    /**
     * 查询单行
     */
    public Map<String,String> queryMap(String sql,String[] params){
        // Every returned row writes into the same map, so with several rows each key ends up
        // holding the last row's value. No rows gives an empty map.
        Map<String,String> result=new HashMap<String,String>();

        Cursor c = database.rawQuery(sql, params);
        int cols = c.getColumnCount();
        while (c.moveToNext()) {
            for(int i=0;i<cols;i++){
                String key=c.getColumnName(i);
                String value=c.getString(c.getColumnIndex(key));
                if(value==null){
                    value="";
                }
                result.put(key, value);

            }
        }
        return result;
    }
    /**
     * Locks on the helper so that two threads finding the database closed do not both reopen it.
     * The reopened instance replaces the shared field that all DAOs read. If reopening throws, the
     * closed instance is returned.
     */
    public SQLiteDatabase getDatabase(){
        synchronized (helper) {
            if(!database.isOpen()){
                try{
                    database = helper.getWritableDatabase();
                }catch(Exception e){
                    e.toString();
                }
            }
        }
        return database;
    }

    /**
     * 查询多行
     */
    public List<Map<String,String>> queryMaps(String sql,String[] params){
        // Builds one map per row, in cursor order.
        List<Map<String,String>> list=new ArrayList<Map<String,String>>();

        Cursor c = database.rawQuery(sql, params);

        int cols = c.getColumnCount();

        while (c.moveToNext()) {
            Map<String,String> result=new HashMap<String,String>();
            for(int i=0;i<cols;i++){
                String key=c.getColumnName(i);
                String value=c.getString(c.getColumnIndex(key));
                if(value==null){
                    value="";
                }
                result.put(key, value);
            }
            list.add(result);
        }
        return list;
    }

    public List<Map<String,String>> queryAllMaps(String sql){
        List<Map<String,String>> list=new ArrayList<Map<String,String>>();
        Cursor c = database.rawQuery(sql, null);
        int cols = c.getColumnCount();
        while (c.moveToNext()) {
            Map<String,String> result=new HashMap<String,String>();
            for(int i=0;i<cols;i++){
                String key=c.getColumnName(i);
                String value=c.getString(c.getColumnIndex(key));
                if(value==null){
                    value="";
                }
                result.put(key, value);
            }

            list.add(result);
        }
        // The cursor is closed once all rows are copied; the returned maps hold plain strings and
        // stay usable after it.
        c.close();
        return list;

    }
    /**
     * 查询单个对象
     */
    public <T> T queryObject(String sql,String[] params,Class<T> cls){
        // Each column name must match a declared field of cls that accepts a String. The first
        // column that does not match ends filling for that row, leaving the object partly set.
        // With several rows the last row's object is returned, and null when there are none.
        T t=null;
        Cursor c = database.rawQuery(sql, params);
        int cols = c.getColumnCount();
        while (c.moveToNext()) {
            try {
                t=(T) cls.newInstance();
                for(int i=0;i<cols;i++){
                    String key=c.getColumnName(i);
                    String value=c.getString(c.getColumnIndex(key));
                    if(value==null){
                        value="";
                    }
                    Field f=cls.getDeclaredField(key);
                    f.setAccessible(true);
                    f.set(t, value);
                }
            } catch (Exception e) {

            }
        }
        return t;
    }

    /**
     * 查询对象组
     */
    public <T> List<T> queryObjectList(String sql,String[] params,Class<T> cls){
        List<T> list=new ArrayList<T>();
        Cursor c = database.rawQuery(sql, params);
        int cols = c.getColumnCount();
        while (c.moveToNext()) {
            try {
                // The object is added before its fields are set, so a row whose mapping fails
                // still appears in the list, partly filled.
                T t=(T) cls.newInstance();
                list.add(t);
                for(int i=0;i<cols;i++){
                    String key=c.getColumnName(i);
                    String value=c.getString(c.getColumnIndex(key));
                    if(value==null){
                        value="";
                    }
                    Field f=cls.getDeclaredField(key);
                    f.setAccessible(true);
                    f.set(t, value);
                }
            } catch (Exception e) {

            }

        }
        return list;
    }

    /**
     * 插入数据（insert）
     */
    public boolean insertRow(String table, String nullColumnHack,ContentValues values){
        // insert returns the new row id, or -1 on failure, so true means a row was added.
        return database.insert (table, nullColumnHack, values) > 0L;
    }

    /**
     * 修改数据（update）
     */
    public boolean updateRow(String table,ContentValues values,String whereClause,String[] whereArgs){
        // True only when at least one row matched whereClause.
        return database.update(table, values, whereClause, whereArgs) > 0;
    }

    /**
     * 删除数据（delete）
     */
    public boolean deleteRow(String table,String whereClause,String[] whereArgs){
        return database.delete(table, whereClause, whereArgs) > 0;
    }

    /**
     * 清空数据（delete）
     */
    public boolean clearTable(String tableName){
        // Removes every row with execSQL, which reports no row count. The method returns false in
        // every case, and SQL errors propagate to the caller.
        String sql = "DELETE FROM "+tableName;
        database.execSQL(sql);

        return false;
    }

    /**
     * 查询（select）
     */
    public Cursor rawQuery(String sql,String[] args){
        // The caller owns the returned cursor and must close it.
        return  database.rawQuery(sql, args);
    }

    public DatabaseHelper getHelper() {
        return helper;
    }

    /**
     * Changes the helper that getDatabase uses for locking and reopening. The database already
     * held is kept.
     */
    public void setHelper(DatabaseHelper helper) {
        this.helper = helper;
    }
}
