/*
 * Builds up a TextView's content piece by piece, appending plain text or single-span links whose
 * clicks are reported back through a BA event.
 */
package anywheresoftware.b4a.clickabletextview;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

@BA.ShortName("ClickableTV")
@BA.Version(1.00f)
public class ClickableTextView {
	
    /**
     * Shared by every link this instance created; each AddLinkText call overwrites it, so all
     * earlier links raise events through the most recent ProcessBA.
     */
    private BA ba;
	
	/**
	 * Appends TextToClickable to tv as one link, drawn in TextClickableColor, that raises
	 * <eventName>_clickablelink with the link text. Plain text added before or after keeps its order.
	 */
	public void AddLinkText(TextView tv, final String TextToClickable, final int TextClickableColor, BA ProcessBA, String eventName) {
		final String clickEventName = eventName.toLowerCase() + "_clickablelink";
		ba = ProcessBA;
		
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(TextToClickable);
		
		NonUnderlinedClickableSpan clickableSpan = new NonUnderlinedClickableSpan() {
		    @Override
		    public void onClick(View textView) {
		    	ba.raiseEvent(this, clickEventName, TextToClickable);
		    }

		    @Override
		    public void updateDrawState(TextPaint ds) {
		    	super.updateDrawState(ds);
		    	ds.setColor(TextClickableColor);
		    }
		};
		
		// EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either edge.
		builder.setSpan(clickableSpan, 0, TextToClickable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.append(builder);
		// Without LinkMovementMethod the TextView would not route touches to the span's onClick.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		tv.setLinkTextColor(TextClickableColor);
	}
	
	public void AppendText(TextView tv, String TextToAppend) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(TextToAppend);
		tv.append(builder);
	}
}
