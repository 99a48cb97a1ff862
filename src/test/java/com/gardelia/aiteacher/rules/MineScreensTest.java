/*
 * Runs screens reached from the 我的 tab and the defaults MainActivity writes on first run. The tab
 * screens covered are the agreement and privacy pages, the class roster and the class QR-code
 * dialog. Each entry is opened by clicking it in the tab and taking the activity it starts. Native
 * graphics mode gives real bitmap drawing, so the QR code in the share dialog can be decoded with
 * ZXing and its JSON compared. The first-run test starts the main screen twice to show that later
 * starts keep values the user saved.
 */
package com.gardelia.aiteacher.rules;

import static com.gardelia.aiteacher.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.ClassAdminActivity;
import com.gardelia.aiteacher.bean.GradeListBean;
import com.gardelia.aiteacher.bean.RuleBean;
import com.gardelia.aiteacher.bean.StudentBean;
import com.gardelia.aiteacher.fragment.MineFragmentTest;
import com.gardelia.aiteacher.main.MainActivityTest;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.backend.BackendStub;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

/** Jobs 3, 39, 40 from the 我的 tab, and the defaults MainActivity writes on first run. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineScreensTest {

    /**
     * Clicks the tab entry and returns the activity started from the main screen.
     */
    private static Activity open(Activity main, int entry) {
        MineFragmentTest.mineTab(main).findViewById(entry).performClick();
        return AppHost.next(main);
    }

    @Test
    public void agreementAndPrivacyPagesLoadTheirUrls() {
        Activity main = MainActivityTest.mainScreen(AppHost.backend());
        Activity agreement = open(main, R.id.fl_user_agreement);
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        assertEquals("http://ai.app-host.example/sh5index.html#/agree",
                shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
        Activity privacy = open(main, R.id.fl_privacy_agreement);
        assertEquals("隐私协议", text(privacy, R.id.tv_title));
        assertEquals("http://ai.app-host.example/sh5index.html#/privacy",
                shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * Usernames in a class page's roster, read from the adapter's data rather than from laid-out
     * rows.
     */
    private static List<String> students(View page) {
        List<?> data = ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.rcv_student)).getAdapter()).getData();
        return data.stream().map(s -> ((StudentBean) s).username).collect(Collectors.toList());
    }

    /** ClassAdminFragment, the screen's one page. */
    private static Fragment classes(Activity admin) {
        // Index zero assumes the class-list fragment is the activity's first fragment.
        return ((FragmentActivity) admin).getSupportFragmentManager().getFragments().get(0);
    }

    /** The StudentListFragment of a class. */
    private static View page(Activity admin, int position) {
        // The class list's child fragments, one per class in chip order; requireView throws if
        // that page has not been created yet.
        return classes(admin).getChildFragmentManager().getFragments().get(position).requireView();
    }

    @Test
    public void classRosterShowsStudentsPerClass() {
        Activity main = MainActivityTest.mainScreen(AppHost.backend());
        Activity admin = open(main, R.id.fl_my_class);
        assertEquals("班级管理", text(admin, R.id.tv_title));
        RecyclerView chips = admin.findViewById(R.id.rcv_class);
        // One chip per class, two in all for this teacher.
        AppHost.waitFor(() -> chips.getChildCount() == 2);
        assertEquals("七年级2班", ((TextView) chips.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        AppHost.waitFor(() -> students(page(admin, 0)).size() == 7);
        assertEquals("张小明", students(page(admin, 0)).get(0));
        // Tapping the second chip must move the pager to page one, which then loads that class's
        // four students.
        chips.getChildAt(1).findViewById(R.id.tv_name).performClick();
        assertEquals(1, ((ViewPager) classes(admin).requireView().findViewById(R.id.view_pager)).getCurrentItem());
        AppHost.waitFor(() -> students(page(admin, 1)).size() == 4);
        assertEquals("周杰", students(page(admin, 1)).get(0));

        // With the stored grade list deleted, a fresh roster screen has no classes and shows the
        // no-data toast instead.
        LitePal.deleteAll(GradeListBean.class);
        AppHost.start(new Intent(main, ClassAdminActivity.class));
        assertEquals("暂无数据，请稍后重试！", AppHost.toast());
    }

    @Test
    public void classQrCodeIsSavedAndShared() throws Exception {
        // External storage must be mounted for the QR image to be saved.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = MainActivityTest.mainScreen(AppHost.backend());
        Activity admin = open(main, R.id.tv_share_class_code);
        page(admin, 0).findViewById(R.id.btn_share).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title joins the grade name and the class name.
        assertEquals("七年级七年级1班", ((TextView) dialog.findViewById(R.id.tv_class_name)).getText().toString());
        // Takes the bitmap from the dialog's image, decodes the QR code and parses its text.
        // Comparing JSONObjects ignores the order of the keys.
        JSONObject content = JSON.parseObject(decode(((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_code)).getDrawable()).getBitmap()));
        assertEquals(JSON.parseObject("{\"school_id\":101,\"school_name\":\"实验中学\",\"grade_id\":\"17\",\"grade_name\":\"七年级\","
                + "\"class_id\":1701,\"class_name\":\"七年级1班\"}"), content);

        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals("保存成功！", AppHost.toast());
        File png = new File(Environment.getExternalStorageDirectory(), "班级二维码.png");
        // A PNG file begins with byte 0x89 followed by "PNG"; ISO-8859-1 maps that first byte to a
        // single character.
        assertEquals("\u0089PNG", new String(Files.readAllBytes(png.toPath()), 0, 4, StandardCharsets.ISO_8859_1));

        dialog.findViewById(R.id.btn_share).performClick();
        // Sharing starts a chooser, and the ACTION_SEND intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(admin.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("班级二维码.png"));
    }

    /**
     * Copies the bitmap's ARGB pixels into a luminance source, binarizes it and lets
     * MultiFormatReader find a code; decode throws if it finds none.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void firstRunWritesDefaultsOnce() {
        BackendStub backend = AppHost.backend();
        // The first start writes the pen colour, pen width and rule defaults, and clears the
        // first-install flag.
        MainActivityTest.mainScreen(backend);
        assertEquals("#FF0000", UserInfoManager.getPenColor());
        assertEquals(1f, UserInfoManager.getPenWidth(), 0f);
        assertEquals(60, UserInfoManager.getDbRuleBean().classScore);
        assertEquals(85, UserInfoManager.getDbRuleBean().questionScoreHigh);
        assertFalse(UserInfoManager.isFirstInstall());

        // Values saved after the first run must survive a second start, so defaults are written
        // only while the first-install flag is set.
        RuleBean kept = new RuleBean();
        kept.classScore = 70;
        UserInfoManager.saveDbRuleBean(kept);
        UserInfoManager.savePenWidth(0.6f);
        MainActivityTest.mainScreen(backend);
        assertEquals(70, UserInfoManager.getDbRuleBean().classScore);
        assertEquals(0.6f, UserInfoManager.getPenWidth(), 0f);
    }
}
