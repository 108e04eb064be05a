/*
 * Every callback has an empty default, so implementers override only the events they handle; the
 * adapter's holder turns clicks into item, link and like events.
 */
package midalin;

import android.view.View;

import com.prisanex.ayush.network.response.covid19care.MidaLinListItem;

public interface MidaLinListener {

    default void onItemViewClick(View item, MidaLinListItem listItem) {
    }


    default void onCardClick() {

    }


    default void onLinkSelected(String link) {
    }

    default void onShareClick() {

    }

    default void onLikeClick() {
    }


    default void onItemLiked(MidaLinListItem listItem, int pos) {

    }
}
