package com.baidu.voicerecognition.android;

/**
 * Stand-in for part of the Baidu speech SDK that the project's own com.baidu.speech files and screens use but do
 * not hold; no registry serves it. Written from those callers. Speech recognition is not rebuilt here:
 * the factory of the native voice-activity engine that EventManagerMfe drives. The native engine is not here:
 * the engine made takes its parameters and data and detects nothing (Detect answers 0).
 */
public class LibFactory {

    private LibFactory() {
    }

    public static JNI create(int type) {
        return new JNI();
    }

    /** The engine's calls, as EventManagerMfe makes them. */
    public static class JNI {

        public int Init() {
            return 0;
        }

        public int Exit() {
            return 0;
        }

        public int SetParam(int key, int value) {
            return 0;
        }

        public int SendData(short[] data, int length) {
            return 0;
        }

        /** 0: no speech begun or ended. */
        public int Detect() {
            return 0;
        }

        public int GetCallbackData(byte[] buffer, int length) {
            return 0;
        }
    }
}
