/*
 * Keeps the community home-page banners in banner_image_table_community, using the
 * replace-then-read pattern of the home banner store on its own table. saveBanners clears the
 * table and writes each ActivityItem in one transaction. loadBanners turns every row back into an
 * ActivityItem with a BannerImgItem that holds the image URL. Both borrow the single
 * SQLiteDatabase from the DatabaseManager singleton and close it afterwards, relying on
 * getDatabase to reopen it.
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

/**
 * 社区首页Banner数据存储
 */
public class CommunityBannerDao implements BannerStore{
    private DatabaseManager manager;
    /**
     * Holds whichever connection the last call obtained. It is the shared manager's instance, not
     * a private one, so closing it affects every DAO.
     */
    private SQLiteDatabase database;
    public CommunityBannerDao(){
        manager = DatabaseManager.getInstance();
    }



    @Override
    public synchronized void saveBanners(ArrayList<ActivityItem> bannerList){
        // Set only after beginTransaction returns, so finally calls endTransaction only for a
        // transaction that actually began. If getDatabase or beginTransaction throws, there is no
        // transaction to end.
        boolean transactionStarted = false;
        try{
            database = manager.getDatabase();
            database.beginTransaction();
            transactionStarted = true;
            if(null!=bannerList){
                manager.clearTable(DatabaseHelper.bannerImageTableCommunity); //先删除表数据
                for(int i=0;i<bannerList.size();i++){
                    ActivityItem item = bannerList.get(i);
                    // Because the table was emptied just above, a row is found only when an
                    // earlier list item carried the same id, and that row is then overwritten by
                    // the later item.
                    String whereClause = item.getId()+"";
                    Cursor cursor = manager.rawQuery("select * from  "+DatabaseHelper.bannerImageTableCommunity+" where banner_id = ?  ",new String[]{whereClause});
                    ContentValues values = new ContentValues();
                    values.put("banner_id", item.getId() + "");
                    values.put("banner_url", item.getBannerImg().getUrl() + "");
                    values.put("link_name", item.getName()+"");
                    values.put("link_url", item.getUrl()+"");
                    // open_with is saved as text and must parse back as an int in loadBanners;
                    // otherwise loading stops at that row.
                    values.put("open_with", item.getOpenWith()+"");
                    if(cursor.getCount()==0){
                        manager.insertRow(DatabaseHelper.bannerImageTableCommunity, null, values);
                    }else{
                        manager.updateRow(DatabaseHelper.bannerImageTableCommunity, values, "banner_id = ?", new String[]{whereClause});
                    }
                    if(cursor != null){
                        cursor.close();
                    }
                }
            }
            // This is reached only when nothing threw; on an exception the transaction is ended
            // uncommitted in finally.
            database.setTransactionSuccessful();
        }catch(Exception ex){
            ex.toString();
        }finally{
            if(transactionStarted){
                database.endTransaction();
            }
            if(database!=null){
                database.close();
            }
        }
    }



    /**
     * Returns a new, possibly empty list. Parse failures are caught, so callers get the rows built
     * before the failing one rather than an exception.
     */
    @Override
    public ArrayList<ActivityItem> loadBanners(){
        ArrayList<ActivityItem> imageList = new ArrayList<ActivityItem>();
        try{
            database=manager.getDatabase();
            database.beginTransaction();
            List<Map<String,String>> bannersList = manager.queryAllMaps("select * from "+DatabaseHelper.bannerImageTableCommunity);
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
