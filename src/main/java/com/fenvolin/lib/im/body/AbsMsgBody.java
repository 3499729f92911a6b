/*
 * Holds a message's text body plus two attribute maps, detail and extra, which the get*Data
 * methods turn into JSON text through ImHelper. Subclasses supply the show and media types and
 * keep their own fields as map keys. They read these back through typed getters, which return a
 * caller default when the map or key is absent. Either map is created on first add if it is still
 * null. equals and hashCode both go through getSecondKey(), which by default is the creation time
 * in milliseconds as decimal text and which subclasses may override.
 */
package com.fenvolin.lib.im.body;

import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.log.Logger2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * 消息内容抽象类
 *
 */
public abstract class AbsMsgBody implements Serializable {
	/**
	 * Static, so one logger is shared by every message body; OfficialMsgBody declares an instance
	 * field of the same name that hides it inside that class.
	 */
	protected static Logger2 logger = ImHelper.getLogger();

    /**
     * 消息内容
     */
    protected String mMsgBody;

    /**
     * 消息详情
     */
    protected Map<String, Object> mDetailAttributes;

    /**
     * 额外的消息内容
     */
    protected Map<String, Object> mExtraAttributes;

    /**
     * 消息播放状态
     */
    public int mMsgPlayStatus = 1;

    /**
     * create time
     */
    private String mSecondKey = System.currentTimeMillis() + "";

    /**
     * constructor
     */
    public AbsMsgBody() {}

    /**
     * constructor
     * @param msgBody message body
     * @param details message details
     * @param extraAttributes message extra attributes
     */
    public AbsMsgBody(String msgBody, Map<String, Object> details, Map<String, Object> extraAttributes) {
        // The maps are kept by reference, so later adds write into the caller's map objects.
        this.mMsgBody = msgBody;
        this.mDetailAttributes = details;
        this.mExtraAttributes = extraAttributes;
    }

    /**
     * constructor
     * @param msgBody message body
     */
    public AbsMsgBody(String msgBody) {
        this(msgBody, null);
    }

    /**
     * constructor
     * @param msgBody message body
     * @param details message details
     */
    public AbsMsgBody(String msgBody, Map<String, Object> details) {
        this(msgBody, details, null);
    }

    /**
     * 消息展示类型
     * @return
     */
    public abstract int getShowType();

    /**
     * 消息媒体类型
     * @return
     */
    public abstract int getMediaType();

    /**
     * 获取消息内容
     * @return
     */
    public String getMsgBodyData() {
        return mMsgBody;
    }

    public String getSendMsgBodyData()
    {
       // Returns the same text as getMsgBodyData() unless a subclass overrides one of the two.
       return getMsgBodyData();
    }

    /**
     * 获得消息属性
     * @return
     */
    public String getMsgDetailData() {
        return ImHelper.mapToJsonString(mDetailAttributes);
    }

    public String getSendMsgDetailData()
    {
        return getMsgDetailData();
    }

    /**
     * 获取额外的消息内容
     * @return
     */
    public String getExtraData() {
        return ImHelper.mapToJsonString(mExtraAttributes);
    }

    /**
     * 将属性加入额外的消息内容中
     * @param extraAttributes
     */
    public void addAllExtraAttributes(Map<String, Object> extraAttributes) {
        // A null argument is ignored; its entries overwrite existing ones with equal keys.
        if(extraAttributes != null) {
            if(mExtraAttributes == null) {
                // A HashMap is created here, while the single-key adders create a Hashtable, so
                // whichever method runs first decides whether null keys and values are accepted.
                mExtraAttributes = new HashMap<String, Object>();
            }
            mExtraAttributes.putAll(extraAttributes);
        }
    }

    /**
     * 获取消息内容属性
     * @return
     */
    public Map<String, Object> getDetailAttributes() {
        return mDetailAttributes;
    }

    /**
     * 获取额外的消息内容
     * @return
     */
    public Map<String, Object> getExtraAttributes() {
        return mExtraAttributes;
    }

    /**
     * 消息摘要
     * @return
     */
    public String getSummary() {
        // Defaults to the raw body text; subclasses override it with readable text.
        return mMsgBody;
    }

    /**
     * 设置消息内容属性
     * @param details
     */
    public void setAttributes(Map<String, Object> details) {
        this.mDetailAttributes = details;
    }

    public void addAttributeToDetail(String key, int value) {
        if(mDetailAttributes == null) {
        	// A Hashtable created here throws NullPointerException on a null key or value, so
        	// callers must pass non-null arguments.
        	mDetailAttributes = new Hashtable<String, Object>();
        }
        mDetailAttributes.put(key, new Integer(value));
    }

    public void addAttributeToDetail(String key, String value) {
    	if(mDetailAttributes == null) {
    		mDetailAttributes = new Hashtable<String, Object>();
    	}
    	mDetailAttributes.put(key, value);
    }

