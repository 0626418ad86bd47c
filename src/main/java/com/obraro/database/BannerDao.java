/*
 * Caches the home-page banner list in banner_image_table. saveBanners replaces the table's
 * contents with the given ActivityItem list inside one transaction, and loadBanners rebuilds
 * ActivityItem and BannerImgItem objects from every stored row. Both methods use the
 * SQLiteDatabase shared through the DatabaseManager singleton and close it when done;
 * DatabaseManager.getDatabase reopens it on the next call. Every value is stored as text, and the
 * numeric fields are parsed back with Integer.parseInt.
 */
package com.obraro.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obraro.response.ActivityItem;
import com.obraro.response.BannerImgItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BannerDao implements BannerStore{
    /**
     * The process-wide DatabaseManager. All DAOs share its single SQLiteDatabase, so closing it
     * here also closes it for them until getDatabase reopens it.
     */
    private DatabaseManager manager;
    private SQLiteDatabase database;
    public  BannerDao(){
        manager = DatabaseManager.getInstance();
    }



    /**
     * Synchronized only on this DAO instance, so it does not serialize against other DAOs or
     * against loadBanners. A null list commits an empty transaction and leaves the table
     * unchanged. Any exception, such as one from a null banner image, is caught before the commit
     * mark, so ending the transaction rolls back the clear and the old rows survive.
     */
    @Override
    public synchronized void saveBanners(ArrayList<ActivityItem> bannerList) {
        try{
            database = manager.getDatabase();
            database.beginTransaction();
            if(null!=bannerList){
                manager.clearTable(DatabaseHelper.bannerImageTable); //先删除表数据
                for(int i=0;i<bannerList.size();i++){
                    ActivityItem item = bannerList.get(i);
                    // The table was just cleared, so a match here can only come from an earlier
                    // item in this same list with the same id. For example, two items with id 5
                    // leave one row that holds the second item's values.
                    String whereClause = item.getId()+"";
                    Cursor cursor = manager.rawQuery("select * from  "+DatabaseHelper.bannerImageTable+" where banner_id = ?  ",new String[]{whereClause});
                    ContentValues values = new ContentValues();
                    values.put("banner_id", item.getId() + "");
                    // Concatenating with "" turns a null value into the text "null", which is then
                    // stored as it is.
                    values.put("banner_url", item.getBannerImg().getUrl() + "");
                    values.put("link_name", item.getName()+"");
                    values.put("link_url", item.getUrl()+"");
                    values.put("open_with", item.getOpenWith()+"");
                    if(cursor.getCount()==0){
                        manager.insertRow(DatabaseHelper.bannerImageTable, null, values);
                    }else{
                        manager.updateRow(DatabaseHelper.bannerImageTable, values, "banner_id = ?", new String[]{whereClause});
                    }
                    if(cursor != null){
                        cursor.close();
                    }
                }
            }
            // Only reached without an exception; otherwise the transaction is rolled back when it ends below.
            database.setTransactionSuccessful();
        }catch(Exception ex){
            ex.toString();
        }finally{
            if(database!=null){
                if(database.isOpen() && database.inTransaction()){
                    database.endTransaction();
                }
                database.close();
            }
        }
    }

    /**
     * Returns an empty list when the table has no rows. If a banner_id or open_with value does not
     * parse as an int, the exception is caught and the list holds only the rows built before it.
     */
    @Override
    public ArrayList<ActivityItem> loadBanners(){
        ArrayList<ActivityItem> imageList = new ArrayList<ActivityItem>();
        try{
            database=manager.getDatabase();
            database.beginTransaction();
            List<Map<String,String>> bannersList = manager.queryAllMaps("select * from "+DatabaseHelper.bannerImageTable);
            if(bannersList.size()>0){
                if(imageList.size()>0){
                    imageList.clear();
                }
                for(int i=0;i<bannersList.size();i++){
                    ActivityItem item = new ActivityItem();
                    BannerImgItem imgItem = new BannerImgItem();
                    item.setId(Integer.parseInt(bannersList.get(i).get("banner_id").toString()));
                    imgItem.setUrl(bannersList.get(i).get("banner_url"));
                    item.setBannerImg(imgItem);
                    item.setName(bannersList.get(i).get("link_name"));
                    item.setUrl(bannersList.get(i).get("link_url"));
                    item.setOpenWith(Integer.parseInt(bannersList.get(i).get("open_with")));
                    imageList.add(item);
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
        }catch(Exception ex){
            ex.toString();
        }finally{
            if(database!=null){
                database.close();
            }
        }
        return imageList;
    }

}
