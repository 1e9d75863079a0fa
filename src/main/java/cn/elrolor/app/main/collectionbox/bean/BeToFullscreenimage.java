/*
 * Serializable list of image urls plus a position index.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeToFullscreenimage implements Serializable {

    private List urls;
    /**
     * Stored without range checks; to index urls it must satisfy 0 <= position < getUrls().size().
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List getUrls() {
        return urls == null ? new ArrayList<>() : urls;
    }

    public void setUrls(List urls) {
        this.urls = urls;
    }
}
