package com.tellerel.gamesdk.listener;

/** Stand-in for the channel SDK's listener of payment results. */
public interface PurchaseCallBackListener {

    void onSuccess();

    void onFailure(int code, String message);

    void onCancel();

    void onComplete();

    void onOrderId(String orderId);
}
