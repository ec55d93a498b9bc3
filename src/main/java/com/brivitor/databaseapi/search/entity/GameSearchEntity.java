/*
 * Holds one game search entry as a name, an int id and a long timestamp, with plain getters,
 * setters and three constructors. Because it implements Serializable, an instance can be written
 * with Java object serialization, which carries all three fields together.
 */
package com.brivitor.databaseapi.search.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class GameSearchEntity implements Serializable{

    private String gameName;
    /**
     * Stays 0 unless it is set through setId or the three-argument constructor.
     */
    @NonNull
    private int id;
    private long timestamp;

    public GameSearchEntity() {
    }

    public String getGameName()
    {
        return gameName;
    }

    public int getId()
    {
        return id;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setGameName(String gameName)
    {
        this.gameName = gameName;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    @Override
    public String toString()
    {
        return "GameSearchEntity{" +
                "id=" + id +
                ", gameName='" + gameName + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }

    public GameSearchEntity(int id, String gameName, long timestamp)
    {
        this.id = id;
        this.gameName = gameName;
        this.timestamp = timestamp;
    }

    /**
     * Leaves id at its default of 0, so two entries built this way report the same id until one is
     * assigned.
     */
    public GameSearchEntity(String gameName, long timestamp)
    {
        this.gameName = gameName;
        this.timestamp = timestamp;
    }
}
