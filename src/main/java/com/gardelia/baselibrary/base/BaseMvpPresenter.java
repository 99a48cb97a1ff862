package com.gardelia.baselibrary.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * Base presenter that holds its view weakly and owns a model created in the constructor.
 */
public abstract class BaseMvpPresenter<V extends IBaseView, M extends IBaseModel> implements IBasePresenter {
    protected M model;

    /**
     * 以弱引用的方式持有view
     */
    private WeakReference<V> view;

    public BaseMvpPresenter(V view) {
        this.view = new WeakReference<>(view);
        // createModel runs from the constructor, so subclass fields are not yet initialized when
        // it is called.
        model = createModel();
    }

    /**
     * This returns null after the view is collected or after onDestroy, when the reference is set
     * to null; callers must check for null.
     */
    public V mView() {
        return this.view == null ? null : this.view.get();
    }

    public M createModel() {
        return null;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        //解决Activity销毁的时候View还没有释放(内存泄露)
        view.clear();
        view = null;
        // Cancelling the model disposes its tracked subscriptions, so no callback can reach a
        // destroyed view.
        if (model != null) {
            model.cancel();
            model = null;
        }
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }


}
