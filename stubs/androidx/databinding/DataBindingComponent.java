// Stands for data binding's DataBindingComponent, which the data binding compiler generates.
package androidx.databinding;

public interface DataBindingComponent {
}
