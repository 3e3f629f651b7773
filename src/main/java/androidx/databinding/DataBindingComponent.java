package androidx.databinding;

/**
 * The data-binding compiler writes this interface with a getter for each binding-adapter class
 * whose adapters are instance methods. The bindings of this project use static adapters only, so
 * it has no members.
 */
public interface DataBindingComponent {
}
