/*
 * Builds and caches the top-level list of human anatomy categories. Each entry pairs a drawable
 * id, a localized title and a sub-list parsed from a bundled JSON asset. getHumanAnatomies first
 * takes the asset manager from the application context, because getSubCategories reads through it.
 * It then calls getSubCategories once per category. These reads happen only while the cache is
 * null or empty, and later calls return the cached list.
 */
package com.ralrenor.android.data.managers

import android.content.Context
import android.content.res.AssetManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralrenor.android.R
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.domain.models.Anatomy
import java.io.IOException
import java.io.InputStream

object AnatomyManager {

    /**
     * Cache of the top-level categories; null until getHumanAnatomies first fills it, and rebuilt
     * whenever it is null or empty.
     */
    private var anatomies: ArrayList<Anatomy>? = null
    /**
     * Assigned by getHumanAnatomies before any getSubCategories call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var assetManager: AssetManager

    private fun getSubCategories(file: String): ArrayList<Anatomy> {
        val json = try {
            val inputStream: InputStream = assetManager.open("Anatomy/$file.json")
            // The buffer is sized from available(), filled by a single read and then decoded as
            // UTF-8.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            // On an IOException the stack trace is printed and an empty string is handed to Gson
            // in place of the file contents.
            e.printStackTrace()
            ""
        }
        // The TypeToken keeps the generic element type at runtime, so Gson builds Anatomy objects
        // instead of untyped maps.
        val anatomyListType = object : TypeToken<ArrayList<Anatomy>>() {}.type
        return Gson().fromJson(json, anatomyListType)
    }

    /**
     * Returns the cached category list, building it on the first call; the context comes from
     * MyApplication, so the application must be created first.
     */
    fun getHumanAnatomies(): ArrayList<Anatomy>? {
        val context: Context = MyApplication.getContext()
        // Refreshed on every call and set before the list is built, so getSubCategories never sees
        // the lateinit field unassigned.
        assetManager = context.assets
        // When the list is built, the eighteen entries below each read one asset file, so eighteen
        // JSON files are parsed in one pass.
        if (anatomies.isNullOrEmpty()) {
            // Each image field stores a drawable resource id converted to its decimal string, not
            // a file path or URI.
            anatomies =
                arrayListOf(
                    Anatomy(
                        image = R.drawable.malebody.toString(),
                        title = context.resources.getString(R.string.anatomy_male_complete),
                        anatomies = getSubCategories("Male_complete_anatomy")
                    ),
                    Anatomy(
                        image = R.drawable.femalebody.toString(),
                        title = context.resources.getString(R.string.anatomy_female_complete),
                        anatomies = getSubCategories("Female_complete_anatomy")
                    ),
                    Anatomy(
                        image = R.drawable.system.toString(),
                        title = context.resources.getString(R.string.anatomy_by_system),
                        anatomies = getSubCategories("Anatomy_by_system")
                    ),
                    Anatomy(
                        image = R.drawable.anatomy_regions.toString(),
                        title = context.resources.getString(R.string.anatomy_by_regions),
                        anatomies = getSubCategories("Anatomy_by_regions")
                    ),
                    Anatomy(
                        image = R.drawable.anatomy_heart.toString(),
                        title = context.resources.getString(R.string.anatomy_blod_heart),
                        anatomies = getSubCategories("Blood_heart_circulation")
                    ),
                    Anatomy(
                        image = R.drawable.anatomy_bones.toString(),
                        title = context.resources.getString(R.string.anatomy_bones),
                        anatomies = getSubCategories("Bones_joints_muscles")
                    ),
                    Anatomy(
                        image = R.drawable.anatomy_brain.toString(),
                        title = context.resources.getString(R.string.anatomy_brain_nerves),
                        anatomies = getSubCategories("Brain_nerves")
                    ),
                    Anatomy(
                        image = R.drawable.anatomy_digestive.toString(),
                        title = context.resources.getString(R.string.anatomy_digestive),
                        anatomies = getSubCategories("Digestive_system")
                    ),
                    Anatomy(
                        image = R.drawable.anatomy_ear.toString(),
                        title = context.resources.getString(R.string.anatomy_ear),
                        anatomies = getSubCategories("Ear_nose_throat")
                    ),
                    Anatomy(
                        image = R.drawable.anatomy_endocrine.toString(),
                        title = context.resources.getString(R.string.anatomy_endocrine),
                        anatomies = getSubCategories("Endocrine_system")
                    ),
                    Anatomy(
                        image = R.drawable.anatomy_eye.toString(),
                        title = context.resources.getString(R.string.anatomy_eyes),
                        anatomies = getSubCategories("Eyes_and_vision")
                    ),
                    Anatomy(
                        image = R.drawable.anatomy_immune.toString(),
                        title = context.resources.getString(R.string.anatomy_immune),
                        anatomies = getSubCategories("Immune_system")
                    ),
                    Anatomy(
                        image = R.drawable.anatomy_kidney.toString(),
                        title = context.resources.getString(R.string.anatomy_kidneys),
                        anatomies = getSubCategories("Kidneys_and_urinary_system")
                    ),
                    Anatomy(
                        image = R.drawable.anatomy_lunge.toString(),
                        title = context.resources.getString(R.string.anatomy_lungs),
                        anatomies = getSubCategories("Lungs_and_breathing")
                    ),
                    Anatomy(
                        image = R.drawable.teeth.toString(),
                        title = context.resources.getString(R.string.anatomy_mouth),
                        anatomies = getSubCategories("Mouth_and_teeth")
                    ),
                    Anatomy(
                        image = R.drawable.skin.toString(),
                        title = context.resources.getString(R.string.anatomy_skin),
                        anatomies = getSubCategories("Skin_hair_nails")
                    ),
                    Anatomy(
                        image = R.drawable.anatomy_rep_female.toString(),
                        title = context.resources.getString(R.string.anatomy_female_reproductive),
                        anatomies = getSubCategories("Fe_reproductive_system")
                    ),
                    Anatomy(
                        image = R.drawable.anatomy_rep_male.toString(),
                        title = context.resources.getString(R.string.anatomy_male_reproductive),
                        anatomies = getSubCategories("Ma_reproductive_system")
                    )
                )
        }
        // Every caller gets the same list instance, so a change one caller makes to it is seen by
        // later callers.
        return anatomies
    }
}
