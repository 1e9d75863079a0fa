/*
 * Response envelope whose data field carries one ChangeSpaceData record next to the inherited
 * code, status and message.
 */
package cn.elrolor.app.main.bean;

public class BeChangeSpace extends BeBase {

    private ChangeSpaceData data;

    public ChangeSpaceData getData() {
        return data;
    }

    public void setData(ChangeSpaceData data) {
        this.data = data;
    }

}
