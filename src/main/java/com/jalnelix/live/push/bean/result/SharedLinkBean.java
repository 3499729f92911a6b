/*
 * Response with the cover, address, title and description of a share link, held in a
 * SharedLinkData that is never null by default.
 */
package com.jalnelix.live.push.bean.result;

import java.io.Serializable;

public class SharedLinkBean extends BaseLiveBean {
    public SharedLinkData data = new SharedLinkData();


    public final static class SharedLinkData implements Serializable {
        public String coverUrl;
        public String url;
        public String title;
        public String description;


        @Override
        public String toString() {
            return "SharedLinkData{" + "coverUrl='" + coverUrl + '\'' + ", url='" + url + '\'' + ", title='" + title + '\'' + ", description='" + description + '\'' + '}';
        }
    }


    /**
     * Delegates to SharedLinkData.toString, so the four quoted link fields appear nested inside
     * SharedLinkBean{...}.
     */
    @Override
    public String toString() {
        return "SharedLinkBean{" + "data=" + data + '}';
    }
}
