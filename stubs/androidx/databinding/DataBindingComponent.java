// Stand-in for the data binding runtime's androidx.databinding.DataBindingComponent: the component
// a binding's adapters come from. The bindings of this app pass none.
package androidx.databinding;

public interface DataBindingComponent {
}
