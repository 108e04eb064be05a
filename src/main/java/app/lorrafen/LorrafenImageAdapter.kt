/*
 * Binds titled groups of media images into a RecyclerView, choosing a row layout from how many
 * medias each DataImagesResponse holds. getItemViewType picks the view type, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills it. Each image URL is loaded with
 * Glide, which falls back to the donation_ribbon drawable on error. Taps go out through
 * ItemCallback: a single image reports its own URL, while the second image of a group of three or
 * more hands over the whole media list with the row position.
 */
package app.lorrafen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.prisanex.ayush.R
import com.prisanex.ayush.network.response.ayush_lorrafen.DataImagesResponse
import com.prisanex.ayush.network.response.ayush_lorrafen.MediaImagesResponse

class LorrafenImageAdapter(
    listItems: ArrayList<DataImagesResponse>, ctx: Context, itemCallback: ItemCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives taps from bound rows: onImageSelected gets one image_url, and onMediaListSelected
     * gets an item's full medias list and its adapter position.
     */
    interface ItemCallback {
        fun onImageSelected(url: String?)
        fun onMediaListSelected(movies: ArrayList<MediaImagesResponse>, position: Int)
    }

    /**
     * Every adapter method reads this list by index; it is public and mutable, so a caller that
     * replaces it must also call a RecyclerView notify method for the list to redraw.
     */
    var items: ArrayList<DataImagesResponse> = listItems
    private val context: Context = ctx
    val callback: ItemCallback = itemCallback

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; each value
     * equals the number of images its layout shows.
     */
    private val viewTypeSingle = 1
    private val viewTypeDouble = 2
    private val viewTypeQuad = 4

    /**
     * Holder for item_lorrafen_images, used for one-media items and for any view type that has no
     * layout of its own.
     */
    class SingleImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var singleImage: ImageView = itemView.findViewById(R.id.ivSingleImage) as ImageView
        var singleTitle: TextView = itemView.findViewById(R.id.tvSingleGridTitle) as TextView
    }

    /**
     * Holder for item_lorrafen_images_two; countText is the "+N" badge, shown for items with more
     * than two medias and hidden for exactly two.
     */
    class DoubleImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var firstImage: ImageView = itemView.findViewById(R.id.ivDoubleImageOne) as ImageView
        var secondImage: ImageView = itemView.findViewById(R.id.ivDoubleImageTwo) as ImageView
        var titleText: TextView = itemView.findViewById(R.id.tvSDoubleGridTitle) as TextView
        var countText: TextView = itemView.findViewById(R.id.tvDoubleCountImages) as TextView
    }

    /**
     * Holder for item_lorrafen_images_four, created only when onCreateViewHolder receives
     * viewTypeQuad.
     */
    class QuadImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var firstImage: ImageView = itemView.findViewById(R.id.ivFourthImageOne) as ImageView
        private var secondImage: ImageView = itemView.findViewById(R.id.ivFourthImageTwo) as ImageView
        private var thirdImage: ImageView = itemView.findViewById(R.id.ivFourthImageThree) as ImageView
        private var forthImage: ImageView = itemView.findViewById(R.id.ivFourthImageFourth) as ImageView

        private var titleText: TextView = itemView.findViewById(R.id.tvFourthGridTitle) as TextView
        private var countText: TextView = itemView.findViewById(R.id.tvFourCountImages) as TextView
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Maps the media count to a view type: 1 gives viewTypeSingle, and 2, 3 or more give
     * viewTypeDouble. A count of 0 gives -1, which onCreateViewHolder turns into the single
     * layout; for example, 5 medias return viewTypeDouble.
     */
    override fun getItemViewType(position: Int): Int {
        val size = items[position].medias.size
        return if(size >= 4) viewTypeDouble else
        if (size == 3) viewTypeDouble else
        if(  size == 1) viewTypeSingle else
        if(  size == 2) viewTypeDouble
        else -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        items[position].run {
            val type = getItemViewType(position)
            // Branches on the media count before the view type. An empty list binds nothing, and
            // more than two medias use the double layout with a count badge. Only after that does
            // the view type choose between the plain single and double layouts.
            if(medias.size == 0 ){
            } else if (medias.size > 2) {
                val doubleHolder = holder as DoubleImageHolder
                doubleHolder.titleText.text = items[position].title
                val urlOne = (items[position].medias[0] as MediaImagesResponse).image_url
                val options = RequestOptions()
                    .fitCenter()

                Glide.with(context)
                    .load(urlOne).apply(options)
                    .error(R.drawable.donation_ribbon)
                    .into(doubleHolder.firstImage)

                val urlTwo = (items[position].medias[1] as MediaImagesResponse).image_url
                Glide.with(context)
                    .load(urlTwo).apply(options)
                    .error(R.drawable.donation_ribbon)
                    .into(doubleHolder.secondImage)

                doubleHolder.titleText.visibility = View.VISIBLE
                doubleHolder.countText.visibility = View.VISIBLE
                // The badge counts every media after the first, so 5 medias show "+4" while two
                // images are visible.
                doubleHolder.countText.text = "+" + (medias.size - 1)
                // Tapping the second image opens the whole list rather than one image; the cast
                // expects medias to be an ArrayList of MediaImagesResponse.
                doubleHolder.secondImage.setOnClickListener {
                    callback.onMediaListSelected(items[position].medias as ArrayList<MediaImagesResponse>, position)
                }
                doubleHolder.firstImage.setOnClickListener {
                    callback.onImageSelected((items[position].medias[0] as MediaImagesResponse).image_url)
                }


            } else if (type == viewTypeSingle) {
                val holder = holder as SingleImageHolder
                holder.singleTitle.text = items[position].title
                val url = (items[position].medias[0] as MediaImagesResponse).image_url
                Glide.with(context)
                    .load(url).apply(RequestOptions().fitCenter())
                    .error(R.drawable.donation_ribbon)
                    .into(holder.singleImage)

                holder.singleImage.setOnClickListener {
                    callback.onImageSelected((items[position].medias[0] as MediaImagesResponse).image_url)
                }
            }else if (type == viewTypeDouble) {
                val doubleHolder = holder as DoubleImageHolder
                // Hidden here because a holder recycled from a row with more than two medias would
                // still have its badge set visible.
                doubleHolder.countText.visibility = View.GONE
                doubleHolder.titleText.text = items[position].title
                val urlOne = (items[position].medias[0] as MediaImagesResponse).image_url
                val options = RequestOptions()
                    .fitCenter()
                Glide.with(context)
                    .load(urlOne).apply(options)
                    .error(R.drawable.donation_ribbon)
                    .into(doubleHolder.firstImage)

                val urlTwo = (items[position].medias[1] as MediaImagesResponse).image_url
                Glide.with(context)
                    .load(urlTwo).apply(options)
                    .error(R.drawable.donation_ribbon)
                    .into(doubleHolder.secondImage)

                doubleHolder.firstImage.setOnClickListener {
                    callback.onImageSelected((items[position].medias[0] as MediaImagesResponse).image_url)
                }
                // With exactly two medias, each image reports its own URL instead of opening the
                // list.
                doubleHolder.secondImage.setOnClickListener {
                    callback.onImageSelected((items[position].medias[1] as MediaImagesResponse).image_url)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {

        // Inflates the layout for the type from getItemViewType. Any other type, such as -1 for an
        // item with no medias, falls back to the single-image layout.
        if (viewType == viewTypeSingle) {
            val viewItem =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_lorrafen_images, parent, false
                )
            return SingleImageHolder(viewItem)
        } else if (viewType == viewTypeDouble) {
            val viewItem =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_lorrafen_images_two, parent, false
                )
            return DoubleImageHolder(viewItem)
        } else if (viewType == viewTypeQuad) {
            val viewItem =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_lorrafen_images_four, parent, false
                )
            return QuadImageHolder(viewItem)
        } else {
            val viewItem =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_lorrafen_images, parent, false
                )
            return SingleImageHolder(viewItem)
        }
    }
}
