/*
 * Serializable pair of a repository type and identifier, listed by BeUserDataBean; unlike that
 * class, its getters pass null through unchanged, and repo_type is a boxed Integer that can be
 * null.
 */
package cn.elrolor.app.main.mine.bean;

import java.io.Serializable;

public class RepositoriesBean implements Serializable {

    private Integer repo_type;
    private String repo_uuid;

    public Integer getRepo_type() {
        return repo_type;
    }

    public void setRepo_type(Integer repo_type) {
        this.repo_type = repo_type;
    }

    public String getRepo_uuid() {
        return repo_uuid;
    }

    public void setRepo_uuid(String repo_uuid) {
        this.repo_uuid = repo_uuid;
    }


}
