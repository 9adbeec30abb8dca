/*
 * Binds menu RowItem entries into row_menu views, showing each entry's name and an icon. Two names
 * get bundled icons by substring match. The rest load an icon over the network with Glide, from a
 * base URL plus the row's image name. They fall back to the home drawable when the image name is
 * empty or setting up the load throws. setDataSource swaps the list and redraws, and the nested
 * RecyclerItemClickListener lets the host screen receive tap and long-press positions.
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

public class MbpmAdapter extends RecyclerView.Adapter<MbpmAdapter.CustomViewHolder> {
    private List<RowItem> menuList;
    private Context mContext;
    private int lastPosition = -1;
     /**
      * Base for remote icons; the row's image name is appended directly, with no separator.
      */
     private String urlIcon="http://www.bpm-server.example/images/m";

    public MbpmAdapter(Context context, List<RowItem> menuList) {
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
     * Keeps the given list by reference and refreshes all rows; null shows zero rows.
     */
    public void setDataSource(ArrayList<RowItem> menuList){
        this.menuList=menuList;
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
        // Cancels any Glide load still bound to this recycled ImageView first, so an icon
        // requested for an earlier row cannot land after a bundled or fallback drawable is set
        // below.
        Glide.clear(customViewHolder.menuIcon);
        customViewHolder.mTvMenuName.setText(" " + row.getMenuName());
        // Substring checks run in this order, so "Need to Act Items" also gets the needtoact icon,
        // and a name holding both phrases gets needtoact.
        if (row.getMenuName().contains("Need to Act")) {
            customViewHolder.menuIcon.setImageResource(R.drawable.needtoact);
        }
        else if (row.getMenuName().contains("Change Password")) {
            customViewHolder.menuIcon.setImageResource(R.drawable.changepassword);
        }

        else {
            try{
                // An image name of "12.png" gives a URL ending in "/images/m12.png". An empty name
                // skips the network and shows home. A null name throws here and is caught below,
                // which also ends on home.
                if (row.getImageName().length()>0) {
                    String dynimageURL=urlIcon+row.getImageName();
                    // Loads a half-size thumbnail first and crossfades to the full image;
                    // DiskCacheStrategy.ALL keeps both the source and resized copies on disk, so
                    // repeated rows avoid refetching.
                    Glide.with(mContext)
                            .load(dynimageURL)
                            .thumbnail(0.5f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(customViewHolder.menuIcon);

                }
                else
                    customViewHolder.menuIcon.setImageResource(R.drawable.home);
            }catch(Exception e){
                // Any exception while setting up the load is logged, and the row still gets an
                // icon.
                e.printStackTrace();
                customViewHolder.menuIcon.setImageResource(R.drawable.home);
            }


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

            // The detector returns true only on the finger-up of a single tap, and only then is
            // onItemClick called, with the row's position.
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, view.getChildPosition(childView));
            }
            // Returning false keeps scrolling and row touches working.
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
