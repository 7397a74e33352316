// Stand-in for the Facebook SDK (com.facebook.share): what a Facebook share dialog reports.
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        /** Null when Facebook gives no post id. */
        public String getPostId() {
            return postId;
        }
    }
}
