/*
 * Robolectric tests of how the app keeps a pen connected and lists it. Each test signs in, and the
 * StandInPen advertises until the app hears it; tests poll PenManager's isConnect flag or the
 * pen's own state. They walk from the main screen's pen icon to the pen list, then into scanning,
 * and check row texts, the icon resource and the pen list saved in UserInfoManager. The row and
 * texts helpers read the first row of a list once it is bound.
 */
package com.gardelia.aiteacher.pen;

import static com.gardelia.aiteacher.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dalrilor.bpen.command.BiBiCommand;

import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.MainActivity;
import com.gardelia.aiteacher.bean.PenBlueInfoBean;
import com.gardelia.aiteacher.manager.PenManager;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.pen.StandInPen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Jobs 14–16: the pen kept connected and the main screen's pen icon, adding a pen, managing pens. */
@RunWith(RobolectricTestRunner.class)
public class PenConnectionTest {
    /**
     * A new pen per test.
     */
    private StandInPen pen;

    @Before
    public void setUp() {
        AppHost.signIn(AppHost.backend(), "teacher01", 101);
        pen = new StandInPen();
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so the closing here happens after every test.
        PenHost.closeAll();
    }

    private static Activity main() {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static int icon(Activity main) {
        // Compares the resource the icon was created from, which tells the connected icon from the
        // disconnected one.
        return shadowOf(((ImageView) main.findViewById(R.id.iv_pen)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void savedPenIsReconnectedAndTheIconFollowsIt() {
        // Saved with connect true. Right after start the stored flag must read false, so the app
        // resets it before reconnecting.
        UserInfoManager.saveConnectedPen("[{\"address\":\"" + StandInPen.ADDRESS + "\",\"name\":\"全品智能笔\",\"connect\":true}]");
        Activity main = main();
        assertTrue(UserInfoManager.getConnectedPen().contains("\"connect\":false"));
        AppHost.waitFor(pen::advertise);
        AppHost.waitFor(() -> PenManager.getInstance().isConnect);
        assertEquals(R.mipmap.icon_pen_connected, icon(main));
        // Switching the pen off must clear PenManager's flag, swap the icon back, and leave the
        // pen itself disconnected.
        pen.switchOff();
        AppHost.waitFor(() -> !PenManager.getInstance().isConnect);
        assertEquals(R.mipmap.icon_pen_disconnected, icon(main));
        assertFalse(pen.isConnected());
    }

    @Test
    public void penReconnectedOnStartIsListedConnected() {
        UserInfoManager.saveConnectedPen("[{\"address\":\"" + StandInPen.ADDRESS + "\",\"name\":\"全品智能笔\"}]");
        Activity main = main();
        AppHost.waitFor(pen::advertise);
        AppHost.waitFor(() -> PenManager.getInstance().isConnect);
        main.findViewById(R.id.iv_pen).performClick();
        RecyclerView list = PenHost.next(main).findViewById(R.id.rcv_pen);
        // A pen reconnected at start must show as connected in the pen list, with its button
        // offering to disconnect.
        assertEquals(List.of("已连接", "断开连接"), texts(row(list), R.id.tv_status, R.id.btn_connect));
    }

    @Test
    public void penIsAddedFromTheScanAndASecondScanStillHearsPens() {
        Activity main = main();
        main.findViewById(R.id.iv_pen).performClick();
        Activity myPen = PenHost.next(main);
        myPen.findViewById(R.id.btn_add_pen).performClick();
        Activity scan = scanAndConnect(myPen);
        assertTrue(scan.isFinishing());
        PenBlueInfoBean saved = JSON.parseArray(UserInfoManager.getConnectedPen(), PenBlueInfoBean.class).get(0);
        // The scan saves the pen's address, name and connect flag as the first entry of the stored
        // list.
        assertEquals(List.of(StandInPen.ADDRESS, "全品智能笔", true), List.of(saved.getAddress(), saved.getName(), saved.isConnect()));
        // The pen list updates on its own once the connection comes up, so it is polled rather
        // than read once.
        AppHost.waitFor(() -> "已连接".equals(text(row(myPen.findViewById(R.id.rcv_pen)), R.id.tv_status)));
        assertEquals(R.mipmap.icon_pen_connected, icon(main));

        row(myPen.findViewById(R.id.rcv_pen)).findViewById(R.id.btn_connect).performClick(); // 断开连接
        AppHost.waitFor(() -> !pen.isConnected());
        myPen.findViewById(R.id.btn_add_pen).performClick();
        // After disconnecting from the list, a second scan must still list the pen and connect to
        // it.
        scanAndConnect(myPen); // the second visit hears the pen again
    }

    /** From 添加: starts the scan, waits for the pen in the list and taps its connect button; returns the scan screen. */
    private Activity scanAndConnect(Activity myPen) {
        Activity scan = PenHost.next(myPen);
        TextView button = scan.findViewById(R.id.btn_start_scan);
        button.performClick();
        // The scan button switches its label as soon as it is clicked, before any pen is heard.
        assertEquals("停止搜索", button.getText().toString());
        assertEquals("启动扫描", AppHost.toast());
        AppHost.waitFor(pen::advertise);
        RecyclerView list = scan.findViewById(R.id.rcv_scan_list);
        // Exactly one entry is expected; waiting for a count of 1 also means the pen is not listed
        // twice.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(StandInPen.ADDRESS, text(row(list), R.id.tv_mac));
        row(list).findViewById(R.id.btn_connect).performClick();
        assertEquals("正在连接...", AppHost.toast());
        AppHost.waitFor(pen::isConnected);
        // The scan screen closes itself only after its own connection succeeds.
        AppHost.waitFor(scan::isFinishing);
        return scan;
    }

    @Test
    public void aPenTheScanDidNotListConnectingLeavesTheScanScreenOpen() {
        Activity main = main();
        main.findViewById(R.id.iv_pen).performClick();
        Activity myPen = PenHost.next(main);
        myPen.findViewById(R.id.btn_add_pen).performClick();
        Activity scan = PenHost.next(myPen);
        // Connects without using the scan list, the way a reconnect from the main screen would.
        BiBiCommand.connect(main, StandInPen.ADDRESS); // as the main screen reconnects a saved pen
        AppHost.waitFor(() -> PenManager.getInstance().isConnect);
        // The scan screen must stay open, because it closes only for the pen it connected itself.
        assertFalse(scan.isFinishing());
    }

    @Test
    public void pensAreListedConnectedDisconnectedRenamedAndDeleted() {
        // The saved pen starts out disconnected, so its row shows the connect button and hides the
        // battery panel.
        UserInfoManager.saveConnectedPen("[{\"address\":\"" + StandInPen.ADDRESS + "\",\"name\":\"全品智能笔\",\"connect\":false}]");
        Activity main = main();
        main.findViewById(R.id.iv_pen).performClick();
        Activity myPen = PenHost.next(main);
        RecyclerView list = myPen.findViewById(R.id.rcv_pen);
        assertEquals(List.of("全品智能笔", StandInPen.ADDRESS, "未连接", "连接智能笔"), texts(row(list), R.id.tv_name, R.id.tv_mac, R.id.tv_status, R.id.btn_connect));
        assertEquals(View.GONE, row(list).findViewById(R.id.fl_battery).getVisibility());

        row(list).findViewById(R.id.btn_connect).performClick();
        // Storage and battery are read from the pen after connecting and arrive later, so both are
        // polled together.
        AppHost.waitFor(() -> "32.00M".equals(text(row(list), R.id.tv_storage)) && "86%".equals(text(row(list), R.id.tv_battery)));
        assertEquals(List.of("已连接", "B2", "断开连接"), texts(row(list), R.id.tv_status, R.id.tv_mode_name, R.id.btn_connect));

        row(list).findViewById(R.id.btn_connect).performClick();
        AppHost.waitFor(() -> "未连接".equals(text(row(list), R.id.tv_status)));
        assertFalse(pen.isConnected());

        row(list).findViewById(R.id.iv_edit_name).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_name)).setText("讲台的笔");
        // Confirming the rename updates the row and the stored list at once, without waiting.
        rename.findViewById(R.id.btn_confirm).performClick();
        assertEquals("讲台的笔", text(row(list), R.id.tv_name));
        assertTrue(UserInfoManager.getConnectedPen().contains("讲台的笔"));

        // A long press on the card asks to delete; confirming empties the list, shows the no-pen
        // image and stores an empty JSON array.
        row(list).findViewById(R.id.cv_pen).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, myPen.findViewById(R.id.iv_no_pen).getVisibility());
        assertEquals("[]", UserInfoManager.getConnectedPen());
    }

    private static View row(RecyclerView list) {
        // Waits until the first row is bound, since rows appear only after the adapter has data
        // and layout has run.
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static List<String> texts(View row, int... ids) {
        // Reads each view's text by id from the row, keeping the order of the ids given.
        return Arrays.stream(ids).mapToObj(id -> text(row, id)).collect(Collectors.toList());
    }
}
