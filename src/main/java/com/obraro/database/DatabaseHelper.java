/*
 * Defines and opens the app's single SQLite database file, GQdb.db, at schema version 10, through
 * a lazily created SQLiteOpenHelper singleton bound to the application context. onCreate builds
 * five cache tables: product floors, home banners, community articles, community article images
 * and community banners. Each has an autoincrement _id and text columns. onUpgrade recreates only
 * the two banner tables, so a version bump loses their cached rows while the other three tables
 * keep their schema and data. DAOs refer to the tables through the public name constants.
 */
package com.obraro.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obraro.App;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;
    private static final String dbName="GQdb.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade the next time an existing database
     * file is opened.
     */
    private static final int dbVersion=10; //database version


    public static final String floorsTable = "floors_table";  //产品楼层数据表
    public static final String bannerImageTable = "banner_image_table";  //首页Banner广告表
    public static final String floorsTableCommunity = "floors_table_community";  //社区首页楼层数据表
    public static final String floorsTableCommunityImg = "floors_table_community_img";  //社区首页楼层图片数据表
    public static final String bannerImageTableCommunity = "banner_image_table_community";  //社区首页Banner广告表

    /**
     * Private, so the only instance comes from getInstance. It uses the application context, so
     * the helper holds no Activity.
     */
    private DatabaseHelper(){
        super(App.getAppContext(), dbName, null, dbVersion);
    }

    /**
     * Synchronized on the class, so two threads calling it for the first time cannot create two
     * helpers for the same file.
     */
    public static synchronized DatabaseHelper getInstance() {
        if(instance==null){
            instance=new DatabaseHelper();
        }
        return instance;
    }

    private String  floorsSql;
    private String  bannerSql;
    private String  communitySql;
    private String  communityImgSql;
    private String  bannerCommunitySql;
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite gives varchar(n) columns text affinity and does not enforce the length, so longer
        // values are stored whole.
        floorsSql=" create table if not exists "+floorsTable+"(_id integer primary key autoincrement," +
                                    "f_id varchar(64)," + //  楼层ID
                                    "floorName varchar(64)," +
                                    "iconUrl varchar(150)," +
                                    "description varchar(200)," +
                                    "floorType varchar(4)," +
                                    "productId varchar(4)," +
                                    "yieldRate varchar(20)," +
                                    "yieldRateCN varchar(20)," +
                                    "duration varchar(64)," +
                                    "durationUnit varchar(64)," +
                                    "progress varchar(4)," +
                                    "productName varchar(64)," +
                                    "productCode varchar(16)," +
                                    "productType varchar(4))";


        bannerSql=" create table if not exists "+bannerImageTable+"(_id integer primary key autoincrement," +
                                    "banner_id varchar(4)," +
                                    "banner_url varchar(150)," +  //  banner图片url地址
                                    "link_name varchar(64)," +
                                    "link_url varchar(150)," +
                                    "open_with varchar(4))";


        //社区首页
        communitySql=" create table if not exists "+floorsTableCommunity+"(_id integer primary key autoincrement," +
                "f_id varchar(64)," + //  楼层ID
                "userId varchar(64)," +
                "ThumbnailCount varchar(4)," +
                "title varchar(256)," +
                "isRecommend varchar(4)," +
                "subjectId varchar(4)," +
                "createTimeStr varchar(20)," +
                "praiseCount varchar(20))";

        communityImgSql=" create table if not exists "+floorsTableCommunityImg+"(_id integer primary key autoincrement," +
                "f_id varchar(64)," + //  楼层ID
                "imgId varchar(64)," +
                "imgType varchar(64)," +
                "imgUrl varchar(256))";

        bannerCommunitySql=" create table if not exists "+bannerImageTableCommunity+"(_id integer primary key autoincrement," +
                "banner_id varchar(4)," +
                "banner_url varchar(150)," +  //  banner图片url地址
                "link_name varchar(64)," +
                "link_url varchar(150)," +
                "open_with varchar(4))";

        // create table if not exists lets onUpgrade call onCreate again: tables that still exist
        // are skipped and keep their rows.
        db.execSQL(floorsSql);
        db.execSQL(bannerSql);
        db.execSQL(communitySql);
        db.execSQL(communityImgSql);
        db.execSQL(bannerCommunitySql);
    }

    /**
     * Ignores the old and new version numbers, so every upgrade drops the same two banner tables.
     * Exceptions are caught and dropped, so a failing statement is not reported to
     * SQLiteOpenHelper.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
        try{
            db.execSQL("DROP TABLE if exists "+bannerImageTable);
            db.execSQL("DROP TABLE if exists "+bannerImageTableCommunity);
            onCreate(db);
        }catch(Exception ex){
            ex.toString();
        }

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        System.out.println("--onOpen-->>");
    }
}
