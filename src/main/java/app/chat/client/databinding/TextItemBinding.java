/*
 * Wraps an inflated text row and finds its content, divider line and translation views once,
 * through AppIds.
 */
package app.chat.client.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.AppIds;

/** A text row: the text, and its translation below a line. */
public final class TextItemBinding implements ViewBinding {
    public final View root;
    public final TextView tvContent, tvContentTranslate;
    public final View line;

    private TextItemBinding(View root) {
        this.root = root;
        tvContent = root.findViewById(AppIds.tv_content);
        line = root.findViewById(AppIds.line);
        // findViewById returns null for an id the row lacks, so a layout without a translation
        // view leaves that field null.
        tvContentTranslate = root.findViewById(AppIds.tv_content_translate);
    }

    public static TextItemBinding bind(View view) {
        return new TextItemBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
