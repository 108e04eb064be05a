package app.video

/** A user's like_dislike value on an item: 1 liked, 2 disliked (0 = neither). */
enum class LikeStatus(val value: Int) { LIKED(1), DISLIKED(2) }
