package com.fenvolin.lib.im.body;

import android.text.TextUtils;

import com.fenvolin.lib.im.report.ImHelper;

import java.util.Map;

import org.json.JSONObject;

/**
 * 业务body子类
 * 业务消息展示类型需要解析"data"和"type"
 *
 */
public class BusMsgBody extends TextMsgBody {
    /**
     * 自定义消息展示类型
     */
    private int mMsgShowType = -1;

    /**
     * 构造函数
     * @param type message show type
     * @param data message object
     */
    public BusMsgBody(int type, String data) {
        // The show type is kept both in the field and in detail "type", so it also appears in the
        // serialized detail data.
        super(data);
        mMsgShowType = type;
        setDataShowType(mMsgShowType);
    }

    /**
     * 构造函数
     * @param data message data
     * @param details message details
     */
    public BusMsgBody(String data, Map<String, Object> details) {
        // mMsgShowType stays -1, so the show type comes from detail "type".
        super(data, details);
    }

    /**
     * 构造函数
     * @param data message data
     * @param details message details
     * @param extraAttributes extra attributes
     */
    public BusMsgBody(String data, Map<String, Object> details, Map<String, Object> extraAttributes) {
        super(data, details, extraAttributes);
    }

    /**
     * 构造函数
     * @param type message show type
     */
    public BusMsgBody(int type) {
        this(type, null);
    }

    @Override
    public int getShowType() {
        // The field wins when it is set. Otherwise detail "type" is used, for example "3" yields
        // 3, and when absent 1 is used.
        return mMsgShowType != -1 ? mMsgShowType : getIntAttributeFromDetail("type", 1);
    }

    /**
     * 设置数据展示类型
     * @param type
     */
    public void setDataShowType(int type) {
        addAttributeToDetail("type", type);
    }

    /**
     * 设置数据内容,data是一个对象类型，不能顺便裹上双引号
     * @param data
     */
    public void addDataAttributes(Map<String, Object> data) {
    	if(data != null && data.size() != 0) {
    		// Stored as a JSON object rather than a string. Null or empty maps are ignored.
    		addAttributeToDetail("data", ImHelper.mapToJsonObject(data));
    	}
    }

    /**
     * 获得data数据
	 * .
	 * @return
	 */
	public JSONObject getData() {
		JSONObject data = new JSONObject();
		try {
			// A JSONObject stored by addDataAttributes is turned back into text via toString and
			// parsed again.
			String info = getStrAttributeFromDetail("data");
			if (!TextUtils.isEmpty(info))
				data = new JSONObject(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 获得data中的指定int值的属性
	 * .
	 * @return
	 */
	public int getIntPropertyFromData(String key, int def) {
		Integer value = null;
		JSONObject data = getData();

		if (data != null) {
			value = data.optInt(key, def);
		}
		return value != null ? value.intValue() : def;
	}

	/**
	 * 获得data中的指定boolean值的属性
	 * .
	 * @return
	 */
	public boolean getBooleanPropertyFromData(String key, boolean def) {
		Boolean value = null;
		JSONObject data = getData();

		if (data != null) {
			value = data.optBoolean(key, def);
		}
		return value != null ? value.booleanValue() : def;
	}

	/**
	 * 获得data中的指定String值的属性
	 * .
	 * @return
	 */
	public String getStrPropertyFromData(String key) {
		JSONObject data = getData();

		return data != null ? data.optString(key) : null;
	}
}
