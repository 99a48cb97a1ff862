/*
 * Turns a real-time packet into pen points: the bytes after a 2-byte header are split into 5-byte
 * records, any leading page-header records are consumed, and the rest go to the delegate. A header
 * updates lastPageNo and lastPaperType, and an ack echoing the header bytes goes to the sender
 * only on a page or paper change, or when more than 500 ms have passed since the previous ack.
 */
package com.dalrilor.bpen.command;

import android.content.Context;

import com.dalrilor.bpen.common.ByteUtils;
import com.dalrilor.bpen.common.Constants;
import com.dalrilor.bpen.delegate.BlueDelegate;
import com.dalrilor.bpen.device.PacketSender;
import com.dalrilor.bpen.model.PointData;
import com.dalrilor.bpen.parser.PacketCache;

import java.util.ArrayList;
import java.util.List;

/** 本类主要将接收到的realtime-data 数据进行整理. */
public class RealTimePointHandler {
  PacketSender sender;
  BlueDelegate delegate;
  long lastPageNo;
  int lastPaperType;
  /**
   * Starts at -1, so the first header always passes the 500 ms test and is acked.
   */
  long lastAckTime = -1;

  public RealTimePointHandler(Context context, PacketSender sender, BlueDelegate delegate) {
    this.sender = sender;
    this.delegate = delegate;
  }

  public void handleRealTimePackets(byte[] data) {
    List<PointData> lRealTimePointData = new ArrayList<PointData>();
    long time_stamp = System.currentTimeMillis() / 1000;
    // A record needs all 5 bytes, so trailing bytes short of a full record are ignored; with 17
    // bytes, records start at 2, 7 and 12.
    for (int idx = 2; idx <= data.length - 5; idx += 5) {
      PointData aPD = PacketCache.parse(data, idx);
      lRealTimePointData.add(aPD);
    }

    // At least one record is required because get(0) is read unconditionally; this branch also
    // reads get(1), so it needs two.
    if (Constants.FUNC_PAGE_NUM_HIGH_32BITS == lRealTimePointData.get(0).getPress()) {
      long tmpPageNo = lastPageNo;
      long tmpPaperType = lastPaperType;
      // A page number of 0 leaves the remembered page and paper unchanged, so only the timer can
      // trigger an ack.
      if (lRealTimePointData.get(1).getPage_no() > 0) {
        lastPageNo = lRealTimePointData.get(1).getPage_no();
        lastPaperType = lRealTimePointData.get(1).getPaper_type();
      }

      lRealTimePointData.remove(0);
      lRealTimePointData.remove(0);
      if ((lastPageNo != tmpPageNo)
          || (lastPaperType != tmpPaperType)
          || ((System.currentTimeMillis() - lastAckTime) > 500)) {
        // The 12-byte ack is the packet's first byte, code 14, then the raw 10 bytes of the two
        // header records.
        byte[] ack = new byte[12];
        ack[0] = data[0];
        ack[1] = 14;
        System.arraycopy(data, 2, ack, 2, 10);
        lastAckTime = System.currentTimeMillis();

        sender.send(ack);
      }
    } else if (lRealTimePointData.get(0).getPress() >= Constants.FUNC_PAPER_TYPE_MIN
        && lRealTimePointData.get(0).getPress() <= Constants.FUNC_PAPER_TYPE_MAX) {
      long tmpPageNo = lastPageNo;
      long tmpPaperType = lastPaperType;
      if (lRealTimePointData.get(0).getPage_no() > 0) {
        lastPageNo = lRealTimePointData.get(0).getPage_no();
        lastPaperType = lRealTimePointData.get(0).getPaper_type();
      }

      lRealTimePointData.remove(0);
      if ((lastPageNo != tmpPageNo)
          || (lastPaperType != tmpPaperType)
          || ((System.currentTimeMillis() - lastAckTime) > 500)) {
        lastAckTime = System.currentTimeMillis();
        byte[] ack = new byte[7];
        ack[0] = data[0];
        ack[1] = 14;
        System.arraycopy(data, 2, ack, 2, 5);
        sender.send(ack);
      }
    }

    // points below FUNC_RESERVE_START are only kept as stroke-end markers
    List<PointData> points = new ArrayList<PointData>();
    for (int idx = 0; idx < lRealTimePointData.size(); idx++) {
      PointData aPD = lRealTimePointData.get(idx);
      PointData point;
      if (aPD.getPress() >= Constants.FUNC_RESERVE_START) {
        ByteUtils.convertCoordinate(aPD.getX());
        ByteUtils.convertCoordinate(aPD.getY());
        point =
            new PointData(
                aPD.getPaper_type(),
                aPD.getPage_no(),
                aPD.x,
                aPD.y,
                aPD.press,
                aPD.stroke_start,
                aPD.time_stamp,
                aPD.is_last);
      } else {
        if (!aPD.isIs_last()) {
          continue;
        }
        point = new PointData(aPD.is_last);
      }
      points.add(point);
    }

    delegate.notifyRealTimePointData(points);
  }
}
