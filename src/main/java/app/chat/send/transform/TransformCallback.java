/*
 * Callbacks through which TransformService hands back a translation result.
 */
package app.chat.send.transform;

/** The translation of a text: onTransformed with it, or onTransformFailed with the text as it was. */
public interface TransformCallback {
    void onTransformFailed(String originContent);

    void onTransformed(String content);
}
