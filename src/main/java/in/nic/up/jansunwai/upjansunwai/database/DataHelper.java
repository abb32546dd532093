/*
 * Opens the "igrs" SQLite database at version 1. The first time the file is opened, it creates the
 * single table that AddressHelper reads and writes.
 */
package in.nic.up.jansunwai.upjansunwai.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLite call onUpgrade on databases that already exist; onCreate runs only
     * when no database file exists yet.
     */
    public static final int Version=1;
    public static final String DBName="igrs";


    public DataHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {


        // The column order fixes the positions that AddressHelper.getAllAddressList reads, and
        // state, district_id and district must be present on every insert.
        String createQuery="create table table_user_address(" +
                "address_id integer PRIMARY KEY AUTOINCREMENT, " +
                "area text, " +
                "state text NOT NULL, " +
                "district_id integer NOT NULL, " +
                "district text NOT NULL, " +
                "tehsil_id text, " +
                "tehsil text, " +
                "block_id text, " +
                "block text, " +
                "village_panchayat_id text, " +
                "village_panchayat text, " +
                "village_id text, " +
                "village text, " +
                "thana_id text, " +
                "thana text, " +
                "town_area_id text, " +
                "town_area text, " +
                "ward_id text, " +
                "ward text, " +
                "full_add text)";

        sqLiteDatabase.execSQL(createQuery);


    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
