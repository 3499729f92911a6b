/*
 * Request body for the search-history call, adding three string fields to BaseRequest; with no
 * @JSONField mapping, fastjson writes them under their Java names dict, keyWord and limit.
 */
package com.jalnelix.vap.globalbuy.model.search;

import com.jalnelix.vap.android.BaseRequest;

/**
 * 搜索历史
 */
public class ReqSearchHistory extends BaseRequest {
    private String dict;
    private String keyWord;
    private String limit;

    public String getDict() { return dict; }
    public void setDict(String dict) { this.dict = dict; }
    public String getKeyWord() { return keyWord; }
    public void setKeyWord(String keyWord) { this.keyWord = keyWord; }
    public String getLimit() { return limit; }
    public void setLimit(String limit) { this.limit = limit; }
}
