package com.tellerel.gamesdk.listener;

/** Stand-in for the channel SDK's listener of its init result. */
public interface InitCallBackLister {

    void onSuccess();

    void onFailure(int code, String message);
}
