/*
 * Covers downloading a class collection from the report tab's class page and handing it to a
 * viewer, and how FileOpenUtil picks the MIME type of a file it opens. The download test reads the
 * saved path back from the completion toast and checks that the file starts with a PDF header. It
 * also checks that the view intent carries a content URI from the app's FileProvider with read
 * permission granted. Then it stops the backend to see the failure toast. The second test opens
 * files by name only and compares the types of the intents started.
 */
package com.gardelia.aiteacher.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.Utils.FileOpenUtil;
import com.gardelia.aiteacher.fragment.ReportFragment;
import com.gardelia.aiteacher.fragment.report.ReportClassFragment;
import com.gardelia.aiteacher.main.MainActivityTest;
import com.gardelia.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Job 38: a class collection PDF downloaded and opened through the app's FileProvider, and the type it is opened as. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The row of the 报告 › 班级 page's file list. */
    private static View row(Activity main, int position) {
        // Same route as the report tests: the ReportFragment, then its ReportClassFragment child,
        // then that page's file list. It waits until the requested row is laid out.
        Fragment report = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReportFragment).findFirst().get();
        RecyclerView list = report.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof ReportClassFragment)
                .findFirst().get().requireView().findViewById(R.id.rv_error);
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void collectionDownloadsAndOpensAsPdf() throws Exception {
        BackendStub backend = AppHost.backend();
        Activity main = MainActivityTest.mainScreen(backend);
        main.findViewById(R.id.tv_report).performClick();
        row(main, 1).findViewById(R.id.tv_watch).performClick(); // 第1周, which has a print version
        // Prefix of the completion toast; everything after it is the saved file's path.
        String done = "下载完成！文件位置为  ";
        // String.valueOf turns a missing toast into "null", so the prefix check doesn't throw
        // before any toast appears.
        AppHost.waitFor(() -> String.valueOf(AppHost.toast()).startsWith(done));
        File pdf = new File(AppHost.toast().substring(done.length()));
        // Compares canonical paths, so relative or linked parts of the storage directory cannot
        // cause a false mismatch.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "com.gardelia.aiteacher/七年级1班/七年级1班数学错题集（第1周）.pdf")
                .getCanonicalPath(), pdf.getCanonicalPath());
        // A PDF file begins with the four ASCII bytes %PDF.
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, StandardCharsets.US_ASCII));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.gardelia.aiteacher.provider", view.getData().getAuthority());
        assertEquals("application/pdf", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The provider maps external storage under an "external" segment, so the URI path mirrors
        // the file's place below the storage root.
        assertEquals("/external/com.gardelia.aiteacher/七年级1班/七年级1班数学错题集（第1周）.pdf", view.getData().getPath());

        // With the backend down, downloading the other row must end in the failure toast.
        backend.stop();
        row(main, 0).findViewById(R.id.tv_download).performClick();
        AppHost.waitFor(() -> "下载失败！".equals(AppHost.toast()));
    }

    @Test
    public void openedFileTypeFollowsItsExtension() {
        // Starts the app process without signing in; only the application context is used here.
        AppHost.startProcess();
        File dir = Environment.getExternalStorageDirectory();
        List<String> types = Stream.of("报告.PDF", "讲义.docx", "图.png", "说明", ".pdf", "数据.xyz").map(name -> {
            FileOpenUtil.openFile(app, new File(dir, name));
            return shadowOf(app).getNextStartedActivity().getType();
        }).collect(Collectors.toList());
        assertEquals(List.of("application/pdf", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "image/png",
                "*/*", "*/*", "*/*"), types);
    }
}
