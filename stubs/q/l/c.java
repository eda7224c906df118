// Stands for data binding's DataBindingComponent.
package q.l;

public interface c {
}
