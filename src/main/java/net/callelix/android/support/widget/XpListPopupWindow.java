/*
 * Concrete list popup window that adds no behaviour of its own: each of the four constructors
 * passes its arguments unchanged to the abstract parent, so all state and behaviour live there.
 */
package net.callelix.android.support.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.AbstractXpListPopupWindow;
import android.util.AttributeSet;

public class XpListPopupWindow extends AbstractXpListPopupWindow {

    public XpListPopupWindow(@NonNull Context context) {
        super(context);
    }

    /**
     * Attributes may be null, as the annotation allows.
     */
    public XpListPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XpListPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs,
                             @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four constructors follow the usual Android view signatures; this one adds a style
     * resource id, annotated StyleRes, after the theme attribute id.
     */
    public XpListPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr,
                             @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
