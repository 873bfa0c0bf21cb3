/*
 * Wraps one private SharedPreferences file named "ccx" behind a lazily created singleton.
 * Everything is stored as strings in three styles: plain key/value pairs, Gson JSON keyed by a
 * class's fully qualified name, and Java-serialized objects encoded as Base64 text. All writes go
 * through one shared Editor and commit synchronously. getListData and getObjectByInput return null
 * instead of throwing when content is missing or cannot be decoded.
 */
package com.belsatec.master.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 管理类
 */
public class SpUtils {
    private static SpUtils mSpUtils;
    private static SharedPreferences mSharedPreferences;
    /**
     * One Editor is reused for every write; each method commits right away and ignores commit's
     * boolean result.
     */
    private static SharedPreferences.Editor edit;
    private static Gson mGson;

    private SpUtils(Context context) {
        mGson = new Gson();
        mSharedPreferences = context.getSharedPreferences("ccx", Context.MODE_PRIVATE);
        edit = mSharedPreferences.edit();
    }

    /**
     * The first call fixes the application context; later arguments are ignored.
     */
    public static SpUtils getmSpUtils(Context context) {
        if (mSpUtils == null) {
            mSpUtils = new SpUtils(context.getApplicationContext());
        }
        return mSpUtils;
    }

    /**
     * 保存键值对
     **/
    public void put(String key, String values) {
        edit.putString(key, values);
        edit.commit();
    }

    public void remove(String key) {
        edit.remove(key);
        edit.commit();
    }

    /**
     * The key is the class name, or for a List the first element's class name. A single Foo and a
     * list of Foo therefore share one key, and an empty list writes nothing, so the old value
     * stays.
     */
    public void putObject(Object t) {
        if (t != null) {
            if (t instanceof List) {
                if (((List) t).size() > 0) {
                    put(((List) t).get(0).getClass().getName() + "", mGson.toJson(t));
                }
            } else {
                put(t.getClass().getName() + "", mGson.toJson(t));
            }
        }
    }

    /**
     * Reads what putObject stored for a list. It returns null when the key is absent, the value is
     * not a JSON array, or an element fails to convert.
     */
    public <T> List<T> getListData(Class<T> tClass) {
        String valuesByKey = getValuesByKey(tClass.getName() + "");
        if (TextUtils.isEmpty(valuesByKey)) {
            return null;
        }
        List<T> objectList = new ArrayList<>();
        try {
            JsonArray arry = new JsonParser().parse(valuesByKey).getAsJsonArray();
            for (JsonElement jsonElement : arry) {
                objectList.add(mGson.fromJson(jsonElement, tClass));
            }
        } catch (Exception e) {
            return null;
        }
        return objectList;
    }

    /**
     * Unlike getListData, JSON that does not match the class is not caught here.
     */
    public <T> T getObject(Class<T> tClass) {
        String valuesByKey = getValuesByKey(tClass.getName() + "");
        if (TextUtils.isEmpty(valuesByKey)) {
            return null;
        }
        return mGson.fromJson(valuesByKey, tClass);
    }

    /**
     * 获取key对应的存储值
     *
     * @param keyIn 存储key
     */
    public String getValuesByKey(String keyIn) {
        // A missing key yields "" rather than null, so callers test with isEmpty.
        return mSharedPreferences.getString(keyIn, "");
    }

    /**
     * 清除保存数据
     */
    public void clearKey() {
        // Removes every key in the "ccx" file, not only those written by one caller.
        edit.clear();
        edit.commit();
    }

    /**
     * 将Object转换成String类型的数据
     */
    public String putObjectByInput(String key, Object object) {
        String encoded = "";
        if (object==null){
            return encoded;
        }
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // Base64.DEFAULT adds line breaks; decoding with DEFAULT in getObjectByInput accepts
            // them.
            encoded = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            baos.close();
            oos.close();
            this.put(key, encoded);
        } catch (Throwable e) {
            encoded = "";
        }
        return encoded;
    }

    /**
     * 将String类型的数据转换成Object
     */
    public Object getObjectByInput(String key) {
        ObjectInputStream ois = null;
        ByteArrayInputStream bais = null;
        Object data = null;
        String wordBase64 = getValuesByKey(key);
        if (TextUtils.isEmpty(wordBase64)) {
            return data;
        }
        try {
            byte[] objBytes = Base64.decode(wordBase64.getBytes(), Base64.DEFAULT);
            bais = new ByteArrayInputStream(objBytes);
            ois = new ObjectInputStream(bais);
            data = ois.readObject();
            bais.close();
            ois.close();
        } catch (Throwable e) {
            data = null;
        }
        return data;
    }

}
