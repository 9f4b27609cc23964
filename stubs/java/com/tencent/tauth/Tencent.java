package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the QQ open SDK's Tencent entry point (QQ sign-in and sharing), which no registry serves;
 * written from the app's calls. QQ is not rebuilt here: there is no QQ client to hand a share to, so a share
 * answers its listener with onCancel, and no activity result ever comes from QQ.
 */
public class Tencent {

    private Tencent() {
    }

    /**
     * appId and context are ignored here, unlike the QQ SDK, which ties the instance to that app
     * id.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** No QQ client here: the share is not made and the listener hears onCancel. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /** No QQ client here: the share is not made and the listener hears onCancel. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /** No result of this activity ever comes from QQ: answers nothing and returns false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
