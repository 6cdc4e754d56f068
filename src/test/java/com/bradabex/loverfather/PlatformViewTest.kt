/*
 * Creates the registered platform view from a map that gives a code id and a size. The view shows
 * a progress bar until the main looper runs the feed ad's posted answers; then the bar is GONE,
 * and the feed ad has been shown and made visible. Arguments that are not a map make creation
 * throw NullPointerException.
 */
package com.bradabex.loverfather

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlatformViewTest {

    private val dart = DartSide()

    private fun create(arguments: Any?) =
        dart.engine.platformViewRegistry.createView(dart.activity, "<platform-view-type>", 0, arguments)

    @Test
    fun viewShowsTheFeedAdForItsCodeIdInPlaceOfTheProgressBar() {
        val view = create(mapOf("codeId" to "f1", "width" to 300.0, "height" to 200.0))
        val progressBar = view.view.findViewById<View>(R.id.progress_bar)
        assertEquals(View.VISIBLE, progressBar.visibility)
        dart.idle()
        assertEquals(View.GONE, progressBar.visibility)
        assertEquals(listOf("FEED showAd f1", "FEED setVisibility true"), logs("ECAd"))
    }

    @Test(expected = NullPointerException::class)
    fun argumentsThatAreNotAMapAreRefused() {
        create("f1")
    }
}
