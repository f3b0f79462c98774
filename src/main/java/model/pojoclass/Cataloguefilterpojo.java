package model.pojoclass;

/**
 * One entry of a filter menu: its label, its id and whether it is ticked.
 */
public class Cataloguefilterpojo {

    private String name;
    private String id;
    private boolean checked;

    public Cataloguefilterpojo(String name, String id, boolean checked) {
        this.name = name;
        this.id = id;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
