/*
 * Keeps bookmarked VideoStatus items in one SQLite table: insertBookmark writes a row with is_fav
 * "1", getBookmarks rebuilds a VideoStatus for every row, and deleteBookmark removes rows by id.
 * insertBookmark closes the shared connection, and the next getWritableDatabase call reopens it.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class BookmarkDatabaseHelper extends SQLiteOpenHelper {

    public BookmarkDatabaseHelper(Context context) {
        // Version 8 is compared with the version stored in the database file; a file at a lower
        // version goes through onUpgrade, which drops the table and every saved bookmark with it.
        super(context, "SampleVideoStatus", null, 8);

    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        // Every column except id is TEXT, so counts such as downloads and view are stored and read
        // back as strings.
        String CREATE_Bookmark_TABLE = "CREATE TABLE bookmark(" + "id INTEGER PRIMARY KEY autoincrement,"
                + "name TEXT,imgurl TEXT,videourl TEXT,tag TEXT," +
                "downloads TEXT,view TEXT,share TEXT,status TEXT,datetime TEXT,is_fav TEXT)";

        db.execSQL(CREATE_Bookmark_TABLE);

    }

    // Upgrading database

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS bookmark");
        // Create tables again
        onCreate(db);
    }

    // Adding new bookmark
    public void insertBookmark(VideoStatus bookmark) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Create content values to insert
        ContentValues values = new ContentValues();
        // The id comes from the bookmark instead of being generated; if a row with that id already
        // exists, insert returns -1 and writes nothing, without throwing.
        values.put("id", bookmark.getId());
        values.put("name", bookmark.getName());
        values.put("imgurl", bookmark.getImgUrl());
        values.put("videourl", bookmark.getVideoUrl());
        values.put("tag", bookmark.getTag());
        values.put("downloads", bookmark.getDownloads());
        values.put("view", bookmark.getView());
        values.put("share", bookmark.getShare());
        values.put("status", bookmark.getStatus());
        values.put("datetime", bookmark.getDatetime());
        // getBookmarks does not read is_fav back into the objects it returns.
        values.put("is_fav", "1");
        // Insert Row
        db.insert("bookmark", null, values);
        db.close();
    }

    /**
     * Returns an empty list when the table has no rows, since moveToFirst then returns false and
     * the loop never runs.
     */
    public ArrayList<VideoStatus> getBookmarks(){
        ArrayList<VideoStatus> bookmarkslist=new ArrayList<VideoStatus>();
// Select All Query
        String selectQuery = "SELECT  * FROM bookmark";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

// looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                VideoStatus bookmark = new VideoStatus();
                // getString turns the INTEGER id into text, so a row with id 7 yields "7".
                bookmark.setId(cursor.getString(cursor.getColumnIndex("id")));
                bookmark.setName(cursor.getString(cursor.getColumnIndex("name")));
                bookmark.setImgUrl(cursor.getString(cursor.getColumnIndex("imgurl")));
                bookmark.setVideoUrl(cursor.getString(cursor.getColumnIndex("videourl")));
                bookmark.setTag(cursor.getString(cursor.getColumnIndex("tag")));
                bookmark.setDownloads(cursor.getString(cursor.getColumnIndex("downloads")));
                bookmark.setView(cursor.getString(cursor.getColumnIndex("view")));
                bookmark.setShare(cursor.getString(cursor.getColumnIndex("share")));
                bookmark.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                bookmark.setDatetime(cursor.getString(cursor.getColumnIndex("datetime")));
// Adding bookmark to list
                bookmarkslist.add(bookmark);
            } while (cursor.moveToNext());
        }
        cursor.close();

// return bookmark list
        return bookmarkslist;
    }

    /**
     * Deletes the rows whose id equals the given text. A null argument becomes the string "null"
     * through String.valueOf and matches no row, and a delete that matches nothing is not an
     * error.
     */
    public void deleteBookmark(String bookmarkId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "id = ?";
        String whereArgs[] = {String.valueOf(bookmarkId)};
        db.delete("bookmark", whereClause, whereArgs);
    }

}
