package app.video;

/**
 * A user's reaction to a video, as the server's like_dislike field holds it.
 */
public enum LikeStatus {
    LIKED(1),
    DISLIKED(2);

    private final int value;

    LikeStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
