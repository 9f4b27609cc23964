package com.microquation.linkedme.android.indexing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for LinkedME's LMUniversalObject, which no registry serves; written from the app's calls.
 * The app only takes it out of an intent and reads nothing from it, so it carries nothing.
 */
public class LMUniversalObject implements Parcelable {

    public LMUniversalObject() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<LMUniversalObject> CREATOR = new Creator<LMUniversalObject>() {
        @Override
        public LMUniversalObject createFromParcel(Parcel in) {
            return new LMUniversalObject();
        }

        @Override
        public LMUniversalObject[] newArray(int size) {
            return new LMUniversalObject[size];
        }
    };
}
