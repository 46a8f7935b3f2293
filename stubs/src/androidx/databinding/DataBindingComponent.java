// Stand-in for the interface that Android's data-binding compiler generates (no such compiler here).
package androidx.databinding;

public interface DataBindingComponent {
}
