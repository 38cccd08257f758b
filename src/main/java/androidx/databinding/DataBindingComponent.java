package androidx.databinding;

/**
 * Written per app by the data binding compiler (not in the runtime): one getter per class with
 * instance binding adapters. The app's adapters are all static, so it is empty.
 */
public interface DataBindingComponent {
}
