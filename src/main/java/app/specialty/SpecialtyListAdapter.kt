/*
 * Backs an expandable list in which each group is a title from titleList and its children are the
 * strings stored under that same title in dataList. The list view asks for counts, items and row
 * views; both view methods reuse a recycled convertView when one is given, otherwise inflate a
 * layout, then set text, colours and icons. Child rows cycle through cardColors by position. Every
 * title must be a key of dataList, because child lookups use !! on the map result.
 */
package app.specialty

import app.ui2.cardColors
import app.ui2.getColor
import app.ui2.setShapeColor
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.prisanex.ayush.R
import app.ui2.setBackgroundStyle

/**
 * Expandable list of medicine systems, each group holding its specialty rows.
 */
class SpecialtyListAdapter constructor(
    private val context: Context,
    private val titleList: List<String>,
    private val dataList: HashMap<String, List<String>>
) : BaseExpandableListAdapter() {

    override fun getChild(
        groupPosition: Int, childPosition: Int
    ): Any {
        // Throws NullPointerException when the group title has no entry in dataList, and an index
        // exception for a child position past that group's list.
        return this.dataList[this.titleList[groupPosition]]!![childPosition]
    }

    override fun getChildId(
        groupPosition: Int, childPosition: Int
    ): Long {
        // The id is the child position, so it is unique only within one group; this matches
        // hasStableIds returning false.
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val expandedListText = getChild(groupPosition, childPosition) as String
        var view = convertView
        // A recycled row is refilled below. Inflation happens only when none was supplied, and
        // passing null as the root leaves the new view unattached to parent.
        if (view == null) {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = layoutInflater.inflate(R.layout.activity_expandable_list_item, null)
        }
        val tvName = view!!.findViewById<TextView>(R.id.tvThemeName)
        tvName.text = expandedListText

        // Colours repeat by child position: with 5 entries in cardColors, child 7 gets index 2. An
        // empty cardColors would make this modulo throw ArithmeticException.
        val indexColor = childPosition % cardColors.size

        val flCircle1: FrameLayout = view.findViewById(R.id.cardIcon)
        flCircle1.setShapeColor(getColor(context, cardColors[indexColor]))

        val flCircle2: FrameLayout = view.findViewById(R.id.cardContent)
        // The content circle is set to white on every call, so a reused row always ends up with
        // the same background whatever it showed before.
        flCircle2.setShapeColor(getColor(context, R.color.md_white_1000))

        val ivIcon: ImageView = view.findViewById(R.id.ivGo)
        // The arrow icon takes the same card colour as the icon circle, drawn against the app
        // background colour.
        ivIcon.setBackgroundStyle(
            getColor(context, cardColors[indexColor]),
            getColor(context, R.color.app_layout_background)
        )

        val ivItem: ImageView = view.findViewById(R.id.ivIcon)

        // The icon is picked by comparing the row text with localised strings. A name matching
        // none of them clears ivItem's image, so a reused row does not keep its earlier icon.
        when (expandedListText) {
            context.getString(R.string.str_gynecologist_obstetrician) -> ivItem.setImageResource(R.drawable.ic_gyna)
            context.getString(R.string.str_child_specialist) -> ivItem.setImageResource(R.drawable.ic_pedia)
            context.getString(R.string.str_dermatologist) -> ivItem.setImageResource(R.drawable.ic_derma)
            context.getString(R.string.str_general_physician) -> ivItem.setImageResource(R.drawable.ic_general_phy)
            else -> ivItem.setImageDrawable(null)
        }

        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return this.dataList[this.titleList[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return this.titleList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return this.titleList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int, isExpanded: Boolean,
        convertView: View?, parent: ViewGroup
    ): View {
        val listTitle = getGroup(groupPosition) as String
        var view = convertView
        if (view == null) {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = layoutInflater.inflate(R.layout.activity_expandable_list_group, null)
        }
        val listTitleTextView = view!!.findViewById<TextView>(R.id.listTitle)
        val imageViewIcon = view.findViewById<ImageView>(R.id.imgIonNextFaq)

        // Unlike child rows, this has no else branch, so a title matching none of these strings
        // keeps the image already in the reused or newly inflated view.
        when (listTitle) {
            context.getString(R.string.str_ayurveda) -> imageViewIcon.setImageResource(R.drawable.ic_ayurveda)
            context.getString(R.string.str_homoeopathy) -> imageViewIcon.setImageResource(R.drawable.ic_homepathy)
            context.getString(R.string.str_unani) -> imageViewIcon.setImageResource(R.drawable.ic_uniani)
        }

        listTitleTextView.text = listTitle
        return view
    }

    override fun hasStableIds(): Boolean {
        // False because ids are plain positions rather than ids tied to the data.
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        // Every child is selectable, so clicks on any specialty row reach the list's child click
        // handling.
        return true
    }
}
