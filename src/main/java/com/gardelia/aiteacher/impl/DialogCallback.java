/*
 * Hooks that a dialog calls once its network action succeeds or fails.
 */
package com.gardelia.aiteacher.impl;

public interface DialogCallback {
    void onSuccess();
    void onFailed();
}
