/*
 * Builds a grid of text keys, one per EMOJI entry, and passes a key's entry to the listener when
 * it is tapped.
 */
package app.chat.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

/** A grid of emoji; a tap hands the emoji, or "/delete" for the last key, to the listener. */
public class EmojiView extends GridLayout {
    public interface OnEmojiListener {
        void onEmoji(String name);
    }

    public static final String[] EMOJI = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE09",
            "\uD83D\uDE0E", "\uD83D\uDE22", "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83D\uDC4F", "\u2764\uFE0F", "\uD83C\uDF39",
            "\uD83C\uDF89", "\uD83D\uDE4F", "\uD83D\uDE34", "/delete"};

    private OnEmojiListener listener;

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Eight columns for sixteen keys gives two full rows.
        setColumnCount(8);
        for (String emoji : EMOJI) {
            TextView key = new TextView(context);
            // The delete entry shows a separate glyph but still reports the string /delete, so
            // listeners must compare against that string, not against the text shown.
            key.setText(emoji.equals("/delete") ? "\u232B" : emoji);
            key.setTextSize(24);
            key.setGravity(Gravity.CENTER);
            key.setPadding(12, 12, 12, 12);
            // The listener is read at tap time, not when the key is built, so a listener set after
            // inflation still works; with none set, taps do nothing.
            key.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEmoji(emoji);
                }
            });
            addView(key);
        }
    }

    public void setOnEmojiListener(OnEmojiListener listener) {
        this.listener = listener;
    }
}
