package app.lorrafen;

/** Click handler of the Pathshala image rows (item_lorrafen_list_images). */
public interface VideoHandler {
    void onImageClick(String imageUrl);

    void onVideoClick();

    final class DefaultImpls {
        public static void onVideoClick(VideoHandler handler) {
        }
    }
}
