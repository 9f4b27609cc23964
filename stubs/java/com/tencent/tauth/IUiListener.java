package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK's IUiListener, which no registry serves; written from the app's calls.
 * The callback that a QQ share or sign-in answers through.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
