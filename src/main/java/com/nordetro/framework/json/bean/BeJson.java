package com.nordetro.framework.json.bean;

/**
 * The head every framework reply carries (see HeadJson): code, count and msg.
 */
public class BeJson {

    private int code = -1;  //返回状态
    private int count;      //返回数量
    private String msg;     //解释信息

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
