/*
 * Models the note-list reply. getData and the string getters swap null for an empty list or "", so
 * callers can loop and show fields without null checks; note_type is handed back raw for the
 * visibility test.
 */
package cn.elrolor.app.main.collectionbox.bean;

import java.util.ArrayList;
import java.util.List;

import cn.elrolor.app.main.bean.BeBase;

/**
 * 笔记列表接口，返回数据：the notes of one knowledge item (also the user's own notes).
 */
public class BeNote extends BeBase {

    private List<DataBean> data;

    public List<DataBean> getData() {
        // With no list in the reply, each call returns a fresh empty list, so anything added to it
        // is lost.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String uuid;
        private String content;
        /**
         * 1 仅自己可见, otherwise 全部可见.
         */
        private int note_type;
        private String entity_created;

        public String getUuid() {
            return uuid == null ? "" : uuid;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public int getNote_type() {
            return note_type;
        }

        public String getEntity_created() {
            return entity_created == null ? "" : entity_created;
        }
    }
}
