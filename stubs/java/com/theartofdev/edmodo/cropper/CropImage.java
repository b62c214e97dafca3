/*
 * Wraps one Uri as a Parcelable crop result, written and read back as a single parcelled Uri.
 */
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the image cropper library's CropImage (com.theartofdev.edmodo.cropper): the result
 * that CropImageActivity returns under "CROP_IMAGE_EXTRA_RESULT".
 */
public final class CropImage {

    private CropImage() {
    }

    /**
     * The cropped image's Uri; null when the crop failed.
     */
    public static class ActivityResult implements Parcelable {
        private final Uri uri;

        public ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in.readParcelable(Uri.class.getClassLoader()));
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
