/*
 * Lists invoices from DatabaseClass in a RecyclerView, showing a nodata text instead when the list
 * is empty. The FromModule extra picks the query: Home, in any case, passes "true" to
 * getAllInvoiceList, anything else an empty string. onCreate builds the adapter once and onResume,
 * which always follows it, reloads the list and hands it over through setDataSource. Tapping a row
 * opens InvoiceFormActivity with that row's DOCID and the same FromModule.
 */
package obririo.securitas.rewamp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.database.DatabaseClass;

import java.util.ArrayList;

import obririo.securitas.apmsecgps.R;
import obririo.securitas.rewamp.adapter.InvoiceAdapter;
import obririo.securitas.rewamp.bean.InvoiceBean;

public class InvoiceActivity extends Activity {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private InvoiceAdapter mAdapter;
   private TextView nodata;
    /**
     * Replaced on each reload; the click listener reads this field at tap time, so positions match
     * the list last given to the adapter.
     */
    ArrayList<InvoiceBean> dataList = new ArrayList<>();
    /**
     * Starts empty so onResume can compare it even when the activity was opened with no extras,
     * which then loads the non-Home list.
     */
    private String fromModule="";
    private DatabaseClass sqlite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        sqlite=new DatabaseClass(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.invoice_list);
        nodata=(TextView)findViewById(R.id.nodata);
        mLayoutManager=new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        Bundle extra = getIntent().getExtras();
        if(extra!=null){
            fromModule=extra.getString("FromModule");
            if(fromModule.equalsIgnoreCase("Home")){
                dataList= sqlite.getAllInvoiceList("true");
            }else{
                dataList=sqlite.getAllInvoiceList("");
            }
        }

        // The empty-state view is chosen here and again in onResume after the data is reloaded.
        if(dataList.size()>0){
            nodata.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else{
            nodata.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        mAdapter=new InvoiceAdapter(this,dataList);
        mRecyclerView.setAdapter(mAdapter);

        // Touch events go through InvoiceAdapter.RecyclerItemClickListener; long presses do
        // nothing.
        mRecyclerView.addOnItemTouchListener(new InvoiceAdapter.RecyclerItemClickListener(getApplicationContext(), mRecyclerView, new InvoiceAdapter.RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
               Intent i = new Intent(InvoiceActivity.this,InvoiceFormActivity.class);
               i.putExtra("DOCID",dataList.get(position).getDocId());
               i.putExtra("FromModule",fromModule);
                startActivity(i);

            }

            @Override public void onItemLongClick(View view, int position) {

            }
        }));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first empties the old list object that was given to the adapter, before a new
        // list from the database replaces the field.
        dataList.clear();
        if(fromModule.equalsIgnoreCase("Home")){
            dataList= sqlite.getAllInvoiceList("true");
            mAdapter.setDataSource(dataList);
        }else{
            dataList=sqlite.getAllInvoiceList("");
            mAdapter.setDataSource(dataList);
        }
        nodata.setVisibility(dataList.size()>0 ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(dataList.size()>0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds 20 sample invoices, with ids Invoice : 0 to Invoice : 19 and matching site names.
     */
    private ArrayList<InvoiceBean> getInvoiceData(){
        ArrayList<InvoiceBean> list = new ArrayList<>();
        for(int i=0;i<20;i++){
            InvoiceBean invoiceBean = new InvoiceBean();
            invoiceBean.setDocId("Invoice : " + i);
            invoiceBean.setDocName("Site Name : " + i);
            list.add(invoiceBean);
        }
        return  list;
    }
}
