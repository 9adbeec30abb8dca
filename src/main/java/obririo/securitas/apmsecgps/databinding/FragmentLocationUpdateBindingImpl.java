package obririo.securitas.apmsecgps.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_location_update: the layout holds only its root view.
 */
public class FragmentLocationUpdateBindingImpl extends ViewDataBinding {

	public FragmentLocationUpdateBindingImpl(DataBindingComponent bindingComponent, View root) {
		super(root);
	}
}
