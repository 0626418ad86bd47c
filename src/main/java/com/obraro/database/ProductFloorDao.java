/*
 * Caches the home-page product floor list in floors_table. saveFloors empties the table and writes
 * one row per ProductFloorItem in a single transaction, and loadFloors turns every row back into a
 * ProductFloorItem. Both use the database shared through the DatabaseManager singleton and close
 * it when finished; the next getDatabase call reopens it. All values are stored as text, and the
 * integer fields are parsed back on load.
 */
package com.obraro.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obraro.response.ProductFloorItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页楼层数据存储
 */
public class ProductFloorDao {
    private DatabaseManager manager;
    private DatabaseHelper helper;
    private SQLiteDatabase database;
    public  ProductFloorDao(){
        manager = DatabaseManager.getInstance();
        helper = manager.getHelper();
    }

    /**
     * Synchronized per instance only. A null list commits without clearing the table. Any
     * exception is caught before setTransactionSuccessful, so the finally block ends the
     * transaction uncommitted and the floors saved earlier remain.
     */
    public synchronized void saveFloors(ArrayList<ProductFloorItem> floorList) {
        try{
            database = manager.getDatabase();
            database.beginTransaction();
            if(null!=floorList){
                manager.clearTable(DatabaseHelper.floorsTable); //先删除表数据
                for(int i=0;i<floorList.size();i++){
                    ProductFloorItem floorItem = floorList.get(i);
                    // getId returns a String here, so it is bound as the query argument without
                    // conversion.
                    String whereClause = floorItem.getId();
                    // After the clear above, a row exists only if an earlier item in this list had
                    // the same f_id. That row is then updated, so the later item wins.
                    Cursor cursor = manager.rawQuery("select * from  "+DatabaseHelper.floorsTable+" where f_id = ?  ",new String[]{whereClause});
                    ContentValues values = new ContentValues();
                    values.put("f_id", floorItem.getId() + "");
                    values.put("floorName", floorItem.getFloorName()+"");
                    values.put("iconUrl", floorItem.getIconUrl()+"");
                    values.put("description", floorItem.getDescription()+"");
                    values.put("floorType", floorItem.getFloorType()+"");
                    values.put("productId", floorItem.getProductId()+"");
                    values.put("yieldRate", floorItem.getYieldRate()+"");
                    values.put("yieldRateCN", floorItem.getYieldRateCN()+"");
                    values.put("duration", floorItem.getDuration()+"");
                    values.put("durationUnit", floorItem.getDurationUnit()+"");
                    values.put("progress", floorItem.getProductName()+"");
                    values.put("productName", floorItem.getProductName()+"");
                    values.put("productCode", floorItem.getProductCode() + "");
                    values.put("productType", floorItem.getProductType() + "");
                    if(cursor.getCount()==0){
                        manager.insertRow(DatabaseHelper.floorsTable, null, values);
                    }else{
                        manager.updateRow(DatabaseHelper.floorsTable, values, "f_id = ?", new String[]{whereClause});
                    }
                    if(cursor != null){
                        cursor.close();
                    }
                }
            }
            database.setTransactionSuccessful();

        }catch(Exception ex){
            ex.toString();
        }finally{
            if(database!=null){
                // inTransaction is checked because the exception may have come from getDatabase or
                // beginTransaction, before any transaction existed.
                if(database.isOpen() && database.inTransaction()){
                    database.endTransaction();
                }
                database.close();
            }
        }

    }

    /**
     * Returns null, not an empty list, when floors_table has no rows. There is no try block, so a
     * parse failure propagates to the caller.
     */
    public ArrayList<ProductFloorItem> loadFloors(){
        ArrayList<ProductFloorItem> floorList = null;
        database = manager.getDatabase();
        database.beginTransaction();
        List<Map<String,String>> resultList = manager.queryAllMaps("select * from "+DatabaseHelper.floorsTable);
        if(resultList.size()>0){
            floorList = new ArrayList<ProductFloorItem>();
            if(floorList.size()>0){
                floorList.clear();
            }
            for(int i=0;i<resultList.size();i++){
                ProductFloorItem item = new ProductFloorItem();
                item.setId(resultList.get(i).get("f_id"));
                item.setFloorName(resultList.get(i).get("floorName"));
                item.setIconUrl(resultList.get(i).get("iconUrl"));
                item.setDescription(resultList.get(i).get("description"));
                // floorType, duration, durationUnit and productType must hold integer text, or
                // Integer.parseInt throws. The other columns read here are copied as strings.
                item.setFloorType(Integer.parseInt(resultList.get(i).get("floorType").toString()));
                item.setProductId(resultList.get(i).get("productId"));
                item.setYieldRateCN(resultList.get(i).get("yieldRateCN"));
                item.setDuration(Integer.parseInt(resultList.get(i).get("duration").toString()));
                item.setDurationUnit(Integer.parseInt(resultList.get(i).get("durationUnit").toString()));
                item.setProductName(resultList.get(i).get("productName"));
                item.setProductCode(resultList.get(i).get("productCode"));
                item.setProductType(Integer.parseInt(resultList.get(i).get("productType").toString()));
                floorList.add(item);
            }
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        if(database!=null){
            database.close();
        }
        return floorList;
    }
}
