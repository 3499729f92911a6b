/*
 * Request with a dict string and a search keyword. Both fields are private, so fastjson serializes
 * them through getDict and getKeyWord as the keys dict and keyWord.
 */
package com.jalnelix.vap.globalbuy.model.search;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

public class ReqSearchClearHistory extends BaseRequest implements Serializable{
    private String dict;
    /**搜索词*/
    private String keyWord;

    public String getDict() {
        return dict;
    }

    public void setDict(String dict) {
        this.dict = dict;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
