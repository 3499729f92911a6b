/*
 * Abstract base for official notices. At construction it reads the notify level and abstract from
 * the extra map, parses the body text as a JSON object and hands it to the subclass's
 * parseOfficialBean, keeping the result as the notice bean. The summary prefers the abstract and
 * falls back to the bean's content.
 */
package com.fenvolin.lib.im.body;

import android.text.TextUtils;

import com.fenvolin.lib.im.report.ChatSettingsInfo;
import com.fenvolin.lib.im.report.ImHelper;
import com.fenvolin.lib.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 官方消息使用的Body
 *
 */
public abstract class OfficialMsgBody extends BusMsgBody {
    /**
     * 消息通知级别：强通知
     */
    public static final int OFFICIAL_MESSAGE_NOTIFY_STRONG = 1;
    /**
     * 消息通知级别：弱通知
     */
    public static final int OFFICIAL_MESSAGE_NOTIFY_WEAK = 2;
    /**
     * 通知级别的键名
     */
    public static final String OFFICIAL_NOTIFY_TYPE_NAME = "notify_type";
    /**
     * 摘要的键名
     */
    public static final String OFFICIAL_ABSTRACT_NAME = "abstract";


    /**
     * This instance field hides the static logger inherited from AbsMsgBody within this class.
     */
    protected Logger2 logger = ImHelper.getLogger();

    /**
     * 官方消息通知级别,默认为弱通知
     */
    public int mNotifyType = OFFICIAL_MESSAGE_NOTIFY_WEAK;
    public String mAbstract = "";

    /**
     * 官方消息实体对象
     */
    protected ChatSettingsInfo mOfficialBean;



    /**
     * 构造函数
     * @param data message data
     * @param details message details
     * @param extraAttributes extra attributes
     */
    public OfficialMsgBody(String data, Map<String, Object> details, Map<String, Object> extraAttributes) {
        super(data, details, extraAttributes);
        // Runs inside the superclass constructor chain of any subclass, so parseOfficialBean
        // executes before the subclass's own field initializers and constructor body.
        parseMessageData(data, details, extraAttributes);
    }

    @Override
    public String getSummary() {
        // An abstract that is null or empty yields the bean's content when a bean exists;
        // otherwise the abstract itself is returned, which may be null.
        if(TextUtils.isEmpty(mAbstract) && (mOfficialBean!=null)){
            return mOfficialBean.content;
        } else {
            return mAbstract;
        }
    }

    /**
     * 服务端通知消息内容解析
     * @param data
     */
    public void parseMessageData(String data, Map<String, Object> details, Map<String, Object> extraAttributes) {
        if (extraAttributes != null){
            try {
                Object notifyType = extraAttributes.get("notify_type");
                if (notifyType != null) {
                    // The notify value must be an Integer; another type throws ClassCastException,
                    // which is caught and also skips reading the abstract.
                    mNotifyType = (Integer) notifyType;
                }
                // A missing key sets the abstract to null, replacing the default empty string.
                mAbstract = (String) extraAttributes.get("abstract");
            } catch (ClassCastException e) {
                
            }
        }
        if (!TextUtils.isEmpty(data)) {

            try {
                logger.info("begin to parse Official Message Body[" + data + "]");
                // Malformed JSON is logged and leaves the bean null.
                JSONObject jsonObj = new JSONObject(data);

                mOfficialBean = parseOfficialBean(jsonObj);

            } catch (JSONException e) {
                logger.info("parse official message failed");
                e.printStackTrace();
            }
        }
    }

    /**
     * 返回服务端下发的数据
     */
    public ChatSettingsInfo getOfficialMessageBean(){
        return mOfficialBean;
    }

    /**
     * 解析JSONArray数据
     *
     *
     * @param jsonArray
     * @return List<String>
     */
    protected List<String> getArrayData(JSONArray jsonArray) throws JSONException {
        List<String> arr = new ArrayList<String>();
        for(int i = 0; i < jsonArray.length(); i++) {
            // Each array element must be a String; any other type throws ClassCastException.
            arr.add((String) jsonArray.get(i));
        }
        return arr;
    }

    /**
     * 解析自定义offical消息体
     * @param jsonObj
     * @return
     */
    protected abstract ChatSettingsInfo parseOfficialBean(JSONObject jsonObj);

    /**
     * 获取Bean中的outUrl
     *
     * @return
     */
    public String getOutUrl() {
        // Empty string when no bean was parsed.
        return (mOfficialBean == null) ? "" : mOfficialBean.tag;
    }
}
