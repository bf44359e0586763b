/*
 * Singleton that builds a horizontal bottom toolbar from string resources. createToolbar makes the
 * bar and adds the views returned by buildItems. buildItems reads a config string that lists item
 * resource names separated by ';', and each item resource in turn describes one button. Each item
 * becomes a TextView, and its action class is created by reflection and wrapped in a
 * ToolbarClickListener.
 */
package com.tallevia.angel.mskymf.toolbar;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallevia.angel.mskymf.activity.R;
import com.tallevia.angel.mskymf.toolbar.action.ToolbarAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ToolbarBuilder {

	/**
	 * Created eagerly; the private constructor leaves getInstance as the only access.
	 */
	private static ToolbarBuilder INSTANCE = new ToolbarBuilder();

	private String TAG = this.getClass().getName();
	private Map cache = new HashMap();

	private ToolbarBuilder() {
	}

	public static ToolbarBuilder getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns an empty list when the config string is empty. An unknown config or item name gives
	 * identifier 0, and getString then throws Resources.NotFoundException.
	 */
	private ArrayList buildItems(Context context, String config) {

		ArrayList list = null;

		// Names are looked up as "<package>:string/<name>"; getIdentifier with a null type and
		// package parses that full name.
		String prefix = context.getPackageName() + ":string";

		Resources res = context.getResources();

		String itemsString = res.getString(context.getResources().getIdentifier(prefix + "/" + config, null, null));
		if (itemsString == null || "".equals(itemsString))
			return new ArrayList();


		list = new ArrayList();
		// Empty segments are skipped, so "a;;b" yields items a and b.
		String[] items = itemsString.split(";");
		for (String str : items) {

			if (str == null || "".equals(str))
				continue;

			TextView btn = new TextView(context);
			// Each item is configured as "text;image;actionClassName"
			String configStr = res.getString(context.getResources().getIdentifier(prefix + "/" + str, null, null));
			String[] configParams = configStr.split(";");

			// split drops trailing empty strings, so "Home;;Act" has three parts with an empty
			// image, while "Home;img;" has only two and is skipped.
			if (configParams.length != 3) {
				Log.e(TAG, "Toolbar item config error :" + str);
				continue;
			}
			String text = configParams[0];
			String image = configParams[1];
			String actionName = configParams[2];
			if (text != null && !"".equals(text)) {
				btn.setText(text);
				btn.setTextSize(9);
			}
			btn.setGravity(Gravity.CENTER_HORIZONTAL);
			// Only items with an image are added to the list; an item with text but no image is
			// built and then dropped. The image is a full resource name.
			if (image != null && !"".equals(image)) {
				btn.setBackgroundDrawable(res.getDrawable(context.getResources()
						.getIdentifier(image, null, null)));
				// The action class name is relative to ToolbarAction's package, e.g. "Foo" becomes
				// "com.tallevia.angel.mskymf.toolbar.action.Foo".
				String actionPackage = ToolbarAction.class.getPackage().getName();
				// If the action class cannot be loaded or created, the error is logged and the
				// button is still added, just without a listener.
				try {
					ToolbarAction action = (ToolbarAction) Class.forName(
							actionPackage + "." + actionName).newInstance();
					btn.setOnClickListener(new ToolbarClickListener(this, action));
				} catch (ClassNotFoundException e) {
					Log.e(ToolbarBuilder.class.getName(), e.getMessage());
				} catch (IllegalAccessException e) {
					Log.e(ToolbarBuilder.class.getName(), e.getMessage());
				} catch (InstantiationException e) {
					Log.e(ToolbarBuilder.class.getName(), e.getMessage());
				}
				list.add(btn);
			}

		}
		return list;
	}

	public final LinearLayout createToolbar(Context context, String config) {

		// The bar fills the parent's width, wraps its height and shows items in config order.
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);
		view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_footer_h));
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		view.setGravity(Gravity.BOTTOM);

		ArrayList items = this.buildItems(context, config);

		for (Object item : items) {
			view.addView((View) item);
		}

		return view;

	}

}
