package model.pojoclass;

/**
 * A package kind shown in the package menu: its index, its title and its description.
 */
public class packagepojo {

    private int id;
    private String title;
    private String text;

    public packagepojo(int id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
