/*
 * Binds submenu RowItem entries into the same row_menu layout as the top-level menu. Each row
 * shows the entry's name and an icon loaded with Glide from a base URL plus the row's image name,
 * with the home drawable as fallback. Unlike the top-level adapter, no names get special icons.
 * SubMenuActivity supplies the list and attaches the nested RecyclerItemClickListener, whose tap
 * positions index that same list.
 */
package obririo.securitas.rewamp.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import obririo.securitas.apmsecgps.R;
import obririo.securitas.apmsecgps.RowItem;

public class SubmenuAdapter extends RecyclerView.Adapter<SubmenuAdapter.CustomViewHolder> {
    private List<RowItem> menuList;
    private Context mContext;
    private int lastPosition = -1;
    /**
     * Base for remote icons; the image name is appended with no separator.
     */
    private String urlIcon="http://www.bpm-server.example/images/m";

    public SubmenuAdapter(Context context, List<RowItem> menuList) {
        this.menuList = menuList;
        this.mContext = context;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView menuIcon;
        protected TextView mTvMenuName;

        public CustomViewHolder(View view) {
            super(view);
            this.mTvMenuName = (TextView) view.findViewById(R.id.menu_name);
            this.menuIcon = (ImageView) view.findViewById(R.id.menu_icon);
        }
    }

    /**
     * Replaces the list by reference and refreshes. The host's click handler keeps indexing its
     * own list, so both must refer to the same data for taps to match rows.
     */
    public void setDataSource(ArrayList<RowItem> mdataList){
        this.menuList=mdataList;
        super.notifyDataSetChanged();
    }
    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_menu, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder customViewHolder, int i) {
        RowItem row = menuList.get(i);
        customViewHolder.mTvMenuName.setText(" " + row.getMenuName());

        try{
            // A name such as "7.png" gives a URL ending in "m7.png". An empty name uses the home
            // drawable. A null name throws and is caught below, with the same result.
            if (row.getImageName().length()>0) {
                String dynimageURL=urlIcon+row.getImageName();
                // Starting a new Glide request on this ImageView replaces any earlier one on it; a
                // half-size thumbnail shows first, and all variants are cached on disk.
                Glide.with(mContext)
                        .load(dynimageURL)
                        .thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(customViewHolder.menuIcon);

            }
            else {
                // Clearing before setting the drawable stops a pending load from the row this view
                // last showed from overwriting the home icon.
                Glide.clear(customViewHolder.menuIcon);
                customViewHolder.menuIcon.setImageResource(R.drawable.home);
            }
        }catch(Exception e){
            e.printStackTrace();
            Glide.clear(customViewHolder.menuIcon);
            customViewHolder.menuIcon.setImageResource(R.drawable.home);
        }

    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != menuList ? menuList.size() : 0);
    }

    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
        private OnItemClickListener mListener;

        public interface OnItemClickListener {
            public void onItemClick(View view, int position);

            public void onItemLongClick(View view, int position);
        }

        private GestureDetector mGestureDetector;

        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
            mListener = listener;
            // Because onSingleTapUp returns true, the detector reports a single tap on finger-up;
            // long presses arrive through onLongPress instead.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && mListener != null) {
                        mListener.onItemLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            View childView = view.findChildViewUnder(e.getX(), e.getY());

            // Only taps over a row call onItemClick; the position passed is that row's adapter
            // position.
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, view.getChildPosition(childView));
            }
            // Returning false lets the RecyclerView still scroll and its rows still receive
            // touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        }


        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
