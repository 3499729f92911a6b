package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

public class AddImageItem {
    final AddImagesActivity activity;
    public String title;
    public String description;
    public String imageUrl;
    public boolean selected;

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public AddImageItem(AddImagesActivity activity) {
        this.activity = activity;
        // Text fields start as empty strings rather than null, and the item starts unselected.
        this.title = "";
        this.description = "";
        this.imageUrl = "";
        this.selected = false;
    }

}
