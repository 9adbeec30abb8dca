/*
 * Shows a pie chart and a percentage comparing the number of sites with the number of "Site
 * Instructions" items in the local database. onCreate starts five AsyncTasks in a chain. Each task
 * starts the next from onPostExecute, which runs on the UI thread after its query finishes, so the
 * steps run strictly in order. The tasks share the fields sites, masterType, mastersItemList,
 * itemCount and dialog, and the last task passes them to init. getTotalNumberofSites and
 * totalCreatedSiteInstructions run the same queries synchronously on the calling thread.
 */
package obririo.securitas.apmsecgps;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.database.DatabaseClass;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

public class DashBoardActivity extends AppCompatActivity {
    TextView txtSiteInstructionsPercentage;
    ArrayList<Entry> entries;
    ArrayList<String> PieEntryLabels;
    PieDataSet pieDataSet;
    PieData pieData;
    PieChart pieChart;
    DatabaseClass sqlite;
    ArrayList<String> mastersItemList = new ArrayList<>();
    int itemCount;
    String masterType;
    private int sites;
    private ProgressDialog dialog;
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        sqlite =new DatabaseClass(this);
        // Loads the chart data through a chain of background tasks
        new getCustomerListTidFromDB().execute();
    }
    /**
     * Fills the percentage text and the chart from the two counts. It must run on the UI thread,
     * after both counts are known.
     */
    public  void init(int sites,int itemCount) {



        txtSiteInstructionsPercentage=(TextView)findViewById(R.id.txtSiteInstructionsPercentage);
        // If either count is zero, the percentage text is left as the layout set it.
        if(sites!=0 & itemCount!=0)
        {
        // The float casts avoid integer division. For example, itemCount 10 and sites 40 give
        // 10/40*100 = 25.0, shown as "25.0%". With int division the result would be 0.
        Float sitesPercentage=((float)itemCount/(float)sites)*100;
            txtSiteInstructionsPercentage.setText(""+sitesPercentage+"%");
        }
        entries = new ArrayList<>();
        PieEntryLabels = new ArrayList<String>();
        // The second BarEntry argument is the x index. Index 0 and 1 must stay in the same order
        // as the two labels added below.
        entries.add(new BarEntry(sites, 0));

        entries.add(new BarEntry(itemCount, 1));

        PieEntryLabels.add("Total Sites");

        PieEntryLabels.add("Created Sites Instructions");
        pieChart = (PieChart) findViewById(R.id.chart1);
        pieDataSet = new PieDataSet(entries, "");
         pieData = new PieData(PieEntryLabels, pieDataSet);
        pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);


        // If both values are zero, no data is set, so the chart shows no slices.
        if(entries.get(0).getVal()==0&entries.get(1).getVal()==0)
           {
               Log.v("data","not available");

           }else{
            pieChart.setData(pieData);
             final int animationTime = 3000; //3000ms = 3s
            pieChart.animateY(animationTime);
        }

    }
    /**
     * Synchronous form of the first three chain steps. The tid string must be non-empty, because
     * substring(0, -1) throws on an empty string. Its last character is dropped before the
     * customer lookup.
     */
    public int getTotalNumberofSites()
    {
        ArrayList<String>customerListtid=new ArrayList<>();
        String tid=sqlite.getCustomerListTid();
        String newTid=tid.substring(0, tid.length() -1);
        customerListtid=sqlite.getCustomerListoneTime(newTid);
        ArrayList<String>sitesList=new ArrayList<>();
        sitesList=sqlite.getTotalSitesList(customerListtid);
        return sitesList.size();

    }
    /**
     * Synchronous form of the last two chain steps. It returns the size of the item list chosen by
     * the number of comma-separated unique keys.
     */
    public int totalCreatedSiteInstructions()
    {
        sqlite =new DatabaseClass(getApplicationContext());

        mastersItemList= new ArrayList<>();
        masterType="Site Instructions";
        int KeyCount;
        String uniqueKeys= sqlite.getUniquekeys("Site Instructions");
        String[] ists = uniqueKeys.split(",");
        // "".split(",") gives one empty element. So an empty key string has KeyCount 1 but fails
        // the non-empty check and falls to the else branch with "fld1".
        KeyCount=ists.length;
        if(KeyCount==1&!uniqueKeys.equals(""))
        {
            mastersItemList= sqlite.getmasterItemslist(masterType,ists[0],KeyCount);
        }
        else if(KeyCount==2)
        {
            // With two keys the whole comma-joined string is passed, for example "a,b", rather
            // than one element.
            mastersItemList= sqlite.getmasterItemslist(masterType,uniqueKeys,KeyCount);

        }
        else if(KeyCount==3)
        {

        }
        else
        {

            // This branch covers the empty key string (count 1) and four or more keys, passing the
            // literal "fld1" with the actual count.
            mastersItemList= sqlite.getmasterItemslist(masterType,"fld1",KeyCount);

        }
        itemCount=mastersItemList.size();

        return itemCount;
    }
    /**
     * Bundles the three arguments of getmasterItemslist, because AsyncTask accepts only one
     * parameter type.
     */
    private static class MyTaskParams {
        String mMasterType;
        String uniqueKeys;
        int KeyCount;
        MyTaskParams(String masterType, String uniqueKeys,int keyCount) {
            this.mMasterType = masterType;
            this.uniqueKeys=uniqueKeys;
            this.KeyCount=keyCount;
        }
    }
    /**
     * First link of the chain. Its onPreExecute shows a non-cancelable dialog, which is dismissed
     * when the last step of the chain finishes.
     */
    private class getCustomerListTidFromDB extends AsyncTask<String ,Void,String>{

        @Override
        protected String doInBackground(String... voids) {
            return sqlite.getCustomerListTid();

        }

        @Override
        protected void onPostExecute(String tid) {
            // Drops the tid's last character, the same trim as getTotalNumberofSites. An empty
            // result from the query makes substring throw.
            String newTid=tid.substring(0, tid.length() -1);
            // The next step starts only here, after this query has returned.
            new getCustomerListoneTimeFromDB().execute(newTid);
            super.onPostExecute(tid);
        }

        @Override
        protected void onPreExecute() {
            dialog =new ProgressDialog(DashBoardActivity.this);
            dialog.setMessage("Loading data...please wait for a moment");
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
            Log.d("YAhooo","BPM");
        }
    }
    private class getCustomerListoneTimeFromDB extends AsyncTask<String ,Void, ArrayList<String>>{

        @Override
        protected ArrayList<String> doInBackground(String... strings) {
           return sqlite.getCustomerListoneTime(strings[0]);


        }

        @Override
        protected void onPostExecute(ArrayList<String> customerlist) {
            new getTotalSitesList().execute(customerlist);

            super.onPostExecute(customerlist);
        }

        @Override
        protected void onPreExecute() {
            Log.d("YAhooo","BPM");
            super.onPreExecute();
        }
    }
    private class getTotalSitesList extends AsyncTask<ArrayList<String>,Void, ArrayList<String>>{

        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... customerLists) {
            return sqlite.getTotalSitesList(customerLists[0]);

        }

        @Override
        protected void onPostExecute(ArrayList<String> sitesList) {
            // The site count is kept in a field, because init reads it only at the end of the
            // chain.
            sites= sitesList.size();
            new getUniquekeys().execute();
            super.onPostExecute(sitesList);
        }

        @Override
        protected void onPreExecute() {
            Log.d("YAhooo","BPM");
        }
    }
    private class getUniquekeys extends AsyncTask<String ,Void,String >{

        @Override
        protected String doInBackground(String... strings) {
            return  sqlite.getUniquekeys("Site Instructions");

        }

        /**
         * Picks the query arguments by key count, with the same branches as
         * totalCreatedSiteInstructions.
         */
        @Override
        protected void onPostExecute(String uniqueKeys) {
            String[] ists = uniqueKeys.split(",");
            int KeyCount=ists.length;
            if(KeyCount==1&!uniqueKeys.equals(""))
            {
                MyTaskParams params = new MyTaskParams(masterType,ists[0],KeyCount);
                new getmasterItemslist().execute(params);
            }
            else if(KeyCount==2)
            {
                MyTaskParams params = new MyTaskParams(masterType,uniqueKeys,KeyCount);
                new getmasterItemslist().execute(params);

            }
            else if(KeyCount==3)
            {
                // The three-key case starts no further task. It must call init and dismiss the
                // dialog itself, and it uses the list emptied in onPreExecute, so itemCount is 0.
                itemCount=mastersItemList.size();
                init(sites,itemCount);
                dialog.dismiss();
            }
            else
            {

                MyTaskParams params = new MyTaskParams(masterType,"fld1",KeyCount);
                new getmasterItemslist().execute(params);
            }
            super.onPostExecute(uniqueKeys);
        }

        @Override
        protected void onPreExecute() {
            // Resets the shared list and sets masterType before onPostExecute builds MyTaskParams
            // from masterType.
            mastersItemList= new ArrayList<>();
            masterType="Site Instructions";
            Log.d("YAhooo","BPM");
        }
    }

    private class getmasterItemslist extends AsyncTask<MyTaskParams ,Void,String >{

        @Override
        protected String doInBackground(MyTaskParams... params) {
            // Stores the list in the shared field from the background thread. onPostExecute reads
            // it only after doInBackground returns.
            mastersItemList= sqlite.getmasterItemslist(params[0].mMasterType,params[0].uniqueKeys,params[0].KeyCount);
            return "result";

        }

        @Override
        protected void onPostExecute(String result) {
            // Last step of the chain: it draws the chart and closes the dialog opened by the first
            // task.
            itemCount=mastersItemList.size();
            init(sites,itemCount);
            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            Log.d("YAhooo","BPM");
        }
    }
}
