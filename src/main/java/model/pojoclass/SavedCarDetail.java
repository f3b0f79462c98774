/*
 * A plain holder for one parked car's details. Every field is a String with a matching getter and
 * setter, and nothing is checked or converted, so a setter takes null or any text as given.
 */
package model.pojoclass;

/**
 * Where a car was parked, and when to be reminded: a row of the local CarParking table.
 */
public class SavedCarDetail {

    private String car_main_id;
    private String car_address;
    /**
     * The coordinates are held as text. A caller must parse them before doing any arithmetic, and
     * a value that does not parse is not caught here.
     */
    private String car_latitude;
    private String car_longitude;
    /**
     * The date, time and reminder time are free text, and no format is enforced, so readers must
     * agree on one with the code that writes them.
     */
    private String car_date;
    private String car_time;
    private String car_reminder_time;

    public String getCar_main_id() {
        return car_main_id;
    }

    public void setCar_main_id(String car_main_id) {
        this.car_main_id = car_main_id;
    }

    public String getCar_address() {
        return car_address;
    }

    public void setCar_address(String car_address) {
        this.car_address = car_address;
    }

    public String getCar_latitude() {
        return car_latitude;
    }

    public void setCar_latitude(String car_latitude) {
        this.car_latitude = car_latitude;
    }

    public String getCar_longitude() {
        return car_longitude;
    }

    public void setCar_longitude(String car_longitude) {
        this.car_longitude = car_longitude;
    }

    public String getCar_date() {
        return car_date;
    }

    public void setCar_date(String car_date) {
        this.car_date = car_date;
    }

    public String getCar_time() {
        return car_time;
    }

    public void setCar_time(String car_time) {
        this.car_time = car_time;
    }

    public String getCar_reminder_time() {
        return car_reminder_time;
    }

    public void setCar_reminder_time(String car_reminder_time) {
        this.car_reminder_time = car_reminder_time;
    }
}
