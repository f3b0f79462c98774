/*
 * A plain holder for one scheduled parking. All sixteen fields are Strings with a getter and
 * setter each, and nothing is validated, parsed or defaulted, so an unset field reads back as
 * null. Numbers, times and durations stay as text until a caller converts them.
 */
package model.pojoclass;

/**
 * A scheduled parking by SMS: a row of the local ScheduleParking table.
 */
public class ScheduleParkingPojo {

    /**
     * The id is kept as a String even though it names a table row. Compare it as text, not as a
     * number.
     */
    private String parking_id;
    private String parking_emirate;
    /**
     * This holds the full message text as stored, separately from the fields it may be built from.
     * Changing one field does not update it.
     */
    private String parking_smsText;
    /**
     * The date-time and duration are unparsed strings. Nothing here checks that they match each
     * other or any format.
     */
    private String parking_dateTime;
    private String parking_duration;
    private String parking_phone;
    private String parking_type;
    private String parking_platenumber;
    private String parking_zonenumber;
    private String parking_schedule;
    /**
     * The hour count is text. A caller that needs a number must parse it and handle text that does
     * not parse.
     */
    private String parking_noofhours;
    private String parking_color;
    private String parking_class;
    private String parking_typing;
    /**
     * The field, getter and setter all keep this spelling, so renaming it means changing every
     * caller.
     */
    private String parking_nickename;
    private String parking_platecode;

    public String getParking_id() {
        return parking_id;
    }

    public void setParking_id(String parking_id) {
        this.parking_id = parking_id;
    }

    public String getParking_emirate() {
        return parking_emirate;
    }

    public void setParking_emirate(String parking_emirate) {
        this.parking_emirate = parking_emirate;
    }

    public String getParking_smsText() {
        return parking_smsText;
    }

    public void setParking_smsText(String parking_smsText) {
        this.parking_smsText = parking_smsText;
    }

    public String getParking_dateTime() {
        return parking_dateTime;
    }

    public void setParking_dateTime(String parking_dateTime) {
        this.parking_dateTime = parking_dateTime;
    }

    public String getParking_duration() {
        return parking_duration;
    }

    public void setParking_duration(String parking_duration) {
        this.parking_duration = parking_duration;
    }

    public String getParking_phone() {
        return parking_phone;
    }

    public void setParking_phone(String parking_phone) {
        this.parking_phone = parking_phone;
    }

    public String getParking_type() {
        return parking_type;
    }

    public void setParking_type(String parking_type) {
        this.parking_type = parking_type;
    }

    public String getParking_platenumber() {
        return parking_platenumber;
    }

    public void setParking_platenumber(String parking_platenumber) {
        this.parking_platenumber = parking_platenumber;
    }

    public String getParking_zonenumber() {
        return parking_zonenumber;
    }

    public void setParking_zonenumber(String parking_zonenumber) {
        this.parking_zonenumber = parking_zonenumber;
    }

    public String getParking_schedule() {
        return parking_schedule;
    }

    public void setParking_schedule(String parking_schedule) {
        this.parking_schedule = parking_schedule;
    }

    public String getParking_noofhours() {
        return parking_noofhours;
    }

    public void setParking_noofhours(String parking_noofhours) {
        this.parking_noofhours = parking_noofhours;
    }

    public String getParking_color() {
        return parking_color;
    }

    public void setParking_color(String parking_color) {
        this.parking_color = parking_color;
    }

    public String getParking_class() {
        return parking_class;
    }

    public void setParking_class(String parking_class) {
        this.parking_class = parking_class;
    }

    public String getParking_typing() {
        return parking_typing;
    }

    public void setParking_typing(String parking_typing) {
        this.parking_typing = parking_typing;
    }

    public String getParking_nickename() {
        return parking_nickename;
    }

    public void setParking_nickename(String parking_nickename) {
        this.parking_nickename = parking_nickename;
    }

    public String getParking_platecode() {
        return parking_platecode;
    }

    public void setParking_platecode(String parking_platecode) {
        this.parking_platecode = parking_platecode;
    }
}
