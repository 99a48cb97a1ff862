package com.dalrilor.bpen.command;

import android.content.Context;

import com.dalrilor.bpen.common.ByteUtils;
import com.dalrilor.bpen.common.Constants;
import com.dalrilor.bpen.delegate.BlueDelegate;
import com.dalrilor.bpen.device.PacketSender;
import com.dalrilor.bpen.model.PointData;
import com.dalrilor.bpen.parser.PointDataParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 本类主要将接收到的batch-data 数据进行整理.
 */
public class BatchPointHandler {
    PacketSender sender;
    BlueDelegate delegate;

    /**
     * Bit n set means chunk n arrived; the size check keeps chunkIndex at 32 or below, so the
     * shift stays within the long.
     */
    long receivedMask = 0;
    int paperType = 0;
    int lastSequence = 0;
    int dataLength = 0;
    int lastChunkLength = 0;

    /**
     * One page holds up to 32 chunks of 16 bytes. Bytes past dataLength can be left over from an
     * earlier page.
     */
    public byte[] pageBuffer = new byte[512];

    public BatchPointHandler(Context context, PacketSender sender, BlueDelegate delegate) {
        this.sender = sender;
        this.delegate = delegate;
    }

    public void handleBatchPacket(byte[] data) {
        if (data == null || data.length < 4) {
            return;
        }
        // The ack holds header bytes 0 and 1, then the chunk mask from offset 2.
        byte[] ack = new byte[6];

        ack[0] = data[0];
        //batch-ack
        ack[1] = data[1];

        int packetPaperType = ByteUtils.toUnsignedInt(data[1]);
        // index of this chunk
        int chunkIndex = ByteUtils.toUnsignedInt(data[2]);
        // number of chunks
        int chunkCount = ByteUtils.toUnsignedInt(data[3]);

        // the chunk has to fit into the page buffer
        if (chunkIndex * 16 + (data.length - 4) > pageBuffer.length) {
            return;
        }

        // current paper type is changed.
        if (packetPaperType != paperType) {
            // clear previous received chunk info
            receivedMask = 0;
            paperType = packetPaperType;
            lastSequence = 0;
            dataLength = 0;
        }

        // mark this chunk as received and put the mask into the ack
        receivedMask = receivedMask | (1L << chunkIndex);
        ByteUtils.writeBytes(ack, ByteUtils.longToBytes(receivedMask), 2);

        // each chunk takes 16 bytes in the page buffer, after a 4 byte header
        System.arraycopy(data, 4, pageBuffer, chunkIndex * 16, data.length - 4);
        // ack the last chunk or a chunk that arrives out of order
        if (chunkIndex > (chunkCount - 2) || (lastSequence + 1) != chunkIndex) {
            // batch-ack
            if (chunkIndex > (chunkCount - 2)) {
                // A chunkIndex above chunkCount - 2 marks the last chunk, and its length sets
                // dataLength below.
                lastChunkLength = data.length - 4; // 4byte is partial header
            }
            // Chunk 0 is always acked, since lastSequence + 1 is at least 1.
            sender.send(ack);
        } else if (chunkCount == 1) {
            sender.send(ack);
        }

        // all chunks received
        if (receivedMask == (1L << chunkCount) - 1) {
            // Example: 3 chunks with 8 bytes in the last give 16 * 2 + 8 = 40 bytes, which is 8
            // points.
            dataLength = Math.min(16 * (chunkCount - 1) + lastChunkLength, pageBuffer.length);

            // 5byte per point
            List<PointData> points = new ArrayList<PointData>();
            // This fallback in seconds is replaced by the last positive time_stamp, even one from
            // a point dropped for low pressure. Every kept point then gets it.
            long time_stamp = System.currentTimeMillis() / 1000;
            for (int aStart = 0; aStart <= dataLength - 5; aStart += 5) {
                PointData aPD = PointDataParser.parse(pageBuffer, aStart);
                ByteUtils.convertCoordinate(aPD.getX());
                ByteUtils.convertCoordinate(aPD.getY());

                PointData point = new PointData(
                        aPD.getPaper_type(),
                        aPD.getPage_no(),
                        aPD.x,
                        aPD.y,
                        aPD.press,
                        aPD.stroke_start,
                        aPD.time_stamp,
                        false
                );
                time_stamp = aPD.time_stamp > 0 ? aPD.time_stamp : time_stamp;

                if (aPD.press >= Constants.MIN_PRESSURE_VALUE) {
                    points.add(point);
                }
            }

            for (int index = 0; index < points.size(); index++) {
                PointData aPD = points.get(index);
                aPD.setTime_stamp((int) time_stamp);
            }

            delegate.notifyBatchPointData(points);
            // the next page starts with no chunk received
            receivedMask = 0;
        }

        // The next packet counts as in order only at index lastSequence + 1.
        lastSequence = chunkIndex;
    }
}
