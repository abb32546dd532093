/*
 * Stores and reads user addresses in table_user_address of the SQLite database that DataHelper
 * opens. Each method opens the database itself: addAddress and getAllAddressList close it
 * afterwards, while getCount hands back an open cursor. Insert and update write the same 19
 * AddressModel fields by column name. Reading maps columns by position, so it depends on the
 * column order in DataHelper's create statement.
 */
package in.nic.up.jansunwai.upjansunwai.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import in.nic.up.jansunwai.upjansunwai.model.AddressModel;

import java.util.ArrayList;

public class AddressHelper {
    DataHelper dataHelper;



    /**
     * Uses DataHelper's own name and version constants, so every AddressHelper works on the same
     * database file.
     */
    public AddressHelper(Context ctx) {
        dataHelper=new DataHelper(ctx,DataHelper.DBName,null,DataHelper.Version);
    }

    /**
     * Returns the new row id, or -1 if SQLite rejects the row, for example when state, district_id
     * or district is null, since those columns are NOT NULL. address_id is left out because
     * AUTOINCREMENT assigns it.
     */
    public long addAddress(AddressModel addressModel){
        SQLiteDatabase db=dataHelper.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("area", addressModel.getArea());
        contentValues.put("state", addressModel.getState());
        contentValues.put("district_id", addressModel.getDistrict_id());
        contentValues.put("district", addressModel.getDistrict());
        contentValues.put("tehsil_id", addressModel.getTehsil_id());
        contentValues.put("tehsil", addressModel.getTehsil());
        contentValues.put("block_id",addressModel.getBlock_id());
        contentValues.put("block", addressModel.getBlock());
        contentValues.put("village_panchayat_id", addressModel.getVillage_panchayat_id());
        contentValues.put("village_panchayat", addressModel.getVillage_panchayat());
        contentValues.put("village_id", addressModel.getVillage_id());
        contentValues.put("village", addressModel.getVillage());
        contentValues.put("thana_id", addressModel.getThana_id());
        contentValues.put("thana", addressModel.getThana());
        contentValues.put("town_area_id", addressModel.getTown_area_id());
        contentValues.put("town_area", addressModel.getTown_area());
        contentValues.put("ward_id", addressModel.getWard_id());
        contentValues.put("ward", addressModel.getWard());
        contentValues.put("full_add", addressModel.getFull_add());


        long res=db.insert("table_user_address",null,contentValues);
        db.close();
        return res;
    }

    /**
     * Returns a cursor over every row, whose row count gives the number of stored addresses; the
     * cursor and the database are left open for the caller.
     */
    public Cursor getCount(){

        SQLiteDatabase db=dataHelper.getWritableDatabase();


        Cursor c=db.rawQuery("select * from table_user_address",null);
        return c;
    }

    public ArrayList<AddressModel> getAllAddressList(){

        ArrayList<AddressModel> list=new ArrayList<>();

        SQLiteDatabase db=dataHelper.getWritableDatabase();

        Cursor c=db.query("table_user_address",null,null,null,null,null,null);

        while(c.moveToNext()){
            AddressModel address=new AddressModel();

            // Indexes 0 to 19 follow the column order of the create statement, with address_id at
            // 0; adding or reordering a column in DataHelper shifts every later index. district_id
            // is read as an int to match its integer column.
            address.setAddress_id(c.getInt(0));
            address.setArea(c.getString(1));
            address.setState(c.getString(2));
            address.setDistrict_id(c.getInt(3));
            address.setDistrict(c.getString(4));
            address.setTehsil_id(c.getString(5));
            address.setTehsil(c.getString(6));
            address.setBlock_id(c.getString(7));
            address.setBlock(c.getString(8));
            address.setVillage_panchayat_id(c.getString(9));
            address.setVillage_panchayat(c.getString(10));
            address.setVillage_id(c.getString(11));
            address.setVillage(c.getString(12));
            address.setThana_id(c.getString(13));
            address.setThana(c.getString(14));
            address.setTown_area_id(c.getString(15));
            address.setTown_area(c.getString(16));
            address.setWard_id(c.getString(17));
            address.setWard(c.getString(18));
            address.setFull_add(c.getString(19));

            list.add(address);
        }
        c.close();
        db.close();

        return list;

    }

    //for deleting address details
    public long deleteAddress(int id){

        SQLiteDatabase db=dataHelper.getWritableDatabase();

        long res= db.delete("table_user_address","address_id = "+id,null);

        return res;
    }

    //for updating address details
    public long updateAddress(AddressModel addressModel,int id){
        SQLiteDatabase db=dataHelper.getWritableDatabase();
        ContentValues contentValues=new ContentValues();

        contentValues.put("area", addressModel.getArea());
        contentValues.put("state", addressModel.getState());
        contentValues.put("district_id", addressModel.getDistrict_id());
        contentValues.put("district", addressModel.getDistrict());
        contentValues.put("tehsil_id", addressModel.getTehsil_id());
        contentValues.put("tehsil", addressModel.getTehsil());
        contentValues.put("block_id", addressModel.getBlock_id());
        contentValues.put("block", addressModel.getBlock());
        contentValues.put("village_panchayat_id", addressModel.getVillage_panchayat_id());
        contentValues.put("village_panchayat", addressModel.getVillage_panchayat());
        contentValues.put("village_id", addressModel.getVillage_id());
        contentValues.put("village", addressModel.getVillage());
        contentValues.put("thana_id",addressModel.getThana_id());
        contentValues.put("thana", addressModel.getThana());
        contentValues.put("town_area_id", addressModel.getTown_area_id());
        contentValues.put("town_area", addressModel.getTown_area());
        contentValues.put("ward_id", addressModel.getWard_id());
        contentValues.put("ward", addressModel.getWard());
        contentValues.put("full_add", addressModel.getFull_add());

        long i=db.update("table_user_address",contentValues,"address_id ="+id,null);
        return i;
    }
}
