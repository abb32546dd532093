package in.nic.up.jansunwai.upjansunwai.yojanalist;

/**
 * One scheme of ExpandableListData: its id (sent to get-schemes by YojanaDetails) and its name.
 */
public class ExpandableListModel {
    private final int id;
    private final String name;

    public ExpandableListModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
