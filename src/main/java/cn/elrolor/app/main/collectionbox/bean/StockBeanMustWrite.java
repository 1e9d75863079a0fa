/*
 * Holds the title, stock code and entity type of a stock entry, and each getter returns an empty
 * string in place of null, so an unset field reads as empty.
 */
package cn.elrolor.app.main.collectionbox.bean;

public class StockBeanMustWrite {

    private String title;
    private String stock_code;
    private String entity_type;

    public String getTitle() {
        return "".equals(title) || title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStock_code() {
        return "".equals(stock_code) || stock_code == null ? "" : stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public String getEntity_type() {
        return "".equals(entity_type) || entity_type == null ? "" : entity_type;
    }

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }
}
