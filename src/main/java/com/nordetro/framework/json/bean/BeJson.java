package com.nordetro.framework.json.bean;

/**
 * The head every framework reply carries (see HeadJson): code, count and msg.
 */
public class BeJson {

    private int code = -1;  //返回状态
    private int count;      //返回数量
    private String msg;     //解释信息
}
