package com.gardelia.baselibrary.base;

/**
 * The response shape of the Api interfaces; code, message and data come from the network module's
 * BaseResponse.
 */
public class BaseResponse<T> extends com.galsavex.network.beans.BaseResponse<T> {
}
