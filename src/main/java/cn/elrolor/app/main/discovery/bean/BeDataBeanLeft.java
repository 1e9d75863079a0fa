/*
 * Pairs one term's title and uuid with a selected flag that is set in the constructor and can be
 * changed later through setSelect, so a list of these can mark which term is chosen.
 */
package cn.elrolor.app.main.discovery.bean;

public class BeDataBeanLeft {
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public BeDataBeanLeft(String term_title, String term_uuid,boolean isSelect) {
        this.term_title = term_title;
        this.term_uuid = term_uuid;
        this.isSelect = isSelect;
    }

    private String term_title;
    private String term_uuid;

    /**
     * These getters return the stored value as is, so a null title or uuid comes back as null
     * rather than an empty string.
     */
    public String getTerm_title() {
        return term_title;
    }

    public void setTerm_title(String term_title) {
        this.term_title = term_title;
    }

    public String getTerm_uuid() {
        return term_uuid;
    }

    public void setTerm_uuid(String term_uuid) {
        this.term_uuid = term_uuid;
    }
}
