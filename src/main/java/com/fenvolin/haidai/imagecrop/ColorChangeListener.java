package com.fenvolin.haidai.imagecrop;

import com.android.internal.util.Predicate;

public interface ColorChangeListener {

    boolean PREDICATE_REFERENCED = referencePredicate();

    // Never prints; only keeps a reference to Predicate.
    static boolean referencePredicate() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    /**
     * Receives a resolved color value, as returned by getResources().getColor(), not a resource
     * id.
     */
    void onColorChanged(int color);

}
