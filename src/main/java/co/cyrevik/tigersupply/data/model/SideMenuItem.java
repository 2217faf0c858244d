package co.cyrevik.tigersupply.data.model;

/**
 * Bus event for a side menu selection, carrying the item's name.
 */
public class SideMenuItem {

    private String name;

    public SideMenuItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
