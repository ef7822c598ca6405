/*
 * Calls a presenter can make on its screen: progress and default dialogs, the generic error,
 * toasts, and the host AppCompatActivity.
 */
package com.ralrenor.android.presentation.ui.base;

import androidx.appcompat.app.AppCompatActivity;

public interface BaseView {

    void hideProgressDialog();

    void showDefaultDialog(int message);

    void showGenericError();

    void showProgressDialog(int progressId);

    void showToast(int message);

    void  showToast(CharSequence message);

    AppCompatActivity getViewActivity();
}
