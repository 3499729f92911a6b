/*
 * Holds one image entry's title, description, URL and selected flag, all starting empty or
 * unselected, tied to the activity that built it.
 */
package com.fenvolin.haidai.activity;

public class AddImageItem {
    final AddImagesActivity activity;
    public String title;
    public String description;
    public String imageUrl;
    public boolean selected;

    public AddImageItem(AddImagesActivity activity) {
        this.activity = activity;
        this.title = "";
        this.description = "";
        this.imageUrl = "";
        this.selected = false;
    }

}
