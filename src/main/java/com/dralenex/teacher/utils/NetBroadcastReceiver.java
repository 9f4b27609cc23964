/*
 * Broadcast receiver that, on a connectivity change, asks NetUtil for the current network and
 * passes the result to the listener set through setNetEvent.
 */
package com.dralenex.teacher.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Reports network changes (the CONNECTIVITY_ACTION broadcast) to its listener as NetUtil's state: -1 none,
 * 0 mobile, 1 Wi-Fi.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetEvent {
        void onNetChange(int netMobile);
    }

    private NetEvent netEvent;

    public void setNetEvent(NetEvent netEvent) {
        this.netEvent = netEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions, and broadcasts that arrive while no listener is set, are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && netEvent != null) {
            netEvent.onNetChange(NetUtil.getNetWorkState(context));
        }
    }
}
