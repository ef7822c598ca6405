/*
 * Fetches a web page with Jsoup and fills a UrlMetadata with its title and its description and
 * image meta values. Any exception is logged and yields null. The fetch blocks the calling thread,
 * so on Android it cannot run on the main thread.
 */
package com.ralrenor.android.storyline.util

import android.util.Log
import com.ralrenor.android.storyline.domain.model.UrlMetadata
import java.net.MalformedURLException
import org.jsoup.HttpStatusException
import org.jsoup.Jsoup
import org.jsoup.UnsupportedMimeTypeException
import org.jsoup.nodes.Document

class MetadataHelper {
    companion object {
        // Reads a <meta name=...> value, falling back to the Open Graph property
        private fun getMetadataField(document: Document, field: String): String {
            val fieldValue: String
            // A name= tag wins over og: property and only the first match is read; with neither,
            // the result is "".
            if (document.select("meta[name=$field]").size > 0) {
                fieldValue = document.select("meta[name=$field]")[0].attr("content")
            } else if (document.select("meta[property=og:$field]").size > 0) {
                fieldValue = document.select("meta[property=og:$field]")[0].attr("content")
            } else {
                fieldValue = ""
            }
            return fieldValue
        }

        fun requestMetadataUrl(urlOrigin: String): UrlMetadata? {
            var data: UrlMetadata? = null
            try {
                val document = Jsoup.connect(urlOrigin).get()
                // data is created only after get() succeeds, so every fetch failure returns null.
                data = UrlMetadata()
                data.urlOrigin = urlOrigin
                // Both fields get the requested string, not any redirect target.
                data.url = urlOrigin
                data.title = document.title()
                data.description = getMetadataField(document, "description")
                data.image = getMetadataField(document, "image")
            } catch (e: HttpStatusException) {
                Log.e("STORYLINE", "The response is not success...")
            } catch (e: MalformedURLException) {
                Log.e("STORYLINE", "The url is not valid...")
            } catch (e: UnsupportedMimeTypeException) {
                Log.e("STORYLINE", "The type of document is not valid...")
            } catch (e: Exception) {
                Log.e("STORYLINE", "Other type of exception: ${e.message}")
            }
            return data
        }
    }
}
