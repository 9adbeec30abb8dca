// Stand-in for the androidx data binding runtime's DataBinderMapper (replaces androidx.databinding): maps layouts to their bindings.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
	public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

	public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

	public abstract int getLayoutId(String tag);

	public abstract String convertBrIdToString(int localId);

	/** Mappers of the libraries this one depends on. */
	public List<DataBinderMapper> collectDependencies() {
		return Collections.emptyList();
	}
}
