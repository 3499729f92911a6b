/*
 * Response holding a list of goods entries, each with id, name, price and picture address kept as
 * strings; LiveInfoBean reuses GoodsData for a session's items.
 */
package com.jalnelix.live.push.bean.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsBean extends BaseLiveBean {
    /**
     * Starts empty rather than null, so iterating before any entries arrive visits nothing.
     */
    public List<GoodsData> data = new ArrayList<>();

    public final static class GoodsData implements Serializable {
        public String itemId;
        public String itemName;
        public String itemPrice;
        public String itemPic;

        /**
         * Price and id are printed without quotes, while name and picture are quoted.
         */
        @Override
        public String toString() {
            return "GoodsData{" + "itemId=" + itemId + ", itemName='" + itemName + '\'' + ", itemPrice=" + itemPrice + ", itemPic='" + itemPic + '\'' + '}';
        }
    }

    @Override
    public String toString() {
        return "GoodsBean{" + "data=" + data + '}';
    }
}
