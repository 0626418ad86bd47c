/*
 * Caches the community home-page article list in two tables, linked by the article's f_id: one row
 * per CommunityItem in floors_table_community, and one row per attached CommunityIconItem in
 * floors_table_community_img. saveCommunities empties both tables and rewrites them inside a
 * single transaction, so articles and their images are committed or rolled back together.
 * loadCommunities reads every article row and, for each one, queries its image rows to rebuild the
 * attachment list. Both methods use the connection shared through DatabaseManager and close it at
 * the end.
 */
package com.obraro.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obraro.response.CommunityIconItem;
import com.obraro.response.CommunityItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommunityDao {
    private DatabaseManager manager;
    /**
     * The shared connection from DatabaseManager. Closing it here affects every other DAO until
     * getDatabase reopens it.
     */
    private SQLiteDatabase database;
    public  CommunityDao(){
        if (null==manager){
            manager = DatabaseManager.getInstance();
        }
    }

    /**
     * Synchronized per DAO instance only. A null list commits without touching either table. On
     * any exception the stack trace is printed and the transaction ends without being marked
     * successful. That rolls back the clears as well as any rows written, so the previous cache
     * stays in place.
     */
    public synchronized void saveCommunities(ArrayList<CommunityItem> articleList) {
        try{
            database = manager.getDatabase();
            database.beginTransaction();
            if(null!=articleList){
                manager.clearTable(DatabaseHelper.floorsTableCommunity); //先删除表数据
                manager.clearTable(DatabaseHelper.floorsTableCommunityImg); //先删除表数据
                Cursor cursor = null;
                for(int i=0;i<articleList.size();i++){
                    CommunityItem item = articleList.get(i);
                    int articleId = item.getId();
                    // Both tables were cleared above, so this query finds a row only when the same
                    // article id appeared earlier in the list; the later item then overwrites that
                    // row.
                    cursor = manager.rawQuery("select * from  "+DatabaseHelper.floorsTableCommunity+" where f_id = ?  ",new String[]{articleId+""});
                    ContentValues values = new ContentValues();
                    values.put("f_id", item.getId() + "");
                    values.put("userId", item.getUserId()+"");
                    values.put("ThumbnailCount", item.getThumbnailCount()+"");
                    values.put("title", item.getTitle()+"");
                    values.put("isRecommend", item.getIsRecommend() + "");
                    values.put("subjectId", item.getSubjectId() + "");
                    values.put("createTimeStr", item.getCreateTimeStr() + "");
                    values.put("praiseCount", item.getPraiseCount() + "");

                    // Image rows are written before the article row. The order does not change the
                    // result, because both commit together.
                    ArrayList<CommunityIconItem> iconList = item.getOmsAttachments();

                    if (iconList!=null){
                        Cursor cursorImg = null;
                        for(int j=0;j<iconList.size();j++){
                            CommunityIconItem subItem = iconList.get(j);
                            // Each image row is matched by article and image id, so an existing row
                            // is updated only for the same image.
                            if(cursorImg != null){
                                cursorImg.close();
                            }
                            // Matching on both f_id and imgId keeps the images of different
                            // articles apart even when they share an imgId. For example, image 3
                            // under article 10 and image 3 under article 11 become two rows.
                            cursorImg = manager.rawQuery("select * from  "+DatabaseHelper.floorsTableCommunityImg+" where f_id = ? and imgId = ?  ",new String[]{articleId+"", subItem.getId()+""});
                            ContentValues imgValues = new ContentValues();
                            imgValues.put("f_id", item.getId()+"");
                            imgValues.put("imgId", subItem.getId() + "");
                            imgValues.put("imgType", subItem.getItemType()+"");
                            imgValues.put("imgUrl", subItem.getUrl()+"");
                            if(cursorImg.getCount()==0){
                                manager.insertRow(DatabaseHelper.floorsTableCommunityImg, null, imgValues);
                            }else{
                                manager.updateRow(DatabaseHelper.floorsTableCommunityImg, imgValues, "f_id = ? and imgId = ?", new String[]{articleId+"", subItem.getId()+""});
                            }
                        }
                        // Close the cursor from the final image.
                        if(cursorImg != null){
                            cursorImg.close();
                        }
                    }

                    // Uses the article-level cursor opened before the image loop. The image
                    // queries use their own cursor and do not disturb this one.
                    if(cursor.getCount()==0){
                        manager.insertRow(DatabaseHelper.floorsTableCommunity, null, values);
                    }else{
                        manager.updateRow(DatabaseHelper.floorsTableCommunity, values, "f_id = ?", new String[]{articleId+""});
                    }

                }
                if(cursor != null){
                    cursor.close();
                }
            }
            // Commit path. Success is marked and the transaction ended here, so the catch block's
            // endTransaction runs only when something failed before this point.
            database.setTransactionSuccessful();
            database.endTransaction();
        }catch(Exception ex){
            ex.printStackTrace();
            if(database!=null && database.isOpen() && database.inTransaction()){
                database.endTransaction();
            }
        }finally{
            if(database!=null){
                database.close();
            }
        }
    }

    /**
     * Returns null, not an empty list, when the article table has no rows, so callers must check
     * for null. No try block wraps this method, so a parse failure propagates to the caller.
     */
    public ArrayList<CommunityItem> loadCommunities(){
        ArrayList<CommunityItem> articleList = null;
        database = manager.getDatabase();
        database.beginTransaction();
        List<Map<String,String>> resultList = manager.queryAllMaps("select * from "+DatabaseHelper.floorsTableCommunity);
        if(resultList.size()>0){
            articleList = new ArrayList<CommunityItem>();
            if(articleList.size()>0){
                articleList.clear();
            }
            for(int i=0;i<resultList.size();i++){
                CommunityItem item = new CommunityItem();
                // f_id, userId, subjectId and isRecommend must hold integer text. ThumbnailCount,
                // createTimeStr and praiseCount are passed through as strings.
                item.setId(Integer.parseInt(resultList.get(i).get("f_id").toString()));
                item.setUserId(Integer.parseInt(resultList.get(i).get("userId").toString()));
                item.setSubjectId(Integer.parseInt(resultList.get(i).get("subjectId").toString()));
                item.setThumbnailCount(resultList.get(i).get("ThumbnailCount"));
                item.setTitle(resultList.get(i).get("title"));
                item.setIsRecommend(Integer.parseInt(resultList.get(i).get("isRecommend").toString()));
                item.setCreateTimeStr(resultList.get(i).get("createTimeStr"));
                item.setPraiseCount(resultList.get(i).get("praiseCount"));

                // The article's f_id goes into the SQL as a quoted literal, matching the text that
                // saveCommunities stored. For example, f_id 10 gives where f_id = '10'.
                String iconSql = "select * from "+DatabaseHelper.floorsTableCommunityImg+" where f_id = "+"'"+resultList.get(i).get("f_id") + "'";
                List<Map<String,String>> iconResultList = manager.queryAllMaps(iconSql);
                // setOmsAttachments is called only when image rows exist. Articles without image
                // rows keep whatever attachment list a new CommunityItem starts with.
                if (iconResultList.size()>0){
                    ArrayList<CommunityIconItem> iconList = new ArrayList<>();
                    if(iconList.size()>0){
                        iconList.clear();
                    }
                    for (int j=0;j<iconResultList.size();j++){
                        CommunityIconItem iconItem = new CommunityIconItem();
                        iconItem.setId(Integer.parseInt(iconResultList.get(j).get("imgId").toString()));
                        iconItem.setItemType(Integer.parseInt(iconResultList.get(j).get("imgType").toString()));
                        iconItem.setUrl(iconResultList.get(j).get("imgUrl"));
                        iconList.add(iconItem);
                    }
                    item.setOmsAttachments(iconList);
                }

                articleList.add(item);
            }
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        if(database!=null){
            database.close();
        }
        return articleList;
    }
}
