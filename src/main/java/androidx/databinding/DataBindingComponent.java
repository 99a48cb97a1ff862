package androidx.databinding;

// The Android build normally generates this interface; no binding adapters need a component here.
public interface DataBindingComponent {
}
