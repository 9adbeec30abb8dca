/*
 * An empty FragmentActivity subclass that adds no behaviour of its own.
 */
package com.example.gis;

import androidx.fragment.app.FragmentActivity;

public class MainActivityGis extends FragmentActivity {

}
