/*
 * A worker thread that drains one of PenBlueDelegateManager's point queues, chosen by type, and
 * hands each point to a PenThreadCallback on this thread. Call setCallback before begin. end
 * interrupts the loop and clears the callback.
 */
package com.gardelia.aiteacher.pen;

import com.dalrilor.bpen.model.PointData;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 自定义接受笔迹数据的线程
 */
public class PenThread extends Thread {

    public static final int ON_LINE = 1, OFF_LINE = 2;


    private final int type ;

    public PenThread(int type){
        this.type =type ;
    }

    @Override
    public final void run() {
        super.run();

        // poll returns null at once on an empty queue, so the loop keeps cycling without waiting
        // until the thread is interrupted.
        while (!interrupted()) {

            LinkedBlockingQueue<PointData> queue = null;
            switch (type) {

                case ON_LINE:// 在线
                    queue = PenBlueDelegateManager.getInstance().getPointQueue();
                    break;
                case OFF_LINE:// 离线
                    queue = PenBlueDelegateManager.getInstance().getOffLinePoint();
                    break;
            }

            // A type other than ON_LINE or OFF_LINE leaves the queue null, and the thread ends on
            // its first pass.
            if (queue == null) {
                return;
            }

            PointData pointData = queue.poll();

            if (pointData != null) {
                // 局部引用，避免 end() 同时置空回调
                PenThreadCallback callback = this.callback;
                if (callback != null) {
                    callback.getPenPoint(pointData);
                }
            }

        }


    }


    /**
     * Throws if setCallback was never called. Like Thread.start, calling it a second time throws
     * IllegalThreadStateException.
     */
    public void begin() {
        if (callback == null) {
            throw new NullPointerException("请先赋值callback回调!");
        }
        start();
    }

    public void end() {
        interrupt();
        // The callback is cleared after the interrupt. run reads it into a local first, so a point
        // already in hand is still delivered or skipped as a whole.
        callback = null;
    }



    public interface PenThreadCallback {

        void getPenPoint(PointData point);
    }


    private PenThreadCallback callback;


    public void setCallback(PenThreadCallback callback) {
        this.callback = callback;
    }
}
