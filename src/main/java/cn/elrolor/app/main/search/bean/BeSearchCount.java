/*
 * Wraps a set of search result counts in a single DataBean on top of BeBase. DataBean holds four
 * int counts, one each for hierarchy, knowledge, pi and user results, with getters and setters and
 * no other logic. getData returns null until setData has been called, so callers must check it
 * first.
 */
package cn.elrolor.app.main.search.bean;

import cn.elrolor.app.main.bean.BeBase;

public class BeSearchCount extends BeBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each count is a primitive int that starts at 0, so a count never set reads the same as a
     * real count of 0.
     */
    public static class DataBean {
        /**
         * "hier_count": 10,  // 知识体系数量搜索结果数量
         * "knowledge_count": 79, // 知识搜索结果数量
         * "pi_count": 13,  // pi搜索结果数量
         * "user_count": 3  // 用户搜索结果数量
         */
        private int hier_count;
        private int knowledge_count;
        private int pi_count;
        private int user_count;

        public int getHier_count() {
            return hier_count;
        }

        public void setHier_count(int hier_count) {
            this.hier_count = hier_count;
        }

        public int getKnowledge_count() {
            return knowledge_count;
        }

        public void setKnowledge_count(int knowledge_count) {
            this.knowledge_count = knowledge_count;
        }

        public int getPi_count() {
            return pi_count;
        }

        public void setPi_count(int pi_count) {
            this.pi_count = pi_count;
        }

        public int getUser_count() {
            return user_count;
        }

        public void setUser_count(int user_count) {
            this.user_count = user_count;
        }
    }
}
