/*
 * Appends to the given builder and keeps its earlier text. For example, an empty builder with 170
 * and " cm" shows "170 cm".
 */
package com.selvidor.findupro.android.home.activity;

import android.widget.TextView;

/** Shows a number with its unit. */
public class TextFormatter {
    public static void appendText(StringBuilder builder, int value, String suffix, TextView view) {
        view.setText(builder.append(value).append(suffix));
    }
}
