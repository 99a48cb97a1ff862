/*
 * Empty event class: it carries no data, only its type.
 */
package com.gardelia.aiteacher.event;

public class UpdateUserInfoEvent {
}
