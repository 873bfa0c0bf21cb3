/*
 * Owner comment record used by CarUserPAdapter. Every field is set in the constructor. Only the
 * reply list can be replaced afterwards, and setMyReplyEntries swaps the whole list. The adapter
 * hides the reply block when that list is null or empty. headImg is stored but has no getter.
 */
package com.belsatec.master.model;

import java.util.List;

public class CarUserPModel {

    private String headImg;
    private String time;
    private String name;
    private String content;
    private String score;
    private List<MyReplyEntry> myReplyEntries;

    public CarUserPModel(String headImg, String time, String name, String content, String score, List<MyReplyEntry> myReplyEntries) {
        this.headImg = headImg;
        this.time = time;
        this.name = name;
        this.content = content;
        this.score = score;
        this.myReplyEntries = myReplyEntries;
    }

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }

    public List<MyReplyEntry> getMyReplyEntries() {
        return myReplyEntries;
    }

    public void setMyReplyEntries(List<MyReplyEntry> myReplyEntries) {
        this.myReplyEntries = myReplyEntries;
    }

    /**
     * Joins time, name, content and score with single spaces; null fields print as "null", and the
     * replies are left out.
     */
    @Override
    public String toString() {
        return time + " " + name + " " + content + " " + score;
    }

    /**
     * Holds only the reply text; CarUserPAdapter adds the 我的回复： prefix when it shows the reply.
     */
    public static class MyReplyEntry {

        private String content;

        public MyReplyEntry(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
