// A stand-in for the file picker library (com.jaiselrahman.filepicker), not the real library.
package com.jaiselrahman.filepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** One picked file: its content uri, size in bytes and display name. */
public class MediaFile implements Parcelable {
    /**
     * The real MediaFile carries more, such as path, MIME type and media type; this stub keeps
     * only uri, size and name.
     */
    private final Uri uri;
    private final long size;
    private final String name;

    public MediaFile(Uri uri, long size, String name) {
        this.uri = uri;
        this.size = size;
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeLong(size);
        dest.writeString(name);
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in.readParcelable(Uri.class.getClassLoader()), in.readLong(), in.readString());
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
