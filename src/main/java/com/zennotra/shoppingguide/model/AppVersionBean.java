/*
 * Holds the newest version name parsed from the version response.
 */
package com.zennotra.shoppingguide.model;

// 最新版本（app/version）
public class AppVersionBean {

    private String version_name;

    public String getVersion_name() {
        return version_name;
    }
}
