/*
 * Keeps a local shopping cart and a list of past search titles in an SQLite database, through
 * Android's SQLiteOpenHelper. Callers add cart rows with insertData and read them back as
 * CartModel objects with getBasketItemList. They change quantities with updateCart or
 * updateCartByItemId, and remove rows one at a time or all at once. The search table has matching
 * insert, read, update and delete methods. Each method opens the database itself, so no setup is
 * needed beyond the constructor. Every cart column except id is text, so quantities and prices
 * come back as strings.
 */
package zass.clientes.databse;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import zass.clientes.bean.CartModel;
import zass.clientes.bean.SearchModel;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * The name of the database file on the device. Changing it opens a new, empty database instead
     * of the existing one.
     */
    public static final String DATABASE_NAME = "XLFoodies.db";
    public static final String TABLE_NAME = "CartData";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_USERID = "userid";
    public static final String COLUMN_RESTAURANTID = "restaurantid";
    public static final String COLUMN_RESTAURANTNAME = "restaurantname";
    public static final String COLUMN_ITEMID = "itemid";
    public static final String COLUMN_ITEMNAME = "itemname";
    public static final String COLUMN_ITEMQUANTITY = "itemquantity";
    public static final String COLUMN_ITEMPRICE = "itemprice";
    public static final String COLUMN_ITEMPREPTIME = "itempreptime";
    public static final String COLUMN_ITEMIMAGE = "itemimage";
    public static final String COLUMN_ITEMCOVERPHOTO = "itemcoverphoto";
    /**
     * These constants must spell the column names exactly as onCreate creates them, including
     * itemsearves, itemedescription and itemeingredients. A mismatch makes getColumnIndex return
     * -1, and the read of that column fails.
     */
    public static final String COLUMN_ITEMSERVES = "itemsearves";
    public static final String COLUMN_ITEMESTWEIGHT = "itemestweight";
    public static final String COLUMN_ITEMDESCRIPTION = "itemedescription";
    public static final String COLUMN_ITEMINGREDIENTS = "itemeingredients";
    public static final String COLUMN_ITEMOPTIONS = "itemoptions";
    public static final String COLUMN_ITEMOPTIONSPRICE = "itemoptionsprice";
    /**
     * Row counters used only in log output. They live on the instance and are never reset, so
     * their values keep growing across calls on the same helper.
     */
    int Count = 0,CountSearch =0;

    public static final String TABLE_NAME_SEARCH = "SearchData";
    public static final String COLUMN_SEARCH_TITLE = "SearchTitle";
    /**
     * The search history table holds an autoincrement id plus the title text.
     */
    public static final String COLUMN_ID_SEARCH = "SearchId";


    public DBHelper(Context context) {
        // Schema version 2. A device that holds version 1 runs onUpgrade, which wipes both tables;
        // raising this number again has the same effect.
        super(context, DATABASE_NAME, null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // onCreate runs only when the database file does not exist yet. Every cart column besides
        // the autoincrement id is declared text.
        sqLiteDatabase.execSQL("create table " + TABLE_NAME +
                "(id integer PRIMARY KEY AUTOINCREMENT , userid text,restaurantid text,restaurantname text, itemid text,itemname text,itemquantity text,itemprice text,itempreptime text,itemimage text,itemcoverphoto text,itemsearves text,itemestweight text,itemedescription text,itemeingredients text,itemoptions text,itemoptionsprice text)");

        sqLiteDatabase.execSQL("create table " + TABLE_NAME_SEARCH +
                "(SearchId integer PRIMARY KEY AUTOINCREMENT ,SearchTitle  text)");


    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Both tables are dropped before they are recreated, so any upgrade loses the saved cart
        // and search history. The drops must come first, or the create statements would fail on
        // tables that already exist. The old and new version numbers are ignored.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_SEARCH);
        onCreate(sqLiteDatabase);
    }


    /**
     * Adds one cart row from sixteen text values, given in column order; SQLite assigns the id.
     * Rows are never merged, so adding the same itemid twice gives two rows.
     */
    public boolean insertData(String userid, String restaurantid, String restaurantname,String itemid, String itemname, String itemqty, String itemprice, String itempreptime, String itemimage, String itemcoverphoto, String itemsearves, String itemestweight, String itemdescription, String itemingredients,String itemoptions ,String itemoptionsprice) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_USERID, userid);
        contentValues.put(COLUMN_RESTAURANTID, restaurantid);
        contentValues.put(COLUMN_RESTAURANTNAME, restaurantname);
        contentValues.put(COLUMN_ITEMID, itemid);
        contentValues.put(COLUMN_ITEMNAME, itemname);
        contentValues.put(COLUMN_ITEMQUANTITY, itemqty);
        contentValues.put(COLUMN_ITEMPRICE, itemprice);
        contentValues.put(COLUMN_ITEMPREPTIME, itempreptime);
        contentValues.put(COLUMN_ITEMIMAGE, itemimage);
        contentValues.put(COLUMN_ITEMCOVERPHOTO, itemcoverphoto);
        contentValues.put(COLUMN_ITEMSERVES, itemsearves);
        contentValues.put(COLUMN_ITEMESTWEIGHT, itemestweight);
        contentValues.put(COLUMN_ITEMDESCRIPTION, itemdescription);
        contentValues.put(COLUMN_ITEMINGREDIENTS, itemingredients);
        contentValues.put(COLUMN_ITEMOPTIONS, itemoptions);
        contentValues.put(COLUMN_ITEMOPTIONSPRICE, itemoptionsprice);

        // insert returns the new row id, or -1 on failure. That value is dropped here, so the
        // method returns true either way.
        db.insert(TABLE_NAME, null, contentValues);
        Log.e("DatabaseInsertItem","userid==>"+userid);
        Log.e("DatabaseInsertItem","restaurantid==>"+restaurantid);
        Log.e("DatabaseInsertItem","restaurantname==>"+restaurantname);
        Log.e("DatabaseInsertItem","itemid==>"+itemid);
        Log.e("DatabaseInsertItem","itemname==>"+itemname);
        Log.e("DatabaseInsertItem","itemqty==>"+itemqty);
        Log.e("DatabaseInsertItem","itemprice==>"+itemprice);
        Log.e("DatabaseInsertItem","itempreptime==>"+itempreptime);
        Log.e("DatabaseInsertItem","itemimage==>"+itemimage);
        Log.e("DatabaseInsertItem","itemcoverphoto==>"+itemcoverphoto);
        Log.e("DatabaseInsertItem","itemsearves==>"+itemsearves);
        Log.e("DatabaseInsertItem","itemestweight==>"+itemestweight);
        Log.e("DatabaseInsertItem","itemedescription==>"+itemdescription);
        Log.e("DatabaseInsertItem","itemeingredients==>"+itemingredients);
        Log.e("DatabaseInsertItem","itemoptions==>"+itemoptions);
        Log.e("DatabaseInsertItem","COLUMN_ITEMOPTIONSPRICE==>"+itemoptionsprice);
        return true;
    }

    /**
     * Appends a title to the search history without checking for duplicates, so searching the same
     * text twice stores two rows.
     */
    public boolean insertSearchData(String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_SEARCH_TITLE, title);


        db.insert(TABLE_NAME_SEARCH, null, contentValues);
        Log.e("DatabaseSearchTitle","title==>"+title);

        return true;
    }
    /**
     * Reads every search row and builds one SearchModel per row. Without ORDER BY, SQLite does not
     * promise any row order. An empty table gives an empty list, not null.
     */
    public List<SearchModel> getSearchItemList() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<SearchModel> alSize = new ArrayList<>();
        Cursor res = db.rawQuery("select * from " + TABLE_NAME_SEARCH, null);
        // moveToFirst is false on an empty result, which skips the loop. Otherwise the do-while
        // visits each row once, until moveToNext reports no more rows.
        if (res.moveToFirst()) {
            do {
                CountSearch = CountSearch + 1;
                // The integer id is read as a string and parsed back. SQLite returns its text
                // form, so id 7 arrives as "7" and parses to 7.
                int getSearchId = Integer.parseInt(res.getString(res.getColumnIndex(COLUMN_ID_SEARCH)));
                String getSearchTitle = res.getString(res.getColumnIndex(COLUMN_SEARCH_TITLE));
                Log.e("DBHelpersize", "SearchModel Data " + getSearchId + " , "
                      +getSearchTitle );


                // add to list
                alSize.add(
                        new SearchModel(
                                getSearchId,
                                getSearchTitle
                        )
                );
            } while (res.moveToNext());
        }
        // Closing the cursor here is fine because the list already holds every value read.
        res.close();
        return alSize;


    }

    /**
     * Turns every cart row into a CartModel, passing values in the order the constructor expects.
     * An empty cart gives an empty list.
     */
    public List<CartModel> getBasketItemList() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<CartModel> alSize = new ArrayList<>();
        Log.e("DBHelpersiz", alSize.size() + "<==alSize");
        Cursor res = db.rawQuery("select * from " + TABLE_NAME, null);
        // The same empty-cursor check as the search read: no rows means the loop never runs.
        if (res.moveToFirst()) {
            do {
                Count = Count + 1;

                Log.e("DBHelpersiz", "Count=>" + Count);
                // The same string-then-parse read of the integer primary key as the search read.
                int getBasketItemlID = Integer.parseInt(res.getString(res.getColumnIndex(COLUMN_ID)));

                String getBasketItemUserlID = res.getString(res.getColumnIndex(COLUMN_USERID));
                String getBasketItemResturentlId = res.getString(res.getColumnIndex(COLUMN_RESTAURANTID));
                String getBasketItemResturentName = res.getString(res.getColumnIndex(COLUMN_RESTAURANTNAME));

                String getBasketIteml = res.getString(res.getColumnIndex(COLUMN_ITEMID));
                String getBasketItemName = res.getString(res.getColumnIndex(COLUMN_ITEMNAME));
                String getBasketItemQuantity = res.getString(res.getColumnIndex(COLUMN_ITEMQUANTITY));
                String getBasketItemPrice = res.getString(res.getColumnIndex(COLUMN_ITEMPRICE));
                String getBasketItemItemPrepTime = res.getString(res.getColumnIndex(COLUMN_ITEMPREPTIME));
                String getBasketItemItemImage = res.getString(res.getColumnIndex(COLUMN_ITEMIMAGE));
                String getBasketItemItemCoverPhoto = res.getString(res.getColumnIndex(COLUMN_ITEMCOVERPHOTO));
                String getBasketItemItemServes = res.getString(res.getColumnIndex(COLUMN_ITEMSERVES));
                String getBasketItemItemEstWeight = res.getString(res.getColumnIndex(COLUMN_ITEMESTWEIGHT));
                String getBasketItemItemDescription = res.getString(res.getColumnIndex(COLUMN_ITEMDESCRIPTION));
                String getBasketItemItemIngredients = res.getString(res.getColumnIndex(COLUMN_ITEMINGREDIENTS));
                String getBasketItemItemOptions = res.getString(res.getColumnIndex(COLUMN_ITEMOPTIONS));
                String getBasketItemItemOptionsPrice = res.getString(res.getColumnIndex(COLUMN_ITEMOPTIONSPRICE));


                Log.e("DBHelpersize", "Geted Data " + getBasketItemlID + " , "
                        + getBasketItemUserlID + " , "
                        + getBasketItemResturentlId + " , "
                        + getBasketItemResturentName + " , "
                        + getBasketIteml + " , "
                        + getBasketItemName + " , "
                        + getBasketItemQuantity + " , "
                        + getBasketItemPrice + " , "
                        + getBasketItemItemPrepTime + " , "
                        + getBasketItemItemImage + " , "
                        + getBasketItemItemCoverPhoto + " , "
                        + getBasketItemItemServes + " , "
                        + getBasketItemItemEstWeight + ","
                        + getBasketItemItemDescription + " , "
                        + getBasketItemItemIngredients + " , "
                        + getBasketItemItemOptions + " , "
                        + getBasketItemItemOptionsPrice);


                // add to list
                alSize.add(
                        new CartModel(
                                getBasketItemlID,
                                getBasketItemUserlID,
                                getBasketItemResturentlId,
                                getBasketItemResturentName,
                                getBasketIteml,
                                getBasketItemName,
                                getBasketItemQuantity,
                                getBasketItemPrice,
                                getBasketItemItemPrepTime,
                                getBasketItemItemImage,
                                getBasketItemItemCoverPhoto,
                                getBasketItemItemServes,
                                getBasketItemItemEstWeight,
                                getBasketItemItemDescription,
                                getBasketItemItemIngredients,
                                getBasketItemItemOptions,
                                getBasketItemItemOptionsPrice
                        )
                );
            } while (res.moveToNext());
        }
        res.close();
        return alSize;
    }

    /**
     * Deletes the cart row with this id and returns how many rows were removed, or 0 if none
     * matched. A null id throws when it is unboxed for Integer.toString.
     */
    public Integer deleteData(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAME, COLUMN_ID + " = ? ", new String[]{Integer.toString(id)});

    }
    /**
     * Works like deleteData, but on the search table, keyed on SearchId.
     */
    public Integer deleteSearchDataItem(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAME_SEARCH, COLUMN_ID_SEARCH + " = ? ", new String[]{Integer.toString(id)});

    }

    /**
     * Empties the cart but keeps the table. With AUTOINCREMENT, later rows still get ids higher
     * than any deleted ones.
     */
    public void delete() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_NAME);

    }

    /**
     * Clears all search history in the same way; the table and its id counter remain.
     */
    public void deleteSearchTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_NAME_SEARCH);

    }




    /**
     * Sets the quantity of the one row whose primary key is id, stored as the given text. For
     * example, updateCart("3", 5) makes row 5 hold "3". An unknown id changes nothing, and the
     * method still returns true.
     */
    public boolean updateCart(String productQty,int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_ITEMQUANTITY, productQty);

        db.update(TABLE_NAME, contentValues, "id = ? ", new String[]{Integer.toString(id)});
        Log.e("updateQty","productQty==>"+productQty);
        Log.e("updateQty","id==>"+id);
        return true;

    }

    /**
     * Replaces the title of the search row with this SearchId. It returns true whether or not a
     * row matched.
     */
    public boolean updateSearchTitle(String searchTitle,int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_SEARCH_TITLE, searchTitle);

        db.update(TABLE_NAME_SEARCH, contentValues, "SearchId = ? ", new String[]{Integer.toString(id)});
        Log.e("updateTitle","updateTitle==>"+searchTitle);
        Log.e("updateTitle","updateTitleid==>"+id);
        return true;

    }

    /**
     * Sets the quantity on every cart row with this itemid, not just one. For example, if item
     * "12" was added twice, updateCartByItemId("4", "12") sets both rows to "4".
     */
    public boolean updateCartByItemId(String productQty,String itemId) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_ITEMQUANTITY, productQty);

        db.update(TABLE_NAME,contentValues, "itemid = ? ",new String[]{itemId});
        Log.e("updateQty","productQty==>"+productQty);
        Log.e("updateQty","id==>"+"itemid");
        return true;

    }



}
