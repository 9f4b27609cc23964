package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.srt.PolyvSRTItemVO;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * told of the subtitle cue at the playback position (null: none), on the main thread.
 */
public interface IPolyvOnVideoSRTListener {

    void onVideoSRT(PolyvSRTItemVO subTitleItem);
}
