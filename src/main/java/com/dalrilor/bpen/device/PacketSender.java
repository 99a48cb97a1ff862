/*
 * Outgoing channel; the point handlers pass their ack byte arrays to send.
 */
package com.dalrilor.bpen.device;

/** 通过接口的定义，支持不同的数据实现 */
public interface PacketSender {
  void send(Object object);
}
