package com.gardelia.aiteacher.event;

/**
 * 涉及到笔信息更新的事件
 */
public class ConnectPenEvent {
}
