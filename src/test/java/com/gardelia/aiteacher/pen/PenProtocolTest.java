/*
 * Drives the pen SDK's real-time and batch point handlers with packets built in the test, drives
 * its Bluetooth service against a StandInPen, and renders two points through DrawView. Each
 * handler is given a lambda that stores its acknowledgement bytes as hex in acks. The shared
 * listener turns every callback into one line in heard, so each test compares both lists with what
 * the packets should yield. The handler tests call the handlers directly and check at once. The
 * service test waits with AppHost.waitFor because its lines arrive asynchronously.
 */
package com.gardelia.aiteacher.pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.dalrilor.bpen.command.BatchPointHandler;
import com.dalrilor.bpen.command.RealTimePointHandler;
import com.dalrilor.bpen.common.ByteUtils;
import com.dalrilor.bpen.model.PointData;
import com.dalrilor.bpen.service.BluetoothLEService;
import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.widget.DrawView;
import com.gardelia.pen.StandInPen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/** The pen SDK's rules the jobs rest on: packet parsing, acknowledgements, and DrawView's mapping of the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PenProtocolTest {
    /**
     * Copy-on-write lists let the test thread read them while callbacks may append from another
     * thread. JUnit makes a new instance for each test, so both lists start empty.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>(), acks = new CopyOnWriteArrayList<>();

    /** Writes down what the SDK reports, one line each. */
    private final CustomBlueDelegate listener = new CustomBlueDelegate() {
        @Override
        public void notifyRealTimePointData(List<PointData> points) {
            // A pen-up point becomes just "up". Any other point becomes page/paper x,y pressure,
            // with " start" on a stroke's first point, e.g. "5/1 120,220 90 start".
            points.forEach(p -> heard.add(p.is_last ? "up" : p.page_no + "/" + p.paper_type + " " + p.x + "," + p.y + " " + p.press + (p.stroke_start ? " start" : "")));
        }

        @Override
        public void notifyBatchPointData(List<PointData> points) {
            notifyRealTimePointData(points);
        }

        @Override
        public void notifyContinueToUseSuccess() {
            heard.add("go on");
        }

        @Override
        public void notifyContinueToUseFail() {
            heard.add("refused");
        }

        @Override
        public void notifyBattery(int battery) {
            heard.add("battery " + battery);
        }

        @Override
        public void notifyModel(String model) {
            heard.add("model " + model);
        }

        @Override
        public void notifyTotalSpace(long space) {
            heard.add("space " + space);
        }

        @Override
        public void unsynchronizedDataWithLength(long length) {
            heard.add("unsynced " + length);
        }
    };

    /**
     * Joins mixed parts into one packet. An Integer is written as one byte, keeping only its low 8
     * bits. A byte[] is appended whole. Any other type fails the cast.
     */
    private static byte[] bytes(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            if (part instanceof byte[]) {
                out.writeBytes((byte[]) part);
            } else {
                out.write((Integer) part);
            }
        }
        return out.toByteArray();
    }

    @Test
    public void realTimePacketsGivePagePointsAndPenUpsAndAreAckedOnANewPage() {
        RealTimePointHandler handler = new RealTimePointHandler(null, ack -> acks.add(ByteUtils.toHex((byte[]) ack)), listener);
        // 4294967301 in the expected lines is 2^32 + 5: the header gives page 5 and the record
        // named high adds 1 × 2^32. That makes the first page differ from the plain page 5 of the
        // next packet, so both packets count as page changes.
        byte[] high = StandInPen.record(1, 0, 1), landscape = StandInPen.header(5, 1);
        // The zero record ends the stroke and is reported as "up". The next packet's first point
        // is then marked start.
        handler.handleRealTimePackets(bytes(0, 1, high, landscape, StandInPen.record(100, 200, 90), StandInPen.record(110, 210, 90), StandInPen.record(0, 0, 0)));
        handler.handleRealTimePackets(bytes(0, 1, landscape, StandInPen.record(120, 220, 90)));
        handler.handleRealTimePackets(bytes(0, 1, landscape, StandInPen.record(130, 230, 90)));
        assertEquals(List.of("4294967301/1 100,200 90 start", "4294967301/1 110,210 90", "up", "5/1 120,220 90 start", "5/1 130,230 90"), heard);
        // the first two packets change the page; the third is on the same page within 500 ms
        assertEquals(List.of(ByteUtils.toHex(bytes(0, 0x0E, high, landscape)), ByteUtils.toHex(bytes(0, 0x0E, landscape))), acks);
    }

    @Test
    public void batchChunksAreAckedWithTheMaskOfChunksReceivedAndGivenOnceAllArrived() {
        BatchPointHandler handler = new BatchPointHandler(null, ack -> acks.add(ByteUtils.toHex((byte[]) ack)), listener);
        byte[] page = bytes(StandInPen.header(100101, 0), StandInPen.record(10, 20, 90), StandInPen.record(11, 21, 90),
                StandInPen.record(0, 0, 0), StandInPen.record(30, 40, 90), StandInPen.record(31, 41, 90), StandInPen.record(0, 0, 0));
        // Chunks arrive out of order as 0, 2, 1. The handler holds every point until all three are
        // in, so heard stays empty after chunks 0 and 2 and gets all four points after chunk 1.
        for (int chunk : new int[]{0, 2, 1}) {
            // Each chunk packet is two bytes 1, 0, then the chunk index, the chunk count and up to
            // 16 page bytes. The Math.min bound leaves the last chunk short rather than padded.
            handler.handleBatchPacket(bytes(1, 0, chunk, 3, Arrays.copyOfRange(page, chunk * 16, Math.min(page.length, chunk * 16 + 16))));
            assertEquals(chunk == 1 ? 4 : 0, heard.size());
        }
        // There is one ack per chunk. Its second byte grows 01, 05, 07 as chunks 0, 2 and 1
        // arrive, one bit set for each chunk received.
        assertEquals(List.of("010001000000", "010005000000", "010007000000"), acks);
        // In batch mode the zero records split strokes without any "up" line. 30,40 is marked
        // start, yet nothing is reported between 11,21 and it.
        assertEquals(List.of("100101/0 10,20 90 start", "100101/0 11,21 90", "100101/0 30,40 90 start", "100101/0 31,41 90"), heard);
    }

    @Test
    public void laterBatchPagesOfTheSamePaperAreGivenWholeAndAloneInOneChunkOrWithTheirLastChunkFirst() {
        BatchPointHandler handler = new BatchPointHandler(null, ack -> acks.add(ByteUtils.toHex((byte[]) ack)), listener);
        ByteArrayOutputStream first = new ByteArrayOutputStream();
        first.writeBytes(StandInPen.header(100101, 0));
        for (int i = 1; i <= 7; i++) {
            first.writeBytes(StandInPen.record(i, i, 90));
        }
        first.writeBytes(StandInPen.record(0, 0, 0));
        sendPage(handler, first.toByteArray(), 0, 1, 2);
        sendPage(handler, bytes(StandInPen.header(100102, 0), StandInPen.record(50, 50, 90), StandInPen.record(0, 0, 0)), 0);
        // the last chunk (3 bytes) comes before the second; the first page's points lie past it in the buffer
        sendPage(handler, bytes(StandInPen.header(100201, 0), StandInPen.record(60, 60, 90), StandInPen.record(61, 61, 90),
                StandInPen.record(0, 0, 0), StandInPen.record(62, 62, 90), StandInPen.record(63, 63, 90), StandInPen.record(0, 0, 0)), 0, 2, 1);
        // Every page comes out whole and once, in page order, even though the third page's last
        // chunk precedes its second.
        assertEquals(List.of("100101/0 1,1 90 start", "100101/0 2,2 90", "100101/0 3,3 90", "100101/0 4,4 90", "100101/0 5,5 90",
                "100101/0 6,6 90", "100101/0 7,7 90", "100102/0 50,50 90 start", "100201/0 60,60 90 start", "100201/0 61,61 90",
                "100201/0 62,62 90 start", "100201/0 63,63 90"), heard);
    }

    /** Sends a page's 16-byte chunks in the given order. */
    private static void sendPage(BatchPointHandler handler, byte[] page, int... order) {
        for (int chunk : order) {
            // (length + 15) / 16 is the chunk count rounded up; for example, a 40-byte page gives
            // 3.
            handler.handleBatchPacket(bytes(1, 0, chunk, (page.length + 15) / 16, Arrays.copyOfRange(page, chunk * 16, Math.min(page.length, chunk * 16 + 16))));
        }
    }

    @Test
    public void statusPacketsGiveTheHandshakeResultBatteryModelAndStorage() {
        StandInPen pen = new StandInPen();
        pen.handshake = 3; // go on once the app confirms
        BluetoothLEService service = Robolectric.buildService(BluetoothLEService.class).create().get();
        service.setblueDelegate(listener);
        service.connect(StandInPen.ADDRESS);
        AppHost.waitFor(() -> heard.size() == 5);
        // storage [00 06 unsynced (LE 32 bits) flash (LE 32 bits)]: 3072 bytes unsynced, 32 MB after the 8 KB header block
        assertEquals(List.of("go on", "battery 86", "model B2", "space 33554432", "unsynced 3072"), heard);
        // The app's reply to the handshake must be among the commands the pen received, as the
        // exact bytes 0, 7, 3.
        assertTrue(pen.received.stream().anyMatch(command -> Arrays.equals(command, bytes(0, 7, 3))));
        pen.send(bytes(0, 7, 2)); // bound to another phone
        AppHost.waitFor(() -> heard.contains("refused"));
    }

    @Test
    public void drawViewPlacesThePagesMillimetresOnItsSize() {
        DrawView view = new DrawView(RuntimeEnvironment.getApplication());
        // The view is given an exact 594 × 420 px size, then layout and initDraw, before drawing.
        // At that size a landscape A4 page maps to 2 px a mm.
        view.measure(View.MeasureSpec.makeMeasureSpec(594, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 594, 420);
        view.initDraw();
        // landscape A4 (297 x 210 mm) at 2 px a mm: a stroke from (3000, 3000) to (6000, 3000), 1/1200 inch, runs along y = 127 px
        view.drawBmpPoint(new PointData(1, 5, 3000, 3000, 100, true, 0, false), Color.RED, 159);
        view.drawBmpPoint(new PointData(1, 5, 6000, 3000, 100, false, 0, false), Color.RED, 159);
        Bitmap shown = Bitmap.createBitmap(594, 420, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        // Samples along y = 127. 3000 and 6000 units are 2.5 in and 5 in, which is 63.5 and 127
        // mm, so the line spans x 127 to 254 px. Points 130 and 250 lie on it and 120 and 260 lie
        // off its ends. (190, 131) sits 4 px off the line and must stay unpainted, which bounds
        // the stroke's width.
        assertEquals(List.of(false, true, true, false, false),
                Arrays.stream(new int[][]{{120, 127}, {130, 127}, {250, 127}, {260, 127}, {190, 131}})
                        .map(p -> Color.red(shown.getPixel(p[0], p[1])) > 128).collect(Collectors.toList()));
    }
}
