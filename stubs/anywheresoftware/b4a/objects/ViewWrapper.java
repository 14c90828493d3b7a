// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.ViewWrapper: written here from its callers, not the maker's code.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AbsoluteLayout;

/** Position and size of a view, kept in its AbsoluteLayout.LayoutParams (x, y, width, height). */
@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {

	private AbsoluteLayout.LayoutParams params() {
		return (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
	}

	public int getLeft() {
		return params().x;
	}

	public void setLeft(int left) {
		AbsoluteLayout.LayoutParams lp = params();
		lp.x = left;
		getObject().setLayoutParams(lp);
	}

	public int getTop() {
		return params().y;
	}

	public void setTop(int top) {
		AbsoluteLayout.LayoutParams lp = params();
		lp.y = top;
		getObject().setLayoutParams(lp);
	}

	public int getWidth() {
		return params().width;
	}

	public void setWidth(int width) {
		AbsoluteLayout.LayoutParams lp = params();
		lp.width = width;
		getObject().setLayoutParams(lp);
	}

	public int getHeight() {
		return params().height;
	}

	public void setHeight(int height) {
		AbsoluteLayout.LayoutParams lp = params();
		lp.height = height;
		getObject().setLayoutParams(lp);
	}
}
