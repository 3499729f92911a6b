/*
 * Snapshot of an upload body's progress that can travel through a Parcel: three immutable fields
 * written in a fixed order and read back in that same order.
 */
package com.qualator.upload.progress;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bytes written of an upload body so far, of how many, and whether it is all written.
 */
public class Progress implements Parcelable {
    /**
     * CREATOR is the static field Android looks up to rebuild a Progress from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new ProgressCreator();

    private final long currentBytes;
    private final long totalBytes;
    private final boolean finish;

    public Progress(long currentBytes, long totalBytes, boolean finish) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
        this.finish = finish;
    }

    /**
     * Reads must follow writeToParcel's order, two longs then one byte; swapping them would mix up
     * current and total bytes.
     */
    Progress(Parcel source) {
        this.currentBytes = source.readLong();
        this.totalBytes = source.readLong();
        // Any nonzero byte reads back as finished, while writeToParcel writes only 1 or 0.
        this.finish = source.readByte() != 0;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public boolean isFinish() {
        return finish;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(currentBytes);
        dest.writeLong(totalBytes);
        dest.writeByte((byte) (finish ? 1 : 0));
    }
}
