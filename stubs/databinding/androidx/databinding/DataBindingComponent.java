// Stand-in for the androidx data binding runtime's DataBindingComponent (replaces androidx.databinding): passed through to the bindings, it holds nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
