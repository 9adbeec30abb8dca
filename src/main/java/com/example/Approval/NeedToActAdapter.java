/*
 * Renders each NeedToActList entry as a row of the given layout. It uses the view-holder pattern
 * so that recycled rows skip the findViewById lookups. Only the TID, current user and subject are
 * written to each row.
 */
package com.example.Approval;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import obririo.securitas.apmsecgps.R;

public class NeedToActAdapter extends ArrayAdapter<NeedToActList> {
    ArrayList<NeedToActList> arrayListAll = new ArrayList<NeedToActList>();
    Context context;
    int resource;

    /**
     * context must be an Activity, because getView casts it to reach the layout inflater.
     */
    public NeedToActAdapter(Context context, int resource,ArrayList<NeedToActList>arrayListAll) {
        super(context, resource,arrayListAll);
        this.context = context;
        this.resource = resource;
        this.arrayListAll = arrayListAll;
        System.out.println("Need To Act");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegardingTypeHolder holder;
        // A new row looks up its six text views once and stores them in the tag, and a recycled
        // row reads them back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context)
                    .getLayoutInflater();
            convertView = inflater.inflate(resource, parent, false);

            holder = new RegardingTypeHolder();
            holder.tid=(TextView)convertView.findViewById(R.id.textViewtid);
            holder.subject=(TextView)convertView.findViewById(R.id.subject);
            holder.status=(TextView)convertView.findViewById(R.id.status);
            holder.createdby=(TextView)convertView.findViewById(R.id.createdby);
            holder.currentuser=(TextView)convertView.findViewById(R.id.item_text1);
            holder.priority=(TextView)convertView.findViewById(R.id.priority);
            convertView.setTag(holder);
        } else {
            holder = (RegardingTypeHolder) convertView.getTag();
        }
        // Reads from arrayListAll, the same list handed to ArrayAdapter, so position matches the
        // adapter's own items.
        NeedToActList address = arrayListAll.get(position);
        holder.tid.setText(address.getTID());
        System.out.println("address.getTID()"+address.getTID());
        holder.currentuser.setText(address.getCURRENTUSER());
        holder.subject.setText(address.getSUBJECT());


        return convertView;
    }

    /**
     * Caches a row's views. Being static, it holds no reference to the adapter.
     */
    static class RegardingTypeHolder {
        TextView tid;
        TextView subject;
        TextView status;
        TextView createdby;
        TextView currentuser;
        TextView priority;
    }
}
