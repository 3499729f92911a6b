/*
 * Holds the banner carousel returned for globalbuy_banner: a success flag and a list of entries,
 * each with a title, image, link, theme data id and start and end times. Both toString methods
 * print every field.
 */
package com.jalnelix.vap.vgate.model;

import java.util.List;

/**
 * getSimpleThemeData按globalbuy_banner返回的轮播图
 */
public final class BannerData {
    /**
     * A public field that is read and written directly, while data goes through accessors.
     */
    public boolean success;
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static final class Data {
        public String bannerTitle;
        public String bannerImg;
        public String bannerUrl;
        public int themeDataId;
        public long startTime;
        public long endTime;

        @Override
        public String toString() {
            return "Data{bannerTitle='" + bannerTitle + "', bannerImg='" + bannerImg + "', bannerUrl='" + bannerUrl
                    + "', themeDataId=" + themeDataId + ", startTime=" + startTime + ", endTime=" + endTime + '}';
        }
    }

    @Override
    public String toString() {
        return "BannerData{success=" + success + ", data=" + data + '}';
    }
}
