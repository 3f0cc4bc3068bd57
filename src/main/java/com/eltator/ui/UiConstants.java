/*
 * Holds fixed build flags and names for the UI package, plus a link span that keeps the link
 * colour without an underline.
 */
package com.eltator.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public final class UiConstants {

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final  String PACKAGE_NAME = "com.eltator.gamesdk.ui";

    public static final String SKIN_NAME = "eltator_skin";

    public abstract static class NoUnderlineSpan extends ClickableSpan {
        /**
         * With a private constructor, only code inside UiConstants can subclass this span.
         */
        private NoUnderlineSpan() {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    // 空 构造器
    public UiConstants() {
    }

}
