package com.tellerel.gamesdk;

/** Stand-in for the channel SDK's game settings. */
public class GameInfoSetting {

    public final String appId;
    public final String loginKey;
    public final String payKey;

    public GameInfoSetting(String appId, String loginKey, String payKey) {
        this.appId = appId;
        this.loginKey = loginKey;
        this.payKey = payKey;
    }
}
