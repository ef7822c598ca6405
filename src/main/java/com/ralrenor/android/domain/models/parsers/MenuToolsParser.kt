package com.ralrenor.android.domain.models.parsers

import com.ralrenor.android.R
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.data.models.responseModels.tools.menuTools.MenuToolsOptionResponse
import com.ralrenor.android.data.models.responseModels.tools.menuTools.MenuToolsResponse
import com.ralrenor.android.domain.models.MenuTools

/**
 * Maps each response id one-to-one onto a domain id; INNOVA on the response side becomes INOVA in
 * the domain enum.
 */
fun MenuToolsOptionResponse.MenuOptionId.toDomainId(): MenuTools.MenuOptionId {
    return when (this) {
        MenuToolsOptionResponse.MenuOptionId.DEEPAIM -> MenuTools.MenuOptionId.DEEPAIM
        MenuToolsOptionResponse.MenuOptionId.ANATOMY -> MenuTools.MenuOptionId.ANATOMY
        MenuToolsOptionResponse.MenuOptionId.NEWS -> MenuTools.MenuOptionId.NEWS
        MenuToolsOptionResponse.MenuOptionId.VADEMECUM -> MenuTools.MenuOptionId.VADEMECUM
        MenuToolsOptionResponse.MenuOptionId.INNOVA -> MenuTools.MenuOptionId.INOVA
    }
}

/**
 * Keeps the order of sidebarOptions, and an empty options list yields an empty list.
 */
fun MenuToolsResponse.toDomainModel(): List<MenuTools> {
    val menuToolList = ArrayList<MenuTools>()
    this.sidebarOptions.forEach {
        menuToolList.add(it.toDomainModel())
    }
    return menuToolList
}

fun MenuToolsOptionResponse.toDomainModel(): MenuTools {
    val model = MenuTools(this.optionId.toDomainId(), this.name)
    // The uri is the tools base URL plus the option's relative url, then the token query and the
    // embedded flag; for example a url of /a gives toolsUrl() +
    // "/a?access_token=<token>&embedded".
    model.uri =
        if(MyApplication.appInstance.myProfileData != null && MyApplication.appInstance.myProfileData.role != null)
            (MyApplication.toolsUrl() + this.url).attachToken() + "&embedded"
        else (MyApplication.toolsUrl() + this.url).attachToken() + "&embedded"
    when (this.optionId) {
        MenuToolsOptionResponse.MenuOptionId.DEEPAIM -> {
            model.isEnabled = this.isEnabled
            model.title = R.string.ralrenor_tools_deepaimed_title
            model.subtitle = R.string.ralrenor_tools_deepaimed_subtitle
            model.drawable = R.drawable.icon_tools_search_ai
        }
        MenuToolsOptionResponse.MenuOptionId.VADEMECUM -> {
            model.isEnabled = this.isEnabled
            model.title = R.string.ralrenor_tools_pharma_title
            model.subtitle = R.string.ralrenor_tools_pharma_subtitle
            model.drawable = R.drawable.tools_pharma
        }
        MenuToolsOptionResponse.MenuOptionId.ANATOMY -> {
            model.isEnabled = this.isEnabled
            model.title = R.string.ralrenor_tools_3danatomy_title
            model.subtitle = R.string.ralrenor_tools_3danatomy_subtitle
            model.drawable = R.drawable.tools_3danatomy
        }
        MenuToolsOptionResponse.MenuOptionId.NEWS -> {
            // News is enabled whatever the response flag says, and its uri is rebuilt from
            // serverUrl instead of toolsUrl, replacing the value set above.
            model.isEnabled = true
            model.title = R.string.ralrenor_tools_news_title
            model.subtitle = R.string.ralrenor_tools_news_subtitle
            model.drawable = R.drawable.tools_news
            model.uri = (MyApplication.serverUrl("https://www.tools-portal.example") + this.url).attachToken() + "&embedded"
        }
        MenuToolsOptionResponse.MenuOptionId.INNOVA -> {
            model.isEnabled = this.isEnabled
            model.title = R.string.ralrenor_tools_inova_title
            model.subtitle = R.string.ralrenor_tools_inova_subtitle
            model.drawable = R.drawable.icon_tools_i_nova
        }
        else -> {
            model.isEnabled = false
        }
    }
    return model
}

/**
 * Adds the stored access token as the first query parameter, which is why callers append further
 * flags with & rather than ?.
 */
private fun String.attachToken() : String = "${this}?access_token=${SharedPreferencesManager.getAccessToken()}"
