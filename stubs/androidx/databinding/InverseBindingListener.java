// Stand-in for the data binding runtime's androidx.databinding.InverseBindingListener (not served
// by Maven Central): what a two-way bound view calls when the user changes its value.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
