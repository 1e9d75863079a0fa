/*
 * Wraps one item that may carry a BePost, a BeFile or one of four DataBean payloads; constructors
 * take the first two, and setters fill the rest and the type string. Nothing here ties type to
 * which payload is filled, so a reader must know which field to use. Every unset payload getter
 * returns null.
 */
package cn.elrolor.app.main.collectionbox.bean;

public class ItemsBean {


    /**
     * Not set by any constructor; getType returns "" until setType is called.
     */
    String type;

    public ItemsBean(BePost bePost) {
        this.bePost = bePost;

    }

    public ItemsBean(BeFile beFile) {
this.beFile = beFile;
    }

public BePost getBePost() {
    return bePost;
}

public void setBePost(BePost bePost) {
    this.bePost = bePost;
}

BePost bePost;

/**
 * Creates an item with every payload null and no type.
 */
public ItemsBean() {
}

public String getType() {
    return type == null ? "" : type;
}

public void setType(String type) {
    this.type = type;
}

public BeAllSearchLink.DataBean getDataBeanLink() {
    return dataBeanLink;
}

public void setDataBeanLink(BeAllSearchLink.DataBean dataBeanLink) {
    this.dataBeanLink = dataBeanLink;
}

public BeAllSearchBook.DataBean getDataBeanBook() {
    return dataBeanBook;
}

public void setDataBeanBook(BeAllSearchBook.DataBean dataBeanBook) {
    this.dataBeanBook = dataBeanBook;
}

public BeAllSearchStock.DataBean getDataBeanStock() {
    return dataBeanStock;
}

public void setDataBeanStock(BeAllSearchStock.DataBean dataBeanStock) {
    this.dataBeanStock = dataBeanStock;
}

public BeAllSearchWebstile.DataBean getDataBeanWebstitle() {
    return dataBeanWebstitle;
}

public void setDataBeanWebstitle(BeAllSearchWebstile.DataBean dataBeanWebstitle) {
    this.dataBeanWebstitle = dataBeanWebstitle;
}

BeAllSearchLink.DataBean dataBeanLink;
BeAllSearchBook.DataBean dataBeanBook;
BeAllSearchStock.DataBean dataBeanStock;
BeAllSearchWebstile.DataBean dataBeanWebstitle;
BeFile beFile;

public BeFile getBeFile() {
    return beFile;
}

public void setBeFile(BeFile beFile) {
    this.beFile = beFile;
}

/**
 * Prints every payload, showing unset ones as null, which reveals which payload an item carries.
 */
@Override
public String toString() {
    return "ItemsBean{" +
            "type='" + type + '\'' +
            ", dataBeanLink=" + dataBeanLink +
            ", dataBeanBook=" + dataBeanBook +
            ", dataBeanStock=" + dataBeanStock +
            ", dataBeanWebstitle=" + dataBeanWebstitle +
            ", bePost=" + bePost +
            ", beFile=" + beFile +
            '}';
}
}
