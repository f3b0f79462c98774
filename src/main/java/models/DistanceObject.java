/*
 * Holds a single text value that is set in the constructor and only read afterward.
 */
package models;

public class DistanceObject {
    private String text;

    public DistanceObject(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
