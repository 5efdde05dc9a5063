/*
 * Reads rows of the famousPlacesDatabase table from a bundled SQLite database and maps each row
 * into a ModelClass. One shared instance lives in a static field and wraps one DatabaseOpenHelper,
 * which every query asks for a readable or writable database. The query methods differ by filter
 * and row limit: one random row, ten or sixty random rows, sixty rows from one country, a
 * place-name search, all rows, or one entry per country code. Each query method builds a new list,
 * walks the cursor from first row to last, closes the cursor, and returns an empty list when no
 * row matches.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.ModelClass;

public class DatabaseAccess {
    /**
     * Created on first use by getInstance. Because it is static, only the first Context passed in
     * is used to build the helper, and later contexts are ignored.
     */
    public static DatabaseAccess instance;
    /**
     * Set only by open and by loadAll(String), and used by close; every query reaches the database
     * through openHelper instead.
     */
    public SQLiteDatabase database;
    public DatabaseOpenHelper openHelper;
    public static final String KEY_ID = "id";
    /**
     * Column names are looked up with getColumnIndex. A name that is not in the table makes it
     * return -1, which the cursor getters do not accept.
     */
    public static final String COUNTRY_NAME = "country_name";
    public static final String PLACE_NAME = "place_name";
    public static final String IMAGE_PATH = "image_path";
    public static final String WIKIPEDIA_LINK = "wikipedia_link";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String DESCRIPTION = "description";
    public static final String COUNTRY_CODES = "country_codes";

    public DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            // Every later call returns this object, whatever context it is given.
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    // One entry per country code
    @SuppressLint("Range")
    public ArrayList<ModelClass> loadAll(String str) {
        ArrayList<ModelClass> al = new ArrayList<>();
        // Because the order is random, which row stands for a country changes between calls, and
        // so does the order of the returned countries.
        String queryString = "select * FROM famousPlacesDatabase ORDER BY RANDOM()";
        Cursor c = this.openHelper.getWritableDatabase().rawQuery(queryString, null);
        this.database = this.openHelper.getWritableDatabase();
        // Logs every row at verbose level. This reads the whole result once before the mapping
        // loop below runs.
        Log.v("Cursor Object", DatabaseUtils.dumpCursorToString(c));
        if (!c.moveToFirst()) {
            c.close();
            return al;
        }
        do {
            ModelClass model = new ModelClass();
            model.setCountry_name(c.getString(c.getColumnIndex(COUNTRY_NAME)));
            model.setCountry_codes(c.getString(c.getColumnIndex(COUNTRY_CODES)));
            String name = c.getString(c.getColumnIndex(COUNTRY_CODES));
            // Linear scan of the entries kept so far. For example, 200 rows spread over 50 codes
            // take at most 200 scans of up to 50 entries each.
            Iterator<ModelClass> it = al.iterator();
            boolean has = false;
            while (it.hasNext()) {
                // The match is on the code, not the name, so rows that share a code but spell
                // country_name differently give a single entry, and the first name seen is kept.
                if (it.next().getCountry_codes().equals(name)) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                al.add(model);
            }
        } while (c.moveToNext());
        System.out.println("list===" + al.size());
        c.close();
        return al;
    }

    @SuppressLint("Range")
    public ArrayList<ModelClass> loadOnlyOne() {
        ArrayList<ModelClass> al = new ArrayList<>();
        String queryString = "select * FROM famousPlacesDatabase ORDER BY RANDOM() LIMIT 1";
        Cursor c = this.openHelper.getReadableDatabase().rawQuery(queryString, null);
        Log.v("Cursor Object", DatabaseUtils.dumpCursorToString(c));
        if (c.moveToFirst()) {
            do {
                ModelClass model = new ModelClass();
                model.setCountry_name(c.getString(c.getColumnIndex(COUNTRY_NAME)));
                model.setPlace_name(c.getString(c.getColumnIndex(PLACE_NAME)));
                model.setImage_path(c.getString(c.getColumnIndex(IMAGE_PATH)));
                model.setWikipedia_link(c.getString(c.getColumnIndex(WIKIPEDIA_LINK)));
                model.setLatitude(c.getDouble(c.getColumnIndex(LATITUDE)));
                model.setLongitude(c.getDouble(c.getColumnIndex(LONGITUDE)));
                model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                model.setCountry_codes(c.getString(c.getColumnIndex(COUNTRY_CODES)));
                al.add(model);
            } while (c.moveToNext());
        }
        c.close();
        return al;
    }

    /**
     * Matches country_name exactly and returns up to 60 random rows. String.valueOf turns a null
     * argument into the text "null", which matches only rows with that literal name.
     */
    public ArrayList<ModelClass> loadAllDataFromCountry(String countryName) {
        ArrayList<ModelClass> al = new ArrayList<>();
        String queryString = "select * FROM famousPlacesDatabase where country_name = ? ORDER BY RANDOM() LIMIT 60";
        // The name is bound as a query argument rather than spliced into the SQL, so quotes in it
        // do not change the statement.
        Cursor c = this.openHelper.getReadableDatabase().rawQuery(queryString, new String[]{String.valueOf(countryName)});
        Log.v("Cursor Object", DatabaseUtils.dumpCursorToString(c));
        if (c.moveToFirst()) {
            do {
                ModelClass model = new ModelClass();
                model.setCountry_name(c.getString(c.getColumnIndex(COUNTRY_NAME)));
                model.setPlace_name(c.getString(c.getColumnIndex(PLACE_NAME)));
                model.setImage_path(c.getString(c.getColumnIndex(IMAGE_PATH)));
                model.setWikipedia_link(c.getString(c.getColumnIndex(WIKIPEDIA_LINK)));
                model.setLatitude(c.getDouble(c.getColumnIndex(LATITUDE)));
                model.setLongitude(c.getDouble(c.getColumnIndex(LONGITUDE)));
                model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                model.setCountry_codes(c.getString(c.getColumnIndex(COUNTRY_CODES)));
                al.add(model);
            } while (c.moveToNext());
            System.out.println("listVartical===" + al.size());
        }
        c.close();
        return al;
    }

    @SuppressLint("Range")
    public ArrayList<ModelClass> loadRandomTen() {
        ArrayList<ModelClass> al = new ArrayList<>();
        String queryString = "select * FROM famousPlacesDatabase ORDER BY RANDOM() LIMIT 10";
        Cursor c = this.openHelper.getReadableDatabase().rawQuery(queryString, null);
        Log.v("Cursor Object", DatabaseUtils.dumpCursorToString(c));
        if (c.moveToFirst()) {
            do {
                ModelClass model = new ModelClass();
                model.setCountry_name(c.getString(c.getColumnIndex(COUNTRY_NAME)));
                model.setPlace_name(c.getString(c.getColumnIndex(PLACE_NAME)));
                model.setImage_path(c.getString(c.getColumnIndex(IMAGE_PATH)));
                model.setWikipedia_link(c.getString(c.getColumnIndex(WIKIPEDIA_LINK)));
                model.setLatitude(c.getDouble(c.getColumnIndex(LATITUDE)));
                model.setLongitude(c.getDouble(c.getColumnIndex(LONGITUDE)));
                model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                model.setCountry_codes(c.getString(c.getColumnIndex(COUNTRY_CODES)));
                al.add(model);
                System.out.println("dbLat===" + model.getLatitude());
                System.out.println("dbLon===" + model.getLongitude());
            } while (c.moveToNext());
            System.out.println("listVartical2===" + al.size());
        }
        c.close();
        return al;
    }

    @SuppressLint("Range")
    public ArrayList<ModelClass> loadAllVericalData() {
        ArrayList<ModelClass> al = new ArrayList<>();
        String queryString = "select * FROM famousPlacesDatabase ORDER BY RANDOM() LIMIT 60";
        Cursor c = this.openHelper.getReadableDatabase().rawQuery(queryString, null);
        Log.v("Cursor Object", DatabaseUtils.dumpCursorToString(c));
        if (c.moveToFirst()) {
            do {
                ModelClass model = new ModelClass();
                model.setCountry_name(c.getString(c.getColumnIndex(COUNTRY_NAME)));
                model.setPlace_name(c.getString(c.getColumnIndex(PLACE_NAME)));
                model.setImage_path(c.getString(c.getColumnIndex(IMAGE_PATH)));
                model.setWikipedia_link(c.getString(c.getColumnIndex(WIKIPEDIA_LINK)));
                model.setLatitude(c.getDouble(c.getColumnIndex(LATITUDE)));
                model.setLongitude(c.getDouble(c.getColumnIndex(LONGITUDE)));
                model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                model.setCountry_codes(c.getString(c.getColumnIndex(COUNTRY_CODES)));
                al.add(model);
            } while (c.moveToNext());
            System.out.println("listVartical===" + al.size());
        }
        c.close();
        return al;
    }

    /**
     * Opens or creates the writable database and stores it for close; the query methods do not
     * depend on this call.
     */
    public void open() {
        this.database = this.openHelper.getWritableDatabase();
    }

    public void close() {
        // If neither open nor loadAll(String) has run, database is still null and close does
        // nothing.
        SQLiteDatabase db = this.database;
        if (db != null) {
            db.close();
        }
    }

    /**
     * Substring match on place_name. For example, "par" becomes "%par%" and matches any name
     * containing it, ignoring ASCII case under SQLite's default LIKE. Percent or underscore
     * characters in the text act as wildcards. Unlike the other methods, this one leaves
     * country_codes unset.
     */
    public ArrayList<ModelClass> searchData(String searchText) {
        System.out.println("string====" + searchText);
        ArrayList<ModelClass> al = new ArrayList<>();
        Cursor c = this.openHelper.getReadableDatabase().rawQuery("select * from famousPlacesDatabase where place_name like ?", new String[]{"%" + searchText + "%"});
        Log.v("Cursor Object1", DatabaseUtils.dumpCursorToString(c));
        if (c.moveToFirst()) {
            do {
                ModelClass model = new ModelClass();
                model.setCountry_name(c.getString(c.getColumnIndex(COUNTRY_NAME)));
                model.setPlace_name(c.getString(c.getColumnIndex(PLACE_NAME)));
                model.setImage_path(c.getString(c.getColumnIndex(IMAGE_PATH)));
                model.setWikipedia_link(c.getString(c.getColumnIndex(WIKIPEDIA_LINK)));
                model.setLatitude(c.getDouble(c.getColumnIndex(LATITUDE)));
                model.setLongitude(c.getDouble(c.getColumnIndex(LONGITUDE)));
                model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                al.add(model);
            } while (c.moveToNext());
            System.out.println("listVartical===" + al.size());
        }
        c.close();
        return al;
    }

    /**
     * Returns every row in table order with no limit, so the list size equals the table's row
     * count.
     */
    public ArrayList<ModelClass> loadAll() {
        ArrayList<ModelClass> al = new ArrayList<>();
        String queryString = "select * FROM famousPlacesDatabase";
        Cursor c = this.openHelper.getReadableDatabase().rawQuery(queryString, null);
        Log.v("Cursor Object", DatabaseUtils.dumpCursorToString(c));
        if (c.moveToFirst()) {
            do {
                ModelClass model = new ModelClass();
                model.setCountry_name(c.getString(c.getColumnIndex(COUNTRY_NAME)));
                model.setPlace_name(c.getString(c.getColumnIndex(PLACE_NAME)));
                model.setImage_path(c.getString(c.getColumnIndex(IMAGE_PATH)));
                model.setWikipedia_link(c.getString(c.getColumnIndex(WIKIPEDIA_LINK)));
                model.setLatitude(c.getDouble(c.getColumnIndex(LATITUDE)));
                model.setLongitude(c.getDouble(c.getColumnIndex(LONGITUDE)));
                model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                model.setCountry_codes(c.getString(c.getColumnIndex(COUNTRY_CODES)));
                al.add(model);
            } while (c.moveToNext());
            System.out.println("listVartical===" + al.size());
        }
        c.close();
        return al;
    }
}
