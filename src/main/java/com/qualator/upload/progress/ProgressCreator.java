/*
 * Rebuilds Progress objects from a Parcel for Android's Parcelable machinery. createFromParcel and
 * newArray forward to typed helpers that call the Progress Parcel constructor or allocate a
 * Progress array.
 */
package com.qualator.upload.progress;

import android.os.Parcel;
import android.os.Parcelable;

final class ProgressCreator implements Parcelable.Creator {

    ProgressCreator() {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return this.parseProgress(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newProgressArray(size);
    }

    public Progress parseProgress(Parcel source) {
        return new Progress(source);
    }

    public Progress[] newProgressArray(int size) {
        return new Progress[size];
    }
}
