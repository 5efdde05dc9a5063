/*
 * Opens famousPlacesDatabase.db at schema version 1; SQLiteAssetHelper copies it from the app's
 * assets the first time it is used.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {
    public DatabaseOpenHelper(Context context) {
        super(context, "famousPlacesDatabase.db", null, 1);
    }
}
