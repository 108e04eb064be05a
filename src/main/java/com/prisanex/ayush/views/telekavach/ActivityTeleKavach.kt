/*
 * Shows the three medicine systems (Ayurveda, Homoeopathy, Unani) as groups of an expandable list,
 * each with the same four specialities, and opens a doctor list for the tapped one. buildGroupData
 * fills a map from group name to speciality names using localized strings. onCreate sorts the
 * group names, hands that order and the map to the adapter, and uses the same sorted list in the
 * click listener. That shared order is what ties a group position back to its name. Each tap is
 * turned into fixed "type" and "speciality" keys before the doctor list starts.
 */
package com.prisanex.ayush.views.telekavach

import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.core.MainActivity
import app.specialty.SpecialtyListAdapter
import com.prisanex.ayush.R

class ActivityTeleKavach : MainActivity() {

    private var listView: ExpandableListView? = null
    private lateinit var adapter: ExpandableListAdapter
    /**
     * Holds the map's keys in HashMap order, which is not defined; only the sorted copy made from
     * it is used for lookups.
     */
    private lateinit var groupNames: List<String>


    // Every system of medicine shares the same list of specialities
    fun buildGroupData(): java.util.HashMap<String, List<String>> {
        // HashMap gives no ordering, so callers must sort the keys before relying on positions.
        val groups = HashMap<String, List<String>>()
        // This one list object is stored under all three keys, so a change to it shows up in every
        // group.
        val expert = ArrayList<String>()

        expert.add(getString(R.string.str_gynecologist_obstetrician))
        expert.add(getString(R.string.str_child_specialist))
        expert.add(getString(R.string.str_dermatologist))
        expert.add(getString(R.string.str_general_physician))

        groups[getString(R.string.str_unani)] = expert
        groups[getString(R.string.str_homoeopathy)] = expert
        groups[getString(R.string.str_ayurveda)] = expert

        return groups
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        var activity = this
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tele_kavach_expandable)

        listView = findViewById(R.id.expandableListView)

        if (listView != null) {
            val groupData = buildGroupData()
            groupNames = ArrayList(groupData.keys)

            // The adapter and the listener both index this same sorted list, so groupPosition
            // resolves to the group name the user saw.
            val sortedAppsList: List<String> = groupNames.sortedWith(SortComparator())
            adapter = SpecialtyListAdapter(this@ActivityTeleKavach, sortedAppsList, groupData)
            listView!!.setAdapter(adapter)

            listView!!.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
                var specility: String? = null
                var type: String? = null
                // The shown localized text is compared with each string resource to get a fixed
                // key. If nothing matches, specility stays null and a null extra is sent.
                if (groupData[sortedAppsList[groupPosition]]!![childPosition] == getString(R.string.str_gynecologist_obstetrician)) {
                    specility = "gynecologist"
                } else if (groupData[sortedAppsList[groupPosition]]!![childPosition] == (getString(R.string.str_child_specialist))) {
                    specility = "child"
                } else if (groupData[sortedAppsList[groupPosition]]!![childPosition] == (getString(R.string.str_dermatologist))) {
                    specility = "dermatologist"
                } else if (groupData[sortedAppsList[groupPosition]]!![childPosition] == (getString(R.string.str_general_physician))) {
                    specility = "general"
                }

                // Maps the localized group name to a fixed system key; an unmatched name leaves
                // type null.
                if (sortedAppsList[groupPosition] == (getString(R.string.str_ayurveda))) {
                    type = "Ayurveda"
                } else if (sortedAppsList[groupPosition] == (getString(R.string.str_homoeopathy))) {
                    type = "Homoeopathy"
                } else if (sortedAppsList[groupPosition] == (getString(R.string.str_unani))) {
                    type = "Unani"
                }

                val intent = Intent(activity, ActivityTeleKavachDoctorList::class.java)
                intent.putExtra("type", type)
                intent.putExtra("speciality", specility)
                startActivity(intent)

                // Returning false reports the click as not consumed to the ExpandableListView.
                false
            }
        }

        // The `!!` throws if the layout has no view with this id.
        val card: CardView = findViewById(R.id.blinkingCard)!!
        val anim: Animation =
            AnimationUtils.loadAnimation(this, R.anim.blink_animation)
        card.startAnimation(anim)

        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            // Handle back click
            activity.onBackPressed()
        }
    }
}
