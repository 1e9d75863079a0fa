/*
 * Common response envelope holding a code, a numeric status and a message. getCode and getMsg turn
 * a null field into an empty string, so callers skip null checks.
 */
package cn.elrolor.app.main.bean;

import java.io.Serializable;

public class BeBase implements Serializable {
    public String code;
    public int status;
    public String msg;

    @Override
    public String toString() {
        // msg is left out of the text form.
        return "BeBase{" +
                "code='" + code + '\'' +
                ", status=" + status +
                '}';
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
