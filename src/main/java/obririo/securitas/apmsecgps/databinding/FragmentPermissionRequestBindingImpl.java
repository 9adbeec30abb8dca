package obririo.securitas.apmsecgps.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_permission_request: the layout holds only its root view.
 */
public class FragmentPermissionRequestBindingImpl extends ViewDataBinding {

	public FragmentPermissionRequestBindingImpl(DataBindingComponent bindingComponent, View root) {
		super(root);
	}
}
