/*
 * Binds a list of InvoiceBean records into invoice_row views for a RecyclerView. Each row shows
 * the invoice number, invoice date and document name, each after a localized label. setDataSource
 * swaps the list and redraws every row. The nested RecyclerItemClickListener is a touch listener
 * the hosting screen attaches to the RecyclerView to get tap and long-press callbacks carrying the
 * row's position.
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

import java.util.ArrayList;
import java.util.List;

import obririo.securitas.apmsecgps.R;
import obririo.securitas.rewamp.bean.InvoiceBean;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.CustomViewHolder> {
    private List<InvoiceBean> InvoiceList;
    private Context mContext;
    private int lastPosition = -1;
    public InvoiceAdapter(Context context, List<InvoiceBean> InvoiceList) {
        this.InvoiceList = InvoiceList;
        this.mContext = context;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView docIdView, invoiceDate, docNameView;

        public CustomViewHolder(View view) {
            super(view);
            this.docIdView = (TextView) view.findViewById(R.id.tv_doc_id);
            this.invoiceDate = (TextView) view.findViewById(R.id.tv_inv_date);
            this.docNameView = (TextView) view.findViewById(R.id.tv_doc_name);
        }
    }

    /**
     * Keeps the given list by reference rather than copying it and refreshes all rows; passing
     * null leaves zero rows.
     */
    public void setDataSource(ArrayList<InvoiceBean> InvoiceList){
        this.InvoiceList=InvoiceList;
        super.notifyDataSetChanged();
    }
    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.invoice_row, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder customViewHolder, int i) {
        InvoiceBean InvoiceBean = InvoiceList.get(i);
        // Each text is the label string, one space, then the bean's value; with a label of
        // "Invoice No:" and invoice number 42 the row reads "Invoice No: 42".
        customViewHolder.docIdView.setText(mContext.getResources().getString(R.string.invoice_number)+" "+InvoiceBean.getInvoiceNo());
        customViewHolder.invoiceDate.setText(mContext.getResources().getString(R.string.invoice_date)+" "+InvoiceBean.getInvoiceDate());
        customViewHolder.docNameView.setText(mContext.getResources().getString(R.string.customer_name)+" "+InvoiceBean.getDocName());
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return (null != InvoiceList ? InvoiceList.size() : 0);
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
            // Because onSingleTapUp returns true, mGestureDetector.onTouchEvent reports true on
            // the finger-up of a plain tap, and that is what triggers the click in
            // onInterceptTouchEvent.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses come from the detector's own callback, which looks up the row
                    // under the press point; a press between rows finds no child and is ignored.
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

            // Events reach the detector only when they are over a row and a listener is set; the
            // short-circuit order keeps events outside rows away from the detector.
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, view.getChildPosition(childView));
            }
            // Returning false leaves every event to the RecyclerView and its rows, so scrolling
            // and row widgets keep working alongside the callbacks.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) { }


        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
    }
}
