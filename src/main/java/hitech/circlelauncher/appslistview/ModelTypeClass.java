package hitech.circlelauncher.appslistview;

/**
 * Rows of the grid mode's section count: a Section header per first letter followed by an Item
 * per app, the same shape as ListViewAdapter's rows.
 */
public class ModelTypeClass {

    public static abstract class Row {
    }

    /**
     * Item row. An item holds an AppInfo
     */
    public static final class Item extends Row {

        public final AppInfo appInfo;

        public Item(AppInfo appInfo) {
            this.appInfo = appInfo;
        }
    }

    /**
     * Section row. A section has a single string
     */
    public static final class Section extends Row {

        public final String text;

        public Section(String text) {
            this.text = text;
        }
    }
}
