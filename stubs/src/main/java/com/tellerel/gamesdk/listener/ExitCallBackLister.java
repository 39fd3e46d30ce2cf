package com.tellerel.gamesdk.listener;

/** Stand-in for the channel SDK's listener of its exit dialog. */
public interface ExitCallBackLister {

    void onExitDialogSuccess();

    void onExitDialogCancel();

    void onNotExitDialog();
}
