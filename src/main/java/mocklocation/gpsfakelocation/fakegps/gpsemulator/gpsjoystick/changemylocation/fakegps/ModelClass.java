/*
 * Plain data holder for one place: names, description, country code, image path, link and
 * coordinates, with a getter and setter for each field. It is Serializable, so a whole place can
 * travel in an Intent extra or a Bundle.
 */
package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation.fakegps;

import java.io.Serializable;

public class ModelClass implements Serializable {


    /**
     * Strings stay null until set; VerticalRecyclerAdapter reads country_codes as a drawable name
     * and image_path as a file name to which it appends .jpg.
     */
    public String country_codes, country_name, description, id, image_path, place_name, wikipedia_link;
    /**
     * An unset place reports 0.0 for both, which callers cannot tell apart from a real point at
     * 0,0.
     */
    public double latitude, longitude;

    public ModelClass() {
    }

    public String getCountry_codes() {
        return country_codes;
    }

    public void setCountry_codes(String country_codes) {
        this.country_codes = country_codes;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPlace_name() {
        return place_name;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public String getWikipedia_link() {
        return wikipedia_link;
    }

    public void setWikipedia_link(String wikipedia_link) {
        this.wikipedia_link = wikipedia_link;
    }
}
