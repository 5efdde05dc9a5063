/*
 * Checks three queries of DatabaseAccess against the places database that ships with the app,
 * opened on Robolectric's application. loadAll(null) must give one row per country code.
 * searchData must match any substring of a place name regardless of case. loadAllDataFromCountry
 * must match only the whole country name.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.database;

import static mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.TestDevice.app;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps.ModelClass;

/** The rules of the shipped places database that the famous-places screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseAccessTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own DatabaseAccess.
     */
    private final DatabaseAccess database = new DatabaseAccess(app());

    /**
     * Collapsing results into a set of names makes the comparisons ignore order and duplicate
     * rows.
     */
    private static Set<String> names(List<ModelClass> places) {
        Set<String> names = new HashSet<>();
        for (ModelClass place : places) {
            names.add(place.getPlace_name());
        }
        return names;
    }

    @Test
    public void theCountryRowHasOneEntryPerCountryCode() {
        Set<String> codes = new HashSet<>();
        for (ModelClass country : database.loadAll(null)) {
            codes.add(country.getCountry_codes());
        }
        // Five distinct codes plus a row count of five together show that no code appears in two
        // rows.
        assertEquals(Set.of("fr", "it", "us", "jp", "gb"), codes);
        assertEquals(5, database.loadAll(null).size());
    }

    @Test
    public void searchMatchesAnyPartOfThePlaceNameInAnyCase() {
        // oWER mixes case and sits inside a word such as Tower, so it tests the substring rule and
        // the case rule at once.
        assertEquals(Set.of("Eiffel Tower", "Leaning Tower of Pisa", "Tokyo Tower"), names(database.searchData("oWER")));
        assertEquals(Set.of("Mont Saint-Michel"), names(database.searchData("saint-m")));
    }

    @Test
    public void theCountryFilterTakesTheWholeCountryName() {
        assertEquals(Set.of("Mount Fuji", "Tokyo Tower"), names(database.loadAllDataFromCountry("Japan")));
        // A prefix of the country name returns nothing.
        assertEquals(Set.of(), names(database.loadAllDataFromCountry("Jap")));
    }
}
