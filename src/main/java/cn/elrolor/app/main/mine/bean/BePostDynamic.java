package cn.elrolor.app.main.mine.bean;

/**
 * Body of a party dynamic post: the text, its act_type (1 text, 2 images, 3 link, 4 knowledge,
 * 5 hierarchy), the content (image urls joined by "#", the link, or the uuid) and the title.
 */
public class BePostDynamic {
    private String text;
    private int act_type;
    private String content;
    private String title;

    public void setText(String text) {
        this.text = text;
    }

    public void setAct_type(int act_type) {
        this.act_type = act_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