    public void addAttributeToDetail(String key, boolean value) {
    	if(mDetailAttributes == null) {
    		mDetailAttributes = new Hashtable<String, Object>();
    	}
    	mDetailAttributes.put(key, new Boolean(value));
    }

    /**
     * 参数不可为空，或会引起空指针异常
     * @param key
     * @param value
     */
    public void addAttributeToDetail(String key, Object value) {
        if(mDetailAttributes == null) {
        	mDetailAttributes = new Hashtable<String, Object>();
        }
        mDetailAttributes.put(key, value);
    }

    public void addAttributeToExtra(String key, int value) {
    	if(mExtraAttributes == null) {
    		mExtraAttributes = new Hashtable<String, Object>();
    	}
    	mExtraAttributes.put(key, new Integer(value));
    }

    public void addAttributeToExtra(String key, long value) {
    	if(mExtraAttributes == null) {
    		mExtraAttributes = new Hashtable<String, Object>();
    	}
    	mExtraAttributes.put(key, new Long(value));
    }

    public void addAttributeToExtra(String key, String value) {
    	if(mExtraAttributes == null) {
    		mExtraAttributes = new Hashtable<String, Object>();
    	}
    	mExtraAttributes.put(key, value);
    }

    public void addAttributeToExtra(String key, boolean value) {
    	if(mExtraAttributes == null) {
    		mExtraAttributes = new Hashtable<String, Object>();
    	}
    	mExtraAttributes.put(key, new Boolean(value));
    }

    public int getIntAttributeFromDetail(String key, int def) {
        Integer value = null;
        if(mDetailAttributes != null && mDetailAttributes.get(key) != null) {
            // The value is parsed from its text form, so an Integer 5 or the String "5" both yield
            // 5, while "5.0" or "abc" throws NumberFormatException.
            value = Integer.parseInt(mDetailAttributes.get(key) + "");
        }
        return value != null ? value.intValue() : def;
    }

    /**
     * 返回Detail中的指定boolean值的属性
     * @param key
     * @return
     */
    public boolean getBooleanAttributeFromDetail(String key, boolean def) {
    	Boolean value = null;
    	if(mDetailAttributes != null) {
    		// The stored value must be a Boolean or null; any other type makes the cast throw
    		// ClassCastException.
    		value = ((Boolean)mDetailAttributes.get(key));
    	}
    	return value != null ? value.booleanValue() : def;
    }

    /**
	 * 返回Detail中的指定String值的属性
	 * @param key
	 * @return
	 */
	public String getStrAttributeFromDetail(String key) {
		// Any stored type is converted with toString(), e.g. an Integer 3 comes back as "3"; a
		// missing key or map gives null.
		return mDetailAttributes != null && mDetailAttributes.get(key) != null ? mDetailAttributes.get(key).toString()
				: null;
	}

    public int getIntAttributeFromExtra(String key, int def) {
    	Integer value = null;
    	if(mExtraAttributes != null) {
    		// Only an Integer value can be read here; a value stored through the long adder is a
    		// Long and makes the cast throw ClassCastException, so such keys are read with
    		// getLongAttributeFromExtra.
    		value = ((Integer)mExtraAttributes.get(key));
    	}
    	return value != null ? value.intValue() : def;
    }

    public long getLongAttributeFromExtra(String key, long def) {
    	Long value = null;
    	if(mExtraAttributes != null) {
            Object obj = mExtraAttributes.get(key);
            if (null != obj) {
                // Parsing the text form accepts any whole-number type: an Integer 7, a Long 7 and
                // the String "7" all yield 7L.
                value = Long.parseLong(obj.toString());
            }
    	}
    	return value != null ? value.longValue() : def;
    }

    /**
     * 返回Extra中的指定boolean值的属性
     * @param key
     * @return
     */
    public boolean getBooleanAttributeFromExtra(String key, boolean def) {
    	Boolean value = null;
    	if(mExtraAttributes != null) {
    		value = ((Boolean)mExtraAttributes.get(key));
    	}
    	return value != null ? value.booleanValue() : def;
    }

    /**
     * 返回Extra中的指定String值的属性
     * @param key
     * @return
     */
    public String getStrAttributeFromExtra(String key) {
        return mExtraAttributes != null && mExtraAttributes.get(key) != null ? mExtraAttributes.get(key).toString() : null;
    }

    /**
     * Used by equals and hashCode; ApplicationMsgBody overrides it to build the key from its group
     * and user ids.
     */
    public String getSecondKey() {
        return mSecondKey;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;

        if (!(other instanceof AbsMsgBody)) {
            result = false;
        } else {
            AbsMsgBody otherItem = (AbsMsgBody) other;

           // Two bodies are equal when their keys match, so two default-keyed bodies created in
           // the same millisecond are equal.
           result = getSecondKey().equals(otherItem.getSecondKey());
        }
        return result;
    }

    @Override
    public int hashCode() {
        String key = getSecondKey();
        // A null key hashes to 0, keeping hashCode consistent with equals.
        return key != null ? key.hashCode() : 0;
    }
}
