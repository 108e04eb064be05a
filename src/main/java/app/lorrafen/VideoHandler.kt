package app.lorrafen

/**
 * Taps on the full image list: an image opens it in the zoom viewer; the video tap does nothing by
 * default.
 */
interface VideoHandler {
    fun onImageClick(imageUrl: String?)

    fun onVideoClick() {}
}
