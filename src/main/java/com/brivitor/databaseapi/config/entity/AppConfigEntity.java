/*
 * Pairs a String id with a String config value in a mutable record; both stay null when it is
 * built with the no-argument constructor.
 */
package com.brivitor.databaseapi.config.entity;

public class AppConfigEntity {
    private String id;

    private String config;

    public AppConfigEntity() {

    }

    public String getConfig() {
        return config;
    }

    public String getId() {
        return id;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "AppConfigEntity{" +
                "id='" + id + '\'' +
                ", config='" + config + '\'' +
                '}';
    }

    /**
     * Stores both arguments as given, without parsing config.
     */
    public AppConfigEntity(String id, String config) {

        this.id = id;
        this.config = config;
    }
}
