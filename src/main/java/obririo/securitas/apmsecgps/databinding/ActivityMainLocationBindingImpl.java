package obririo.securitas.apmsecgps.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_main_location: the layout holds only its root view.
 */
public class ActivityMainLocationBindingImpl extends ViewDataBinding {

	public ActivityMainLocationBindingImpl(DataBindingComponent bindingComponent, View root) {
		super(root);
	}
}
