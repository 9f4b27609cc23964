package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Stand-in for LinkedME's LinkProperties, which no registry serves; written from the app's calls.
 * The parts of a resolved deep link that the app reads (channel, control parameters, link, new-install flag),
 * carried in an intent as a Parcelable (filled from the parcel). Nothing here resolves links, so the app only
 * meets one that an intent brings.
 */
public class LinkProperties implements Parcelable {

    private String channel = "";
    private final HashMap<String, String> controlParams = new HashMap<>();
    private String lmLink = "";
    private boolean lmNewUser;

    public LinkProperties() {
    }

    public String getChannel() {
        return channel;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    public String getLMLink() {
        return lmLink;
    }

    public boolean isLMNewUser() {
        return lmNewUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeInt(controlParams.size());
        for (java.util.Map.Entry<String, String> e : controlParams.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeString(e.getValue());
        }
        dest.writeString(lmLink);
        dest.writeInt(lmNewUser ? 1 : 0);
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            LinkProperties p = new LinkProperties();
            p.channel = in.readString();
            int n = in.readInt();
            for (int i = 0; i < n; i++) {
                p.controlParams.put(in.readString(), in.readString());
            }
            p.lmLink = in.readString();
            p.lmNewUser = in.readInt() != 0;
            return p;
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
