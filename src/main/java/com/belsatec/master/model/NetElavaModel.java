/*
 * Read-only list of comments, each with a creation time, content text and an int score.
 */
package com.belsatec.master.model;

import java.util.List;

public class NetElavaModel {

    private List<CommentBean> comment;

    public List<CommentBean> getComment() {
        return comment;
    }

    public static class CommentBean {

        private String created_at;
        private String content;
        /**
         * Primitive int, so a comment without a score reads as 0.
         */
        private int score;

        public String getCreated_at() {
            return created_at;
        }

        public String getContent() {
            return content;
        }

        public int getScore() {
            return score;
        }
    }
}
