package model.pojoclass;

/**
 * A row of the local "login" table: the id of a social account that has signed in on this device.
 */
public class LoginPojo {

    private String Social_ID;

    public String getSocial_ID() {
        return Social_ID;
    }

    public void setSocial_ID(String social_ID) {
        Social_ID = social_ID;
    }
}
