package cn.elrolor.app.main.knowledgehierarchy.bean;

import cn.elrolor.app.main.bean.BeBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper whose payload is a hierarchy's catalog: the top-level sections, each holding
 * its children. The sections travel in bundles, so every level is Serializable.
 */
public class BeHierarchyCatalog extends BeBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<SectionsBean> sections;

        /**
         * Never null: a missing key gives a new empty list.
         */
        public List<SectionsBean> getSections() {
            if (sections == null) {
                sections = new ArrayList<>();
            }
            return sections;
        }

        /**
         * One catalog node. level counts from 1 at the top. expand, setColor and select are view
         * state set by the tree adapters, not sent by the server.
         */
        public static class SectionsBean implements Serializable {

            private String uuid;
            private String title;
            private String outline_uuid;
            private String path;
            private int level;
            private List<SectionsBean> children;

            private boolean expand;
            private boolean setColor;
            private boolean select;

            public String getUuid() {
                return uuid == null ? "" : uuid;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public String getOutline_uuid() {
                return outline_uuid == null ? "" : outline_uuid;
            }

            public String getPath() {
                return path == null ? "" : path;
            }

            public int getLevel() {
                return level;
            }

            /**
             * Never null: a missing key gives a new empty list, kept for later calls.
             */
            public List<SectionsBean> getChildrenList() {
                if (children == null) {
                    children = new ArrayList<>();
                }
                return children;
            }

            public boolean isExpand() {
                return expand;
            }

            public void setExpand(boolean expand) {
                this.expand = expand;
            }

            public boolean isSetColor() {
                return setColor;
            }

            public void setSetColor(boolean setColor) {
                this.setColor = setColor;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
