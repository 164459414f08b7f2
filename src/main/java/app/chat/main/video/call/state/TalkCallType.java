/*
 * Names the two kinds of call: with video, or audio only.
 */
package app.chat.main.video.call.state;

public enum TalkCallType {
    VIDEO,
    AUDIO
}
