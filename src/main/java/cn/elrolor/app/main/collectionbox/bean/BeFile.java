package cn.elrolor.app.main.collectionbox.bean;

/**
 * Request body for an uploaded file or image entity: entity_type "file" or "image", its name,
 * its public address and its size in bytes.
 */
public class BeFile {

    private String entity_type;
    private String title;
    private String url;
    private long file_size;

    public void setEntity_type(String entity_type) {
        this.entity_type = entity_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }
}
