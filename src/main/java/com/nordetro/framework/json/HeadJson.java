/*
 * Parses a response envelope with code, count, msg and payload keys using org.json, keeps the
 * header values, and passes nested arrays or objects to GsonUtil for typed conversion. Construct
 * it with the JSON text so that parsing fills object. parsingListArray and parsingObject return
 * null while code is still -1, which happens when no code key was found or the text failed to
 * parse. parsingString and parsingInt read top-level scalars and fall back to "" and 0.
 */
package com.nordetro.framework.json;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("SpellCheckingInspection")
public class HeadJson {


    private JSONObject object;  //整个json对象
    /**
     * -1 marks that no usable code was read, and the typed parsing methods check it before reading
     * object.
     */
    private int code=-1;    //返回状态
    private int count=0;    //返回数量
    private String msg; //解释信息

    private final String strcode = "code";
    private final String strCount = "count";
    private final String data ="data";
    private final String strMsg="msg";

    public JSONObject getObject() {
        return object;
    }

    public void setObject(JSONObject obj) {
        object = obj;
    }

    public int getcode() {
        return code;
    }

    public void setcode(int i) {
        code = i;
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

    public HeadJson(){

    }

    public HeadJson(String jsonData){
        parsing(jsonData);
    }


    /**
     * A missing code leaves code at -1 and sets a format-error msg, but a later msg key overwrites
     * that text. Malformed text, or a non-numeric code or count, resets object to an empty
     * JSONObject, so the scalar getters return their defaults instead of failing.
     */
    private void parsing(String jsonData) {
        try {
            object = new JSONObject(jsonData);
            if (!object.isNull(strcode)) {
                code = object.getInt(strcode);
            } else {
                msg = "数据格式解析错误"; // 错误信息
            }
            if (!object.isNull(strCount)) {
                count = object.getInt(strCount);
            }
            if (!object.isNull(strMsg)) {
                msg = object.getString(strMsg);
            }
        } catch (JSONException e) {
            object = new JSONObject();
            msg = "数据格式解析错误"; // 错误信息
            e.printStackTrace();
        }
    }

    /**
     * Example: for {"code":0,"data":[{...}]} with arrayName "data", the array is re-serialized to
     * text and handed to getJsonList with clazz.type. A missing key or a value that is not an
     * array gives null.
     */
    public <T> T parsingListArray(String arrayName,GsonType clazz){
        if (code != -1) {
            if (object.optJSONArray(arrayName) != null) {
                JSONArray arr = object.optJSONArray(arrayName);
                String jsonData = arr.toString();
                GsonUtil gson = new GsonUtil();
                return gson.getJsonList(jsonData,clazz);
            }
            return null;
        } else {
            return null;
        }
    }


    public <T> T parsingListArray(GsonType clazz){
        return parsingListArray(data,clazz);
    }


    public <T> T parsingListExtArray(GsonType clazz){
        return parsingListArray("ext",clazz);
    }


    /**
     * Works like parsingListArray but for a nested object. Through optJSONObject, a non-object
     * value under objectName is treated as absent and gives null.
     */
    public <T> T parsingObject(String objectName,Class<T> clazz) {
        String jsonData;
        if (code != -1) {
            if (object.optJSONObject(objectName) != null) {
                JSONObject object2 = object.optJSONObject(objectName);
                jsonData = object2.toString();
                GsonUtil gson = new GsonUtil();
                return gson.getJsonObject(jsonData,clazz);
            }
            return null;
        } else {
            return null;
        }
    }


    /**
     * Behaves the same as parsingObject(data, clazz).
     */
    public <T> T parsingObject(Class<T> clazz) {
        String jsonData;
        if (code != -1) {
            if (object.optJSONObject(data) != null) {
                JSONObject object2 = object.optJSONObject(data);
                jsonData = object2.toString();
                GsonUtil gson = new GsonUtil();
                return gson.getJsonObject(jsonData,clazz);
            }
            return null;
        } else {
            return null;
        }
    }


    
    /**
     * Parses s directly with a new Gson and ignores the stored object and code. Only an empty s is
     * rejected and logged.
     */
    public <T> T GetObject(String s, Class<T> t) {
        if (s.equals("")) {
            Logger.d("解析失败");
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(s, t);
        }
    }



    /**
     * isNull is true both for a missing key and for a JSON null, so either one yields "".
     */
    public String parsingString(String name) {
        if (!object.isNull(name)) {
            return object.optString(name);
        }
        return "";
    }

    /**
     * optInt turns a non-numeric value into 0.
     */
    public int parsingInt(String name) {
        if (!object.isNull(name)) {
            return object.optInt(name);
        }
        return 0;
    }

}
