/*
 * Holds one car shape entry parsed by Gson: the shape name, two ids and an active flag, all kept
 * as text.
 */
package model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarShapeDataResponse implements Serializable {
    /**
     * Two similar names map two different keys. The field id, read by getId, holds "$id", while
     * ID, read by getID, holds "Id", so swapping the getters reads the wrong value.
     */
    @SerializedName("$id")
    private String id;
    @SerializedName("Id")
    private String ID;
    @SerializedName("Shape")
    private String Shape;
    @SerializedName("IsActive")
    private String IsActive;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getShape() {
        return Shape;
    }

    public void setShape(String shape) {
        Shape = shape;
    }

    public String isActive() {
        return IsActive;
    }

    public void setActive(String active) {
        IsActive = active;
    }

    /**
     * The only constructor sets Shape alone, so the ids and IsActive stay null until they are set
     * or parsed.
     */
    public CarShapeDataResponse(String shape) {
        Shape = shape;
    }



}
