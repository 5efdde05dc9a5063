/*
 * Holds one mutable, app-wide string field that starts as "search".
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation;

public class Constants {

    public static String type = "search";

}
