package obririo.securitas.apmsecgps;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * An Activity whose list reports row gestures: a horizontal fling over a row calls getSwipeItem,
 * a tap on a row calls onItemClickListener. The subclass sets up its list in onCreate and returns
 * it from getListView.
 */
public abstract class SwipeListViewActivity extends Activity {

	public abstract ListView getListView();

	/**
	 * isRight is true for a fling from left to right.
	 */
	public abstract void getSwipeItem(boolean isRight, int position);

	public abstract void onItemClickListener(ListAdapter adapter, int position);

	/**
	 * A list that already has its own item click listener keeps it.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		final ListView listView = getListView();
		if (listView.getOnItemClickListener() == null) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					onItemClickListener(listView.getAdapter(), position);
				}
			});
		}
		final int minDistance = 4 * ViewConfiguration.get(this).getScaledTouchSlop();
		final GestureDetector detector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
						if (e1 == null) {
							return false;
						}
						float dx = e2.getX() - e1.getX();
						if (Math.abs(dx) < minDistance || Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())) {
							return false;
						}
						int position = listView.pointToPosition((int) e1.getX(), (int) e1.getY());
						if (position == AdapterView.INVALID_POSITION) {
							return false;
						}
						getSwipeItem(dx > 0, position);
						return true;
					}
				});
		listView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				detector.onTouchEvent(event);
				return false;
			}
		});
	}
}
