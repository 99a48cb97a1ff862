package com.gardelia.aiteacher.event;

/**
 * @describe 笔设置有修改
 */
public class PenSettingChangeEvent {
}
