/*
 * Holds the item_type and value pair parsed from notification extras; the receiver switches on
 * item_type and uses value as a uuid.
 */
package cn.elrolor.app.jpush;

public class BeJpush {

    private String item_type;
    private String value;

    public String getItem_type() {
        // Null becomes "", so the receiver's string switch never receives null.
        return null == item_type ? "" : item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getValue() {
        return null == value ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "BeJpush{" +
                "item_type='" + item_type + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

}
