/*
 * Stores parking-related data in a local SQLite database with three tables: saved car locations,
 * login values, and scheduled parking entries. Most public methods open the writable database
 * through the SQLiteOpenHelper, build ContentValues or run a raw query, map cursor rows onto the
 * pojo types by column name, and close the database in a finally block. The static name strings
 * feed both the CREATE TABLE statements and most reads and writes, though some queries spell table
 * and column names as literals, so a rename has to cover both. Most methods catch and print errors
 * instead of throwing, so callers see an empty list, false, or nothing.
 */
package fragment.toolscalculator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.pojoclass.LoginPojo;
import model.pojoclass.SavedCarDetail;
import model.pojoclass.ScheduleParkingPojo;

public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * File name handed to SQLiteOpenHelper; with version 1, onCreate runs only when this file does
     * not exist yet, and onUpgrade runs only after the version number is raised.
     */
    public static final String DATABASE_NAME = "BelvaBex.db";
    private static final int DATABASE_VERSION = 1;
    //car table
    public static String CarDetail = "CarParking";
    public static String car_id = "carid";
    public static String car_main_id = "car_main_id";
    public static String car_curret_address = "caraddress";

    public static String car_latitude = "carlatitude";
    public static String car_longitude = "car_longitude";

    public static String car_date = "cardate";
    public static String car_time = "cartime";
    public static String car_reminder_time = "carremindertime";
    public static String saved_autoid = "Car_id";
    /**
     * car_id is an autoincrement key assigned by SQLite, while car_main_id is a separate TEXT
     * column filled by callers and used as the lookup key by getSavedCarDetails and
     * UpdateCarDetails; it has no unique constraint, so several rows can share one value.
     */
    private static final String DATABASE_CREATE_1 = "CREATE TABLE " + CarDetail + " (" + car_id + " INTEGER PRIMARY KEY AUTOINCREMENT , " + car_main_id + " TEXT, " + car_latitude + " TEXT, "
            + car_longitude + " TEXT, " + car_date
            + " TEXT, " + car_time + " TEXT, " + car_reminder_time + " TEXT, " + car_curret_address + " TEXT);";
    //  login table
    public static String Userlogin = "login";
    public static String login_id = "LoginID";
    public static String login_value = "LoginValue";
    /**
     * LoginValue is unique, so inserting a value that is already stored fails for that row;
     * SQLiteDatabase.insert reports this by returning -1 rather than throwing.
     */
    private static final String DATABASE_CREATE_2 = "CREATE TABLE " + Userlogin + " (" + login_id + " TEXT, "
            + login_value + " TEXT unique);";
    //  schedule parking table
    public static String ScheduleParking = "ScheduleParking";
    public static String parking_id = "parking_id";
    public static String parking_emirate = "emirate";
    public static String parking_smsText = "smsText";
    public static String parking_dateTime = "dateTime";
    public static String parking_duration = "duration";
    public static String parking_phone = "phone";
    public static String parking_type = "type";
    public static String parking_platenumber = "parking_platenumber";
    public static String parking_zonenumber = "parking_zonenumber";
    public static String parking_schedule = "parking_schedule";
    public static String parking_noofhours = "parking_noofhours";
    public static String parking_color = "parking_color";
    public static String parking_class = "parking_class";
    public static String parking_typing = "parking_typing";
    public static String parking_nickename = "parking_nickename";
    public static String parking_platecode = "Pparking_platecode";
    /**
     * Every column is TEXT and none is a key or unique; parking_id is the match column for
     * UpdateScheduleParking, ItemExists and deleteSavedRow, so rows sharing an id are updated or
     * deleted together.
     */
    private static final String DATABASE_CREATE_3 = "CREATE TABLE " + ScheduleParking
            + " (" + parking_id + " TEXT , "
            + parking_emirate + " TEXT, "
            + parking_smsText + " TEXT , "
            + parking_dateTime+ " TEXT, "
            + parking_phone+ " TEXT, "
            + parking_type+ " TEXT, "
            + parking_platenumber+ " TEXT, "
            + parking_zonenumber+ " TEXT, "
            + parking_schedule+ " TEXT, "
            + parking_noofhours + " TEXT, "
            + parking_color + " TEXT, "
            + parking_class + " TEXT, "
            + parking_typing + " TEXT, "
            + parking_nickename + " TEXT, "
            +parking_platecode + " TEXT, "
            + parking_duration + " TEXT);";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The framework calls this only when the database file is first created, so all three
        // tables come into being together; a table added here later reaches existing installs only
        // through onUpgrade.
        db.execSQL(DATABASE_CREATE_1);
        db.execSQL(DATABASE_CREATE_2);
        db.execSQL(DATABASE_CREATE_3);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All three tables are dropped before onCreate rebuilds them, so any version change
        // discards every stored car, login and parking row.
        db.execSQL("DROP TABLE IF EXISTS " + CarDetail);
        db.execSQL("DROP TABLE IF EXISTS " + Userlogin);
        db.execSQL("DROP TABLE IF EXISTS " + ScheduleParking);
        onCreate(db);
    }

    public DataBaseHelper(Context context) {
        // A null CursorFactory selects the default cursor; the file is opened lazily on the first
        // getWritableDatabase call, not here.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    //insert into car table detail
    public boolean insertCarDetails(String Address, String Date, String Time, String Latitude, String Longitude) {
        // car_main_id and car_reminder_time are not set, so they are stored as null, and an
        // equality match on car_main_id such as getSavedCarDetails never returns this row. The
        // result is true on every path; the row id returned by insert is not checked.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(car_curret_address, Address);
            values.put(car_date, Date);
            values.put(car_time, Time);
            values.put(car_latitude, Latitude);
            values.put(car_longitude, Longitude);

            db.insert(CarDetail, null, values);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closing releases the connection the helper caches; the next getWritableDatabase call
            // opens it again.
            db.close();
        }
        return true;
    }

    /**
     * Inserts one car row per list element on a single connection with no transaction, so if an
     * insert throws partway, earlier rows stay stored and later ones are skipped. An empty list
     * inserts nothing; a null list throws on size(), which the catch prints.
     */
    public void SavedCarDetails(ArrayList<SavedCarDetail> CarList) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            if (CarList.size() > 0) {
                for (int i = 0; i < CarList.size(); i++) {
                    SavedCarDetail car = CarList.get(i);
                    ContentValues values = new ContentValues();
                    values.put(car_main_id, car.getCar_main_id());
                    values.put(car_curret_address, car.getCar_address());
                    values.put(car_date, car.getCar_date());
                    values.put(car_time, car.getCar_time());
                    values.put(car_reminder_time, car.getCar_reminder_time());
                    values.put(car_latitude, car.getCar_latitude());
                    values.put(car_longitude, car.getCar_longitude());
                    db.insert(CarDetail, null, values);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Collects every car row whose car_main_id equals the argument, copying each column into a new
     * SavedCarDetail; an empty result means no match or a caught error.
     */
    public ArrayList<SavedCarDetail> getSavedCarDetails(String car_id) {
        ArrayList<SavedCarDetail> cardetail = new ArrayList<SavedCarDetail>();
        SavedCarDetail car;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // The id is bound through the ? placeholder, so it is compared as an exact text value
            // and not spliced into the SQL.
            String selectQuery = "SELECT * FROM " + CarDetail + " WHERE " + car_main_id + "=?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{car_id});
            try {
                // The do-while reads a row before advancing, so it relies on moveToFirst
                // succeeding; the count check and moveToFirst both keep an empty result out of the
                // loop.
                if (cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            car = new SavedCarDetail();
                            car.setCar_main_id(cursor.getString(cursor.getColumnIndex(car_main_id)));
                            car.setCar_address(cursor.getString(cursor.getColumnIndex(car_curret_address)));
                            car.setCar_date(cursor.getString(cursor.getColumnIndex(car_date)));
                            car.setCar_time(cursor.getString(cursor.getColumnIndex(car_time)));
                            car.setCar_latitude(cursor.getString(cursor.getColumnIndex(car_latitude)));
                            car.setCar_reminder_time(cursor.getString(cursor.getColumnIndex(car_reminder_time)));
                            car.setCar_longitude(cursor.getString(cursor.getColumnIndex(car_longitude)));
                            cardetail.add(car);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // The cursor has its own finally so it is closed before the outer finally closes
                // the database.
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
        return cardetail;
    }

    /**
     * Uses only the first element of the list: its car_main_id is both written back and used as
     * the WHERE key, so every row sharing that id gets the same values. An empty list throws
     * IndexOutOfBoundsException, which is caught and printed, and nothing changes.
     */
    public void UpdateCarDetails(ArrayList<SavedCarDetail> CarList) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(car_main_id, CarList.get(0).getCar_main_id());
            values.put(car_curret_address, CarList.get(0).getCar_address());
            values.put(car_latitude, CarList.get(0).getCar_latitude());
            values.put(car_longitude, CarList.get(0).getCar_longitude());
            values.put(car_date, CarList.get(0).getCar_date());
            values.put(car_time, CarList.get(0).getCar_time());
            values.put(car_reminder_time, CarList.get(0).getCar_reminder_time());
            db.update(CarDetail, values, car_main_id + "=?", new String[]{CarList.get(0).getCar_main_id()});
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Reads all car rows but fills only car_main_id in each result object; rows stored by
     * insertCarDetails, which leave that column unset, still yield an entry whose id is null.
     */
    public ArrayList<SavedCarDetail> getCarId() {
        ArrayList<SavedCarDetail> cardetail = new ArrayList<SavedCarDetail>();
        SavedCarDetail car;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT  * FROM " + CarDetail;
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
                if (cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            car = new SavedCarDetail();
                            car.setCar_main_id(cursor.getString(cursor.getColumnIndex(car_main_id)));
                            cardetail.add(car);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
        return cardetail;
    }

    /**
     * Appends one row per element; because parking_id is not unique, saving an entry whose id
     * already exists adds a second row instead of replacing it, which is why ItemExists and
     * UpdateScheduleParking exist alongside this method.
     */
    public void SavedScheduleParking(ArrayList<ScheduleParkingPojo> parkingList) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            if (parkingList.size() > 0) {
                for (int i = 0; i < parkingList.size(); i++) {
                    ScheduleParkingPojo parking = parkingList.get(i);
                    ContentValues values = new ContentValues();
                    values.put(parking_id, parking.getParking_id());
                    values.put(parking_emirate, parking.getParking_emirate());
                    values.put(parking_smsText, parking.getParking_smsText());
                    values.put(parking_dateTime, parking.getParking_dateTime());
                    values.put(parking_duration, parking.getParking_duration());
                    values.put(parking_phone, parking.getParking_phone());
                    values.put(parking_type, parking.getParking_type());
                    values.put(parking_platenumber, parking.getParking_platenumber());
                    values.put(parking_zonenumber, parking.getParking_zonenumber());
                    values.put(parking_schedule, parking.getParking_schedule());
                    values.put(parking_noofhours, parking.getParking_noofhours());
                    values.put(parking_color, parking.getParking_color());
                    values.put(parking_class, parking.getParking_class());
                    values.put(parking_typing, parking.getParking_typing());
                    values.put(parking_nickename, parking.getParking_nickename());
                    values.put(parking_platecode, parking.getParking_platecode());
                    db.insert(ScheduleParking, null, values);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }



    /**
     * Walks the cursor from moveToLast back with moveToPrevious, so the returned list is the
     * reverse of the order the query yields; with rows A, B, C returned, the list is C, B, A.
     */
    public ArrayList<ScheduleParkingPojo> getScheduleParking() {
        ArrayList<ScheduleParkingPojo> MsgHist_List = new ArrayList<ScheduleParkingPojo>();
        ScheduleParkingPojo parking;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // The table name is written as a literal here rather than through the ScheduleParking
            // field.
            String selectQuery = "SELECT  * FROM ScheduleParking";
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
                if (cursor.getCount() != 0) {
                    if (cursor.moveToLast()) {
                        do {
                            parking = new ScheduleParkingPojo();
                            parking.setParking_id(cursor.getString(cursor.getColumnIndex(parking_id)));
                            parking.setParking_emirate(cursor.getString(cursor.getColumnIndex(parking_emirate)));
                            parking.setParking_smsText(cursor.getString(cursor.getColumnIndex(parking_smsText)));
                            parking.setParking_dateTime(cursor.getString(cursor.getColumnIndex(parking_dateTime)));
                            parking.setParking_duration(cursor.getString(cursor.getColumnIndex(parking_duration)));
                            parking.setParking_phone(cursor.getString(cursor.getColumnIndex(parking_phone)));
                            parking.setParking_type(cursor.getString(cursor.getColumnIndex(parking_type)));
                            parking.setParking_platenumber(cursor.getString(cursor.getColumnIndex(parking_platenumber)));
                            parking.setParking_zonenumber(cursor.getString(cursor.getColumnIndex(parking_zonenumber)));
                            parking.setParking_schedule(cursor.getString(cursor.getColumnIndex(parking_schedule)));
                            parking.setParking_noofhours(cursor.getString(cursor.getColumnIndex(parking_noofhours)));
                            parking.setParking_color(cursor.getString(cursor.getColumnIndex(parking_color)));
                            parking.setParking_class(cursor.getString(cursor.getColumnIndex(parking_class)));
                            parking.setParking_typing(cursor.getString(cursor.getColumnIndex(parking_typing)));
                            parking.setParking_nickename(cursor.getString(cursor.getColumnIndex(parking_nickename)));
                            parking.setParking_platecode(cursor.getString(cursor.getColumnIndex(parking_platecode)));

                            MsgHist_List.add(parking);
                        } while (cursor.moveToPrevious());
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
        return MsgHist_List;
    }

    /**
     * Rewrites every column, parking_id included, of each row whose parking_id equals Parking_id;
     * since the id is written back with the value it was matched on, it stays the same. The result
     * is true when at least one row changed, for example two rows with id 7 give a count of 2 and
     * true. The return value is computed before the finally block closes the database; any
     * exception yields false.
     */
    public boolean UpdateScheduleParking(String Parking_id, String ParkingEmirate, String SMSText, String DateTime, String Duration, String Phone, String Type, String Platenumber, String ZoneNumber, String Schedule, String NoofHours, String Color, String Class, String Typing, String NickeName, String Platecode) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();

            values.put(parking_id, Parking_id);
            values.put(parking_emirate, ParkingEmirate);
            values.put(parking_smsText, SMSText);
            values.put(parking_dateTime, DateTime);
            values.put(parking_duration, Duration);
            values.put(parking_phone, Phone);
            values.put(parking_type, Type);
            values.put(parking_platenumber, Platenumber);
            values.put(parking_zonenumber, ZoneNumber);
            values.put(parking_schedule, Schedule);
            values.put(parking_noofhours, NoofHours);
            values.put(parking_color, Color);
            values.put(parking_class, Class);
            values.put(parking_typing, Typing);
            values.put(parking_nickename, NickeName);
            values.put(parking_platecode, Platecode);

            return db.update(ScheduleParking, values, parking_id + " = ?", new String[]{Parking_id}) > 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
        return false;
    }

    /**
     * Stores each social id as LoginValue and leaves LoginID unset; the unique constraint turns a
     * repeated id into a failed insert that the loop passes over, so the table keeps one row per
     * distinct value.
     */
    public void SocialDataSaves(ArrayList<LoginPojo> LoginList) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            for (int i = 0; i < LoginList.size(); i++) {
                ContentValues values = new ContentValues();
                values.put(login_value, LoginList.get(i).getSocial_ID());
                db.insert(Userlogin, null, values);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Sorting descending on a TEXT column is lexicographic, so "9" comes before "10". An exception
     * from rawQuery is swallowed by the outer catch, leaving the list empty.
     */
    public ArrayList<LoginPojo> getSavedData() {
        ArrayList<LoginPojo> loginarr = new ArrayList<LoginPojo>();
        LoginPojo login;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String selectQuery = "SELECT  * FROM login order by LoginValue desc";
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
                if (cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            login = new LoginPojo();
                            login.setSocial_ID(cursor.getString(cursor.getColumnIndex(login_value)));
                            loginarr.add(login);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                cursor.close();
            }
        } catch (Exception ex) {
        } finally {
            db.close();
        }
        return loginarr;
    }



    /**
     * A parameterized lookup that counts exact text matches on parking_id; exceptions from the
     * query are not caught here and reach the caller.
     */
    public boolean ItemExists(String Parking_id) {
        // a null id matches no row
        if (Parking_id == null) {
            return false;
        }
        // Only the presence of a row matters, so just the id column is selected.
        String searchQuery = "SELECT parking_id FROM ScheduleParking WHERE parking_id=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(searchQuery, new String[]{Parking_id});
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }


    /**
     * Deletes every row carrying the given parking_id and returns true when at least one was
     * removed; an exception is printed and yields false, so the boxed result is never null.
     */
    public Boolean deleteSavedRow(String Parking_id) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        try {
            return sqLiteDatabase.delete(ScheduleParking, parking_id + "=?", new String[]{Parking_id}) > 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
        return false;
    }
}
