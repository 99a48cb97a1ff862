/*
 * Exercises base-library classes outside a real screen. Five loaders append a later page to a
 * MainHomeworkAdapter: initLoadMoreList on BaseActivity, BaseMvpActivity and BaseMvpFragment, and
 * initLoadMore on the two MVP bases. The tests also cover BaseMvpPresenter dropping its view in
 * onDestroy, and DialogCommon and MyBottomDialog when shown. MvpActivity and MvpFragment only make
 * the abstract bases instantiable; they are created with new and never set up.
 */
package com.gardelia.aiteacher.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.adapter.MainHomeworkAdapter;
import com.gardelia.aiteacher.bean.SectionBean;
import com.gardelia.baselibrary.base.BaseActivity;
import com.gardelia.baselibrary.base.BaseMvpActivity;
import com.gardelia.baselibrary.base.BaseMvpFragment;
import com.gardelia.baselibrary.base.BaseMvpPresenter;
import com.gardelia.baselibrary.base.IBaseModel;
import com.gardelia.baselibrary.base.IBasePresenter;
import com.gardelia.baselibrary.base.IBaseView;
import com.gardelia.baselibrary.dialog.DialogCommon;
import com.gardelia.baselibrary.dialog.MyBottomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

/** The base library's list paging, presenter and dialogs, as the app's screens use them. */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    /**
     * Returns layout 0 and a null presenter. The tests call only the paging methods on this
     * instance and hand it to a presenter; it is never attached to a screen.
     */
    static class MvpActivity extends BaseMvpActivity<ViewDataBinding, IBasePresenter> {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public IBasePresenter initPresenter() {
            return null;
        }
    }

    static class MvpFragment extends BaseMvpFragment<ViewDataBinding, IBasePresenter> {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public IBasePresenter initPresenter() {
            return null;
        }
    }

    /**
     * Builds a section with only its name set, which is enough to tell rows apart.
     */
    private static SectionBean section(String name) {
        SectionBean s = new SectionBean();
        s.section_name = name;
        return s;
    }

    @Test
    public void everyLoaderInsertsALaterPageAfterTheHeaderAndTheRowsShown() {
        // A set-up Activity supplies the Context for the header View.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseActivity<ViewDataBinding> plain = new BaseActivity<ViewDataBinding>() {
            @Override
            public int getLayoutId() {
                return 0;
            }
        };
        MvpActivity mvpActivity = new MvpActivity();
        MvpFragment mvpFragment = new MvpFragment();
        // Every loader is handed page 2; the initLoadMore ones also get 30.
        List<BiConsumer<List<SectionBean>, MainHomeworkAdapter>> loaders = List.of(
                (page, adapter) -> plain.initLoadMoreList(page, adapter, 2),
                (page, adapter) -> mvpActivity.initLoadMoreList(page, adapter, 2),
                (page, adapter) -> mvpActivity.initLoadMore(page, adapter, 2, 30),
                (page, adapter) -> mvpFragment.initLoadMoreList(page, adapter, 2),
                (page, adapter) -> mvpFragment.initLoadMore(page, adapter, 2, 30));
        List<String> notified = new ArrayList<>();
        for (BiConsumer<List<SectionBean>, MainHomeworkAdapter> loader : loaders) {
            // Each loader gets a fresh adapter. Its one row sits in an ArrayList rather than the
            // immutable List.of result, so the loader can add rows to it.
            MainHomeworkAdapter adapter = new MainHomeworkAdapter(R.layout.adapter_homework_item, new ArrayList<>(List.of(section("a"))));
            // The header shifts adapter positions by one: the existing row sits at 1, so the new
            // page starts at 2.
            adapter.addHeaderView(new View(host));
            // Only range changes and insertions are recorded. A full data-set reset would add no
            // entry, so the five-entry check would fail.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notified.add("changed " + positionStart + "+" + itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notified.add("inserted " + positionStart + "+" + itemCount);
                }
            });
            // Page 2 brings two rows onto the one already there: 1 + 2 = 3.
            loader.accept(List.of(section("b"), section("c")), adapter);
            assertEquals(3, adapter.getData().size());
        }
        // A range change or a split insert from any loader would add entries and break the
        // equality.
        assertEquals(Collections.nCopies(5, "inserted 2+2"), notified); // each after the header and the one row
    }

    @Test
    public void presenterGivesNoViewAfterDestroy() {
        MvpActivity view = new MvpActivity();
        // An anonymous subclass makes the presenter instantiable, with the activity as its view.
        BaseMvpPresenter<IBaseView, IBaseModel> presenter = new BaseMvpPresenter<IBaseView, IBaseModel>(view) {
        };
        assertSame(view, presenter.mView());
        // onDestroy is given null here.
        presenter.onDestroy(null);
        assertNull(presenter.mView()); // a late callback finds no view
    }

    @Test
    public void dialogsShowACustomBodyAndTheBottomSheetWithTheBarsShown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TextView body = new TextView(host);
        // The builder gets a title and a custom view but no message.
        DialogCommon.Builder builder = new DialogCommon.Builder(host);
        builder.setTitle("提示");
        builder.setContentView(body); // no message: the body shows instead
        builder.create().show();
        // Visibility is checked on the container the body was placed in.
        assertEquals(View.VISIBLE, ((View) body.getParent()).getVisibility());

        MyBottomDialog bottom = new MyBottomDialog(host, R.layout.dialog_bottom_logout);
        // hideNavAndStateBar(false) is called before show().
        bottom.hideNavAndStateBar(false);
        bottom.show();
        // The bottom dialog's window sits at the bottom and spans the full width.
        assertEquals(Gravity.BOTTOM, bottom.getWindow().getAttributes().gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bottom.getWindow().getAttributes().width);
    }
}
