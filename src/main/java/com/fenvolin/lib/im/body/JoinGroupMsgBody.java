package com.fenvolin.lib.im.body;

/**
 * 入群消息体
 */
public class JoinGroupMsgBody extends TextMsgBody {
    /**
     * 群ID
     */
	private long mGid = 0;
	/**
	 * 入群者uid
	 */
	private long mJoinUid;

    /**
     * 构造函数
     * @param data, 信息内容
     * @param gid, 群ID
     * @param uid, 入群者ID
     */
    public JoinGroupMsgBody(String data, long gid, long uid) {
        // gid and uid live only in fields, so they do not appear in the detail or extra JSON.
        super(data);
        mGid = gid;
        this.mJoinUid = uid;
    }

    @Override
    public int getShowType() {
        // Fixed type, independent of any detail "type".
        return 101;
    }

    /**
     * 获取gKey
     * @return
     */
    public long getGid() {
        return mGid;
    }

    /**
     * 获得入群者uid
     * @return
     */
    public long getJoinUid() {
        return mJoinUid;
    }

}
