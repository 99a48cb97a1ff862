package com.gardelia.aiteacher.event;

/**
 *
 * @describe 笔信息规则修改
 */
public class RuleChangeEvent {
}
