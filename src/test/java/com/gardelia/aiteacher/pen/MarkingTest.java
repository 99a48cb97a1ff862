/*
 * Robolectric tests of marking with the pen, using native graphics so views really render pixels.
 * Each test signs in, connects the StandInPen through connectPen, and writes OPENING on a page;
 * that opens the student chooser, and markFirstStudent picks a student to reach
 * CheckHomeworkActivity. Strokes are then written, and tests check the rendered ink with inkAt or
 * ink, the page label, the pager, and what BackendStub received on save. Saved points are compared
 * in millimetres through mm and strokes. waitFor polls throughout because the pen, the backend and
 * page loading answer asynchronously.
 */
package com.gardelia.aiteacher.pen;

import static com.gardelia.aiteacher.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrilor.bpen.model.Biji;
import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.CheckHomeworkActivity;
import com.gardelia.aiteacher.activity.ChooseStudentActivity;
import com.gardelia.aiteacher.activity.MainActivity;
import com.gardelia.aiteacher.fragment.ChooseStudentFragment;
import com.gardelia.aiteacher.fragment.HomeworkPageFragment;
import com.gardelia.aiteacher.manager.PenManager;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.widget.DrawView;
import com.gardelia.backend.BackendStub;
import com.gardelia.pen.StandInPen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** Jobs 17 and 20–25: writing on paper opens the students of its section; marking with the pen, its colour and width, clearing, saving, switching student. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarkingTest {
    /**
     * Flat x, y pairs in pen units: OPENING and CROSS are two points each and TICK is three. CROSS
     * runs from (4800, 6000) to (5400, 6000), so its middle is (5100, 6000), the point the ink
     * checks look at; TICK's middle vertex is (3000, 3000).
     */
    private static final int[] OPENING = {1200, 1200, 1800, 1200}, TICK = {2400, 3000, 3000, 3000, 3600, 3000}, CROSS = {4800, 6000, 5400, 6000};
    /**
     * Created and signed in afresh before each test, so saved markings from one test never show up
     * in another.
     */
    private BackendStub backend;
    /**
     * A new pen per test; its strokes go to whichever page id each call names.
     */
    private StandInPen pen;

    @Before
    public void setUp() {
        backend = AppHost.backend();
        AppHost.signIn(backend, "teacher01", 101);
        pen = new StandInPen();
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so the closing here happens after every test.
        PenHost.closeAll();
    }

    /** The main screen with the saved pen reconnected. */
    private Activity connectPen() {
        // The saved list has the pen's address and name but no connect flag; MainActivity
        // reconnects it on start.
        UserInfoManager.saveConnectedPen("[{\"address\":\"" + StandInPen.ADDRESS + "\",\"name\":\"全品智能笔\"}]");
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The pen must keep advertising until the app's scan hears it, hence the polling instead
        // of a single call.
        AppHost.waitFor(pen::advertise);
        // Connection is read from PenManager's flag, so later strokes reach the app only once this
        // is true.
        AppHost.waitFor(() -> PenManager.getInstance().isConnect);
        return main;
    }

    /** Writing on a page from the main screen opens the students of its section; picking 张小明 of class 1701 opens his marking. */
    private CheckHomeworkActivity markFirstStudent(long page, String section, String pages) {
        Activity main = connectPen();
        // Writing on a page from the main screen is what opens the chooser; the page id travels in
        // the page_id extra.
        pen.stroke(page, OPENING);
        Activity choose = PenHost.next(main);
        assertEquals(ChooseStudentActivity.class, choose.getClass());
        assertEquals(page, choose.getIntent().getLongExtra("page_id", 0));
        pickStudent(choose, 0);
        // The section comes from the chooser fragment's arguments, so each paper must map to its
        // own section: PAGE_1 to S1001, the three-page paper to S1002, landscape to S1003.
        assertEquals(section, fragments(choose, ChooseStudentFragment.class).get(0).getArguments().getString("section_id"));
        return opened(PenHost.next(choose), "张小明", pages);
    }

    private CheckHomeworkActivity markFirstStudent() {
        return markFirstStudent(StandInPen.PAGE_1, "S1001", "1/2");
    }

    private static void pickStudent(Activity choose, int position) {
        AppHost.waitFor(() -> !fragments(choose, ChooseStudentFragment.class).isEmpty());
        RecyclerView students = fragments(choose, ChooseStudentFragment.class).get(0).getView().findViewById(R.id.rcv_student);
        AppHost.waitFor(() -> students.findViewHolderForAdapterPosition(position) != null);
        students.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fl_container).performClick();
    }

    private static CheckHomeworkActivity opened(Activity screen, String student, String pages) {
        CheckHomeworkActivity check = (CheckHomeworkActivity) screen;
        // Reads the total from the text after the slash, so "1/3" gives 3. It expects a one-digit
        // current page, since it always cuts at index 2.
        int count = Integer.parseInt(pages.substring(2));
        // Waits for both the label and the number of page fragments, so every page's DrawView
        // exists before a test looks it up by index.
        AppHost.waitFor(() -> pages.equals(text(check, R.id.tv_page)) && fragments(check, HomeworkPageFragment.class).size() == count);
        // The change-student button shows the name of the student being marked.
        assertEquals(student, text(check, R.id.btn_change_student));
        return check;
    }

    @Test
    public void writingOnLandscapePaperOpensItsSectionsStudentsAndMarkingOnThatPaper() {
        CheckHomeworkActivity check = markFirstStudent(StandInPen.LANDSCAPE_PAGE, "S1003", "1/1");
        DrawView page = drawView(check, 0);
        // Landscape paper must be shown with height/width near 210/297, within 0.01.
        assertEquals(210f / 297, (float) page.getHeight() / page.getWidth(), 0.01f);
        pen.stroke(StandInPen.LANDSCAPE_PAGE, TICK);
        // Paper type 1 makes inkAt scale by the landscape page size rather than type 0's.
        AppHost.waitFor(() -> inkAt(page, 1, 3000, 3000, Color.RED));
    }

    @Test
    public void inkShowsOnThePageUnderThePenAndAStrokeOnTheOtherPageTurnsToIt() {
        CheckHomeworkActivity check = markFirstStudent();
        DrawView page1 = drawView(check, 0), page2 = drawView(check, 1);
        // Clearing the flag first means wasInvalidated below can only come from the new stroke.
        shadowOf(page1).clearWasInvalidated();
        pen.stroke(StandInPen.PAGE_1, TICK);
        AppHost.waitFor(() -> shadowOf(page1).wasInvalidated());
        assertTrue(inkAt(page1, 0, 3000, 3000, Color.RED));
        pen.stroke(StandInPen.PAGE_2, CROSS);
        // A stroke on the other page must both turn the pager to it and draw there. The last check
        // proves the cross did not also land on the first page.
        AppHost.waitFor(() -> "2/2".equals(text(check, R.id.tv_page)) && inkAt(page2, 0, 5100, 6000, Color.RED));
        assertEquals(1, ((ViewPager) check.findViewById(R.id.vp_homework)).getCurrentItem());
        assertFalse(inkAt(page1, 0, 5100, 6000, Color.RED));
    }

    @Test
    public void inkStaysOnAPageAfterPagingAwayAndBack() {
        CheckHomeworkActivity check = markFirstStudent(StandInPen.THREE_PAGES[0], "S1002", "1/3");
        pen.stroke(StandInPen.THREE_PAGES[0], TICK);
        AppHost.waitFor(() -> inkAt(drawView(check, 0), 0, 3000, 3000, Color.RED));
        // Two steps forward and two back return to the first of three pages; each click is idled
        // so the pager settles before the next one.
        for (int arrow : new int[]{R.id.iv_next, R.id.iv_next, R.id.iv_last, R.id.iv_last}) {
            check.findViewById(arrow).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1/3", text(check, R.id.tv_page));
        // drawView is looked up again after paging, so the check reads whatever view now shows
        // page 1, not one kept from before.
        assertTrue(inkAt(drawView(check, 0), 0, 3000, 3000, Color.RED));
    }

    @Test
    public void pagesReloadedFromALaterPageTakeTheInkOnTheirFirstPage() {
        CheckHomeworkActivity check = markFirstStudent(StandInPen.THREE_PAGES[0], "S1002", "1/3");
        pen.stroke(StandInPen.THREE_PAGES[1], TICK);
        AppHost.waitFor(() -> "2/3".equals(text(check, R.id.tv_page)));
        // OPENING on a page outside the open homework makes the marking screen load that
        // homework's pages, here a single one.
        pen.stroke(StandInPen.LANDSCAPE_PAGE, OPENING); // a page of another homework: its pages load
        AppHost.waitFor(() -> "1/1".equals(text(check, R.id.tv_page)));
        pen.stroke(StandInPen.LANDSCAPE_PAGE, TICK);
        // The fragment is picked by its page_id argument rather than by index, because fragments
        // of the earlier pages may still be held by the manager.
        HomeworkPageFragment page = fragments(check, HomeworkPageFragment.class).stream()
                .filter(f -> f.requireArguments().getLong("page_id") == StandInPen.LANDSCAPE_PAGE).findFirst().get();
        AppHost.waitFor(() -> inkAt(page.requireView().findViewById(R.id.dv_draw), 1, 3000, 3000, Color.RED));
    }

    @Test
    public void savingAgainSendsEachStrokeOnce() {
        CheckHomeworkActivity check = markFirstStudent();
        pen.stroke(StandInPen.PAGE_2, CROSS);
        // Ink on the second page shows the stroke has been taken in before saving.
        AppHost.waitFor(() -> inkAt(drawView(check, 1), 0, 5100, 6000, Color.RED));
        check.findViewById(R.id.btn_save).performClick();
        // A successful save is followed by the student chooser; it is finished here so the same
        // marking screen can save again.
        AppHost.waitFor(() -> backend.marking(170101, "S1001") != null);
        JSONObject first = backend.marking(170101, "S1001");
        PenHost.next(check).finish(); // back from the student chooser to the marking
        check.findViewById(R.id.btn_save).performClick();
        // Compares references: it waits for the backend to hold a new object from the second save,
        // not for a change in content.
        AppHost.waitFor(() -> backend.marking(170101, "S1001") != first);
        // Page 2 must still hold exactly one CROSS; if strokes sent once were sent again, the list
        // would hold it twice.
        assertEquals(List.of(mm(CROSS)), strokes(backend.marking(170101, "S1001").getJSONArray("homework_items").getJSONObject(1)));
    }

    @Test
    public void markingIsSavedWithEveryStrokeOfEachPage() {
        CheckHomeworkActivity check = markFirstStudent();
        pen.stroke(StandInPen.PAGE_1, TICK);
        pen.stroke(StandInPen.PAGE_1, CROSS);
        pen.stroke(StandInPen.PAGE_2, CROSS);
        AppHost.waitFor(() -> inkAt(drawView(check, 1), 0, 5100, 6000, Color.RED));
        check.findViewById(R.id.btn_save).performClick();
        // The toast is the app's own sign of success. Only after it does the next screen become
        // the chooser opened for a change of student.
        AppHost.waitFor(() -> "保存成功！".equals(AppHost.toast()));
        Activity next = PenHost.next(check);
        assertEquals(ChooseStudentActivity.class, next.getClass());
        assertTrue(next.getIntent().getBooleanExtra("is_change", false));
        JSONObject marking = backend.marking(170101, "S1001");
        // The pen draws red by default, yet it is saved as [0, 0, 255]; the colour test's blue
        // saves as [255, 0, 0]. So the list runs blue, green, red.
        assertEquals(List.of(0, 0, 255), marking.getJSONArray("trajectory_color").toJavaList(Integer.class));
        JSONArray items = marking.getJSONArray("homework_items");
        // Pages are saved in pager order, one item per page with its page id.
        assertEquals(List.of(100101, 100102), items.stream().map(i -> ((JSONObject) i).getIntValue("page_id")).collect(Collectors.toList()));
        List<List<List<Float>>> page1 = strokes(items.getJSONObject(0));
        // List.remove(Object) drops the first stroke equal to OPENING and does nothing if there is
        // none, so both orders of loading pass.
        page1.remove(mm(OPENING)); // there if the pages had loaded before the marking screen's pen thread read it
        assertEquals(List.of(mm(TICK), mm(CROSS)), page1);
        assertEquals(List.of(mm(CROSS)), strokes(items.getJSONObject(1)));
    }

    @Test
    public void colourAndWidthAreChosenSavedAndUsedForNewInk() {
        CheckHomeworkActivity check = markFirstStudent();
        check.findViewById(R.id.fl_color).performClick();
        // Position 2 of the colour list and position 5 of the width list must be the values noted;
        // the choice is checked through UserInfoManager right after.
        item(check, R.id.rcv_color, 2).performClick(); // #0000FF
        check.findViewById(R.id.fl_width).performClick();
        item(check, R.id.rcv_width, 5).performClick(); // 1.4
        assertEquals("#0000FF", UserInfoManager.getPenColor());
        assertEquals(1.4f, UserInfoManager.getPenWidth(), 0f);
        pen.stroke(StandInPen.PAGE_1, TICK);
        // Ink written after the choice must render in the new colour.
        AppHost.waitFor(() -> inkAt(drawView(check, 0), 0, 3000, 3000, Color.BLUE));
        check.findViewById(R.id.btn_save).performClick();
        AppHost.waitFor(() -> backend.marking(170101, "S1001") != null);
        assertEquals(List.of(255, 0, 0), backend.marking(170101, "S1001").getJSONArray("trajectory_color").toJavaList(Integer.class));
    }

    @Test
    public void aNewWidthDrawsTheNextStroke() {
        CheckHomeworkActivity check = markFirstStudent();
        DrawView page = drawView(check, 0);
        // Horizontal lines from x 1200 to 4800, first at y 3000 and later at y 6000, so ink()
        // measures each on its own band.
        pen.stroke(StandInPen.PAGE_1, 1200, 3000, 4800, 3000);
        AppHost.waitFor(() -> ink(page, 3000) > 0);
        check.findViewById(R.id.fl_width).performClick();
        item(check, R.id.rcv_width, 0).performClick(); // 0.4, from 1.0
        pen.stroke(StandInPen.PAGE_1, 1200, 6000, 4800, 6000);
        AppHost.waitFor(() -> ink(page, 6000) > 0);
        // The 0.4 stroke must carry less than 80% of the alpha of the 1.0 stroke; antialiasing
        // keeps the ratio above 0.4, so the bound is loose.
        assertTrue(ink(page, 6000) < 0.8 * ink(page, 3000));
    }

    @Test
    public void clearingThePageRemovesItsInkAndItsStrokes() {
        CheckHomeworkActivity check = markFirstStudent();
        DrawView page1 = drawView(check, 0);
        pen.stroke(StandInPen.PAGE_1, TICK);
        AppHost.waitFor(() -> inkAt(page1, 0, 3000, 3000, Color.RED));
        check.findViewById(R.id.btn_clear).performClick();
        // Cleared after pressing clear but before confirming, so the invalidation asserted below
        // comes from the confirm.
        shadowOf(page1).clearWasInvalidated();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(shadowOf(page1).wasInvalidated());
        assertFalse(inkAt(page1, 0, 3000, 3000, Color.RED));
        check.findViewById(R.id.btn_save).performClick();
        AppHost.waitFor(() -> backend.marking(170101, "S1001") != null);
        // The saved page must hold no strokes at all, not only show no ink.
        assertEquals(List.of(), strokes(backend.marking(170101, "S1001").getJSONArray("homework_items").getJSONObject(0)));
    }

    @Test
    public void switchingStudentClosesTheMarkingAndOpensTheNextStudents() {
        CheckHomeworkActivity check = markFirstStudent();
        check.findViewById(R.id.btn_change_student).performClick();
        Activity choose = PenHost.next(check);
        assertEquals("切换学生", text(choose, R.id.tv_title));
        pickStudent(choose, 1);
        // Picking a new student closes the open marking, and the next screen opens with the second
        // student and two pages.
        assertTrue(check.isFinishing());
        opened(PenHost.next(choose), "李华", "1/2");
    }

    @Test
    public void rosterModeNeedsTheConnectedPenAndOpensMarkingForTheStudent() {
        // A chooser opened with only a class id lists the class roster instead of coming from a
        // pen stroke.
        Intent roster = new Intent(RuntimeEnvironment.getApplication(), ChooseStudentActivity.class).putExtra("class_id", 1701);
        pickStudent(AppHost.start(roster), 0);
        // Without a connected pen, picking a student shows this toast and opens no marking.
        assertEquals("请连接智能笔！", AppHost.toast());
        connectPen();
        Activity choose = AppHost.start(roster);
        pickStudent(choose, 0);
        CheckHomeworkActivity check = (CheckHomeworkActivity) PenHost.next(choose);
        AppHost.waitFor(() -> "张小明".equals(text(check, R.id.btn_change_student)));
    }

    @Test
    public void savingBeforeThePagesHaveLoadedSendsNothing() {
        connectPen();
        Activity choose = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ChooseStudentActivity.class).putExtra("class_id", 1701));
        pickStudent(choose, 0);
        CheckHomeworkActivity check = (CheckHomeworkActivity) PenHost.next(choose);
        // The save is clicked at once, before waitFor gives the pages time to load, so the app
        // must refuse with a toast.
        check.findViewById(R.id.btn_save).performClick();
        assertEquals("地图数据正在加载中，请稍后！", AppHost.toast());
    }

    @Test
    public void anotherStudentPickedFromTheRosterReplacesThePagesOfTheOpenMarking() {
        CheckHomeworkActivity check = markFirstStudent();
        pen.stroke(StandInPen.PAGE_1, TICK);
        AppHost.waitFor(() -> inkAt(drawView(check, 0), 0, 3000, 3000, Color.RED));
        ViewPager pager = check.findViewById(R.id.vp_homework);
        // Kept as a plain reference, so the wait below can see that the pager got a new adapter.
        Object pages = pager.getAdapter();
        // A roster chooser is started separately while the marking is still open, and the second
        // student is picked from it.
        pickStudent(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ChooseStudentActivity.class).putExtra("class_id", 1701)), 1);
        AppHost.waitFor(() -> pager.getAdapter() != pages && "李华".equals(text(check, R.id.btn_change_student)));
        assertEquals(2, pager.getAdapter().getCount());
        check.findViewById(R.id.btn_save).performClick();
        // The save lands under 170102 rather than 170101 and carries the new student's two pages.
        AppHost.waitFor(() -> backend.marking(170102, "S1001") != null);
        assertEquals(2, backend.marking(170102, "S1001").getJSONArray("homework_items").size());
    }

    private static <T extends Fragment> List<T> fragments(Activity screen, Class<T> type) {
        // Filters the support fragment manager's fragments by type and keeps their order;
        // drawView's index relies on that order matching the pages.
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    private static DrawView drawView(Activity check, int page) {
        return fragments(check, HomeworkPageFragment.class).get(page).getView().findViewById(R.id.dv_draw);
    }

    private static android.view.View item(Activity screen, int list, int position) {
        RecyclerView items = screen.findViewById(list);
        // Waits until the RecyclerView has bound the row, since a popup list lays out after the
        // click that opens it.
        AppHost.waitFor(() -> items.findViewHolderForAdapterPosition(position) != null);
        return items.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fl_container);
    }

    /** Whether the view shows ink of the colour within a pixel of where the pen wrote (x, y) on paper of that type. */
    static boolean inkAt(DrawView view, int paperType, int x, int y, int color) {
        // Draws the whole view to a fresh bitmap on each call, so the check sees what the view
        // renders now.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        float[] mm = Biji.getPage(paperType);
        // Pen units times 0.021167 give millimetres, the unit mm() also uses, which are then
        // scaled by the page's size in mm to the view's size in pixels. For a page 210 mm wide
        // shown at 1050 px, x 3000 gives 63.501 mm and round(317.5) = 318.
        int px = Math.round(x * 0.021167f / mm[0] * view.getWidth()), py = Math.round(y * 0.021167f / mm[1] * view.getHeight());
        // A 3×3 block around the point allows for rounding. The point must lie at least one pixel
        // inside the view, or getPixel throws.
        for (int i = -1; i <= 1; i++) {
            for (int j = -1; j <= 1; j++) {
                int p = shown.getPixel(px + i, py + j);
                // Matches when alpha is over 64 and the red, green and blue differences add to
                // under 60. For pure red, (230, 20, 20) sums to 25 + 20 + 20 = 65 and misses.
                if (Color.alpha(p) > 64 && Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                        + Math.abs(Color.blue(p) - Color.blue(color)) < 60) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The ink the view shows within five pixels of the line y on paper of type 0: its alpha, summed. */
    private static long ink(DrawView view, int y) {
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        // Type 0's page height maps y to a pixel row the same way inkAt does.
        int py = Math.round(y * 0.021167f / Biji.getPage(0)[1] * view.getHeight());
        long sum = 0;
        // Eleven rows, from py − 5 to py + 5, each read across the full width; a thicker line
        // covers more of them, so the sum grows with width.
        for (int j = py - 5; j <= py + 5; j++) {
            for (int i = 0; i < view.getWidth(); i++) {
                sum += Color.alpha(shown.getPixel(i, j));
            }
        }
        return sum;
    }

    /** The points in mm, as the app saves them. */
    private static List<List<Float>> mm(int[] xy) {
        List<List<Float>> points = new java.util.ArrayList<>();
        // Takes the values two at a time, so an array of odd length would throw; TICK's six values
        // give three points.
        for (int i = 0; i < xy.length; i += 2) {
            // The same float factor as inkAt. Saved points are compared with equals, so the app's
            // floats must match these products exactly.
            points.add(List.of(xy[i] * 0.021167f, xy[i + 1] * 0.021167f));
        }
        return points;
    }

    /** The strokes of a saved page: each a list of [x, y] in mm. */
    private static List<List<List<Float>>> strokes(JSONObject page) {
        // Each dz_code entry is one stroke, an array of {x, y} objects, read back as float pairs
        // so they compare directly with mm().
        return page.getJSONArray("dz_code").stream().map(stroke -> ((JSONArray) stroke).stream()
                .map(p -> List.of(((JSONObject) p).getFloatValue("x"), ((JSONObject) p).getFloatValue("y"))).collect(Collectors.toList()))
                .collect(Collectors.toList());
    }
}
