/*
 * Abstract subclass of appcompat's ListPopupWindow that adds nothing of its own. Each of its four
 * constructors hands its arguments unchanged to the matching superclass constructor, so the
 * context, attributes, default style attribute and style resource are all resolved there, and a
 * subclass gets the stock popup behaviour.
 */
package android.support.v7.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;

/**
 * The list popup that XpListPopupWindow builds on; appcompat's ListPopupWindow does all the work.
 */
public abstract class AbstractXpListPopupWindow extends ListPopupWindow {

    public AbstractXpListPopupWindow(@NonNull Context context) {
        super(context);
    }

    public AbstractXpListPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractXpListPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs,
                                     @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AbstractXpListPopupWindow(@NonNull Context context, @Nullable AttributeSet attrs,
                                     @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
