package com.zennotra.shoppingguide.model.response;

/**
 * 最新版本 (app/version)
 */
public class ResponseAppVersion {

    private int status;
    private String msg;
    private AppVersion data;

    public int getStatus() {
        return status;
    }

    public AppVersion getData() {
        return data;
    }

    public static class AppVersion {
        private String version_name;

        public String getVersion_name() {
            return version_name;
        }
    }
}
