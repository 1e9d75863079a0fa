/*
 * Models a response whose data part carries a signed url, a plain url and a holder of two header
 * values. It extends BeBase, and toString reads code and status from it, since neither field is
 * declared here. The nested types are Serializable and map field by field. Gson's SerializedName
 * renames the one header key that is not a valid Java name.
 */
package cn.elrolor.app.main.collectionbox.bean;

import cn.elrolor.app.main.bean.BeBase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeanFileTypeResp extends BeBase implements Serializable {

    /**
     * Null until set; getData substitutes no default, so callers must check for null.
     */
    private DataBean data;

    @Override
    public String toString() {
        // Prints data through DataBean.toString, so the whole nested structure appears in one
        // string.
        return "BeanFileTypeResp{" +
                "data=" + data +
                ", code='" + code + '\'' +
                ", status=" + status +
                '}';
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        @Override
        public String toString() {
            return "DataBean{" +
                    "actualSignedRequestHeaders=" + actualSignedRequestHeaders +
                    ", signedUrl='" + signedUrl + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        /**
         * Unlike most beans in this package, these three fields have no null-to-empty fallback in
         * their getters.
         */
        private ActualSignedRequestHeadersBean actualSignedRequestHeaders;
        private String signedUrl;
        private String url;

        public ActualSignedRequestHeadersBean getActualSignedRequestHeaders() {
            return actualSignedRequestHeaders;
        }

        public void setActualSignedRequestHeaders(ActualSignedRequestHeadersBean actualSignedRequestHeaders) {
            this.actualSignedRequestHeaders = actualSignedRequestHeaders;
        }

        public String getSignedUrl() {
            return signedUrl;
        }

        public void setSignedUrl(String signedUrl) {
            this.signedUrl = signedUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public static class ActualSignedRequestHeadersBean implements Serializable {
            @Override
            public String toString() {
                return "ActualSignedRequestHeadersBean{" +
                        "ContentType='" + ContentType + '\'' +
                        ", Host='" + Host + '\'' +
                        '}';
            }

            /**
             * Content-Type : application/x-www-form-urlencoded
             */
            @SerializedName("Content-Type")
            private String ContentType;
            /**
             * Host has no annotation, so Gson matches it against the JSON key Host with the same
             * capital letter.
             */
            private String Host;

            /**
             * Returns the value read from the Content-Type key, or null if that key was absent.
             */
            public String getContentType() {
                return ContentType;
            }

            public void setContentType(String ContentType) {
                this.ContentType = ContentType;
            }

            public String getHost() {
                return Host;
            }

            public void setHost(String Host) {
                this.Host = Host;
            }
        }
    }
}
