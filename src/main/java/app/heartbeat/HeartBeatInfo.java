/*
 * Defines the heartbeat check and its four result types, whose codes make COMBINED equal to SDK
 * plus GLOBAL.
 */
package app.heartbeat;

public interface HeartBeatInfo {

    enum HeartBeatType {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int code;

        HeartBeatType(final int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    HeartBeatType checkHeartBeat(String userAgentString);
}
