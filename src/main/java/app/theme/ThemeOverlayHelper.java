package app.theme;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import net.selbeto.tpsapplication1.R;

public abstract class ThemeOverlayHelper {

	public static final int[] THEME_ATTRS;
	public static final int[] OVERLAY_ATTRS;

	/**
	 * Returns the given context unchanged unless the resolved style names a non-zero
	 * materialThemeOverlay that differs from the overlay already on a ContextThemeWrapper. This
	 * keeps nested views from stacking the same overlay twice.
	 */
	public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		TypedArray a = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);

		int overlayThemeResourceId = a.getResourceId(0, 0);
		// Only the resource id is needed, so the array is recycled before any further styled
		// lookups.
		a.recycle();

		if(overlayThemeResourceId != 0 && (!(context instanceof ContextThemeWrapper) || ((ContextThemeWrapper)context).getThemeResId() != overlayThemeResourceId)) {
			ContextThemeWrapper themedContext = new ContextThemeWrapper(context, overlayThemeResourceId);

			// A theme set directly on the view is re-applied on top of the overlay
			TypedArray themeArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
			int themeResid = themeArray.getResourceId(0, 0);
			int defThemeResid = themeArray.getResourceId(1, 0);
			themeArray.recycle();
			// The android:theme value wins over the app theme attribute when both are set; zero
			// means neither is set and nothing is applied.
			int targetThemeResid = themeResid != 0? themeResid : defThemeResid;
			if(targetThemeResid != 0) {
				Theme theme = themedContext.getTheme();
				// Passing true forces these values over the ones the overlay just set, so the
				// view's own theme keeps priority.
				theme.applyStyle(targetThemeResid, true);
			}
			return themedContext;
		}

		return context;
	}

	static {
		THEME_ATTRS = new int[]{android.R.attr.theme, R.attr.theme};
		OVERLAY_ATTRS = new int[]{R.attr.materialThemeOverlay};
	}
}
