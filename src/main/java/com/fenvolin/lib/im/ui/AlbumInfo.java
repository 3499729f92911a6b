package com.fenvolin.lib.im.ui;

import java.util.List;

/**
 * A folder of pictures on the device: its name, its path, its newest picture and its pictures.
 * Two albums of one path are the same album.
 */
public class AlbumInfo {
    public final String name;
    public final String path;
    public ImageItem cover;
    public List<ImageItem> images;

    public AlbumInfo(String name, String path) {
        this.name = name;
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AlbumInfo && path.equals(((AlbumInfo) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
