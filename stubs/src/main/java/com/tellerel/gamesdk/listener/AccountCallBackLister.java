package com.tellerel.gamesdk.listener;

import com.tellerel.gamesdk.bean.info.AccountEventResultInfo;

/** Stand-in for the channel SDK's listener of account events. */
public interface AccountCallBackLister {

    void onAccountEventCallBack(AccountEventResultInfo accountEventResultInfo);
}
