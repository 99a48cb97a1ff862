/*
 * View side of the MVP contract: showing and hiding a loading indicator, and showing a short
 * message.
 */
package com.gardelia.baselibrary.base;

public interface IBaseView {
    void showLoading(String message);

    void hideLoading();

    void showToast(String message);

}
