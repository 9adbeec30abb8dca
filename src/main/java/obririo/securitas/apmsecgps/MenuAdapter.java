/*
 * Binds RowItem entries to list or grid cells. Each cell shows the item's menu name and MID in a
 * typeface loaded from assets, plus an image chosen from the row's image name. The views inside a
 * cell are looked up once when it is inflated and kept in a RegardingTypeHolder stored as the view
 * tag for reuse. In grid mode, a running count of inflated cells picks each new cell's background
 * from the theme palette. updateItems swaps in a new list and tells the view to redraw.
 */
package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.database.DatabaseClass;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import obririo.securitas.image.ImageLoader;

/*
 * MenuAdapter to show menu list like location tracking form etc
 */
public class MenuAdapter extends ArrayAdapter<RowItem> {
	Context context;
	public ImageLoader imageLoader;
	ArrayList<RowItem> data = new ArrayList<RowItem>();
	/**
	 * count tracks inflated cells, not positions, and indexes bcolor, which has ten entries. From
	 * the eleventh new cell on, bcolor[count] is out of range; the catch prints the trace and that
	 * cell keeps its layout background.
	 */
	int layoutResourceId, count = 0;
	Activity activity;
	DatabaseClass sqlite;
	public MenuAdapter(Context context, int layoutResourceId,
                       ArrayList<RowItem> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		imageLoader = new ImageLoader(context.getApplicationContext());
		sqlite = new DatabaseClass(context);
	}


	// Grid item background colours of the selected theme
	int bcolor[] = {
			Color.parseColor(ColorTheme.menu_list[ColorTheme.THEME_SELECTED][0]),
			Color.parseColor(ColorTheme.menu_list[ColorTheme.THEME_SELECTED][1]),
			Color.parseColor(ColorTheme.menu_list[ColorTheme.THEME_SELECTED][2]),
			Color.parseColor(ColorTheme.menu_list[ColorTheme.THEME_SELECTED][3]),
			Color.parseColor(ColorTheme.menu_list[ColorTheme.THEME_SELECTED][4]),
			Color.parseColor(ColorTheme.menu_list[ColorTheme.THEME_SELECTED][5]),
			Color.parseColor(ColorTheme.menu_list[ColorTheme.THEME_SELECTED][6]),
			Color.parseColor(ColorTheme.menu_list[ColorTheme.THEME_SELECTED][7]),
			Color.parseColor(ColorTheme.menu_list[ColorTheme.THEME_SELECTED][8]),
			Color.parseColor(ColorTheme.menu_list[ColorTheme.THEME_SELECTED][9]) };

	/**
	 * Shuffles in place with the Fisher–Yates method. It walks from the last index down and swaps
	 * each slot with a random index at or below it, so every ordering is equally likely. Arrays of
	 * length 0 or 1 are left unchanged.
	 */
	public void shuffleArray(int[] ar) {
		Random rnd = ThreadLocalRandom.current();
		for (int i = ar.length - 1; i > 0; i--) {
			// For a ten-element array the first pass has i = 9 and picks any index from 0 to 9;
			// the last pass has i = 1 and picks 0 or 1.
			int index = rnd.nextInt(i + 1);
			// Simple swap
			int a = ar[index];
			ar[index] = ar[i];
			ar[i] = a;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RegardingTypeHolder holder = null;

		Typeface font = Typeface.createFromAsset(context.getAssets(),
				"33535gillsansmt.ttf");
		if (convertView == null) {
			// The adapter's context is cast to Activity to reach its inflater, so the adapter must
			// be built with an Activity, not an application context.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(layoutResourceId, parent, false);
			holder = new RegardingTypeHolder();
			holder.textName = (TextView) convertView
					.findViewById(R.id.item_text);
			holder.mainGrid = (LinearLayout) convertView
					.findViewById(R.id.maingrid);
			try {
				// The background is set only when a cell is first inflated. A recycled cell keeps
				// the colour it was given then, whatever position it later shows.
				if (AppSettingUrl.LIST_TYPE.equalsIgnoreCase("grid")) {
					holder.mainGrid.setBackgroundColor(bcolor[count]);
				}
			} catch (ArrayIndexOutOfBoundsException aioobe) {
				aioobe.printStackTrace();
			}
			holder.textMID = (TextView) convertView.findViewById(R.id.text_id2);
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_image);
			convertView.setTag(holder);
			count++;
		} else {
			holder = (RegardingTypeHolder) convertView.getTag();
		}

		RowItem row = data.get(position);
		String imgName = null;
		// "noimage.png" maps to "@drawable/master". Any other name has its last extension removed
		// and is lower-cased, so "Home.PNG" becomes "@drawable/home". A name with no dot makes
		// lastIndexOf return -1, substring throws, and the catch falls back to "@drawable/mast". A
		// null image name would throw here, outside the try.
		if (row.getImageName().equals("noimage.png")) {
			imgName = "@drawable/" + "master".toLowerCase();
		} else {
			try {
				System.out.println("iiii not error : " + row.getMenuName());
				imgName = "@drawable/" + row.getImageName()
						.substring(0, row.getImageName().lastIndexOf('.'))
						.toLowerCase();
			} catch (Exception e) {
				imgName = "@drawable/" + "mast".toLowerCase();
				System.out.println("iiii error :: " + row.getMenuName());
			}
		}

		// Resolves the full "@drawable/name" string with no separate type. getIdentifier returns 0
		// when no such resource exists in this package.
		int resID = context.getResources().getIdentifier(imgName, null,
				context.getPackageName());
		System.out.println("iiii" + resID + ":: " + row.getMenuName());
		holder.textName.setText(row.getMenuName());
		holder.textName.setTypeface(font);
		holder.textMID.setText(row.getMID());
		holder.textMID.setTypeface(font);
		System.out.println("menu Name" + row.getMenuName());
		System.out.println("Mid Name" + row.getMID());
		// The database helper is queried by menu name. The result is appended after "m" to build
		// the remote image address below.
		String menuName = sqlite.getMenuImageName(row.getMenuName());
				// An empty image name skips every image call, so a recycled cell keeps whatever
				// image it last showed.
				if (row.getImageName().length() != 0) {
					// Names containing needtoact or changepassword are loaded from local drawables
					// by their exact name, not from the remote address.
					if(row.getImageName().contains("needtoact")|| row.getImageName().contains("changepassword") ) {
						int imgResId = context.getResources().getIdentifier(row.getImageName(),"drawable", context.getPackageName());
						holder.imageView.setImageResource(imgResId);
					}else {
						if (resID != 0) {
							imageLoader.DisplayImage("http://www.menu-images.example/images/" +
									"m" + menuName, holder.imageView);
						} else {
							imageLoader.DisplayImage("http://www.menu-images.example/images/" +
									"m" + menuName, holder.imageView);
						}
					}
				}

		return convertView;
	}

	/**
	 * Caches a cell's child views so that rebinding a recycled cell needs no findViewById calls.
	 */
	static class RegardingTypeHolder {
		TextView textName, textMID;
		ImageView imageView;
		LinearLayout mainGrid;
	}

	/**
	 * Copies the list before clearing. If list is the same object the adapter already holds,
	 * clear() would empty it first and addAll would add nothing. getView reads from data rather
	 * than the adapter, so data has to be replaced here too.
	 */
	public void updateItems(ArrayList<RowItem> list) {
		data = new ArrayList<RowItem>(list);
		clear();
		addAll(data);
		notifyDataSetChanged();
	}

}
