/*
 * Supplies a fragment whose view is only the claim_details_fragment layout, inflated without
 * attaching it to the container, since the fragment manager adds it itself.
 */
package com.example.Approval;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import obririo.securitas.apmsecgps.R;

public class ClaimDetailsfragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.claim_details_fragment,
                container, false);
    }
}
